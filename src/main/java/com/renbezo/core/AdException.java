package com.renbezo.core;

/**
 * Ad failure carrying either structured error info or a wrapped cause.
 */
public class AdException extends AdException2 {

    public AdException(AdErrorInfo errorInfo) {
        super(errorInfo);
    }

    public AdException(Throwable cause) {
        super(cause);
    }
}
