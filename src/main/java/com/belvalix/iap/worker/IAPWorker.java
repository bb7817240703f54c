/*
 * Runs an in-app purchase flow on top of a billing client. The constructor builds the client with
 * this worker as its purchase listener, and connectToGooglePlay opens the connection, retrying
 * through an exponential backoff. Purchases from the listener and from queryPurchase go through
 * handlePurchase, which notifies the delegate, records the order as unconsumed in IAPData, then
 * acknowledges or consumes it; the success callbacks mark it consumed. The isReady,
 * isProductSyncFinished and isPurchasing flags gate getProductInfo, onResume and the purchase
 * pre-check. Subclasses supply queryProducts, startPurchase and getVersion, and delegate callbacks
 * are posted to the activity's UI thread.
 */
package com.belvalix.iap.worker;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.belvalix.iap.ExponentialBackoff;
import com.belvalix.iap.IAPConfig;
import com.belvalix.iap.IAPData;
import com.belvalix.iap.IAPErrorCode;
import com.belvalix.iap.IAPIDelegate;
import com.belvalix.iap.IAPLogger;
import com.belvalix.iap.IAPProductInfo;
import com.belvalix.iap.IAPProductType;
import com.belvalix.iap.product.IAPProducts;

import java.util.ArrayList;
import java.util.List;

import t.e_2;
import t.k_2;
import t.l_2;
import t.m_2;

/**
 * IAP 流程运行的 Worker。IAPWorkerCenter负责找到最合适的Worker并创建运行。中央初始化流程应调用Worker的 connectToGooglePlay 并判断连接是否成功。
 *
 * V5 和 V6的差别，相应的功能通过方法重写解决。
 */
public abstract class IAPWorker implements k_2 {
    // IAP依赖的其他初始化对象
    protected final IAPIDelegate delegate;
    protected final Activity activity;
    protected IAPData data;
    protected IAPConfig config;
    protected a_2 billingClient;

    // IAP的预加载对象，由子类创建
    protected IAPProducts products;

    // IAP当前的状态
    private boolean isReady = false;
    /**
     * Only read in this class, by getProductInfo, onResume and preCheckPurchasingProduct, so
     * setting it to true is left to subclass code.
     */
    protected boolean isProductSyncFinished = false;
    protected boolean isProductSyncing = false;
    /**
     * When onResume sees true, it treats the resume as the return from the purchase screen, clears
     * the flag and skips its queries that one time.
     */
    protected boolean isPurchasing = false;

    /**
     * Null until the first successful setup, then "V6" or "V5"; IAPWorkerCenter compares it with
     * getVersion to decide whether this worker fits the client.
     */
    private String supportVersion;
    /**
     * Purchases whose acknowledge or consume call has been started; handlePurchase skips any
     * purchase already here, and only the success callbacks remove one.
     */
    private final List<Purchase> parsingPurchases = new ArrayList<>();

    // 谷歌GooglePlay重连控制
    private final ExponentialBackoff backoff = new ExponentialBackoff(999, 1000L, 600000L);

    /**
     * A reconnect after a disconnect passes no success callback, so the startup work
     * IAPWorkerCenter hands to the first connect does not run again.
     */
    private final Runnable reconnectGooglePlayRunnable = () -> connectToGooglePlay(null);
    /**
     * With a null activity no billing client is built and billingClient stays null;
     * IAPWorkerCenter creates such a worker when purchases are disabled.
     */
    protected IAPWorker(Activity activity, IAPIDelegate delegate, IAPData data, IAPConfig config) {
        this.activity = activity;
        this.delegate = delegate;
        this.data = data;
        this.config = config;
        if (activity == null) {
            return;
        }
        initBillingClient();
    }

