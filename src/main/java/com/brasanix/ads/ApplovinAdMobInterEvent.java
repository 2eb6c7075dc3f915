/*
 * Lets AdMob mediation serve AppLovin interstitials as a custom event. AdMob calls
 * requestInterstitialAd, the object loads the next AppLovin interstitial, and when asked it shows
 * that ad in an AppLovin dialog. It acts as its own load and display listener, turning AppLovin
 * callbacks into the AdMob listener's received, failed, present and dismiss calls.
 * requestInterstitialAd must run first, because it stores the listener and Activity that the
 * callbacks and showInterstitial use.
 */
package com.brasanix.ads;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.brasanix.Log.MyLog;

public class ApplovinAdMobInterEvent implements CustomEventInterstitial, AppLovinAdLoadListener, AppLovinAdDisplayListener {
    private CustomEventInterstitialListener mListener;

    private AppLovinInterstitialAdDialog mDialog = null;
    private Activity parentActivity = null;
    /**
     * The most recent ad passed to adReceived; showInterstitial renders it.
     */
    private AppLovinAd lastReceived = null;

    @Override
    public void requestInterstitialAd(final CustomEventInterstitialListener listener, final Activity activity,
                                      final String label, final String serverParameter,
                                      final MediationAdRequest mediationAdRequest, final Object customEventExtra){
        parentActivity = activity;
        MyLog.i("Applovin","load Applovin");
        mListener = listener;
        AppLovinAdService adService = AppLovinSdk.getInstance(activity).getAdService();
        // This object is the load listener, so the outcome comes back through adReceived or
        // failedToReceiveAd.
        adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, this);
    }

    @Override
    public void showInterstitial() {

        // If no ad has arrived yet, nothing is shown and the AdMob listener gets no callback.
        if (lastReceived == null) return;

        final AppLovinAd adToRender = lastReceived;
        final ApplovinAdMobInterEvent event = this;
        parentActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Display and hide events from this dialog come back through this object and reach
                // AdMob as present and dismiss.
                mDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(parentActivity), parentActivity);
                mDialog.setAdDisplayListener(event);
                mDialog.showAndRender(adToRender);
            }
        });

    }

    @Override
    public void destroy(){
    }


    @Override
    public void adReceived(AppLovinAd ad){
        lastReceived  = ad;
        // Success is reported to AdMob on the UI thread, while failedToReceiveAd calls the
        // listener directly on whichever thread AppLovin uses.
        parentActivity.runOnUiThread(new Runnable() {
            public void run() {
                mListener.onReceivedAd();
            }
        });

    }

    @Override
    public void failedToReceiveAd(int errorCode){
        mListener.onFailedToReceiveAd();
    }

    @Override
    public void adDisplayed(AppLovinAd ad){
        mListener.onPresentScreen();
    }

    /**
     * A hidden AppLovin dialog tells AdMob that the interstitial has been dismissed.
     */
    @Override
    public void adHidden(AppLovinAd ad){
        mListener.onDismissScreen();
        MyLog.i("AppLovin", "onDismissScreen()");
    }
}
