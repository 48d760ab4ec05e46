/*
 * Builds Inspector instances. It hands out one shared inspector that always fails when the SDK has
 * no context; otherwise it returns one whose answer depends only on min and max as captured at
 * creation.
 */
package com.fennotix.cache;

import com.android.tiny.TinySdk;
import com.android.tiny.log.TinyDevLog;

public class InspectorFactory {

    private static final Inspector falseInspector = new Inspector() {
        @Override
        public boolean check() {
            return false;
        }
    };

    /**
     * min 不小于 0 且大于 max 时返回 true；context 为空时始终返回 false
     */
    public static Inspector createNumberInspector(final String name, final int min, final int max) {
        if (TinySdk.getInstance().getContext() == null) {
               TinyDevLog.e("Inspector createNumberInspector context is null");
              return falseInspector;
        }
        return new Inspector() {
            @Override
            public boolean check() {
                // Worked cases: min 5 and max 3 give true; min 3 and max 5 give false; any
                // negative min gives false.
                int number = min;
                if (number < 0) {
                    return false;
                }
                if (number > max) {
                    return true;
                }
                return false;
            }
        };
    }
}