    /**
     * 对玩家已经购买的商品进行Ack确认
     */
    private void _acknowledgePurchase(Purchase purchase) {
        if (purchase.i()) {
            IAPLogger.log("IAPWorker", "_acknowledgePurchase", "非消耗品订单已经确认，不需要再次确认: " + purchase.a());
            return;
        }
        t.a_2 acknowledgePurchaseParams =
                t.a_2.b()
                        .b(purchase.e())
                        .a();
        // On result code 0 the order is marked consumed in IAPData and dropped from
        // parsingPurchases; any other code only logs, leaving the unconsumed record in IAPData.
        billingClient.a(acknowledgePurchaseParams, billingResult -> {
            if (billingResult.b() == 0) {
                data.purchaseConsumed(purchase.a());
                parsingPurchases.remove(purchase);
                IAPLogger.log("IAPWorker", "handlePurchase", "非消耗品确认完成，订单所有流程已完成: " + purchase.a());
            } else {
                IAPLogger.log("IAPWorker", "handlePurchase", "确认失败，下次重新处理非消耗品订单. " + billingResult);
            }
        });
    }

    /**
     * 对玩家已经购买的商品进行Consume确认
     */
    private void _consumeAsync(Purchase purchase) {
        e_2 consumeParams =
                e_2.b()
                        .b(purchase.e())
                        .a();
        // Same bookkeeping as the acknowledge path: on result code 0 the order is marked consumed
        // and removed from parsingPurchases.
        billingClient.b(consumeParams,
                (billingResult, s) -> {
                    if (billingResult.b() == 0) {
                        data.purchaseConsumed(purchase.a());
                        parsingPurchases.remove(purchase);
                        IAPLogger.log("IAPWorker", "handlePurchase", "消耗品确认完成，订单所有流程已完成: " + purchase.a());
                    } else {
                        IAPLogger.log("IAPWorker", "handlePurchase", "确认失败，下次重新处理消耗品订单. " + billingResult);
                    }
                });
    }

    /**
     * Grants and confirms one purchase. It notifies the delegate, records the order before
     * confirming, and ends with either _acknowledgePurchase or _consumeAsync.
     */
    private void handlePurchase(Purchase purchase) {
        String orderId = purchase.a();
        // List.contains goes through Purchase.equals, so a second report of a purchase whose
        // confirm call is still in flight is ignored.
        if (parsingPurchases.contains(purchase)) {
            IAPLogger.log("IAPWorker", "handlePurchase", "商品订单已经在处理中，中断本次处理。Order ID: " + orderId);
            return;
        }
        // 1 = PURCHASED
        if (purchase.d() == 1) {
            // check whether purchase has been acknowledged
            if (purchase.i()) {
                IAPLogger.log("IAPWorker", "handlePurchase", "订单已经非消耗品确认，不需要再次处理: " + orderId);
                return;
            } else {
                IAPLogger.log("IAPWorker", "handlePurchase", "开始处理订单：" + orderId);
            }
            /**
             * 商品已发放但尚未完成确认的订单，不重复发放
             */
            if (data.isUnconsumedPurchase(purchase.a())) {
                IAPLogger.log("IAPWorker", "handlePurchase", "商品已发放，但尚未完和服务器的确认，不要重复下发: " + orderId);
            } else {
                for (String productId : purchase.c()) {
                    activity.runOnUiThread(() -> delegate.onProductPurchaseSuccess(productId));
                }
            }
            /**
             * 在这里将订单的consume事件委托给 Worker 处理
             */
            parsingPurchases.add(purchase);
            // The order is recorded before the asynchronous confirm, so if confirmation does not
            // succeed, the next pass sees it as already granted.
            data.addUnconsumedPurchase(purchase.a());
            // One product that config does not mark Consumable makes the whole purchase an
            // acknowledge, and the return keeps it to a single call; only a purchase whose
            // products are all Consumable is consumed. Example: products [coins, noAds] with noAds
            // non-consumable leads to _acknowledgePurchase.
            for (String productId : purchase.c()) {
                IAPProductType productType = config.getProductType(productId);
                if (productType != IAPProductType.Consumable) {
                    _acknowledgePurchase(purchase);
                    return;
                }
            }
            _consumeAsync(purchase);
        } else if (purchase.d() == 2) {
            // 2 = PENDING
            IAPLogger.log("IAPWorker", "handlePurchase", "订单目前为 PENDING(未完成付款) 状态，暂不处理！：" + orderId);
            // Nothing is recorded for a pending purchase, so a later query hands it to
            // handlePurchase again once it reports state 1.
            activity.runOnUiThread(() -> {
                for (String productId : purchase.c()) {
                    delegate.onProductPurchaseFail(productId, IAPErrorCode.Pending.getErrorCode(), "付款未完成。");
                }
            });
        } else {
            IAPLogger.log("IAPWorker", "handlePurchase", "订单状态不是 PURCHASED, 不需要处理！：" + orderId);
        }
    }

