/*
 * Encrypts the whole array in one doFinal call. The key must be 16, 24 or 32 bytes long, or init
 * throws.
 */
package com.talrabex.task;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with javax.crypto.
 */
public class AesCipher {

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
