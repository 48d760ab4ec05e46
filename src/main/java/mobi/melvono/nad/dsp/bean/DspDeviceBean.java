/*
 * Holds the device part of a bid request. It is filled through setters and written out by field
 * name, so each field name is its JSON key. Int fields that are never set stay 0 and are still
 * written, while strings that are never set are left out under default Gson settings.
 */
package mobi.melvono.nad.dsp.bean;

/**
 * The device of a bid request.
 */
public class DspDeviceBean {
    private String ifa;
    private String dpidmd5;
    private String dpidsha1;
    private String ua;
    private int devicetype;
    /**
     * Meant to hold the 0 to 7 code that Androids.getNetworkState returns, where 0 means unknown
     * or offline.
     */
    private int connectiontype;
    private String carrier;
    private String language;
    private String os;
    private String osv;
    private String make;
    private String model;
    private int ppi;
    private int dnt;
    private int js;

    public void setIfa(String ifa) {
        this.ifa = ifa;
    }

    public void setDpidmd5(String dpidmd5) {
        this.dpidmd5 = dpidmd5;
    }

    public void setDpidsha1(String dpidsha1) {
        this.dpidsha1 = dpidsha1;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public void setConnectiontype(int connectiontype) {
        this.connectiontype = connectiontype;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPpi(int ppi) {
        this.ppi = ppi;
    }

    public void setDnt(int dnt) {
        this.dnt = dnt;
    }

    public void setJs(int js) {
        this.js = js;
    }
}
