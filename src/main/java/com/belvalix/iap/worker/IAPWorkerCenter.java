/*
 * Chooses and starts the IAPWorker variant. The constructor only prepares IAPData and a default
 * config, so getWorker returns null until initIAPConfig runs. A disabled config gets an inert
 * worker without a billing client. Otherwise initWorker picks V5 or V6 from the version stored in
 * IAPData, connects, and, when the supported version matches, runs the startup queries and marks
 * the worker ready; on a mismatch it swaps the stored version and starts again.
 */
package com.belvalix.iap.worker;

import android.app.Activity;

import com.belvalix.iap.IAPConfig;
import com.belvalix.iap.IAPData;
import com.belvalix.iap.IAPIDelegate;
import com.belvalix.iap.IAPLogger;

public class IAPWorkerCenter {
    private final IAPIDelegate delegate;
    private final IAPData data;
    private final Activity activity;
    private IAPWorker worker;
    private IAPConfig config;

    public IAPWorkerCenter(Activity activity, IAPIDelegate delegate) {
        data = new IAPData(activity);
        this.activity = activity;
        this.delegate = delegate;
        config = new IAPConfig();
    }

    private void initWorker(Activity activity, IAPIDelegate delegate) {
        String lastIAPVersion = data.getLastIAPVersion();
        IAPLogger.log("IAPWorkerCenter", "initWorker", "初始化Worker，版本：V5");
        if ("V5".equals(lastIAPVersion)) {
            worker = new IAPWorkerV5(activity, delegate, data, config);
        } else {
            worker = new IAPWorkerV6(activity, delegate, data, config);
        }
        worker.connectToGooglePlay(() -> {
            // Example: with nothing stored, a V6 worker is made; if setup reports "V5", "V5" is
            // stored and the recursive call builds a V5 worker, whose check then matches.
            if (worker.getSupportVersion().equals(worker.getVersion())) {
                worker.queryPurchase();
                if (config.isConsumeAsNonConsume()) {
                    worker.queryHistoryPurchase();
                }
                worker.queryProducts();
                worker.setReady(true);
            } else {
                IAPLogger.log("IAPWorkerCenter", "initWorker", "当前支持版本为");
                if ("V5".equals(lastIAPVersion))
                    data.setLastIAPVersion("V6");
                else
                    data.setLastIAPVersion("V5");
                initWorker(activity, delegate);
            }
        });
    }

    public IAPWorker getWorker() {
        return worker;
    }

    /**
     * 外部传递的JSONConfig初始化工作参数
     */
    public void initIAPConfig(String configJson) {
        config = new IAPConfig(configJson);
        if (config.isNotEnable()) {
            IAPLogger.log("IAPWorkerCenter", "IAPWorkerCenter", "不启用购买流程，不做任何初始化.");
            worker = new IAPWorkerV5(null, null, null, null);
            return;
        }
        initWorker(activity, delegate);
    }

    public boolean isNotEnable() {
        return config.isNotEnable();
    }
}
