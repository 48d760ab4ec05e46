package iko.dmaz.lloq.crypto;

import android.util.Base64;

/**
 * Turns cipher bytes into text.
 */
public class BytesEncoder {

    /**
     * Base64 without line breaks.
     */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
