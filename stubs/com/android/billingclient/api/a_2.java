/*
 * Stand-in for the Google Play Billing client (a billing service, not rebuilt here), under the
 * short name the IAP code imports. A local store: it connects, serves the details of the requested
 * products that its catalog holds (stubs/billing-catalog.json, or the file that the system
 * property billing.catalog names) and answers unpaid: a launched flow ends in USER_CANCELED with
 * no purchases. It sells in-app products only, and holds no purchases and no history; only code
 * among the tests puts any in.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import t.k_2;

public class a_2 {
    static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, DEVELOPER_ERROR = 5,
            ITEM_NOT_OWNED = 8, SERVICE_DISCONNECTED = -1, FEATURE_NOT_SUPPORTED = -2;

    // What the store holds and how the device answers; only tests change them.
    static final List<Purchase> purchases = new ArrayList<>();
    static final List<PurchaseHistoryRecord> history = new ArrayList<>();
    static boolean available = true;
    static boolean productDetailsSupported = true;
    // The app's client that last connected.
    static a_2 connected;

    private final Handler main = new Handler(Looper.getMainLooper());
    final k_2 updates;
    t.d_2 connection;
    boolean ready = false;

    private a_2(k_2 updates) {
        this.updates = updates;
    }

    public static b_2 g(Context context) {
        return new b_2();
    }

    /** Builder. */
    public static class b_2 {
        private k_2 listener;

        public b_2 c(k_2 listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases are always enabled here. */
        public b_2 b() {
            return this;
        }

        public a_2 a() {
            return new a_2(listener);
        }
    }

    /** Connects to the store. */
    public void l(t.d_2 listener) {
        connected = this;
        connection = listener;
        main.post(() -> {
            ready = available;
            listener.onBillingSetupFinished(available ? new d_2(OK, "")
                    : new d_2(BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        });
    }

    public boolean e() {
        return ready;
    }

    /** Ends the connection. */
    public void c() {
        ready = false;
    }

    /** Is the feature supported: "fff" is product details. */
    public d_2 d(String feature) {
        boolean supported = ready && "fff".equals(feature) && productDetailsSupported;
        return supported ? new d_2(OK, "") : new d_2(FEATURE_NOT_SUPPORTED, "Feature not supported: " + feature);
    }

    /** Launches the purchase flow; the user does not pay. */
    public d_2 f(Activity activity, c_2 params) {
        if (!ready) return state();
        if (params.productId == null) return new d_2(DEVELOPER_ERROR, "No product to buy.");
        main.post(() -> updates.onPurchasesUpdated(new d_2(USER_CANCELED, "User canceled."), null));
        return new d_2(OK, "");
    }

    /** Acknowledges an owned purchase. */
    public void a(t.a_2 params, t.b_2 listener) {
        Purchase purchase = owned(params.token);
        if (purchase != null) purchase.acknowledged = true;
        main.post(() -> listener.a(purchase != null ? state() : new d_2(ITEM_NOT_OWNED, "Item not owned.")));
    }

    /** Consumes an owned purchase. */
    public void b(t.e_2 params, t.f_2 listener) {
        Purchase purchase = owned(params.token);
        if (purchase != null) purchases.remove(purchase);
        main.post(() -> listener.a(purchase != null ? state() : new d_2(ITEM_NOT_OWNED, "Item not owned."), params.token));
    }

    /** Queries product details (V6). */
    public void h(f_2 params, t.h_2 listener) {
        Map<String, JSONObject> catalog = catalog();
        List<e_2> details = new ArrayList<>();
        for (f_2.b_2 product : params.products) {
            if (catalog.containsKey(product.productId)) details.add(new e_2(catalog.get(product.productId), product.productType));
        }
        main.post(() -> listener.a(state(), details));
    }

    /** Queries SKU details (V5). */
    public void k(g params, t.n_2 listener) {
        Map<String, JSONObject> catalog = catalog();
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            if (catalog.containsKey(sku)) details.add(new SkuDetails(catalog.get(sku), params.skuType));
        }
        main.post(() -> listener.a(state(), details));
    }

    /** Queries the purchase history. */
    public void i(t.l_2 params, t.i_2 listener) {
        List<PurchaseHistoryRecord> records = "inapp".equals(params.productType) ? new ArrayList<>(history) : new ArrayList<>();
        main.post(() -> listener.a(state(), records));
    }

    /** Queries the purchases owned and not consumed. */
    public void j(t.m_2 params, t.j_2 listener) {
        List<Purchase> owned = "inapp".equals(params.productType) ? new ArrayList<>(purchases) : new ArrayList<>();
        main.post(() -> listener.a(state(), owned));
    }

    private d_2 state() {
        return ready ? new d_2(OK, "") : new d_2(SERVICE_DISCONNECTED, "Service disconnected.");
    }

    private static Purchase owned(String token) {
        for (Purchase purchase : purchases) {
            if (purchase.e().equals(token)) return purchase;
        }
        return null;
    }

    private static Map<String, JSONObject> catalog() {
        Map<String, JSONObject> catalog = new HashMap<>();
        String file = System.getProperty("billing.catalog", "stubs/billing-catalog.json");
        try {
            JSONArray items = new JSONArray(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (int n = 0; n < items.length(); n++) {
                catalog.put(items.getJSONObject(n).getString("productId"), items.getJSONObject(n));
            }
        } catch (IOException | JSONException e) {
            Log.w("BillingStore", "Catalog not read from " + file + ": " + e);
        }
        return catalog;
    }
}
