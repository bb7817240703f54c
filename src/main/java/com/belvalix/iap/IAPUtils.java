/*
 * Holds a single shared instance that owns the IAP object and also serves as its delegate. Each
 * billing event is relayed into native code on the Cocos2d-x GL thread. init must run before the
 * lifecycle calls do anything, because iap stays null until then. Lists of product ids are turned
 * into a JSON array string before they cross to native code. The lock and unlock requests are
 * ignored.
 */
package com.belvalix.iap;

import android.app.Activity;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;

public class IAPUtils implements IAPIDelegate {
    private IAP iap;

    /**
     * The holder class is initialised only on the first getInstance call, and class initialisation
     * guarantees one INSTANCE even when first calls happen concurrently.
     */
    private static class IAPUtilsHolder {
        private static final IAPUtils INSTANCE = new IAPUtils();

        static IAPUtils get() {
            return INSTANCE;
        }
    }

    private IAPUtils() {
    }

    public static IAPUtils getInstance() {
        return IAPUtilsHolder.get();
    }

    public IAP getIap() {
        return iap;
    }

    /**
     * 初始化IAP
     *
     * @param activity 外部activity
     */
    public void init(Activity activity) {
        // Calling init again replaces iap without destroying the previous instance, and getIap
        // returns null before the first init.
        iap = new IAP(activity, this);
    }


    /******************************onResume/onDestroy******************************/

    public void onResume() {
        if (null != iap) iap.onResume();
    }

    public void onDestroy() {
        if (null != iap) iap.onDestroy();
    }


    @Override
    public void onProductInfoSyncFinished() {
        Cocos2dxHelper.runOnGLThread(IAPJniHelper::nativeOnProductInfoSyncFinished);
    }

    @Override
    public void syncPurchasedProducts(List<String> productIds) {
        // The list is copied into the JSONArray now, so later changes to productIds do not alter
        // what is sent. For example, ids a and b become the string ["a","b"].
        JSONArray jsonArray = new JSONArray(productIds);
        Cocos2dxHelper.runOnGLThread(() -> IAPJniHelper.nativeSyncPurchasedProducts(jsonArray.toString()));
    }

    @Override
    public void onProductPurchaseSuccess(String productId) {
        // Each callback is posted to the GL thread rather than called directly, so native code
        // runs there and not on the delegate's calling thread.
        Cocos2dxHelper.runOnGLThread(() -> IAPJniHelper.nativeOnProductPurchaseSuccess(productId));
    }

    @Override
    public void onProductPurchaseFail(String productId, int errorCode, String errorDesc) {
        Cocos2dxHelper.runOnGLThread(() -> IAPJniHelper.nativeOnProductPurchaseFail(productId, errorCode, errorDesc));
    }

    @Override
    public void onRestorePurchasesFinished(List<String> productIds) {
        JSONArray jsonArray = new JSONArray(productIds);
        Cocos2dxHelper.runOnGLThread(() -> IAPJniHelper.nativeOnRestorePurchasesFinished(jsonArray.toString()));
    }

    @Override
    public void lockScreen() {

    }

    @Override
    public void unlockScreen() {

    }
}
