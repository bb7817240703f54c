/*
 * Persists two things in the private SharedPreferences file iap_data: the last worker version and
 * a set of order ids still awaiting consume or acknowledge. Each set change reads the whole set,
 * edits a copy and writes it back with apply, so the disk write is asynchronous. Reads in the same
 * process see the new value at once.
 */
package com.belvalix.iap;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 跨启动保存的内购数据：上次使用的 Worker 版本，以及已发放但尚未完成消耗/确认的订单。
 */
public class IAPData {
    private static final String KEY_LAST_VERSION = "last_iap_version";
    private static final String KEY_UNCONSUMED = "unconsumed_purchases";

    private final SharedPreferences preferences;

    public IAPData(Activity activity) {
        preferences = activity.getSharedPreferences("iap_data", Context.MODE_PRIVATE);
    }

    public String getLastIAPVersion() {
        // null until a version has been saved.
        return preferences.getString(KEY_LAST_VERSION, null);
    }

    public void setLastIAPVersion(String version) {
        preferences.edit().putString(KEY_LAST_VERSION, version).apply();
    }

    /**
     * An id already in the set leaves it unchanged, but the set is still rewritten.
     */
    public void addUnconsumedPurchase(String orderId) {
        Set<String> orderIds = getUnconsumedPurchases();
        orderIds.add(orderId);
        preferences.edit().putStringSet(KEY_UNCONSUMED, orderIds).apply();
    }

    public boolean isUnconsumedPurchase(String orderId) {
        return getUnconsumedPurchases().contains(orderId);
    }

    /**
     * An id not in the set leaves it unchanged, but the set is still rewritten.
     */
    public void purchaseConsumed(String orderId) {
        Set<String> orderIds = getUnconsumedPurchases();
        orderIds.remove(orderId);
        preferences.edit().putStringSet(KEY_UNCONSUMED, orderIds).apply();
    }

    private Set<String> getUnconsumedPurchases() {
        // getStringSet 返回的集合不可修改，先复制
        return new HashSet<>(preferences.getStringSet(KEY_UNCONSUMED, new HashSet<>()));
    }
}
