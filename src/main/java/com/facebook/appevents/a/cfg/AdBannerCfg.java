package com.facebook.appevents.a.cfg;

import android.app.Activity;

/**
 * Banner layout settings, set by the game's ad config. A background image of -1 means none.
 */
public class AdBannerCfg {
    public static float bannerBottomMargin = 0;
    public static float bannerScale = 1.0f;
    public static int backgroundImageResource = -1;
    public static int backgroundImageResource2 = -1;

    /** A 50 dp banner at the activity's density. */
    public static float getBannerPixHeight(Activity activity) {
        return 50 * activity.getResources().getDisplayMetrics().density;
    }

    public static float getBannerBottomMargin() {
        return bannerBottomMargin;
    }

    public static float getBannerScale() {
        return bannerScale;
    }

    public static int getBackgroundImageResource() {
        return backgroundImageResource;
    }

    public static int getBackgroundImageResource2() {
        return backgroundImageResource2;
    }
}
