/*
 * Builds a bottom-anchored banner container that subclasses fill with their ad views. init creates
 * a full-screen outer layout (adLayout) that holds the banner container (adViewLayout). It
 * attaches that layout on the UI thread and starts it hidden, and showBanner and hideBanner then
 * toggle its visibility. When a background image is configured, the container also holds an inner
 * layout (adViewBgLayout) for the ad. show always runs swap before showCurrentAd, so subclasses
 * supply only those steps.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.appevents.a.cfg.AdBannerCfg;

abstract public class AdAdapterBanner extends AdAdapter {
    protected LinearLayout adLayout = null;
    protected LinearLayout adViewLayout = null;
    protected LinearLayout adViewBgLayout = null;

    // 多重banner背景图
    protected LinearLayout createAdBackViewLayout() {
        // Sizes derive from the banner pixel height h: for h = 150 the layout is 159 px tall (150
        // × 1.06) and 1268 px wide (150 × 8.4535, truncated).
        float height = AdBannerCfg.getBannerPixHeight(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        // params is the object already set on the layout, so changing its fields after
        // setLayoutParams still takes effect.
        params.height = (int)(height * 1.06);
        params.width = (int)(height * 8.4535);
        layout.setBackgroundResource(AdBannerCfg.getBackgroundImageResource2());
        return layout;
    }

    protected LinearLayout createAdLayout() {
        adLayout = new LinearLayout(activity);
        adLayout.setGravity(Gravity.BOTTOM);
        return adLayout;
    }

    // banner容器
    protected LinearLayout createAdViewLayout() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, (int)AdBannerCfg.getBannerBottomMargin());
        params.height = (int)AdBannerCfg.getBannerPixHeight(activity);
        if(!isBannerWithBackgroundImage()) {
            layout.setBackgroundColor(Color.BLACK);
        } else {
            // banner 背景图
            layout.setBackgroundResource(AdBannerCfg.getBackgroundImageResource());
            adViewBgLayout = createAdBackViewLayout();
            layout.addView(adViewBgLayout);
            // banner容器大小
            params.height = (int)(AdBannerCfg.getBannerPixHeight(activity) * 1.25);
            params.setMargins(0, 0, 0, (int)(AdBannerCfg.getBannerBottomMargin() * 1.25 - 1));
        }
        // A clickable view consumes touches, so taps on the banner strip do not reach views
        // beneath it.
        layout.setClickable(true);
        layout.setLayoutParams(params);
        return  layout;
    }

    protected abstract void swap();

    @Override
    public void hideBanner() {
        // Visibility changes must run on the UI thread, and the super call shares the runnable so
        // both happen in order.
        activity.runOnUiThread(() -> {
            super.hideBanner();
            adLayout.setVisibility(View.GONE);
        });
    }

    protected boolean isBannerWithBackgroundImage() {
        // -1 marks that no background image resource is configured.
        return AdBannerCfg.getBackgroundImageResource() != -1;
    }

    protected abstract void preloadCacheAd();

    @Override
    public final void preload() {
        preloadCacheAd();
    }

    protected void preloadCacheAd(String adapterKey) {}

    @Override
    public final void preload(String adapterKey) {
        preloadCacheAd(adapterKey);
    }

    protected abstract void showCurrentAd();

    @Override
    public final void show() {
        // swap runs first so showCurrentAd works on whichever ad the subclass moved into its
        // current slot.
        swap();
        showCurrentAd();
    }

    @Override
    public void init(Activity activity, String adapterKey, String gameId, int adapterAdType) {
        super.init(activity, adapterKey, gameId, adapterAdType);
        // Layouts are built on the calling thread but attached on the UI thread; must run before
        // showBanner or hideBanner, which dereference adLayout.
        adLayout = createAdLayout();
        adViewLayout = createAdViewLayout();
        activity.runOnUiThread(() -> {
            adLayout.addView(adViewLayout);
            activity.addContentView(adLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adLayout.setVisibility(View.GONE); // GONE默认隐藏，VISIBLE默认显示
        });
    }

    @Override
    public void showBanner() {
        activity.runOnUiThread(() -> {
            super.showBanner();
            adLayout.setVisibility(View.VISIBLE);
        });
    }
}
