package com.pw.us;

/**
 * Callbacks of the app wall ad, implemented by the host app.
 */
public interface IAppWallListener {
    void onClicked();

    void onError(String s);

    void onLoaded(Setting setting);

    void onReward(int rewardTag, int rewardCount, double rewardPoints);

    void onShowed();
}
