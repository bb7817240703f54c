package com.facebook.appevents.a.adapter.admob;

import android.app.Application;

/**
 * App-open ads: the application that they open over, set when the app starts.
 */
public class AdAdapterAppOpenAdmob {
    public static Application myApplication;
}
