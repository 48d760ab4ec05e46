/*
 * Describes the video placement of an impression: the accepted formats and protocols as lists, the
 * size, the duration bounds, the playback methods and an ext with the video type and ad type. It
 * is filled through setters and serialised by field name.
 */
package mobi.melvono.nad.dsp.bean;

import java.util.List;

/**
 * The video placement of an impression.
 */
public class DspVideoBean {
    private List<String> mimes;
    private List<Integer> protocols;
    private int w;
    private int h;
    /**
     * Int fields that are never set stay 0 and are still written, so a request without durations
     * sends both bounds as 0.
     */
    private int minduration;
    private int maxduration;
    private List<Integer> playbackmethod;
    private ExtBean ext;

    public void setMimes(List<String> mimes) {
        this.mimes = mimes;
    }

    public void setProtocols(List<Integer> protocols) {
        this.protocols = protocols;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setMinduration(int minduration) {
        this.minduration = minduration;
    }

    public void setMaxduration(int maxduration) {
        this.maxduration = maxduration;
    }

    public void setPlaybackmethod(List<Integer> playbackmethod) {
        this.playbackmethod = playbackmethod;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    /**
     * This ExtBean has its own class, with a string videotype next to the int adtype.
     */
    public static class ExtBean {
        private String videotype;
        private int adtype;

        public void setVideotype(String videotype) {
            this.videotype = videotype;
        }

        public void setAdtype(int adtype) {
            this.adtype = adtype;
        }
    }
}
