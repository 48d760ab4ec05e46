package mobi.melvono;

/**
 * The mediation SDK's build flavour.
 */
public class ZYTMediationSDK {
    /**
     * "V_CN" for the China build, which takes the device id or Android id as the DSP device id.
     */
    public static String version = "V_CN";
}
