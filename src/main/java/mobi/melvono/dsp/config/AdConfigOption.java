/*
 * Holds the option that is built through its Builder. The setters chain on the builder, and build
 * copies the app id, key and iv into final fields, so later changes to the builder don't reach an
 * option that is already built.
 */
package mobi.melvono.dsp.config;

/**
 * What the ZYT DSP SDK starts with: app id and the key and iv of its request bodies.
 */
public class AdConfigOption {
    private final String appId;
    private final String pubKey;
    private final String pubIv;

    private AdConfigOption(Builder builder) {
        appId = builder.appId;
        pubKey = builder.pubKey;
        pubIv = builder.pubIv;
    }

    public String getAppId() {
        return appId;
    }

    public String getPubKey() {
        return pubKey;
    }

    public String getPubIv() {
        return pubIv;
    }

    /**
     * Each setter returns the builder itself so calls can chain; a field that is never set is null
     * in the built option.
     */
    public static class Builder {
        private String adHost;
        private String appId;
        private String pubKey;
        private String pubIv;

        public Builder setAdHost(String adHost) {
            this.adHost = adHost;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setPubKey(String pubKey) {
            this.pubKey = pubKey;
            return this;
        }

        public Builder setPubIv(String pubIv) {
            this.pubIv = pubIv;
            return this;
        }

        /**
         * Each call makes a new option, so one builder can build several.
         */
        public AdConfigOption build() {
            return new AdConfigOption(this);
        }
    }
}
