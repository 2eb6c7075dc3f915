/*
 * Stand-in for AppLovin's ad service: a load fills at once with an ad, reported on the main looper.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.adReceived(new AppLovinAd());
            }
        });
    }
}
