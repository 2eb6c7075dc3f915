/*
 * Forwards the app's ad lifecycle and interstitial calls to the store-specific helpers, reading
 * the current app store on every call instead of caching it. OnCreate starts every ad SDK,
 * including Vungle, AppLovin and the rewarded-ad wrapper, whatever the store, and OnStart then
 * begins caching an interstitial. onStop and onDestroy reach only Chartboost, and onResume does
 * nothing.
 */
package com.brasanix.ads;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.brasanix.Log.MyLog;
import com.brasanix.billing.BillingController;
import com.brasanix.chartboost.ChartBoostHelper;
import com.vungle.publisher.VunglePub;

/**
 * Routes ad calls by app store. Amazon builds use Chartboost and all other builds use AdMob.
 * context must be an Activity everywhere because the helpers cast it.
 */
public class AdsController {
    /**
     * AdMobHelper.OnCreate must run here before OnStart, because AdMobHelper.cacheInterstitial
     * posts through the Activity that OnCreate stores.
     */
    public static void OnCreate(Context context){
        ChartBoostHelper.OnCreate(context);
        AppLovinSdk.initializeSdk(context);
        // Vungle is initialized with the app's package name as its ID.
        VunglePub.getInstance().init(context, context.getPackageName()); // init vungle sdk
        AdMobHelper.OnCreate(context);
        RewardAdsJavaInterface.OnCreate(context);
    }

    public static void OnStart(Context context) {
        ChartBoostHelper.onStart(context);
        cacheInterstitial();
    }

    public static void onResume(Context context){

    }

    public static void onStop(Context context) {
        ChartBoostHelper.onStop(context);
    }

    public static void onDestroy(Context context) {
        ChartBoostHelper.onDestroy(context);
    }

    /**
     * Non-Amazon builds always return false here; only the Chartboost helper is asked to handle
     * the key.
     */
    public static boolean onBackPressed(Context context) {
        return BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")
                ? ChartBoostHelper.onBackPressed(context) : false;
    }

    public static void cacheInterstitial() {


        if (BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")){
            ChartBoostHelper.cacheInterstitial();
        } else {
            MyLog.i("AdsController", "=====cacheInterstitial==");
            AdMobHelper.cacheInterstitial();
        }
    }

    public static void showInterstitial() {
        if (BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")){
            ChartBoostHelper.showInterstitial();
        } else {
            AdMobHelper.showInterstitial();
        }
    }

    /**
     * Both helpers return 1 for ready and 0 otherwise, and the placement is passed through
     * unchanged.
     */
    public static int IsReady (String placement){
        return BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")
                ? ChartBoostHelper.IsReady(placement) : AdMobHelper.IsReady(placement);
    }
    public static int IsShow(String placement) {
        return BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")
                ? ChartBoostHelper.IsShow(placement) : AdMobHelper.IsShow(placement);
    }

    public static void showDirectly () {
        if (BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")){
            ChartBoostHelper.showDirectly();
        } else {
            AdMobHelper.showDirectly();
        }
    }

}
