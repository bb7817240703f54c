/* Stand-in for Bigo Ads (an ad service, not rebuilt here): a banner ad; its view is a plain green placeholder of the requested size. */
package sg.bigo.ads.api;

import android.app.ActivityThread;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class BannerAd extends Ad {
    private final AdSize size;
    private View view;

    BannerAd(AdSize size) {
        this.size = size;
    }

    public View adView() {
        if (view == null) {
            // The SDK keeps the application's context; this one is the process's application.
            Context context = ActivityThread.currentApplication();
            float density = context.getResources().getDisplayMetrics().density;
            view = new View(context);
            view.setBackgroundColor(Color.rgb(0, 150, 80));
            view.setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
        }
        return view;
    }
}
