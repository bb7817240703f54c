/*
 * Runs a Smaato banner with two BannerView instances: one that is shown and one that loads the
 * next ad. init builds both views and leaves the ad layout hidden. preloadCacheAd loads into the
 * cache view, swap exchanges the two references, and showCurrentAd puts the current view into the
 * host container after clearing it. Each view's listener passes load, failure, expiry and click
 * events to the base class callbacks, and onDestroy destroys both views.
 */
package com.facebook.appevents.a.adapter.smaato;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chartboost.heliumsdk.impl.yi;
import com.facebook.appevents.a.TestAdManager;
import com.facebook.appevents.a.adapter.AdAdapterBanner;
import com.facebook.appevents.a.cfg.AdBannerCfg;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.SmaatoSdk;

public class AdAdapterBannerSmaato extends AdAdapterBanner {
    /**
     * The view that showCurrentAd attaches; after a swap it holds the most recently loaded ad.
     */
    private BannerView bannerView = null;
    /**
     * The view that preloadCacheAd loads into, so a new ad can load while the current one stays on
     * screen.
     */
    private BannerView bannerViewCache = null;

    public AdAdapterBannerSmaato(){
        super();
    }

    @Override
    public void init(final Activity activity, String adapterKey, String adId, int adapterAdType) {
        super.init(activity, adapterKey, adId, adapterAdType);
        yi.I("【AD】", "Smaato Banner : " + adId + " : init.");

        bannerView = createAdView();
        bannerViewCache = createAdView();

        // The layout starts GONE and stays hidden until showBanner or showCurrentAd sets it
        // VISIBLE.
        hideBanner();

    }

    @Override
    public void onDestroy(){
        if(bannerView != null){
            bannerView.destroy();
        }
        if(bannerViewCache != null){
            bannerViewCache.destroy();
        }
        super.onDestroy();
    }

    /**
     * preload the next ad
     */
    @Override
    protected void preloadCacheAd() {
        // Loading is reported to the base class before the request is sent.
        onSdkAdStartLoading();
        // The test flag picks a fixed placement id instead of adId; both branches request the same
        // 320x50 size.
        if (TestAdManager.getIsTestSmaato()) {
            //test id
            bannerViewCache.loadAd("130626424",BannerAdSize.XX_LARGE_320x50);
        } else {
            //put real id
            bannerViewCache.loadAd(adId, BannerAdSize.XX_LARGE_320x50);
        }
        yi.I("【AD】", "Smaato Banner : " + adId + " : Preloading.");
    }

    /**
     * show the banner
     */
    @Override
    public void showBanner() {
        super.showBanner();
        //show ADlayout
        adLayout.setVisibility(View.VISIBLE);
        yi.I("【AD】", "Smaato Banner Bid : " + adId + " : Show.");
    }

    /**
     * hide the banner
     */
    @Override
    public void hideBanner() {
        super.hideBanner();
        //hide ADlayout
        adLayout.setVisibility(View.GONE);
        yi.I("【AD】", "Smaato Banner Bid : " + adId + " : Hide.");
    }

    /**
     * Only the references change, with no loading or view work, so the next showCurrentAd attaches
     * the view that was preloaded.
     */
    @Override
    protected void swap() {
        BannerView tmp = bannerView;
        bannerView = bannerViewCache;
        bannerViewCache = tmp;
    }

    /**
     * show ad
     */
    @Override
    protected void showCurrentAd() {
        // Clearing the container first means it holds only the current view, and a view that was
        // already added there is detached before it is added again; Android throws if a view that
        // still has a parent is added.
        removeView();
        addView();
        //show ADlayout
        adLayout.setVisibility(View.VISIBLE);
        onSdkAdShowing();
        yi.I("【AD】", "Smaato Banner : " + adId + " : Show.");
    }

    private void addView(){
        // The same background-image test is used in removeView, so the container that is cleared
        // is the one that receives the view.
        if (!isBannerWithBackgroundImage()){
            adViewLayout.addView(bannerView);
        }
        else {
            adViewBgLayout.addView(bannerView);
        }
    }

    private void removeView(){
        if (!isBannerWithBackgroundImage()){
            adViewLayout.removeAllViews();
        }
        else {
            adViewBgLayout.removeAllViews();
        }
    }

    /**
     * Each view wraps its content, takes the configured banner scale on both axes, and has auto
     * reload disabled, so new ads load only when preloadCacheAd asks for them.
     */
    private BannerView createAdView(){
        BannerView bannerView = new BannerView(activity);
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerView.setScaleX(AdBannerCfg.getBannerScale());
        bannerView.setScaleY(AdBannerCfg.getBannerScale());
        bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);
        bannerView.setEventListener(new BannerView.EventListener() {
            @Override
            public void onAdLoaded(BannerView bannerView) {
                yi.I("【AD】", "Smaato Banner : " + adId + " : Loaded.");
                onSdkAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) {
                yi.I("【AD】", "Smaato Banner : " + adId + " : Failed To Load. errorMsg:" + bannerError + "(Publish ID: " + SmaatoSdk.getPublisherId() + ")");
                // NO_AD_AVAILABLE is passed as true and every other error as false, with the error
                // text in the message.
                onSdkAdLoadError(bannerError == BannerError.NO_AD_AVAILABLE, "error " + bannerError);
            }

            @Override
            public void onAdTTLExpired(BannerView bannerView) {
                yi.I("【AD】", "Smaato Banner : " + adId + " : Time to Live expired.");
                // An expired ad moves the base class's loaded state to failed, so it is no longer
                // treated as ready.
                onSdkChangeLoadedState2Failed();
            }

            @Override
            public void onAdImpression(BannerView bannerView) {
                // Impressions are only logged; no base class callback is made.
                yi.I("【AD】", "Smaato Banner : " + adId + " : Impression.");
            }

            @Override
            public void onAdClicked(BannerView bannerView) {
                yi.I("【AD】", "Smaato Banner : " + adId + " : Clicked.");
                onSdkAdClicked();
                // A click is reported first, then the game is asked to pause.
                onPauseGameByAd();
            }
        });
        return bannerView;
    }
}
