package com.talrabex.task;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Turns a key string into a 128-bit AES key.
 */
public class KeyUtils {

    /**
     * The key's UTF-8 bytes, cut or zero-padded to 16.
     */
    public static byte[] toKeyBytes(String key) {
        return Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
    }
}
