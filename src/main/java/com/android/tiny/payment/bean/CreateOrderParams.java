/*
 * Immutable holder of a payment order's nine string fields. All the constructor's parameters are
 * Strings, so two arguments passed in the wrong order still compile; only the order of the
 * arguments decides which field gets which value.
 */
package com.android.tiny.payment.bean;

/**
 * An order to create on the payment server.
 */
public class CreateOrderParams {
    private final String userId;
    private final String remark;
    private final String orderNo;
    private final String appId;
    /**
     * The amount is kept as text; this class neither parses nor checks it.
     */
    private final String totalAmount;
    private final String productId;
    private final String productName;
    private final String packageName;
    private final String notifyUrl;

    public CreateOrderParams(String userId, String remark, String orderNo, String appId, String totalAmount,
                             String productId, String productName, String packageName, String notifyUrl) {
        this.userId = userId;
        this.remark = remark;
        this.orderNo = orderNo;
        this.appId = appId;
        this.totalAmount = totalAmount;
        this.productId = productId;
        this.productName = productName;
        this.packageName = packageName;
        this.notifyUrl = notifyUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAppId() {
        return appId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }
}
