/*
 * Stand-in for the game's C++ side (a host): these are native in the game. Each call is logged
 * with its arguments under the tag IAPJniHelper.
 */
package com.belvalix.iap;

import android.util.Log;

public class IAPJniHelper {
    private static final String TAG = "IAPJniHelper";

    public static void nativeOnProductInfoSyncFinished() {
        Log.i(TAG, "nativeOnProductInfoSyncFinished()");
    }

    public static void nativeSyncPurchasedProducts(String productIds) {
        Log.i(TAG, "nativeSyncPurchasedProducts(" + productIds + ")");
    }

    public static void nativeOnProductPurchaseSuccess(String productId) {
        Log.i(TAG, "nativeOnProductPurchaseSuccess(" + productId + ")");
    }

    public static void nativeOnProductPurchaseFail(String productId, int errorCode, String errorDesc) {
        Log.i(TAG, "nativeOnProductPurchaseFail(" + productId + ", " + errorCode + ", " + errorDesc + ")");
    }

    public static void nativeOnRestorePurchasesFinished(String productIds) {
        Log.i(TAG, "nativeOnRestorePurchasesFinished(" + productIds + ")");
    }
}
