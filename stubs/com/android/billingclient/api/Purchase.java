/* Stand-in (billing service): a purchase that the local store holds. */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String orderId;
    private final List<String> productIds;
    private final int state;
    private final String token;
    boolean acknowledged = false;

    /**
     * Fields are given directly here; the real Purchase parses them from the purchase JSON.
     */
    Purchase(String orderId, List<String> productIds, int state, String token) {
        this.orderId = orderId;
        this.productIds = productIds;
        this.state = state;
        this.token = token;
    }

    public String a() {
        return orderId;
    }

    public List<String> c() {
        return productIds;
    }

    /** 1: purchased, 2: pending. */
    public int d() {
        return state;
    }

    public String e() {
        return token;
    }

    public boolean i() {
        return acknowledged;
    }
}
