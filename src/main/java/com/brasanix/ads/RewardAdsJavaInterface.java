/*
 * Gives callers a store-aware front for AppLovin rewarded ads. On non-Amazon builds each method
 * forwards to ApplovinRewardAds; on Amazon builds each does nothing or returns 0 or an empty
 * string. Booleans come back as 1 or 0, and the placement arguments are ignored.
 */
package com.brasanix.ads;

import android.content.Context;

import com.brasanix.billing.BillingController;

public class RewardAdsJavaInterface {
    /**
     * On non-Amazon builds this must run before the other methods, since ApplovinRewardAds needs
     * the Activity and ad object that it creates here.
     */
    public static void OnCreate(Context context){
        if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")){
            ApplovinRewardAds.OnCreate(context);
        }
    }
    public static void showInterstitial() {
        if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")){
            ApplovinRewardAds.showInterstitial();
        }
    }
    public static void cacheInterstitial() {
        if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")){
            ApplovinRewardAds.cacheInterstitial();
        }

    }
    /**
     * Amazon builds always get 0, so rewarded ads are never reported ready there.
     */
    public static int isReady (String placement) {
        boolean ret = false;
        if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")){
            ret = ApplovinRewardAds.isReady();
        }
        return ret ? 1 : 0;
    }

    public static int isRewardReady (String placement) {
        boolean ret = false;
        if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")){
            ret = ApplovinRewardAds.isRewardReady();
        }
        return ret ? 1 : 0;
    }
    /**
     * On Amazon builds the empty string matches what a build with no pending reward returns.
     */
    public static String getRewardType () {
        String ret = "";
        if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")){
            ret = ApplovinRewardAds.getRewardType();
        }
        return ret;
    }
    public static String getRewardCount (){
        String ret = "";
        if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")){
            ret = ApplovinRewardAds.getRewardCount();
        }
        return ret;
    }
    /**
     * Until this runs after a verified view, isRewardReady keeps returning 1 and the getters keep
     * returning the same reward.
     */
    public static void collectReward() {
        if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")){
            ApplovinRewardAds.collectReward();
        }

    }
    /**
     * Returns the raw state: 0, 1 or 2 as tracked by ApplovinRewardAds, and always 0 on Amazon
     * builds.
     */
    public static int getStates (){
        int ret = 0;
        if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")){
            ret = ApplovinRewardAds.getStates();
        }
        return ret;

    }

}
