/* Stand-in for the ad SDK's log helper (an ad service): to android.util.Log. */
package com.chartboost.heliumsdk.impl;

import android.util.Log;

public class yi {
    public static void I(String tag, String message) {
        Log.i(tag, message);
    }
}
