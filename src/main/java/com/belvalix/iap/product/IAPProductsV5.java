/*
 * Extends the synced product infos with SkuDetails kept in a separate map keyed by d(); a later
 * entry with the same key replaces the earlier one, and unknown keys return null.
 */
package com.belvalix.iap.product;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * V5 Worker 的商品：另外保存发起购买所需的 SkuDetails。
 */
public class IAPProductsV5 extends IAPProducts {
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();

    public void addSkuDetail(SkuDetails details) {
        skuDetails.put(details.d(), details);
    }

    public SkuDetails getDetails(String productId) {
        return skuDetails.get(productId);
    }
}
