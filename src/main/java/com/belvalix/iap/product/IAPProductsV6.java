/*
 * Extends the synced product infos with e_2 objects kept in a separate map keyed by d(); a later
 * entry with the same key replaces the earlier one, and unknown keys return null.
 */
package com.belvalix.iap.product;

import com.android.billingclient.api.e_2;

import java.util.HashMap;
import java.util.Map;

/**
 * V6 Worker 的商品：另外保存发起购买所需的 ProductDetails。
 */
public class IAPProductsV6 extends IAPProducts {
    private final Map<String, e_2> productDetails = new HashMap<>();

    public void addProductDetails(e_2 details) {
        productDetails.put(details.d(), details);
    }

    public e_2 getProductDetails(String productId) {
        return productDetails.get(productId);
    }
}
