/*
 * Interstitial adapter that never loads an ad: preload always reports a load error and show at
 * once reports the ad closed, so callers still get their callbacks.
 */
package com.facebook.appevents.a.adapter.vungle;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;

public class AdAdapterInterstitialVungle extends AdAdapter {

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adapterAdType) {
        super.init(activity, adapterKey, adId, adapterAdType);
    }

    @Override
    public void preload() {
        onSdkAdLoadError(false, "Vungle sdk not initialized");
    }

    @Override
    public void show() {
        onSdkAdClosed();
    }
}
