package com.belvalix.iap;

import java.util.List;

/**
 * What the workers report back; IAPUtils implements it and hands each report on to the game.
 */
public interface IAPIDelegate {
    void onProductInfoSyncFinished();

    void syncPurchasedProducts(List<String> productIds);

    void onProductPurchaseSuccess(String productId);

    void onProductPurchaseFail(String productId, int errorCode, String errorDesc);

    void onRestorePurchasesFinished(List<String> productIds);

    void lockScreen();

    void unlockScreen();
}
