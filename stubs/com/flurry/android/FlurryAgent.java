/*
 * Stand-in for Flurry analytics (the served versions lack these calls). No server is reached: each
 * call and its values are written through android.util.Log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    public static void onStartSession(Context context, String apiKey) {
        Log.i("FlurryAgent", "onStartSession " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.i("FlurryAgent", "onEndSession");
    }
}
