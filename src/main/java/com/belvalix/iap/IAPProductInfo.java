/*
 * Immutable holder of the four strings the game reads for a product; IAPTest shows productType as
 * the store's type, such as "inapp", not the configured one.
 */
package com.belvalix.iap;

/**
 * 产品信息，由 getProductInfo 交给游戏读取。
 */
public class IAPProductInfo {
    public final String productId;
    public final String productName;
    public final String productType;
    public final String productPrice;

    public IAPProductInfo(String productId, String productName, String productType, String productPrice) {
        this.productId = productId;
        this.productName = productName;
        this.productType = productType;
        this.productPrice = productPrice;
    }
}
