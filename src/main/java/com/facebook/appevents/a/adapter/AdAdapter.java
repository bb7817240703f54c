/*
 * Base of every ad adapter: the ad manager calls init, preload, show and the banner calls; each
 * adapter reports what its SDK does through the onSdk... methods, and each report goes on to the
 * game as a message naming the event and the adapter.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import common.platform;

public abstract class AdAdapter {
    protected Activity activity;
    protected String adapterKey;
    protected String adId;

    public void init(Activity activity, String adapterKey, String adId, int adapterAdType) {
        this.activity = activity;
        this.adapterKey = adapterKey;
        this.adId = adId;
    }

    public void preload() {
    }

    public void preload(String adapterKey) {
    }

    public void show() {
    }

    public void showBanner() {
    }

    public void hideBanner() {
    }

    public void onDestroy() {
    }

    protected void onSdkAdStartLoading() {
        sendToGame("onSdkAdStartLoading", "");
    }

    protected void onSdkAdLoaded() {
        sendToGame("onSdkAdLoaded", "");
    }

    protected void onSdkAdLoadError(boolean noFill, String message) {
        sendToGame("onSdkAdLoadError", (noFill ? "no fill: " : "error: ") + message);
    }

    protected void onSdkChangeLoadedState2Failed() {
        sendToGame("onSdkChangeLoadedState2Failed", "");
    }

    protected void onSdkAdShowing() {
        sendToGame("onSdkAdShowing", "");
    }

    protected void onSdkAdClicked() {
        sendToGame("onSdkAdClicked", "");
    }

    protected void onSdkAdClosed() {
        sendToGame("onSdkAdClosed", "");
    }

    /** The reward ends the video, so the game learns that it closed too. */
    protected void onSdkVideoAdRewardGot() {
        sendToGame("onSdkVideoAdRewardGot", "");
        onSdkAdClosed();
    }

    protected void onPauseGameByAd() {
        sendToGame("onPauseGameByAd", "");
    }

    protected void OnSdkPriceReady(float price) {
        sendToGame("OnSdkPriceReady", String.valueOf(price));
    }

    protected void OnSdkPriceError(String message) {
        sendToGame("OnSdkPriceError", message);
    }

    private void sendToGame(String event, String detail) {
        JSONObject data = new JSONObject();
        try {
            data.put("adapter", getClass().getSimpleName()).put("adapterKey", adapterKey).put("adId", adId).put("detail", detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        platform.SendMessage2Cpp(event, data.toString());
    }
}
