/*
 * On creation, the application loads the native library named in manifest metadata, initializes
 * Play Games and registers itself with the AdMob app-open adapter. It also keeps a one-way
 * background flag. The first qualifying memory-trim callback sets the flag and sends an
 * applicationEnterBackground message to native code through platform. The flag is private and
 * nothing here resets it, so that message goes out at most once per application instance.
 */
package com.cyvebex.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.appevents.a.adapter.admob.AdAdapterAppOpenAdmob;
import com.google.android.gms.games.PlayGamesSdk;

import common.platform;

public abstract class BaseApplication extends Application {
    private boolean isBackground = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public boolean isBackground() {
        return isBackground;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One try block covers all three steps, so an exception in an early step skips the later
        // ones and is only printed.
        try {
            // This forces the AsyncTask class to be loaded and initialized before the native
            // library is loaded.
            Class.forName("android.os.AsyncTask");
            onLoadNativeLibraries();
            PlayGamesSdk.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This assignment runs even when the try block failed, so the adapter always receives this
        // instance.
        AdAdapterAppOpenAdmob.myApplication = this;
    }

    protected void onLoadNativeLibraries() {
        try {
            // A missing metadata bundle or a missing android.app.lib_name entry ends in an
            // exception that is caught and printed, and startup continues.
            ApplicationInfo ai = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            System.loadLibrary(bundle.getString("android.app.lib_name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only these four trim levels count, and only while isBackground is still false.
        if ((level == TRIM_MEMORY_UI_HIDDEN
                || level == TRIM_MEMORY_BACKGROUND
                || level == TRIM_MEMORY_COMPLETE
                || level == TRIM_MEMORY_MODERATE)
                && !isBackground) {
            // The flag is set before the message is sent, so a later trim callback cannot send it
            // again.
            isBackground = true;
            notifyEnterBackground();
        }

    }

    private void notifyEnterBackground() {
        platform.SendMessage2Cpp("applicationEnterBackground","");
    }
}
