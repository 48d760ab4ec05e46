/*
 * Response whose data holds the token that TinySdk.getToken returns, plus the coin totals.
 */
package com.android.tiny.bean;

import com.android.tiny.bean.base.BaseData;

public class User extends BaseData {
    public UserEntity data;

    public static class UserEntity {
        public String token;
        public String taskId;
        public int coin;
        public int todayCoin;
    }
}
