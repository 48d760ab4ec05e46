package mobi.selnoto.anay.lite;

/**
 * The app's listener for AppsFlyer's install conversion data.
 */
public interface AppsFlyerConversionListener {

    /**
     * @param isOrganic     true when af_status is "Organic"
     * @param isFirstLaunch AppsFlyer's is_first_launch value
     */
    void onInstallConversionDataLoaded(boolean isOrganic, String isFirstLaunch);
}
