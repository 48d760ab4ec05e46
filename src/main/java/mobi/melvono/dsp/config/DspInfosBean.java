package mobi.melvono.dsp.config;

/**
 * The DSP part of the mediation config: serving area and publisher.
 */
public class DspInfosBean {
    private String areas;
    private String publisherId;
    private String publisherName;

    public String getAreas() {
        return areas;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }
}