    private void initBillingClient() {
        IAPLogger.log("IAPWorker", "initBillingClient", "开始初始化");
        // Passing this to c(...) is what routes purchase results to onPurchasesUpdated below,
        // which this class overrides as a k_2.
        billingClient = a_2.g(activity)
                .c(this)
                .b()
                .a();
    }

    //region === 系统方法 ===

    /**
     * 连接Google Play
     */
    public void connectToGooglePlay(Runnable successRunnable) {
        IAPLogger.log("IAPWorker", "connectToGooglePlay", "开始连接GooglePlay");
        billingClient.l(new t.d_2() {
            @Override
            public void onBillingServiceDisconnected() {
                IAPLogger.log("IAPWorker", "connectToGooglePlay", "连接断开，准备重连。");
                // This retry uses the stored runnable, so it carries no success callback.
                backoff.retry(reconnectGooglePlayRunnable);
            }

            @Override
            public void onBillingSetupFinished(@NonNull d_2 billingResult) {
                if (billingResult.b() == 0) {
                    backoff.reset();
                    // A result code of 0 from this feature query selects "V6"; any other code
                    // selects "V5".
                    boolean isV6 = billingClient.d("fff").b() == 0;
                    supportVersion = isV6 ? "V6" : "V5";
                    IAPLogger.log("IAPWorker", "connectToGooglePlay", "连接成功. 当前支持版本为: " + supportVersion);
                    if (successRunnable != null) successRunnable.run();
                } else {
                    IAPLogger.log("IAPWorker", "connectToGooglePlay", "连接失败，准备重连. " + billingResult);
                    // Retrying with the same successRunnable lets the caller's startup work run
                    // after the eventual successful setup.
                    backoff.retry(() -> connectToGooglePlay(successRunnable));
                }
            }
        });
    }

    /**
     * Returns null while the worker is not ready, before product sync has finished, or when no
     * product set exists; otherwise it is whatever the product set returns for the id.
     */
    public IAPProductInfo getProductInfo(String productId) {
        if (isNotReady()) {
            IAPLogger.log("IAP", "获取产品信息", "Error. Worker初始化未完成。");
            return null;
        }
        if (!isProductSyncFinished) {
            IAPLogger.log("IAP", "获取产品信息", "Error. 商品信息未同步完成。");
            return null;
        }
        if (products == null) {
            IAPLogger.log("IAP", "获取产品信息", "Error. 商品信息未初始化。");
            return null;
        }
        return products.getProductInfo(productId);
    }

    public String getSupportVersion() {
        return supportVersion;
    }

    public boolean isNotReady() {
        return !isReady;
    }

