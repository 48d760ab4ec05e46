package com.pw.us;

/**
 * Callbacks of the interstitial ad, implemented by the host app.
 */
public interface IInterstitialAdListener {
    void onClicked();

    void onClosed();

    void onDownloadFinished(String pkgName, String apkPath);

    void onDownloadStarted(String s);

    void onError(String s);

    void onInstalled(String pkgName, String apkPath);

    void onLoaded(Setting setting);

    void onShowed();
}
