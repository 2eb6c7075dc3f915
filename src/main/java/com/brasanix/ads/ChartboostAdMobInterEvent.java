/*
 * Lets AdMob mediation serve Chartboost interstitials as a custom event, always at the Chartboost
 * location "Leaderboard". requestInterstitialAd installs this object's delegate as Chartboost's
 * delegate. It then either reports an interstitial that is already cached or asks Chartboost to
 * cache one. The delegate turns Chartboost's cache, load-failure, display and dismiss callbacks
 * into the AdMob listener's received, failed, present and dismiss calls. requestInterstitialAd
 * must run before showInterstitial and before any delegate callback, since both use the Activity
 * and listener it stores. The remaining delegate methods only log, and each should-method returns
 * true.
 */
package com.brasanix.ads;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.brasanix.Log.MyLog;

public class ChartboostAdMobInterEvent implements CustomEventInterstitial {
    private static final String TAG = "Chartboost_Meditaion";
    /**
     * Replaced on every request, so callbacks always go to the listener of the latest request.
     */
    private CustomEventInterstitialListener mListener;
    private Activity parentActivity = null;

    @Override
    public void requestInterstitialAd(final CustomEventInterstitialListener listener, final Activity activity,
                                      final String label, final String serverParameter,
                                      final MediationAdRequest mediationAdRequest, final Object customEventExtra){
        MyLog.i("Chartboost","load Chartboost");
        mListener = listener;
        parentActivity = activity;
        // setDelegate is a static Chartboost call, so it replaces whatever delegate was set
        // before; from here on, Chartboost callbacks for any location reach this object.
        Chartboost.setDelegate(delegate);
        // An interstitial that is already cached is reported through the same delegate method a
        // new cache would trigger, so AdMob receives onReceivedAd in either case.
        if (Chartboost.hasInterstitial("Leaderboard")) {
            Chartboost.getDelegate().didCacheInterstitial("Leaderboard");
        } else {
            // The result arrives later through didCacheInterstitial or didFailToLoadInterstitial.
            Chartboost.cacheInterstitial("Leaderboard");
        }
    }

    @Override
    public void showInterstitial() {
        // The show is posted to the UI thread of the Activity stored by the last request.
        parentActivity.runOnUiThread(new Runnable(){
            public void run(){
                Chartboost.showInterstitial("Leaderboard");
            }
        });
    }

    @Override
    public void destroy(){

    }

    /**
     * The delegate is created with each instance and reads that instance's listener and Activity
     * when Chartboost calls it.
     */
    private ChartboostDelegate delegate = new ChartboostDelegate() {
        @Override
        public void didCacheInterstitial(String location) {
            // Like the AppLovin bridge, success is posted to the UI thread before it reaches
            // AdMob.
            parentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mListener.onReceivedAd();
                }
            });
        }
        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            MyLog.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '" + ((location == null) ? "null" : location)
                    + " Error: " + error.name());
            // Failure reaches AdMob directly, on the thread Chartboost calls back on.
            mListener.onFailedToReceiveAd();
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            MyLog.i(TAG, "SHOULD REQUEST INTERSTITIAL '" + ((location == null) ? "null" : location));
            return true;
        }


        @Override
        public boolean shouldDisplayInterstitial(String location) {
            // Returning true lets every cached interstitial be displayed.
            MyLog.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + ((location == null) ? "null" : location));
            return true;
        }

        @Override
        public void didDisplayInterstitial(String location) {
            // Tells AdMob the interstitial is on screen before logging.
            mListener.onPresentScreen();
            MyLog.i(TAG, "DID DISPLAY INTERSTITIAL: " + ((location == null) ? "null" : location));
        }

        @Override
        public void didCloseInterstitial(String location) {
            // Closing only logs; AdMob hears that the ad has ended only through
            // didDismissInterstitial.
            MyLog.i(TAG, "DID CLOSE INTERSTITIAL: " + ((location == null) ? "null" : location));
        }

        @Override
        public void didDismissInterstitial(String location) {
            // The dismiss is forwarded straight to AdMob, without a UI-thread post.
            mListener.onDismissScreen();
        }

        @Override
        public void didClickInterstitial(String location) {
            MyLog.i(TAG, "DID CLICK INTERSTITIAL: " + ((location == null) ? "null" : location));
        }
        // The More Apps callbacks only log; none of them reaches the AdMob listener.
        @Override
        public boolean shouldRequestMoreApps(String location) {
            MyLog.i(TAG, "SHOULD REQUEST MORE APPS: " + ((location == null) ? "null" : location));
            return true;
        }

        @Override
        public boolean shouldDisplayMoreApps(String location) {
            MyLog.i(TAG, "SHOULD DISPLAY MORE APPS: " + ((location == null) ? "null" : location));
            return true;
        }

        @Override
        public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
            MyLog.i(TAG, "DID FAIL TO LOAD MOREAPPS " + ((location == null) ? "null" : location) +
                    " Error: " + error.name());
        }

        @Override
        public void didCacheMoreApps(String location) {
            MyLog.i(TAG, "DID CACHE MORE APPS: " + ((location == null) ? "null" : location));
        }

        @Override
        public void didDismissMoreApps(String location) {
            MyLog.i(TAG, "DID DISMISS MORE APPS " + ((location == null) ? "null" : location));
        }

        @Override
        public void didCloseMoreApps(String location) {
            MyLog.i(TAG, "DID CLOSE MORE APPS: " + ((location == null) ? "null" : location));
        }

        @Override
        public void didClickMoreApps(String location) {
            MyLog.i(TAG, "DID CLICK MORE APPS: " + ((location == null) ? "null" : location));
        }

        @Override
        public void didDisplayMoreApps(String location) {
            MyLog.i(TAG, "DID DISPLAY MORE APPS: " + ((location == null) ? "null" : location));
        }

        @Override
        public void didFailToRecordClick(String uri, CBError.CBClickError error) {
            MyLog.i(TAG, "DID FAILED TO RECORD CLICK " + ((uri == null) ? "null" : uri) + ", error: " + error.name());
        }

        // The rewarded video callbacks also only log, and this one returns true so Chartboost may
        // display the video.
        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            MyLog.i(TAG, String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", (location == null) ? "null" : location));
            return true;
        }

        @Override
        public void didCacheRewardedVideo(String location) {
            MyLog.i(TAG, String.format("DID CACHE REWARDED VIDEO: '%s'", (location == null) ? "null" : location));
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            MyLog.i(TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
                    (location == null) ? "null" : location, error.name()));
        }

        @Override
        public void didDismissRewardedVideo(String location) {
            MyLog.i(TAG, String.format("DID DISMISS REWARDED VIDEO '%s'", (location == null) ? "null" : location));
        }

        @Override
        public void didCloseRewardedVideo(String location) {
            MyLog.i(TAG, String.format("DID CLOSE REWARDED VIDEO '%s'", (location == null) ? "null" : location));
        }

        @Override
        public void didClickRewardedVideo(String location) {
            MyLog.i(TAG, String.format("DID CLICK REWARDED VIDEO '%s'", (location == null) ? "null" : location));
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            // The reward amount is logged with %d; for example, a reward of 5 at "Leaderboard"
            // logs "FOR REWARD 5".
            MyLog.i(TAG, String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", (location == null) ? "null" : location, reward));
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
            // Here the location is passed to String.format unchecked, and %s turns a null into the
            // text "null", so the output matches the guarded calls above.
            MyLog.i(TAG, String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD", location));
        }

        @Override
        public void willDisplayVideo(String location) {
            MyLog.i(TAG, String.format("WILL DISPLAY VIDEO '%s", location));
        }
    };

}
