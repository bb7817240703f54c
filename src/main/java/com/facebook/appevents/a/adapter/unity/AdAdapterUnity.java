/*
 * Starts the Unity Ads SDK using the application context, passes idList as the game id with test
 * mode off, and reports neither success nor failure. The Unity ad adapters check
 * UnityAds.isInitialized before loading, so a failed start shows up there as a load error.
 */
package com.facebook.appevents.a.adapter.unity;

import android.app.Activity;

import com.chartboost.heliumsdk.impl.yi;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class AdAdapterUnity extends AdPlatformAdapter {

    public AdAdapterUnity() {
        super();
    }

    @Override
    public void init(Activity activity, int adPlatform, String idList) {
        super.init(activity, adPlatform, idList);
        yi.I("【ad】AdAdapterUnity", "int_adPlatform:" + adPlatform + ",idList:" + idList);
        UnityAds.initialize(activity.getApplicationContext(), idList, false, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
            }
        });
    }
}
