/*
 * Stand-in for a video cache proxy server library (VideoProxy with its Builder): no proxy server is
 * run; it keeps the application and the cache config it was built with.
 */
package com.renbezo;

import android.app.Application;

/**
 * Video cache proxy, built through its Builder.
 */
public class VideoProxy {
    private final Application application;
    private final CacheConfig cacheConfig;

    private VideoProxy(Builder builder) {
        application = builder.application;
        cacheConfig = builder.cacheConfig;
    }

    public static class Builder {
        private final Application application;
        private CacheConfig cacheConfig;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder cacheConfig(CacheConfig cacheConfig) {
            this.cacheConfig = cacheConfig;
            return this;
        }

        public VideoProxy build() {
            return new VideoProxy(this);
        }
    }
}
