/*
 * Stand-in for the Vungle SDK; no ad service is reached. After init an ad is cached and reported to
 * the listener; playAd plays the cached ad (start, then end) or reports it unavailable. Callbacks are
 * posted to the main looper.
 */
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VunglePub {
    private static final VunglePub sInstance = new VunglePub();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private EventListener mListener;
    private boolean mCached = false;

    public static VunglePub getInstance() {
        return sInstance;
    }

    public void init(Context context, String appId) {
        Log.i("VunglePub", "init " + appId);
        mHandler.post(new Runnable() {
            public void run() {
                mCached = true;
                if (mListener != null) mListener.onCachedAdAvailable();
            }
        });
    }

    public void setEventListener(EventListener listener) {
        mListener = listener;
    }

    public boolean isCachedAdAvailable() {
        return mCached;
    }

    public void playAd() {
        final boolean play = mCached;
        mCached = false;
        mHandler.post(new Runnable() {
            public void run() {
                if (mListener == null) return;
                if (!play) {
                    mListener.onAdUnavailable("No cached ad");
                    return;
                }
                mListener.onAdStart();
                mListener.onAdEnd(true);
            }
        });
    }
}
