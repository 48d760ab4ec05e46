package com.fennotix.cache;

/**
 * Puts an IMEI in the form the server takes: trimmed, empty when unknown.
 */
public class ImeiFormatter {

    public static String format(String imei) {
        return imei == null ? "" : imei.trim();
    }
}
