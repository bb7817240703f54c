/*
 * Queries product details for every configured consumable and non-consumable ID through the
 * billing client and launches purchase flows for them. The flow follows the same sync-flag
 * discipline as the V5 worker. Each ID gets its own query entry, and the price comes from a nested
 * object with a fallback. Results fill both the generic products store and a store of raw details,
 * followed by a UI-thread delegate notification. startPurchase wraps the stored details for one ID
 * in a single-element list and does not inspect the launch result.
 */
package com.belvalix.iap.worker;

import android.app.Activity;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.belvalix.iap.IAPConfig;
import com.belvalix.iap.IAPData;
import com.belvalix.iap.IAPIDelegate;
import com.belvalix.iap.IAPLogger;
import com.belvalix.iap.IAPProductInfo;
import com.belvalix.iap.IAPProductType;
import com.belvalix.iap.product.IAPProductsV6;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IAPWorkerV6 extends IAPWorker {

    /**
     * products is replaced with an IAPProductsV6 whatever activity is, which the cast in
     * getProductsV6 relies on.
     */
    protected IAPWorkerV6(Activity activity, IAPIDelegate delegate, IAPData data, IAPConfig config) {
        super(activity, delegate, data, config);
        this.products = new IAPProductsV6();
        IAPLogger.log("IAPWorkerV6", "IAPWorkerV6", "V6版本初始化");
    }

    private IAPProductsV6 getProductsV6() {
        return (IAPProductsV6) products;
    }

    @Override
    public String getVersion() {
        return "V6";
    }

    @Override
    public void queryProducts() {
        if (this.isProductSyncing) {
            IAPLogger.log("IAPWorkerV6", "queryProducts", "重复的商品请求，忽略");
            return;
        }

        // 开始查询并同步商品
        IAPLogger.log("IAPWorkerV6", "queryProducts", "开始查询商品.");

        // This variable is reused across loop iterations, and each iteration assigns it a freshly
        // built entry.
        f_2.b_2 product;
        List<f_2.b_2> queryProducts = new ArrayList<>();


        // 拉取所有消耗品与非消耗品
        IAPProductType[] typeList = {IAPProductType.Consumable, IAPProductType.Non_Consumable};
        List<String> productIds = this.config.getProductIds(typeList);
        // The loop builds one query entry per configured ID, each tagged "inapp"; an empty ID list
        // yields an empty request list.
        for (String productId : productIds) {
            product = f_2.b_2
                    .a()
                    .b(productId)
                    .c("inapp")
                    .a();
            queryProducts.add(product);
        }

        f_2 queryProductDetailsParams = f_2.a()
                .b(queryProducts)
                .a();
        // The flag is set just before the async call; every callback path below resets it.
        this.isProductSyncing = true; // 标记为正在同步
        this.billingClient.h(queryProductDetailsParams, (billingResult, productDetailsList) -> {
            if (billingResult.b() == 0) {
                // 成功获取商品时
                if (productDetailsList.size() <= 0) {
                    // 未获取到任何的商品
                    IAPLogger.log("IAPWorkerV6", "queryProducts", "未查询到任何商品。");
                    // An empty list clears the flag and returns without notifying the delegate or
                    // marking the sync finished.
                    this.isProductSyncing = false;
                    return;
                }

                String price;
                for (e_2 details : productDetailsList) {
                    // When c() is null, the literal string "Error" is stored as the price instead
                    // of the loop failing.
                    if (details.c() != null) {
                        price = details.c().a();
                    } else {
                        price = "Error";
                    }

                    // The log shows f() as the name, while the stored IAPProductInfo takes its
                    // name from b().
                    IAPLogger.log("IAPWorkerV6", "queryProducts",
                            "查询到商品: " + details.f() + ": " + price);

                    String productId = details.d();
                    String productName = details.b();
                    String productType = details.a();
                    IAPProductInfo info = new IAPProductInfo(productId, productName, productType, price);
                    this.products.addProductInfo(info);
                    // Raw details are kept alongside the generic info so that startPurchase can
                    // look them up by ID.
                    this.getProductsV6().addProductDetails(details);
                }

                // 同步商品成功后，通知到前端
                this.activity.runOnUiThread(this.delegate::onProductInfoSyncFinished);

                // 标记查询同步完成
                this.isProductSyncFinished = true;
            } else {
                IAPLogger.log("IAPWorkerV6", "queryProducts",
                        "查询商品失败: " + billingResult);
            }

            // 标记查询同步结束
            this.isProductSyncing = false;
        });
    }

    @Override
    public void startPurchase(String productId) {
        // When preCheckPurchasingProduct returns false, the method exits without logging or
        // reporting anything.
        if (!this.preCheckPurchasingProduct(productId)) return;
        this.isPurchasing = true;
        IAPLogger.log("IAPWorkerV6", "startPurchase", "开始购买");

        e_2 productDetail = this.getProductsV6().getProductDetails(productId);
        c_2.b_2 productDetailsParams = c_2.b_2.a().b(productDetail).a();
        // The launch parameters take a list, but exactly one entry is built here, so each flow
        // covers one product.
        List<c_2.b_2> list = Collections.singletonList(productDetailsParams);
        c_2 flowParams = c_2.a()
                .b(list)
                .a();
        // The value returned by f() is discarded, so this method reports no start failure to the
        // delegate.
        this.billingClient.f(this.activity, flowParams);
    }
}
