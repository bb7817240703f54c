/*
 * Loads and shows a Unity Ads rewarded video for adId. It follows the same _isLoaded flow as the
 * interstitial adapter: the flag is cleared on preload, the SDK state is checked first, callbacks
 * are filtered to this placement, and show closes at once when nothing is loaded. The difference
 * is in completion: only a COMPLETED playback grants the reward, and any other end state reports a
 * close.
 */
package com.facebook.appevents.a.adapter.unity;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class AdAdapterVideoUnity extends AdAdapter {
    private boolean _isLoaded=false;

    public AdAdapterVideoUnity(){
        super();
    }

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adapterAdType) {
        super.init(activity, adapterKey, adId, adapterAdType);
    }

    @Override
    public void preload() {
        _isLoaded = false;

        if(!UnityAds.isInitialized()){
            // An uninitialized SDK counts as a non-no-fill failure, and loading is never marked as
            // started.
            onSdkAdLoadError(false,"unity sdk not initialized");
            return;
        }

        onSdkAdStartLoading();

        UnityAds.load(adId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // Only callbacks for this placement act; other or null ids are ignored.
                if (placementId != null && placementId.equals(adId)) {
                    onSdkAdLoaded();
                    _isLoaded = true;
                }
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                if (placementId != null && placementId.equals(adId)) {
                    // The message holds both the error value and the SDK text; only NO_FILL counts
                    // as no fill.
                    onSdkAdLoadError(error == UnityAds.UnityAdsLoadError.NO_FILL, "unity load error: " + error +", "+ message);
                }
            }
        });

    }

    @Override
    public void show() {
        if(_isLoaded) {
            onSdkAdShowing();
            UnityAds.show(activity, adId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    // COMPLETED calls only onSdkVideoAdRewardGot, with no onSdkAdClosed from this
                    // adapter; other states, such as SKIPPED, close without a reward.
                    if(state == UnityAds.UnityAdsShowCompletionState.COMPLETED){
                        onSdkVideoAdRewardGot();
                    }
                    else {
                        onSdkAdClosed();
                    }
                }

                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    // A failure to show is treated as a close with no reward.
                    onSdkAdClosed();
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    // The game is paused when playback starts, and again on a click.
                    onPauseGameByAd();
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    onSdkAdClicked();
                    onPauseGameByAd();
                }
            });
        }

        else {
            // Nothing is loaded, so the ad is reported closed without calling the SDK.
            onSdkAdClosed();
        }
    }
}
