/*
 * Stand-in for AppLovin's ad view: rendering an ad reports it displayed on the main looper.
 */
package com.applovin.adview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView {
    private AppLovinAdDisplayListener mDisplayListener;

    public AppLovinAdView(AppLovinAdSize size, Activity activity) {}

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        mDisplayListener = listener;
    }

    public void renderAd(final AppLovinAd ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (mDisplayListener != null) mDisplayListener.adDisplayed(ad);
            }
        });
    }
}
