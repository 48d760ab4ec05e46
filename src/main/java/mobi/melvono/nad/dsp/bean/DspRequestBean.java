/*
 * Models the bid request as a tree of plain beans: the top level holds the app, the device and a
 * list of impressions. Each impression can carry a video, a native or a banner placement. The
 * classes have only setters, so Gson reads the fields directly and each field name becomes the
 * JSON key. The one exception is nativeBean, which is written as "native".
 */
package mobi.melvono.nad.dsp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The bid request sent to the DSP; serialised with Gson.
 */
public class DspRequestBean {
    private String id;
    private int tmax;
    private List<String> cur;
    private int at;
    private DspAppBean app;
    private DspDeviceBean device;
    /**
     * Because this is a list, one request can carry several impressions, and each ImpBean is one
     * slot.
     */
    private List<ImpBean> imp;

    public void setId(String id) {
        this.id = id;
    }

    public void setTmax(int tmax) {
        this.tmax = tmax;
    }

    public void setCur(List<String> cur) {
        this.cur = cur;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public void setApp(DspAppBean app) {
        this.app = app;
    }

    public void setDevice(DspDeviceBean device) {
        this.device = device;
    }

    public void setImp(List<ImpBean> imp) {
        this.imp = imp;
    }

    /**
     * One impression: a video, native or banner placement with its floor price.
     */
    public static class ImpBean {
        private String id;
        private int instl;
        private String tagid;
        private double bidfloor;
        private String bidfloorcur;
        private DspVideoBean video;
        /**
         * native is a reserved word in Java, so the field needs another name, and this annotation
         * gives the JSON key back as "native".
         */
        @SerializedName("native")
        private DspNativeBean nativeBean;
        private BannerBean banner;

        public void setId(String id) {
            this.id = id;
        }

        public void setInstl(int instl) {
            this.instl = instl;
        }

        public void setTagid(String tagid) {
            this.tagid = tagid;
        }

        public void setBidfloor(double bidfloor) {
            this.bidfloor = bidfloor;
        }

        public void setBidfloorcur(String bidfloorcur) {
            this.bidfloorcur = bidfloorcur;
        }

        public void setVideo(DspVideoBean video) {
            this.video = video;
        }

        /**
         * The setter is named setNative while the field is nativeBean; the Java name matters only
         * inside the class, since the annotation decides the JSON key.
         */
        public void setNative(DspNativeBean nativeBean) {
            this.nativeBean = nativeBean;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        /**
         * A banner placement of a given size.
         */
        public static class BannerBean {
            private String id;
            private int w;
            private int h;
            private ExtBean ext;

            public void setId(String id) {
                this.id = id;
            }

            public void setW(int w) {
                this.w = w;
            }

            public void setH(int h) {
                this.h = h;
            }

            public void setExt(ExtBean ext) {
                this.ext = ext;
            }

            /**
             * This is a class of its own, apart from DspNativeBean.ExtBean, even though both hold
             * a single int adtype.
             */
            public static class ExtBean {
                private int adtype;

                public void setAdtype(int adtype) {
                    this.adtype = adtype;
                }
            }
        }
    }
}
