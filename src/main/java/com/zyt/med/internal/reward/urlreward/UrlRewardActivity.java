package com.zyt.med.internal.reward.urlreward;

/**
 * The URL reward page; only its callback type is part of this bundle.
 */
public class UrlRewardActivity {

    /**
     * Hears the reward of a URL reward page.
     */
    public interface RewardCallback {
    }
}
