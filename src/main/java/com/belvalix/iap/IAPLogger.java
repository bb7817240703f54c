/*
 * Writes every IAP log line at debug level, under the module tag, as "[step] message".
 */
package com.belvalix.iap;

import android.util.Log;

public class IAPLogger {
    /**
     * 输出日志：tag 为模块，step 为流程中的步骤。
     */
    public static void log(String tag, String step, String message) {
        Log.d(tag, "[" + step + "] " + message);
    }
}
