/*
 * Forwards billing requests and lifecycle events to the worker held by an IAPWorkerCenter, which
 * is built from the same activity and delegate. Every public method first asks the center whether
 * it is enabled. Product lookup, purchase and restore also check that the worker is ready, and
 * each returns early in its own way when either check fails. Calls made before the worker is ready
 * are dropped, not queued. initIAP hands the JSON config to the center.
 */
package com.belvalix.iap;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.belvalix.iap.worker.IAPWorker;
import com.belvalix.iap.worker.IAPWorkerCenter;

public class IAP {
    private static final String TAG = "IAP";

    private final IAPIDelegate delegate;
    private final IAPWorkerCenter workerCenter;
    private final Activity activity;

    public IAP(Activity activity, IAPIDelegate delegate) {
        // The center receives the same activity and delegate, so the worker and this class share
        // one delegate.
        workerCenter = new IAPWorkerCenter(activity, delegate);
        this.delegate = delegate;
        this.activity = activity;
    }


    public void initIAP(String configJson) {
        workerCenter.initIAPConfig(configJson);
    }


    @Nullable
    private IAPWorker getWorker() {
        return workerCenter.getWorker();
    }

    /******************************onResume/onDestroy******************************/

    public void onResume() {
        // A disabled center turns resume into a no-op, and a null worker is skipped as well.
        if (workerCenter.isNotEnable()) {
            return;
        }
        IAPWorker worker = getWorker();
        if (null != worker) {
            worker.onResume();
        }
    }

    public void onDestroy() {
        if (workerCenter.isNotEnable()) {
            return;
        }
        IAPWorker worker = getWorker();
        if (null != worker) {
            worker.onDestroy();
        }
        IAPLogger.log(TAG, "onDestroy", "BillingClient销毁.");
    }


    /******************************对外接口******************************/

    /**
     * 获取产品信息
     *
     * @param productId 产品ID
     * @return 返回产品信息.
     */
    public IAPProductInfo getProductInfo(String productId) {
        if (workerCenter.isNotEnable()) {
            return null;
        }
        IAPWorker worker = getWorker();
        // Both the disabled case and the not-ready case return null, so callers cannot tell them
        // apart from the return value alone.
        if (worker.isNotReady()) {
            IAPLogger.log(TAG, "获取产品信息", "Error. Worker初始化未完成。");
            return null;
        }
        return worker.getProductInfo(productId);
    }


    /**
     * 发起内购
     *
     * @param productId 产品ID
     */
    public void purchase(String productId) {
        if (workerCenter.isNotEnable()) {
            // The failure is posted to the UI thread, so the delegate sees it asynchronously. Both
            // refusal paths send the NotReady code and differ only in the description text.
            activity.runOnUiThread(() -> delegate.onProductPurchaseFail(productId, IAPErrorCode.NotReady.getErrorCode(),
                    "IAP未配置或启动失败"));
            return;
        }
        IAPWorker worker = getWorker();
        if (worker.isNotReady()) {
            activity.runOnUiThread(() -> delegate.onProductPurchaseFail(productId, IAPErrorCode.NotReady.getErrorCode(),
                    "IAP初始化未完成"));
            IAPLogger.log(TAG, "发起内购", "Error. Worker初始化未完成。");
            return;
        }
        // Nothing is returned here, so any purchase outcome has to reach the caller through the
        // delegate.
        worker.startPurchase(productId);
    }


    /**
     * 恢复所有购买
     */
    public void restorePurchases() {
        // Unlike purchase, a refused restore fires no delegate callback, so nothing arrives for a
        // caller waiting on onRestorePurchasesFinished.
        if (workerCenter.isNotEnable()) {
            return;
        }
        IAPWorker worker = getWorker();
        if (worker.isNotReady()) {
            IAPLogger.log(TAG, "恢复购买", "Error. Worker初始化未完成。");
            return;
        }
        worker.restorePurchases();
    }
}
