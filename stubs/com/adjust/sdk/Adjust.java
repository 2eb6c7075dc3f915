/*
 * Stand-in for the Adjust SDK (version 3 calls; the versions that the registry serves lack them).
 * No tracking server is reached: each call and its values are written through android.util.Log.
 */
package com.adjust.sdk;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import java.util.Map;

public class Adjust {
    private static final String TAG = "Adjust";

    public static void appWillOpenUrl(Uri url) {
        Log.i(TAG, "appWillOpenUrl " + url);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void trackEvent(String eventToken, Map<String, String> parameters) {
        Log.i(TAG, "trackEvent " + eventToken + " " + parameters);
    }

    public static void trackRevenue(double amountInCents, String eventToken, Map<String, String> parameters) {
        Log.i(TAG, "trackRevenue " + amountInCents + " " + eventToken + " " + parameters);
    }
}
