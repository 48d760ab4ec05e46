package com.pw.inner.base.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the server's responses with the AES key shared with the server.
 */
public class CryptoUtils {
    /**
     * The 16-byte AES key shared with the server; replace it with the real one.
     */
    private static final String KEY = "YOUR_16B_AES_KEY";

    private static class SingletonHolder {
        private static CryptoUtils instance = new CryptoUtils();
    }

    public static CryptoUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Decrypts text (AES/ECB/PKCS5Padding) to a UTF-8 string; base64 tells that text is Base64,
     * otherwise its ISO-8859-1 bytes are the cipher bytes.
     */
    public String decrypt(String text, boolean base64) throws Exception {
        byte[] data = base64 ? Base64.decode(text, Base64.DEFAULT) : text.getBytes("ISO-8859-1");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("utf-8"), "AES"));
        return new String(cipher.doFinal(data), "utf-8");
    }
}
