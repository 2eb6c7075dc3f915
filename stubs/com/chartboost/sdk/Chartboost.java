/*
 * Stand-in for the Chartboost SDK; no ad service is reached. Caching a location fills it and reports
 * didCacheInterstitial; showing a cached one reports didDisplayInterstitial and keeps it on screen
 * until the back press closes it (dismissed, then closed). Callbacks go to the delegate on the main
 * looper.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final String TAG = "Chartboost";
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final Set<String> sCached = new HashSet<String>();
    private static ChartboostDelegate sDelegate;
    private static String sOnScreen;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "startWithAppId " + appId);
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        sDelegate = delegate;
    }

    public static ChartboostDelegate getDelegate() {
        return sDelegate;
    }

    public static void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }
    public static void onStart(Activity activity) { Log.i(TAG, "onStart"); }
    public static void onStop(Activity activity) { Log.i(TAG, "onStop"); }
    public static void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }

    public static void cacheInterstitial(final String location) {
        Log.i(TAG, "cacheInterstitial " + location);
        sHandler.post(new Runnable() {
            public void run() {
                sCached.add(location);
                if (sDelegate != null) sDelegate.didCacheInterstitial(location);
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return sCached.contains(location);
    }

    public static void showInterstitial(final String location) {
        if (!sCached.remove(location)) return;
        Log.i(TAG, "showInterstitial " + location);
        sOnScreen = location;
        sHandler.post(new Runnable() {
            public void run() {
                if (sDelegate != null) sDelegate.didDisplayInterstitial(location);
            }
        });
    }

    /** Closes the ad on screen, if any; true when there was one. */
    public static boolean onBackPressed() {
        final String location = sOnScreen;
        if (location == null) return false;
        sOnScreen = null;
        Log.i(TAG, "closed by back press " + location);
        sHandler.post(new Runnable() {
            public void run() {
                if (sDelegate == null) return;
                sDelegate.didDismissInterstitial(location);
                sDelegate.didCloseInterstitial(location);
            }
        });
        return true;
    }
}
