/*
 * Keeps synced product info by product id; adding info for an id already present replaces it, and
 * an unknown id returns null.
 */
package com.belvalix.iap.product;

import com.belvalix.iap.IAPProductInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 已同步商品的信息，按商品ID保存。
 */
public class IAPProducts {
    private final Map<String, IAPProductInfo> productInfos = new HashMap<>();

    public void addProductInfo(IAPProductInfo info) {
        productInfos.put(info.productId, info);
    }

    public IAPProductInfo getProductInfo(String productId) {
        return productInfos.get(productId);
    }

    public boolean hasProductId(String productId) {
        return productInfos.containsKey(productId);
    }
}
