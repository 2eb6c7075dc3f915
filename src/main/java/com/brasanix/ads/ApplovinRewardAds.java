/*
 * Holds one AppLovin rewarded interstitial, plus the reward from the last verified view, in static
 * state. OnCreate must run first to store the Activity and create the ad object. cacheInterstitial
 * preloads, adReceived marks the ad ready, and showInterstitial displays it with this class as
 * both reward and display listener. userRewardVerified stores the currency and amount until
 * collectReward clears them. Most reward outcomes reset the state to 0 so the next
 * cacheInterstitial preloads again, while a declined view leaves the ad ready.
 */
package com.brasanix.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.brasanix.Log.MyLog;

import java.util.Map;

public class ApplovinRewardAds implements AppLovinAdLoadListener, AppLovinAdRewardListener, AppLovinAdDisplayListener {

    private static ApplovinRewardAds rewardListener = null;
    private static Handler mHandler = new Handler();
    private static final String TAG = "ApplovinRewardAds";

    private static AppLovinIncentivizedInterstitial myIncentInter = null;
    private static int adState = 0; // 0: not ready 1: loading 2: ready

    /**
     * An empty string means there is no pending reward; userRewardVerified fills both fields and
     * collectReward empties them.
     */
    private static String rewardType = "";
    private static String rewardCount = "";
    private static Activity activity = null;

    public static void OnCreate(Context context){
        activity = (Activity)context;
        myIncentInter = AppLovinIncentivizedInterstitial.create(context);
        rewardListener = new ApplovinRewardAds();
        adState = 0;
    }

    public static void showInterstitial() {
        // The ad is shown only in state 2. The same listener is passed as the reward listener and
        // as the display listener, and null takes the third argument.
        if (isReady())
            myIncentInter.show(activity, rewardListener, null, rewardListener);
    }

    public static void cacheInterstitial() {
        // A load starts only from state 0, so an ad that is loading or ready is not replaced.
        if (adState != 0) return;
        // The state is set before preload starts, so a second call made while the load is running
        // stops at the guard above.
        adState = 1;
        myIncentInter.preload(rewardListener);
    }

    public static boolean isReady (){
        return (adState == 2);

    }

    /**
     * True from a verified reward until collectReward runs. Only the amount is checked, not the
     * currency.
     */
    public static boolean isRewardReady () {
        return (rewardCount.length() > 0);
    }

    public static String getRewardType (){
        return rewardType;
    }
    public static String getRewardCount (){
        return rewardCount;
    }
    public static void collectReward() {
        rewardCount = "";
        rewardType = "";
    }
    public static int getStates (){
        return adState;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        MyLog.i(TAG, "adReceived");
        // Only a load that is running (state 1) becomes ready, so a stray receive cannot mark the
        // ad ready.
        if (adState == 1)
            adState = 2;
    }

    @Override
    public void failedToReceiveAd(int i) {
        MyLog.i(TAG, "failedToReceiveAd " + i);
        adState = 0;
    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
        MyLog.i(TAG, "userDeclinedToViewAd " + adState);
        // A declined view returns the state to ready, so the same ad can be shown again without
        // another preload.
        adState = 2;
    }

    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map map) {
        MyLog.i(TAG, "userOverQuota " + adState);
        adState = 0;
    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
        // 0: not ready 1: loading 2: ready
        adState = 0;
    }

    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
        // Example: a map with currency "coins" and amount "10" makes getRewardCount return "10"
        // and isRewardReady true until collectReward is called.
        rewardType = (String)map.get("currency");
        rewardCount = (String)map.get("amount");
        // The shown ad is used up, so the state returns to 0 and the next cacheInterstitial
        // preloads a new one.
        adState = 0;
    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {

    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {

    }
}
