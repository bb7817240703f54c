/*
 * Adapts a bidding banner ad SDK to the banner base class. bidQueryPrice requests one banner for
 * the adapterKey slot, stores it in bannerAdCache, binds its interaction callbacks and reports its
 * bid price or an error. notifyWin and notifyLoss forward the auction result to that cached ad.
 * show swaps the cached ad into bannerAd and places its view in the container. destructCallback
 * sets isHangup so late load results are ignored, and onDestroy releases both ads.
 */
package com.facebook.appevents.a.adapter.bigo.bidding;

import android.app.Activity;
import android.view.View;

import com.facebook.appevents.a.adapter.AdAdapterBanner;
import com.facebook.appevents.a.bidding.IAdBidding;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;

public class AdAdapterBannerBigoBid extends AdAdapterBanner implements IAdBidding {

    //缓存广告
    private BannerAd bannerAd = null;
    /**
     * Holds the ad from the latest price query until swap moves it into bannerAd, the ad placed on
     * screen.
     */
    private BannerAd bannerAdCache = null;

    //是否正在请求广告
    private boolean isQueryingPrice = false;

    //是否停止广告请求
    private boolean isHangup = false;

    @Override
    public void init(Activity activity, String adapterKey, String gameId, int adapterAdType) {
        // hideBanner is queued after the base class's attach runnable, so the layout is attached
        // before it is hidden.
        super.init(activity, adapterKey, gameId, adapterAdType);
        //初始化隐藏banner
        hideBanner();
    }

    @Override
    protected void preloadCacheAd() {
        // Reports loading and loaded at once without any request; the real ad is obtained only
        // through bidQueryPrice.
        isHangup = false;
        onSdkAdStartLoading();
        onSdkAdLoaded();
    }

    protected void addView() {
        // With a background image the ad view goes into the inner background layout, otherwise
        // straight into the container; removeAllViews drops the previous ad view first.
        if(!isBannerWithBackgroundImage()) {
            adViewLayout.removeAllViews();
            adViewLayout.addView(bannerAd.adView());
        } else {
            adViewBgLayout.removeAllViews();
            adViewBgLayout.addView(bannerAd.adView());
        }
    }

    @Override
    protected void showCurrentAd() {
        // With no ad from a successful query, nothing is shown and no callback fires.
        if (bannerAd == null) return;
        addView();//将view添加到界面上
        adLayout.setVisibility(View.VISIBLE);
        onSdkAdShowing();//显示回调
    }

    @Override
    protected void swap() {
        // After a query the new ad sits in bannerAdCache; swapping puts it in bannerAd for display
        // and keeps the previously shown ad in bannerAdCache.
        BannerAd result = bannerAd;
        bannerAd = bannerAdCache;
        bannerAdCache = result;
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (bannerAdCache != null) {
            bannerAdCache.destroy();
            bannerAdCache = null;
        }
    }

    @Override
    public void bidQueryPrice() {
        // A new query clears the hang-up flag; a query already in flight makes this call return
        // without a second request.
        isHangup = false;
        if (isQueryingPrice) return;
        isQueryingPrice = true;
        BannerAdRequest bannerAdRequest = new BannerAdRequest.Builder()
                .withSlotId(adapterKey)
                .withAdSizes(AdSize.BANNER)
                .build();
        BannerAdLoader bannerAdLoader = new BannerAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener<BannerAd>() {
                    @Override
                    public void onAdLoaded(BannerAd banner) {//取到广告
                        // Results arriving after destructCallback are dropped and leave
                        // isQueryingPrice untouched, since destructCallback already cleared it.
                        if (isHangup) return;
                        isQueryingPrice = false;
                        if (banner == null) {
                            OnSdkPriceError("banner null when loaded");
                            return;
                        }
                        // The ad is cached and its listener bound before the price check, so an ad
                        // that ends in a price error still stays in bannerAdCache. The ad it replaces
                        // (after a show, the one shown before) is released first.
                        if (bannerAdCache != null) bannerAdCache.destroy();
                        bannerAdCache = banner;
                        bindAdListener(bannerAdCache);
                        double price;
                        // A missing bid becomes -1 so it falls into the negative-price error
                        // branch below.
                        if (banner.getBid() == null) {
                            price = -1.0;
                        } else {
                            price = banner.getBid().getPrice();
                        }
                        if (price < 0) {
                            OnSdkPriceError("price is 0.");
                            return;
                        }
                        //价格回调
                        OnSdkPriceReady((float)price);
                    }
                    @Override
                    public void onError(AdError error) {//取不到广告
                        if (isHangup) return;
                        isQueryingPrice = false;
                        //超时或无广告
                        OnSdkPriceError("query price fail : " + error.getMessage());
                    }
                }).build();
        bannerAdLoader.loadAd(bannerAdRequest);
    }

    //竞价失败通知
    @Override
    public void notifyLoss(float price) {
        // Acts on bannerAdCache, which holds the queried ad only until show swaps it; the guard
        // skips when there is no ad or no bid.
        if (bannerAdCache != null && bannerAdCache.getBid() != null) {
            bannerAdCache.getBid().notifyLoss(price, "", 0);
        }
    }

    //竞价成功通知
    @Override
    public void notifyWin(float price) {
        if (bannerAdCache != null && bannerAdCache.getBid() != null){
            bannerAdCache.getBid().notifyWin(price, "");
        }
    }

    //停止广告请求
    @Override
    public void destructCallback() {
        // Makes pending load callbacks be ignored and lets the next bidQueryPrice start a fresh
        // request.
        isHangup = true;
        isQueryingPrice = false;
    }

    private void bindAdListener(BannerAd ad) {
        ad.setAdInteractionListener(new AdInteractionListener() {

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdError(AdError error) {
            }

            @Override
            public void onAdOpened() {//打开 显示回调
                onSdkAdShowing();
            }

            @Override
            public void onAdClicked() {//点击回调
                // A click also pauses the game.
                onSdkAdClicked();
                onPauseGameByAd();//暂停游戏
            }

            @Override
            public void onAdClosed() {//关闭回调
                onSdkAdClosed();
            }
        });
    }
}
