/*
 * Stand-in for Smaato (an ad service, not rebuilt here): a banner view. Needs no start; a load for
 * a non-empty ad space fills it with a plain blue placeholder of the requested size, which
 * expires after TTL_MS; an empty ad space is an invalid request. With fill off (tests turn it off)
 * the network has no ad to give.
 */
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;

public class BannerView extends FrameLayout {
    public static final long TTL_MS = 5 * 60 * 1000L;
    public static boolean fill = true;

    private final Handler main = new Handler(Looper.getMainLooper());
    private EventListener listener;
    private boolean loaded = false;

    public BannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (loaded) listener.onAdClicked(this);
        });
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /** Auto reload is never on here. */
    public void setAutoReloadInterval(AutoReloadInterval interval) {
    }

    public void loadAd(String adSpaceId, BannerAdSize size) {
        main.removeCallbacksAndMessages(null);
        loaded = false;
        main.post(() -> {
            if (adSpaceId == null || adSpaceId.isEmpty()) {
                listener.onAdFailedToLoad(this, BannerError.INVALID_REQUEST);
            } else if (!fill) {
                listener.onAdFailedToLoad(this, BannerError.NO_AD_AVAILABLE);
            } else {
                float density = getResources().getDisplayMetrics().density;
                setMinimumWidth((int) (size.width * density));
                setMinimumHeight((int) (size.height * density));
                setBackgroundColor(Color.rgb(30, 90, 200));
                loaded = true;
                listener.onAdLoaded(this);
                main.postDelayed(() -> {
                    loaded = false;
                    listener.onAdTTLExpired(this);
                }, TTL_MS);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) listener.onAdImpression(this);
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        loaded = false;
    }

    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError bannerError);

        void onAdImpression(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }
}
