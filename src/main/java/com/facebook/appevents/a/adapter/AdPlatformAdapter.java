/*
 * Base of the adapters that start an ad network's SDK: the ad manager calls init with the
 * network's number and its id list.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;

import com.chartboost.heliumsdk.impl.yi;

public abstract class AdPlatformAdapter {
    public void init(Activity activity, int adPlatform, String idList) {
        yi.I("【ad】AdPlatformAdapter", getClass().getSimpleName() + " init: " + adPlatform + ", " + idList);
    }
}
