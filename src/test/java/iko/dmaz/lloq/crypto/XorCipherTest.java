/*
 * Checks that XorCipher.encryptString XORs the UTF-8 bytes with the key and Base64-encodes the
 * result on one line, and that xorBytesWithKey with the same key bytes restores the text.
 */
package iko.dmaz.lloq.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XorCipherTest {

    @Test
    public void encryptStringDecodesBack() throws Exception {
        String encrypted = XorCipher.encryptString("héllo wörld", "key");
        byte[] raw = Base64.decode(encrypted, Base64.NO_WRAP);
        assertEquals("héllo wörld", new String(XorCipher.xorBytesWithKey(raw, "key".getBytes("utf-8")), "utf-8"));
    }

    @Test
    public void everyKeyByteIsAppliedToEveryByte() throws Exception {
        byte[] plain = "abc".getBytes("utf-8");
        // Every key byte is applied to every input byte, so the key folds into one mask: for
        // "key", each output byte is plain ^ 'k' ^ 'e' ^ 'y'.
        byte mask = (byte) ('k' ^ 'e' ^ 'y');
        byte[] expected = {(byte) ('a' ^ mask), (byte) ('b' ^ mask), (byte) ('c' ^ mask)};
        assertArrayEquals(expected, Base64.decode(XorCipher.encryptString("abc", "key"), Base64.NO_WRAP));
        // An empty key leaves the bytes unchanged, and the encoded output holds no newline, in
        // line with NO_WRAP Base64.
        assertArrayEquals(plain, XorCipher.xorBytesWithKey(plain, new byte[0]));
        assertEquals(-1, XorCipher.encryptString("abc", "key").indexOf('\n'));
    }
}
