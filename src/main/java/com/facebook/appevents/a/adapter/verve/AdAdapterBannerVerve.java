/*
 * Loads and shows a HyBid banner ad through the AdAdapterBanner base class. init must run first,
 * because it builds the banner view that preloadCacheAd loads and showCurrentAd attaches. Events
 * from the HyBid listener are forwarded to the base class's onSdk callbacks.
 */
package com.facebook.appevents.a.adapter.verve;

import android.app.Activity;
import android.view.View;

import com.facebook.appevents.a.adapter.AdAdapterBanner;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.views.HyBidBannerAdView;
import net.pubnative.lite.sdk.views.PNAdView;

public class AdAdapterBannerVerve extends AdAdapterBanner {
    private HyBidBannerAdView bannerAd = null;

    @Override
    protected void preloadCacheAd() {
        // When HyBid is not initialized, the load is reported as an error and no request is made.
        if(!HyBid.isInitialized()) {
            onSdkAdLoadError(false, "sdk isn't init");
            return;
        }

        onSdkAdStartLoading();
        preloadBannerAd();
    }

    private void preloadBannerAd() {
        // adapterKey identifies the load request, and each callback below forwards to the matching
        // base-class hook.
        bannerAd.load(adapterKey, new PNAdView.Listener() {
            @Override
            public void onAdLoaded() {
                onSdkAdLoaded();
            }

            @Override
            public void onAdImpression() {
                onSdkAdShowing();
            }

            @Override
            public void onAdClick() {
                onSdkAdClicked();
                // A click is reported and also pauses the game.
                onPauseGameByAd();
            }

            @Override
            public void onAdLoadFailed(Throwable throwable) {
                onSdkAdLoadError(false, throwable.getMessage());
            }
        });
    }

    @Override
    protected void swap() {
    }

    public void addView() {
        // Old children are removed first so the layout holds only this banner. The
        // background-image variant uses adViewBgLayout instead.
        if (!isBannerWithBackgroundImage()) {
            adViewLayout.removeAllViews();
            adViewLayout.addView(bannerAd);
        } else {
            adViewBgLayout.removeAllViews();
            adViewBgLayout.addView(bannerAd);
        }
    }

    @Override
    protected void showCurrentAd() {
        // Nothing is shown before init has created the view.
        if(bannerAd == null) {
            return;
        }

        addView();
        adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void init(final Activity activity, String adapterKey, String adId, int adapterAdType) {
        super.init(activity, adapterKey, adId, adapterAdType);
        bannerAd = new HyBidBannerAdView(activity);
        // The banner stays hidden until showCurrentAd makes adLayout visible.
        hideBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(bannerAd != null) {
            bannerAd.destroy();
        }
    }
}
