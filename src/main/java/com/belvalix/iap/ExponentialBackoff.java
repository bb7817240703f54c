/*
 * Schedules a runnable on the main thread after a delay that doubles on each call, up to a cap,
 * and refuses once the retry count reaches its limit. reset restores both the count and the first
 * delay, so callers reset after a success.
 */
package com.belvalix.iap;

import android.os.Handler;
import android.os.Looper;

/**
 * 指数退避重试：每次重试的延迟是上一次的两倍，不超过 maxDelayMs；超过 maxRetries 次后不再重试。
 */
public class ExponentialBackoff {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int maxRetries;
    private final long initialDelayMs;
    private final long maxDelayMs;
    private int retries = 0;
    private long delayMs;

    public ExponentialBackoff(int maxRetries, long initialDelayMs, long maxDelayMs) {
        this.maxRetries = maxRetries;
        this.initialDelayMs = initialDelayMs;
        this.maxDelayMs = maxDelayMs;
        this.delayMs = initialDelayMs;
    }

    /**
     * 在主线程上延迟执行 runnable。
     */
    public void retry(Runnable runnable) {
        // Past the limit the runnable is dropped without running; only reset allows retries again.
        if (retries >= maxRetries) {
            IAPLogger.log("ExponentialBackoff", "retry", "已达到最大重试次数: " + maxRetries);
            return;
        }
        retries++;
        IAPLogger.log("ExponentialBackoff", "retry", "第" + retries + "次重试，延迟(ms): " + delayMs);
        handler.postDelayed(runnable, delayMs);
        // With a first delay of 100 and a cap of 150, successive calls wait 100, 150, 150.
        delayMs = Math.min(delayMs * 2, maxDelayMs);
    }

    public void reset() {
        retries = 0;
        delayMs = initialDelayMs;
    }
}
