/*
 * Stand-in for Google Mobile Ads' InterstitialAd; no ad service is reached. A load fills at once and
 * reports onAdLoaded; show() reports onAdOpened. Callbacks are posted to the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "GoogleMobileAds";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd " + mAdUnitId);
        mHandler.post(new Runnable() {
            public void run() {
                mLoaded = true;
                if (mListener != null) mListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        Log.i(TAG, "show " + mAdUnitId);
        mHandler.post(new Runnable() {
            public void run() {
                if (mListener != null) mListener.onAdOpened();
            }
        });
    }
}
