/*
 * Adapts a bidding interstitial ad SDK. bidQueryPrice requests an interstitial for the adapterKey
 * slot and reports its bid price or an error. The loaded ad is kept in mInterstitialAd, which
 * show, notifyWin and notifyLoss all use. preload only reports loading and loaded, so an ad exists
 * only after a successful query. isQueryingPrice blocks overlapping requests, and isHangup, set by
 * destructCallback, makes late load results be ignored.
 */
package com.facebook.appevents.a.adapter.bigo.bidding;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

public class AdAdapterInterstitialBigoBid extends AdAdapter implements IAdBidding {

    //缓存广告
    InterstitialAd mInterstitialAd;

    //是否正在请求广告
    private boolean isQueryingPrice = false;

    //是否停止广告请求
    private boolean isHangup = false;

    //初始化
    @Override
    public void init(Activity activity, String adapterKey, String gameId, int adapterAdType) {
        super.init(activity, adapterKey, gameId, adapterAdType);
    }

    //请求
    @Override
    public void preload() {
        // Clears the hang-up flag and reports a ready ad immediately; nothing is requested here.
        isHangup = false;
        onSdkAdStartLoading();
        onSdkAdLoaded();
    }

    //展示
    @Override
    public void show() {
        // With no ad, closing is reported at once so the caller's flow continues as if an ad had
        // been shown and closed.
        if (mInterstitialAd == null) {
            onSdkAdClosed();
            return;
        }
        // Callbacks are bound at show time; opening and clicking both pause the game.
        mInterstitialAd.setAdInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdOpened() {
                onSdkAdShowing();//显示回调
                onPauseGameByAd();
            }
            @Override
            public void onAdClosed() {
                onSdkAdClosed();//关闭回调
            }
            @Override
            public void onAdClicked() {
                onSdkAdClicked();//点击回调
                onPauseGameByAd();
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdError(AdError adError) {
                onSdkAdClosed();
            }
        });
        mInterstitialAd.show();
    }

    @Override
    public void destructCallback() {
        isHangup = true;
        isQueryingPrice = false;
    }

    @Override
    public void bidQueryPrice() {
        isHangup = false;
        // A request already in flight makes this call return; isQueryingPrice is cleared by either
        // load callback or by destructCallback.
        if (isQueryingPrice) return;
        isQueryingPrice = true;
        InterstitialAdRequest interstitialAdRequest = new InterstitialAdRequest.Builder().withSlotId(adapterKey)
                .build();
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener<InterstitialAd>() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {//取到广告
                        if (isHangup) return;
                        isQueryingPrice = false;
                        double price;
                        // A missing bid is treated as price -1, which takes the error branch
                        // below.
                        if (interstitialAd.getBid() == null) {
                            price = -1.0;
                        } else {
                            price = interstitialAd.getBid().getPrice();
                        }
                        // Stored before the price check so the notifyLoss call below can reach
                        // this ad; when the bid was null, notifyLoss's own guard makes that call
                        // do nothing.
                        mInterstitialAd = interstitialAd;
                        if (price < 0) {
                            OnSdkPriceError("price is 0.");
                            notifyLoss((float)price);
                            return;
                        }
                        OnSdkPriceReady((float)price);
                    }
                    @Override
                    public void onError(AdError adError) {//取不到广告
                        // Errors arriving after destructCallback are dropped without a callback.
                        if (isHangup) return;
                        isQueryingPrice = false;
                        OnSdkPriceError("query price fail : " + adError.getMessage());
                    }
                }).build();
        interstitialAdLoader.loadAd(interstitialAdRequest);
    }

    @Override
    public void notifyWin(float price) {
        // Forwards the auction result to the last loaded ad's bid; does nothing if no ad has
        // loaded or it carries no bid.
        if (mInterstitialAd != null && mInterstitialAd.getBid() != null){
            mInterstitialAd.getBid().notifyWin(price, "");
        }
    }

    @Override
    public void notifyLoss(float price) {
        if (mInterstitialAd != null && mInterstitialAd.getBid() != null) {
            mInterstitialAd.getBid().notifyLoss(price, "", 0);
        }
    }
}
