/*
 * Describes the native placement through an ext object alone, and that ext carries only an int ad
 * type, which is 0 when unset.
 */
package mobi.melvono.nad.dsp.bean;

/**
 * The native placement of an impression.
 */
public class DspNativeBean {
    private ExtBean ext;

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public static class ExtBean {
        private int adtype;

        public void setAdtype(int adtype) {
            this.adtype = adtype;
        }
    }
}
