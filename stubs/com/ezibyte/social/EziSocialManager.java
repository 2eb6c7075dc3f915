/*
 * Stand-in for the EziSocial sign-in SDK; no social service is reached. Each call and its values are
 * written through android.util.Log.
 */
package com.ezibyte.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class EziSocialManager {
    private static final String TAG = "EziSocialManager";

    public static void initWithActivity(Activity activity, String appId, boolean enableLogging, Bundle savedInstanceState) {
        Log.i(TAG, "initWithActivity " + appId + " " + enableLogging + " " + savedInstanceState);
    }

    public static void applicationResumed() { Log.i(TAG, "applicationResumed"); }
    public static void applicationPaused() { Log.i(TAG, "applicationPaused"); }
    public static void applicationDestroyed() { Log.i(TAG, "applicationDestroyed"); }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
