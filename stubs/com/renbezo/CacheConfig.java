/*
 * Stand-in for a video cache proxy library's CacheConfig: keeps the file count and byte size limits
 * of the video cache.
 */
package com.renbezo;

/**
 * Limits of the video cache.
 */
public class CacheConfig {
    private final int maxFileCount;
    private final long maxSize;

    public CacheConfig(int maxFileCount, long maxSize) {
        this.maxFileCount = maxFileCount;
        this.maxSize = maxSize;
    }
}
