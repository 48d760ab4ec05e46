/*
 * Forwards an error message to LogUtils.report, wrapped in a one-entry map under "error".
 */
package com.fennotix.cache;

import java.util.HashMap;
import java.util.Map;

public class ErrorReporter {

    public static void reportError(String sdkVersion, String level, String msg) {
        Map<String, String> extras = new HashMap<>();
        extras.put("error", msg);
        LogUtils.report(sdkVersion, level, extras);
    }

}
