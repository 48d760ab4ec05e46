/*
 * Defines server business result codes, each pairing a numeric code with a description. getCode
 * exposes the number, and toString prints both code and description.
 */
package com.fennotix.cache;

/**
 * 业务返回码
 */
public enum BusinessCode {
    UNKNOWN_ERROR(-1, "unknown_error"), NETWORK_ERROR(-2, "network_error"), OK(200, "ok")
    , PARAMS_ERROR(201, " 参数错误"), VERIFY_CODE_ERROR(301, "验证码错误"), IMER_IS_EMPTY(302, "imei号为空"),PHONE_ALREADY_BIND(303,"该手机已经被绑定")
    , CODE_PHONE_ALREADY_BIND(304, "绑定已有账号"), CODE_IDENTITY_NOT_BIND(305, "身份验证成功后使用人脸识别和身份证未没有绑定身份证"), CODE_IDENTITY_ALREADY_BIND(306, "您的身份证已被注册，请重试")
    , CODE_ALIPAY_ALREADY_BIND(502, "支付宝账号已被绑定");
    private int code;
    /**
     * The description is reachable only through toString.
     */
    private String desc;

    BusinessCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "BusinessCode{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                '}';
    }
}
