/*
 * Fetches product details from the billing client for every configured consumable and
 * non-consumable ID, and starts purchase flows for them. queryProducts uses the inherited
 * isProductSyncing flag to reject overlapping requests. It stores each result in the shared
 * products store twice: once as a generic IAPProductInfo and once as raw SkuDetails. It then
 * notifies the delegate on the UI thread and sets isProductSyncFinished. startPurchase reads the
 * stored SkuDetails back by product ID, and reports a flow that fails to start to the delegate on
 * the UI thread.
 */
package com.belvalix.iap.worker;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.g;
import com.belvalix.iap.IAPConfig;
import com.belvalix.iap.IAPData;
import com.belvalix.iap.IAPErrorCode;
import com.belvalix.iap.IAPIDelegate;
import com.belvalix.iap.IAPLogger;
import com.belvalix.iap.IAPProductInfo;
import com.belvalix.iap.IAPProductType;
import com.belvalix.iap.product.IAPProductsV5;

import java.util.List;

public class IAPWorkerV5 extends IAPWorker {
    /**
     * products becomes an IAPProductsV5 only when activity is non-null; getProductsV5 casts
     * products and depends on this assignment having run.
     */
    protected IAPWorkerV5(Activity activity, IAPIDelegate delegate, IAPData data, IAPConfig config) {
        super(activity, delegate, data, config);
        if (activity != null) {
            this.products = new IAPProductsV5();
            IAPLogger.log("IAPWorkerV5", "IAPWorkerV5", "初始化");
        }
    }

    private IAPProductsV5 getProductsV5() {
        return (IAPProductsV5) products;
    }

    @Override
    public String getVersion() {
        return "V5";
    }

    @Override
    public void queryProducts() {
        // A call made while a request is in flight returns here, because the flag is cleared only
        // inside the async callback.
        if (this.isProductSyncing) {
            IAPLogger.log("IAPWorkerV5", "queryProducts", "重复的商品请求，忽略");
            return;
        }

        // 开始查询并同步商品
        IAPLogger.log("IAPWorkerV5", "queryProducts", "开始查询商品.");

        // 拉取所有消耗品与非消耗品
        IAPProductType[] typeList = {IAPProductType.Consumable, IAPProductType.Non_Consumable};
        List<String> productIds = this.config.getProductIds(typeList);
        // One request carries both consumable and non-consumable IDs, tagged with the "inapp" type
        // string.
        g queryProductDetailsParams = g.c().b(productIds).c("inapp").a();
        // The flag is set just before the async call, and every path through the callback clears
        // it again.
        this.isProductSyncing = true; // 标记为正在同步
        this.billingClient.k(queryProductDetailsParams, (billingResult, skuDetailsList) -> {
            // Only a zero from b() counts as success; any other result is logged and leaves
            // isProductSyncFinished untouched.
            if (billingResult.b() == 0) {
                // 成功获取商品时
                if (skuDetailsList == null || skuDetailsList.size() <= 0) {
                    // 未获取到任何的商品
                    IAPLogger.log("IAPWorkerV5", "queryProducts", "未查询到任何商品。");
                    // A null or empty list clears the flag and returns without marking the sync
                    // finished or notifying the delegate, so a later call can query again.
                    this.isProductSyncing = false;
                    return;
                }
                // Each entry goes into both stores, so the generic info and the SkuDetails later
                // used by startPurchase share the same product ID from d().
                for (SkuDetails details : skuDetailsList) {
                    IAPLogger.log("IAPWorkerV5", "queryProducts",
                            "查询到商品: " + details.e() + ": " + details.c());
                    String productId = details.d();
                    String productName = details.e();
                    String productPrice = details.c();
                    String productType = details.a();
                    IAPProductInfo info = new IAPProductInfo(productId, productName, productType, productPrice);
                    this.products.addProductInfo(info);
                    this.getProductsV5().addSkuDetail(details);
                }

                // 同步商品成功后，通知到前端
                this.activity.runOnUiThread(this.delegate::onProductInfoSyncFinished);

                // 标记查询同步完成
                this.isProductSyncFinished = true;
            } else {
                IAPLogger.log("IAPWorkerV5", "queryProducts",
                        "查询商品失败: " + billingResult);
            }

            // 标记查询同步结束
            this.isProductSyncing = false;
        });
    }

    @Override
    public void startPurchase(String productId) {
        // When preCheckPurchasingProduct returns false, nothing is logged or reported from this
        // method.
        if (this.preCheckPurchasingProduct(productId)) {
            // This method sets isPurchasing but never clears it, including on the failure path
            // below.
            this.isPurchasing = true;
            IAPLogger.log("IAPWorkerV5", "startPurchase", "开始购买");
            // The SkuDetails looked up here are the ones stored by queryProducts for this ID.
            SkuDetails productDetails = this.getProductsV5().getDetails(productId);
            c_2 flowParams = c_2.a().c(productDetails).a();
            d_2 response = this.billingClient.f(this.activity, flowParams);
            // Any nonzero b() from the launch call is reported as FlowStartError, with the text
            // from a() as the message; a zero result reports nothing here.
            if (response.b() != 0) {
                IAPLogger.log("IAPWorkerV5", "startPurchase", "购买失败: " + response);
                // The code and message are copied into locals first, so the UI-thread lambda
                // reports the values from this call.
                int errorCode = IAPErrorCode.FlowStartError.getErrorCode();
                String message = response.a();
                this.activity.runOnUiThread(() -> {
                    this.delegate.onProductPurchaseFail(productId, errorCode, message);
                });
            }
        }
    }
}
