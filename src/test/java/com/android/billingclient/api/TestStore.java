package com.android.billingclient.api;

import java.util.List;

/**
 * Tests only: puts into the local store what a real store would hold, and plays the user and the
 * device (paying, a lost connection).
 */
public class TestStore {
    public static void reset() {
        a_2.purchases.clear();
        a_2.history.clear();
        a_2.available = true;
        a_2.productDetailsSupported = true;
        a_2.connected = null;
    }

    public static void setAvailable(boolean available) {
        a_2.available = available;
    }

    public static void setProductDetailsSupported(boolean supported) {
        a_2.productDetailsSupported = supported;
    }

    /** A purchase the store holds; state 1 is paid, 2 pending. */
    public static Purchase hold(String orderId, String productId, int state) {
        Purchase purchase = new Purchase(orderId, List.of(productId), state, "token-" + orderId);
        a_2.purchases.add(purchase);
        return purchase;
    }

    public static boolean holds(Purchase purchase) {
        return a_2.purchases.contains(purchase);
    }

    /** The user pays (or starts paying) in the flow: the store reports the purchase. */
    public static void pay(Purchase purchase) {
        a_2.connected.updates.onPurchasesUpdated(new d_2(a_2.OK, ""), List.of(purchase));
    }

    public static void addHistory(String productId) {
        a_2.history.add(new PurchaseHistoryRecord(List.of(productId), "token-history-" + productId));
    }

    public static void disconnect() {
        a_2.connected.ready = false;
        a_2.connected.connection.onBillingServiceDisconnected();
    }
}
