/*
 * Stand-in for Verve HyBid (an ad service, not rebuilt here): an ad view. A load for a non-empty
 * zone fills it with a plain orange 320x50 dp placeholder; an empty zone is refused. The
 * impression is reported when the loaded view is on screen.
 */
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class PNAdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private Listener listener;
    private boolean loaded = false;

    public PNAdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (loaded) listener.onAdClick();
        });
    }

    public void load(String zoneId, Listener listener) {
        this.listener = listener;
        loaded = false;
        main.post(() -> {
            if (zoneId == null || zoneId.isEmpty()) {
                listener.onAdLoadFailed(new IllegalArgumentException("Zone id is empty"));
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            setMinimumWidth((int) (320 * density));
            setMinimumHeight((int) (50 * density));
            setBackgroundColor(Color.rgb(240, 130, 20));
            loaded = true;
            listener.onAdLoaded();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) listener.onAdImpression();
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        loaded = false;
    }

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(Throwable error);

        void onAdImpression();

        void onAdClick();
    }
}
