/*
 * Returns the reference unchanged when it is non-null, and otherwise throws NullPointerException
 * with the given message.
 */
package com.renbezo.core;

public class Preconditions {
    public static <T> T checkNotNull(T reference,String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
