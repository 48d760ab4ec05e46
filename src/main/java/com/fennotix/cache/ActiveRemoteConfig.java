/*
 * Mirrors a remote JSON configuration through Gson @SerializedName keys that map snake_case fields
 * onto private fields. Outside code cannot reach those fields and reads them through the static
 * helper classes ConfigUrls, FlyBoxConfig and RedPackageConfig. Each helper accepts a config that
 * may be null and falls back to a default when the config or the nested field is missing. URL
 * getters fall back to an empty string, the reward value to "99", and the fly box getters to false
 * or null.
 */
package com.fennotix.cache;

import com.google.gson.annotations.SerializedName;

public class ActiveRemoteConfig {

    public static class ConfigUrls {
        /**
         * Each URL getter returns the matching h5_* field, or an empty string when the config or
         * the field is null, so callers never receive null.
         */
        public static String getInviteUrl(ActiveRemoteConfig activeRemoteConfig) {
            if (activeRemoteConfig != null && activeRemoteConfig.webInviteUrl != null) {
                return activeRemoteConfig.webInviteUrl;
            }
            return "";
        }

        public static String getScratchUrl(ActiveRemoteConfig activeRemoteConfig) {
            if (activeRemoteConfig != null && activeRemoteConfig.webScratchUrl != null) {
                return activeRemoteConfig.webScratchUrl;
            }
            return "";
        }

        public static String getRewardUrl(ActiveRemoteConfig activeRemoteConfig) {
            if (activeRemoteConfig != null && activeRemoteConfig.webRewardUrl != null) {
                return activeRemoteConfig.webRewardUrl;
            }
            return "";
        }

    }


    public static class FlyBoxConfig {
        /**
         * Only a function_open of exactly 1 counts as open; a missing fly_box object, or any other
         * value including the int default 0, gives false.
         */
        public static boolean isFlyBoxOpen(ActiveRemoteConfig config) {
            return config != null && config.flyBox != null && config.flyBox.functionOpen == 1;
        }

        public static String getFlyBoxIconUrl(ActiveRemoteConfig config) {
            if (config != null && config.flyBox != null && config.flyBox.iconUrl != null) {
                return config.flyBox.iconUrl;
            }
            return "";
        }

        /**
         * Returns the raw FlyBoxInfo typed as Object, or null when the config or its fly_box entry
         * is absent; FlyBoxFilter hands it to ConditionRuleFactory.
         */
        public static Object getFlyBoxInfo(ActiveRemoteConfig config) {
            if (config == null) {
                return null;
            }
            return config.flyBox;
        }
    }

    public static class RedPackageConfig {
        public static String getHighestRewardValue(ActiveRemoteConfig config) {
            if (config != null && config.newRedPackage != null && config.newRedPackage.highestRewardValue != null) {
                return config.newRedPackage.highestRewardValue;
            }
            // Fallback used when no highest_reward_value is configured.
            return "99";
        }

        public static String getDoTaskUrl(ActiveRemoteConfig config) {
            if (config != null && config.newRedPackage != null && config.newRedPackage.doTaskUrl != null) {
                return config.newRedPackage.doTaskUrl;
            }
            return "";
        }
    }

    @SerializedName("new_red_package")
    private RedPackageInfo newRedPackage;

    @SerializedName("fly_box")
    private FlyBoxInfo flyBox;

    @SerializedName("h5_reward_url")
    private String webRewardUrl;
    @SerializedName("h5_scratch_url")
    private String webScratchUrl;
    @SerializedName("h5_invite_url")
    private String webInviteUrl;

    @SerializedName("user_regress")
    private UserRegressInfo userRegress;


    @Override
    public String toString() {
        return "ActiveRemoteConfig{" +
                "webRewardUrl='" + webRewardUrl + '\'' +
                ", webScratchUrl='" + webScratchUrl + '\'' +
                ", webInviteUrl='" + webInviteUrl + '\'' +
                ", userRegress=" + userRegress +
                ", newRedPackage=" + newRedPackage +
                '}';
    }

    class RedPackageInfo {
        @SerializedName("do_task_url")
        String doTaskUrl;
        @SerializedName("highest_reward_value")
        String highestRewardValue;

    }

    class FlyBoxInfo {
        @SerializedName("function_open")
        int functionOpen;
        @SerializedName("fly_box_icon_url")
        String iconUrl;

    }

    public class UserRegressInfo {
    }

}
