/*
 * Hands the activity's create, resume and destroy on to the IAPUtils singleton, which owns IAP.
 */
package com.cyvebex.application;

import android.app.Activity;
import android.os.Bundle;

import com.belvalix.iap.IAPUtils;

/**
 * The game's Activity: it starts IAP and hands its lifecycle on.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IAPUtils.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IAPUtils.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        // IAPUtils is told before super.onDestroy runs, while the activity is still alive.
        IAPUtils.getInstance().onDestroy();
        super.onDestroy();
    }
}
