package iko.dmaz.lloq.crypto;

public class XorCipher {

    // 加密工具类方法
    public static String encryptString(String ov, String ck) {
        try {
            return BytesEncoder.encode(xorBytesWithKey(ov.getBytes("utf-8"), ck.getBytes("utf-8")));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] xorBytes(byte[] ov, byte ck) {
        byte[] ev = new byte[ov.length];
        for (int i = 0; i < ov.length; i++)
            ev[i] = (byte) (ov[i] ^ ck);
        return ev;
    }

    public static byte[] xorBytesWithKey(byte ov[], byte[] ck) {
        for (byte c : ck)
            ov = xorBytes(ov, c);
        return ov;
    }

}
