/* Stand-in for Play Games (a sign-in service, not rebuilt here): starting it is logged. */
package com.google.android.gms.games;

import android.content.Context;
import android.util.Log;

public class PlayGamesSdk {
    public static void initialize(Context context) {
        Log.i("PlayGamesSdk", "initialize(" + context.getPackageName() + ")");
    }
}
