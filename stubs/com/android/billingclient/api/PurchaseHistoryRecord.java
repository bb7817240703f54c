/* Stand-in (billing service): a record of the purchase history that the local store holds. */
package com.android.billingclient.api;

import java.util.List;

public class PurchaseHistoryRecord {
    private final List<String> productIds;
    private final String token;

    PurchaseHistoryRecord(List<String> productIds, String token) {
        this.productIds = productIds;
        this.token = token;
    }

    public List<String> b() {
        return productIds;
    }

    public String d() {
        return token;
    }
}
