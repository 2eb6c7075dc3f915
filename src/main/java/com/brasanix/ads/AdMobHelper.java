/*
 * Manages one AdMob interstitial through static state that every caller shares, with a single
 * helper instance acting as the ad's listener. OnCreate must run first: it builds the
 * interstitial, stores the Activity used for UI-thread posts and decides whether ads are served at
 * all. cacheInterstitial starts a load, the listener callbacks move adState forward or back to 0,
 * and showInterstitial or showDirectly put a loaded ad on screen. showDirectly can also be called
 * with nothing loaded; it sets isShowDirectly so that onAdLoaded shows the ad as soon as the load
 * completes.
 */
package com.brasanix.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brasanix.Log.MyLog;
import com.brasanix.billing.BillingController;

public class AdMobHelper extends AdListener {
    // admob
    private static final String APPID        = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    /**
     * On Amazon builds the interstitial gets this unit ID, but shouldShowAds stays false there, so
     * no load or show is ever started through this class.
     */
    private static final String APPID_AMAZON = "XXX";

    private static InterstitialAd interstitial  = null;
    private static Activity      parentActivity = null;
    private static AdMobHelper   adMobHelper    = null;

    private static int     adState         = 0;  // 0: not ready 1: loading 2: ready
    /**
     * Set to true when show() is called and back to false by onAdLoaded; IsShow reports it.
     */
    private static boolean isShow          = false;
    /**
     * A pending request to show the next ad that finishes loading, which onAdLoaded consumes.
     */
    private static boolean isShowDirectly  = false;
    /**
     * Stays false until OnCreate runs; every public entry point except IsShow returns early while
     * it is false.
     */
    private static boolean shouldShowAds   = false;
    private static final String TAG        = "AdMob";



    /**
     * The cast below throws ClassCastException unless context is an Activity. Each call builds a
     * new interstitial, but the listener instance is created only once and reused.
     */
    public static void OnCreate(Context context) {
        // input: context    main activity

        // init ad string ID
        if (BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")){
            // app store is amazon. Should not show ads here
            MyLog.d(TAG, "Should not show ads for amazon");
            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(APPID_AMAZON);
            shouldShowAds = false;
        } else {
            MyLog.d(TAG, BillingController.getCurrentAppStore());
            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(APPID);
            shouldShowAds = true;
        }

        parentActivity = (Activity)context;
        if (adMobHelper == null)
            adMobHelper = new AdMobHelper();
        interstitial.setAdListener(adMobHelper);
    }

    public static void cacheInterstitial() {
        if (!shouldShowAds) return; // Should not show ads

        MyLog.i(TAG, "====== cacheInterstitial==adstate = " + Integer.toString(adState));
        // A load starts only from state 0. adState becomes 1 when the posted Runnable runs on the
        // UI thread, not at the moment of this check.
        if (adState != 0) return;

        MyLog.i(TAG, "====== Before cacheInterstitial== ");

        parentActivity.runOnUiThread(new Runnable() {
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                if(interstitial != null) {
                    interstitial.loadAd(adRequest);
                    interstitial.setAdListener(adMobHelper);
                    adState = 1;
                    MyLog.i(TAG, "cacheInterstitial ");

                }
            }
        });
    }
    public static void showInterstitial(){
        // show ads
        if (!shouldShowAds) return; // Should not show ads

        // In state 2 the ad is shown, in state 0 a load starts instead, and in state 1 the call
        // does nothing.
        if(adState == 2) {
            parentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if(interstitial == null) {
                        adState = 0;
                    }
                    else {
                        MyLog.i(TAG, "showInterstitial ");
                        if(interstitial.isLoaded()) {

                            interstitial.show();
                            isShow = true;
                        }
                        // The state returns to 0 even when isLoaded is false, so the next call
                        // starts a fresh load instead of waiting on an ad the SDK no longer holds.
                        adState = 0;
                    }
                }
            });

        }
        else if (adState == 0)
            cacheInterstitial();
    }

    /**
     * The placement is ignored. Returns 1 only after onAdLoaded has moved the state to 2 with no
     * direct show pending; otherwise it returns 0.
     */
    public static int IsReady (String placement){
        if (!shouldShowAds) return 0; // Should not show ads

        return (interstitial != null) && (adState == 2) ? 1 : 0;
    }

    /**
     * Unlike the other entry points this is not gated by shouldShowAds, and the placement is
     * ignored.
     */
    public static int IsShow(String placement) {
        return isShow ? 1 : 0;
    }

    public static void showDirectly (){
        if (!shouldShowAds) return; // Should not show ads

        isShowDirectly = true;
        parentActivity.runOnUiThread(new Runnable() {
            public void run() {
                MyLog.i(TAG, "showDirectly ");
                if(interstitial == null) {
                    adState = 0;
                }
                else {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                        isShow = true;
                        adState = 0;
                        isShowDirectly = false;
                    } else {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial.loadAd(adRequest);
                        interstitial.setAdListener(adMobHelper);
                        adState = 1;
                        isShowDirectly = true;
                    }
                }
            }
        });
    }

    @Override
    public void onAdLeftApplication(){
    }

    @Override
    public void onAdOpened(){
        MyLog.i(TAG, "onAdOpened" );
        MyLog.i(TAG, "onAdOpened Change AdState to 0");
        // Clears the ready state once the ad is on screen, so IsReady reports 0 while it is
        // displayed.
        adState = 0;
    }

    @Override
    public void onAdClosed(){
        adState = 0;

    }

    @Override
    public void onAdFailedToLoad(int e){
        adState = 0;
    }

    @Override
    public void onAdLoaded(){
        isShow = false;
        // A load finishing while the state is not 1 leaves adState unchanged, so that ad is never
        // marked ready.
        if(adState != 1){
            MyLog.i(TAG, "adState Error should be 1");
        }
        else if(isShowDirectly) {
            isShowDirectly = false;

            parentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    interstitial.show();
                    isShow = true;
                }
                });
            // The state drops to 0 on the calling thread right away, before the posted show runs,
            // because the ad is consumed here instead of being kept ready.
            adState = 0;
        }
        else
            adState = 2;
    }
}
