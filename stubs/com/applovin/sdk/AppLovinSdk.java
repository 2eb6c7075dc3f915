/*
 * Stand-in for the AppLovin SDK's entry point; no ad service is reached.
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    private static final AppLovinSdk sInstance = new AppLovinSdk();
    private final AppLovinAdService mAdService = new AppLovinAdService();

    public static void initializeSdk(Context context) {
        Log.i("AppLovinSdk", "initializeSdk");
    }

    public static AppLovinSdk getInstance(Context context) {
        return sInstance;
    }

    public AppLovinAdService getAdService() {
        return mAdService;
    }
}
