/*
 * Pairs each failure reason with the number and text passed to the game; the numbers run 1 to 7 in
 * declaration order.
 */
package com.belvalix.iap;

/**
 * 回调给游戏的购买失败原因。
 */
public enum IAPErrorCode {
    NotReady(1, "IAP未准备好"),
    Pending(2, "付款未完成"),
    FlowStartError(3, "购买流程启动失败"),
    UserCancel(4, "用户取消购买"),
    BillingError(5, "GooglePlay结算服务不可用"),
    Unknown(6, "未知错误"),
    ProductNotExist(7, "商品不存在");

    /**
     * This number is the second argument of nativeOnProductPurchaseFail in IAPTest.
     */
    private final int errorCode;
    private final String errorMsg;

    IAPErrorCode(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
