package mobi.melvono.dsp.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import mobi.melvono.ZYTSDK;
import mobi.melvono.dsp.config.AdConfigOption;

/**
 * AES encryption of request bodies with the key and iv that ZYTSDK.init was given.
 */
public class AesVcUtil {

    /**
     * AES/CBC/PKCS5Padding with the option's iv, or AES/ECB/PKCS5Padding when the iv is empty;
     * the result is Base64 without line breaks.
     */
    public static String encrypt(String text) {
        AdConfigOption option = ZYTSDK.getOption();
        SecretKeySpec key = new SecretKeySpec(option.getPubKey().getBytes(StandardCharsets.UTF_8), "AES");
        try {
            Cipher cipher;
            if (TextUtils.isEmpty(option.getPubIv())) {
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
            } else {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(option.getPubIv().getBytes(StandardCharsets.UTF_8)));
            }
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