    /**
     * 当前的激活页面被销毁
     */
    public void onDestroy() {
        // The null check covers a worker built without an activity, which never creates a client.
        if (billingClient != null && billingClient.e()) {
            billingClient.c();
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull d_2 billingResult, @Nullable List<Purchase> list) {
        if (billingResult.b() == 0) {
            if (list == null) {
                IAPLogger.log("IAPWorker", "onPurchasesUpdated", "啥也没有成功");
                return;
            }
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else {
            IAPLogger.log("IAPWorker", "onPurchasesUpdated", "购买失败: " + billingResult);
            activity.runOnUiThread(() -> {
                if (list != null) {
                    for (Purchase purchase : list) {
                        for (String productId : purchase.c()) {
                            this.delegate.onProductPurchaseFail(productId, billingResult.b(), billingResult.a());
                        }
                    }
                } else {
                    if (billingResult.b() == 1) {
                        delegate.onProductPurchaseFail("", IAPErrorCode.UserCancel.getErrorCode(), IAPErrorCode.UserCancel.getErrorMsg());
                    } else if (billingResult.b() == 3) {
                        delegate.onProductPurchaseFail("", IAPErrorCode.BillingError.getErrorCode(), IAPErrorCode.BillingError.getErrorMsg());
                    } else {
                        delegate.onProductPurchaseFail("", IAPErrorCode.Unknown.getErrorCode(), IAPErrorCode.Unknown.getErrorMsg());
                    }
                }
            });
        }
    }

    /**
     * 当前的激活页面重新被使用
     */
    public void onResume() {
        if (isNotReady()) {
            IAPLogger.log("IAP", "onResume", "Error. Worker初始化未完成。.");
            return;
        }
        if (isPurchasing) {
            IAPLogger.log("IAP", "onResume", "内购引起的onResume，不做处理。");
            isPurchasing = false;
            return;
        }
        // Until products are synced, a resume retries the product, purchase and history queries;
        // afterwards it only re-queries purchases, so unconfirmed orders get another pass.
        if (!isProductSyncFinished) {
            queryProducts();
            queryPurchase();
            queryHistoryPurchase();
        } else {
            queryPurchase();
        }
    }

    //endregion

    //region === IAP流程内的子方法 ===
    protected boolean preCheckPurchasingProduct(String productId) {
        // Failing here also starts queryProducts again, so a later purchase attempt may find the
        // sync done.
        if (!isProductSyncFinished) {
            IAPLogger.log("IAPWorker", "startPurchase", "未能与GooglePlay同步商品，正在重试，请稍后再试.");
            activity.runOnUiThread(() -> delegate.onProductPurchaseFail(productId, IAPErrorCode.NotReady.getErrorCode(), "未能与GooglePlay同步商品，正在重试，请稍后再试."));
            queryProducts();
            return false;
        }
        // Reached only after sync has finished, when products is expected to be set.
        if (!products.hasProductId(productId)) {
            String errorMsg = "未找到ProductId: " + productId;
            IAPLogger.log("IAPWorker", "startPurchase", errorMsg);
            activity.runOnUiThread(() -> delegate.onProductPurchaseFail(productId, IAPErrorCode.ProductNotExist.getErrorCode(), errorMsg));
            return false;
        }
        return true;
    }

    /**
     * 查询丢失的任务历史订单信息
     */
    public void queryHistoryPurchase() {
        // Collects Consumable product ids from purchase history and hands them to
        // delegate.syncPurchasedProducts; it mirrors restorePurchases with the opposite filter.
        if (!billingClient.e()) {
            IAPLogger.log("IAPWorker", "queryHistoryPurchase", "Error. BillingClient没准备好.");
            return;
        }
        IAPLogger.log("IAPWorker", "queryHistoryPurchase", "开始查询历史订单");

        billingClient.i(l_2.a().b("inapp").a(), (billingResult, purchaseHistoryRecordList) -> {
            ArrayList<String> productIds = new ArrayList<>();
            if (billingResult.b() == 0) {
                // An empty or null history returns before the delegate is called, so
                // syncPurchasedProducts never receives an empty list from here.
                if (purchaseHistoryRecordList == null || purchaseHistoryRecordList.size() == 0) {
                    IAPLogger.log("IAPWorker", "queryHistoryPurchase", "没有查询到任务历史订单");
                    return;
                }
                IAPLogger.log("IAPWorker", "queryHistoryPurchase", "查询到历史订单个数： " + purchaseHistoryRecordList.size());
                for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecordList) {
                    for (String productId : purchaseHistoryRecord.b()) {
                        IAPProductType productType = config.getProductType(productId);
                        if (productType != IAPProductType.Consumable) {
                            IAPLogger.log("IAPWorker", "queryHistoryPurchase", "历史订单中包含非消耗商品: " + productId);
                            continue;
                        }
                        IAPLogger.log("IAPWorker", "queryHistoryPurchase", "历史订单中包含商品: " + productId + ", 订单token: " + purchaseHistoryRecord.d());
                        productIds.add(productId);
                    }
                }
                // Ids are added once per record, so duplicates stay. Example: records for coin,
                // coin and noAds, with only coin Consumable, give [coin, coin].
                activity.runOnUiThread(() -> delegate.syncPurchasedProducts(productIds));
            } else {
                IAPLogger.log("IAPWorker", "queryHistoryPurchase", "历史订单查询失败: " + billingResult);
            }
        });
    }

    /**
     * 查询丢失的任务订单信息
     */
    public void queryPurchase() {
        if (!billingClient.e()) {
            IAPLogger.log("IAPWorker", "queryPurchase", "Error. BillingClient没准备好.");
            return;
        }
        IAPLogger.log("IAPWorker", "queryPurchase", "开始查询订单.");

        // Each returned purchase goes through handlePurchase, where parsingPurchases and the
        // unconsumed record in IAPData keep repeated queries from granting twice.
        billingClient.j(m_2.a().b("inapp").a(), (billingResult, list) -> {
            if (billingResult.b() == 0) {
                IAPLogger.log("IAPWorker", "queryPurchase", "订单查询成功，个数: " + list.size());
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            } else {
                IAPLogger.log("IAPWorker", "queryPurchase", "订单查询失败: " + billingResult);
            }
        });
    }

    /**
     * 从历史订单中查询非消耗商品，作为恢复购买的结果返回。
     */
    public void restorePurchases() {
        if (!billingClient.e()) {
            IAPLogger.log("IAPWorker", "restorePurchases", "Error. BillingClient没准备好.");
            return;
        }
        IAPLogger.log("IAPWorker", "restorePurchases", "开始恢复购买.");

        billingClient.i(l_2.a().b("inapp").a(), (billingResult, purchaseHistoryRecordList) -> {
            ArrayList<String> productIds = new ArrayList<>();
            if (billingResult.b() == 0) {
                // As in queryHistoryPurchase, an empty history ends here, so
                // onRestorePurchasesFinished is not called at all in that case.
                if (purchaseHistoryRecordList == null || purchaseHistoryRecordList.size() == 0) {
                    IAPLogger.log("IAPWorker", "restorePurchases", "没有查询到任务历史订单");
                    return;
                }
                IAPLogger.log("IAPWorker", "restorePurchases", "查询到历史订单个数： " + purchaseHistoryRecordList.size());
                for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecordList) {
                    for (String productId : purchaseHistoryRecord.b()) {
                        IAPProductType productType = config.getProductType(productId);
                        // The opposite filter to queryHistoryPurchase: only products that config
                        // does not mark Consumable count as restorable.
                        if (productType == IAPProductType.Consumable) {
                            IAPLogger.log("IAPWorker", "restorePurchases", "历史订单中包含消耗商品: " + productId);
                            continue;
                        }
                        IAPLogger.log("IAPWorker", "restorePurchases", "历史订单中包含商品: " + productId + ", 订单token: " + purchaseHistoryRecord.d());
                        productIds.add(productId);
                    }
                }
                activity.runOnUiThread(() -> delegate.onRestorePurchasesFinished(productIds));
            } else {
                IAPLogger.log("IAPWorker", "restorePurchases", "历史订单查询失败: " + billingResult);
            }
        });
    }

    //endregion

    // 抽象方法
    public abstract void queryProducts();

    public abstract void startPurchase(String productId);

    /**
     * Compared with getSupportVersion after connecting, so it must use the same "V5"/"V6" strings
     * for a worker to be accepted.
     */
    public abstract String getVersion();

    /**
     * IAPWorkerCenter sets this after starting the startup queries; until then getProductInfo and
     * onResume return early.
     */
    public void setReady(boolean ready) {
        isReady = ready;
    }
}
