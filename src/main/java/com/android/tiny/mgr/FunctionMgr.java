package com.android.tiny.mgr;

import java.util.HashMap;
import java.util.Map;

/**
 * Named functions the app registers; the SDK invokes them with a value, e.g. "USER_COINS".
 */
public class FunctionMgr {
    private static final FunctionMgr INSTANCE = new FunctionMgr();

    private final Map<String, Function> functions = new HashMap<>();

    public interface Function {
        void invoke(Object value);
    }

    public static FunctionMgr getInstance() {
        return INSTANCE;
    }

    public void registerFunction(String name, Function function) {
        functions.put(name, function);
    }

    /**
     * Calls the function registered under name, if any.
     */
    public void invokeFunction(String name, Object value) {
        Function function = functions.get(name);
        if (function != null) {
            function.invoke(value);
        }
    }
}
