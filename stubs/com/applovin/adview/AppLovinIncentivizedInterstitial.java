/*
 * Stand-in for AppLovin's rewarded video; no ad service is reached. preload fills at once with an
 * ad; show plays it: displayed, reward verified for the zone's reward (1 coin here), hidden. Every
 * callback is posted to the main looper.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {
    private static final String TAG = "AppLovinIncentivized";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AppLovinAd mAd;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        Log.i(TAG, "preload");
        mHandler.post(new Runnable() {
            public void run() {
                mAd = new AppLovinAd();
                listener.adReceived(mAd);
            }
        });
    }

    public void show(Context context, final AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener, final AppLovinAdDisplayListener displayListener) {
        final AppLovinAd ad = mAd;
        mAd = null;
        if (ad == null) return;
        Log.i(TAG, "show");
        mHandler.post(new Runnable() {
            public void run() {
                displayListener.adDisplayed(ad);
                Map<String, String> reward = new HashMap<String, String>();
                reward.put("currency", "coins");
                reward.put("amount", "1");
                rewardListener.userRewardVerified(ad, reward);
                displayListener.adHidden(ad);
            }
        });
    }
}
