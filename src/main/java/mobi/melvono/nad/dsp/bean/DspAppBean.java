/*
 * Describes the app in a bid request, with its publisher nested inside. The class has only
 * setters, so a serialiser reads the fields directly and their names become the JSON keys.
 */
package mobi.melvono.nad.dsp.bean;

/**
 * The app of a bid request with its publisher.
 */
public class DspAppBean {
    private String id;
    private String name;
    private String bundle;
    private String ver;
    /**
     * Under default Gson settings, a null publisher is left out of the JSON.
     */
    private Publisher publisher;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    public static class Publisher {
        private String id;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
