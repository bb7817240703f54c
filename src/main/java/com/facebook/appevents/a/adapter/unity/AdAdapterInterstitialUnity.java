/*
 * Loads and shows a Unity Ads interstitial for the placement adId, and _isLoaded records whether
 * the last preload succeeded. preload clears the flag, stops early if the SDK is not initialized,
 * and otherwise requests a load whose callbacks only act on this adapter's placement. show calls
 * UnityAds.show only when the flag is set; otherwise it reports the ad as closed straight away.
 */
package com.facebook.appevents.a.adapter.unity;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class AdAdapterInterstitialUnity extends AdAdapter {
    private boolean _isLoaded = false;

    public AdAdapterInterstitialUnity(){
        super();
    }

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adapterAdType) {
        super.init(activity, adapterKey, adId, adapterAdType);
    }

    @Override
    public void preload() {
        // Clearing the flag first means a failed or rejected preload leaves show on its
        // closed-at-once path.
        _isLoaded = false;

        if(!UnityAds.isInitialized()){
            // The missing SDK is passed as a non-no-fill error (false), and onSdkAdStartLoading is
            // never called for this attempt.
            onSdkAdLoadError(false,"unity sdk not initialized");
            return;
        }

        onSdkAdStartLoading();

        UnityAds.load(adId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // Callbacks for other placement ids, or a null id, are ignored.
                if (placementId != null && placementId.equals(adId)) {
                    _isLoaded = true;
                    onSdkAdLoaded();
                }
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                if (placementId != null && placementId.equals(adId)) {
                    // Only NO_FILL is flagged true; any other load error is false.
                    onSdkAdLoadError(error == UnityAds.UnityAdsLoadError.NO_FILL, "unity load error: " + message);
                }
            }
        });
    }

    @Override
    public void show() {
        if(_isLoaded) {
            onSdkAdShowing();
            // Showing is reported before the SDK call, and a fresh options object is built each
            // time.
            UnityAds.show(activity, adId, new UnityAdsShowOptions(),new IUnityAdsShowListener(){
                @Override
                public void onUnityAdsShowClick(String placementId) {
                    onSdkAdClicked();
                    onPauseGameByAd();
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState finishState) {
                    // Every completion state, including skipped, ends as a close; interstitials
                    // give no reward.
                    onSdkAdClosed();
                }

                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    onSdkAdClosed();
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    // The game is paused when playback starts, and again on a click.
                    onPauseGameByAd();
                }
            });
        }

        else {
            onSdkAdClosed();
        }
    }
}
