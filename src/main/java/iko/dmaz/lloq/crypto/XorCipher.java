/*
 * Encrypts a string by XOR-ing its UTF-8 bytes with each byte of a UTF-8 key in turn, then passing
 * the result to BytesEncoder; checked failures are rethrown unchecked.
 */
package iko.dmaz.lloq.crypto;

public class XorCipher {

    // 加密工具类方法
    public static String encryptString(String value, String key) {
        try {
            return BytesEncoder.encode(xorBytesWithKey(value.getBytes("utf-8"), key.getBytes("utf-8")));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] xorBytes(byte[] bytes, byte key) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++)
            result[i] = (byte) (bytes[i] ^ key);
        return result;
    }

    public static byte[] xorBytesWithKey(byte[] bytes, byte[] key) {
        // Key bytes 0x0F then 0xF0 act like one pass with 0xFF; an empty key returns the input
        // array itself.
        for (byte c : key)
            bytes = xorBytes(bytes, c);
        return bytes;
    }

}
