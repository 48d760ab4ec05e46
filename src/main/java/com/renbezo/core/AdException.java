/*
 * Exception built either from a Volley network response or from a throwable, passing each straight
 * to AdException2.
 */
package com.renbezo.core;

import com.android.volley.NetworkResponse;

public class AdException extends AdException2 {

    public AdException(NetworkResponse errorInfo) {
        super(errorInfo);
    }

    public AdException(Throwable cause) {
        super(cause);
    }
}
