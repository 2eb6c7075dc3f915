/*
 * Wraps the Chartboost SDK in static state that caches and shows one interstitial at the
 * "Leaderboard" location. adState tracks that ad: 0 is idle, 1 means a cache request was made, and
 * 2 means an ad is cached and ready. The delegate callbacks set it back to 2 or 0 as ads load,
 * fail or are dismissed. OnCreate must run first: it picks the credentials by app store, and only
 * the "amazon" branch registers the delegate and turns ads on. Otherwise the cache, show and
 * IsReady calls do nothing or return 0. The lifecycle methods pass straight through to Chartboost.
 */
package com.brasanix.chartboost;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.brasanix.Log.MyLog;
import com.brasanix.billing.BillingController;

public class ChartBoostHelper {
	private static final String TAG = "ChartBoost Helper";

	private final static String APPID = "YOUR_CHARTBOOST_APP_ID";
	private final static String APPSIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";

	private final static String AMAZON_APPID = "YOUR_AMAZON_CHARTBOOST_APP_ID";
	private final static String AMAZON_APPSIGNATURE = "YOUR_AMAZON_CHARTBOOST_APP_SIGNATURE";

	private static ChartBoostHelper chartboostHelper = null;

	/**
	 * Allows only one cache request at a time, because cacheInterstitial asks for an ad only while
	 * this is 0.
	 */
	private static int adState = 0;
	/**
	 * True from the moment an ad is shown until it is dismissed; IsShow reports it as 1 or 0.
	 */
	private static boolean isShow = false;
	private static boolean shouldShowAds = false;
	/**
	 * Set when showDirectly finds nothing cached, so that didCacheInterstitial shows the ad as
	 * soon as it loads.
	 */
	private static boolean isShowDirectly = false;

	/**
	 * Registered only in the amazon branch of OnCreate; without it adState never moves from 1 to
	 * 2.
	 */
	private static ChartboostDelegate delegate = new ChartboostDelegate() {
		@Override
		public void didCacheInterstitial(String location) {
			MyLog.d(TAG, "Chartboost interstitial loaded successfully.");
			isShow = false;
			// A pending showDirectly shows the ad at once and returns to idle. Otherwise the ad
			// waits in state 2 for showInterstitial.
			if (isShowDirectly) {
				isShowDirectly = false;
				Chartboost.showInterstitial("Leaderboard");
				isShow = true;
				adState = 0;

			} else {
				adState = 2;
			}
		}

		@Override
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			MyLog.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '" + ((location == null) ? "null" : location) + " Error: " + error.name());
			// Going back to 0 lets the next cacheInterstitial or showInterstitial call request an
			// ad again.
			adState = 0;
		}

		// `didDismissInterstitial()`: when the user clicks on the 'x' to dismiss the ad.
		@Override
		public void didDismissInterstitial(String location) {
			MyLog.d(TAG, "Chartboost interstitial ad dismissed.");
			// Clears both flags, so the next show has to cache a new ad first.
			adState = 0;
			isShow = false;
		}

		@Override
		public boolean shouldRequestInterstitial(String location) {
			MyLog.i(TAG, "SHOULD REQUEST INTERSTITIAL '" + ((location == null) ? "null" : location));
			// Returning true lets the SDK go ahead with the request; the display and
			// rewarded-video checks below also return true.
			return true;
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			MyLog.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + ((location == null) ? "null" : location));
			return true;
		}

		@Override
		public void didCloseInterstitial(String location) {
			MyLog.i(TAG, "DID CLOSE INTERSTITIAL: " + ((location == null) ? "null" : location));
		}

		@Override
		public void didClickInterstitial(String location) {
			MyLog.i(TAG, "DID CLICK INTERSTITIAL: " + ((location == null) ? "null" : location));
		}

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
			MyLog.i(TAG, "DID FAIL TO LOAD MOREAPPS " + ((location == null) ? "null" : location) + " Error: " + error.name());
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

		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			MyLog.i(TAG, String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", (location == null ? "null" : location)));
			return true;
		}

		@Override
		public void didCacheRewardedVideo(String location) {
			MyLog.i(TAG, String.format("DID CACHE REWARDED VIDEO: '%s'", (location == null ? "null" : location)));
		}

		@Override
		public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
			MyLog.i(TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", (location == null ? "null" : location), error.name()));
		}

		@Override
		public void didDismissRewardedVideo(String location) {
			MyLog.i(TAG, String.format("DID DISMISS REWARDED VIDEO '%s'", (location == null ? "null" : location)));
		}

		@Override
		public void didCloseRewardedVideo(String location) {
			MyLog.i(TAG, String.format("DID CLOSE REWARDED VIDEO '%s'", (location == null ? "null" : location)));
		}

		@Override
		public void didClickRewardedVideo(String location) {
			MyLog.i(TAG, String.format("DID CLICK REWARDED VIDEO '%s'", (location == null ? "null" : location)));
		}

		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			MyLog.i(TAG, String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", (location == null ? "null" : location), reward));
		}

		@Override
		public void didDisplayRewardedVideo(String location){
			MyLog.i(TAG, String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD", location));
		}

		@Override
		public void willDisplayVideo(String location) {
			MyLog.i(TAG, String.format("WILL DISPLAY VIDEO '%s", location));
		}
	};


	public static void OnCreate(Context context) {
		MyLog.i(TAG, "=======ChartBoost onCreate");
		chartboostHelper = new ChartBoostHelper();
		// The match ignores case, so "Amazon" takes this branch too.
		if (BillingController.getCurrentAppStore().equalsIgnoreCase("amazon")) {
			MyLog.d(TAG, BillingController.getCurrentAppStore());
			Chartboost.startWithAppId((Activity) context,AMAZON_APPID, AMAZON_APPSIGNATURE);
			Chartboost.setDelegate(delegate);
			Chartboost.onCreate((Activity)context);
			shouldShowAds = true;
		} else {
			MyLog.d(TAG, BillingController.getCurrentAppStore());
			Chartboost.startWithAppId((Activity) context,APPID, APPSIGNATURE);
			Chartboost.onCreate((Activity)context);
			shouldShowAds = false;
		}
	}

	/**
	 * gamePlace is ignored; the location used is always "Leaderboard".
	 */
	public static void cacheInterstitial(final String gamePlace) {
		cacheInterstitial();
	}

	/**
	 * location is ignored, as in cacheInterstitial(String).
	 */
	public static void showInterstitialStr(final String location) {
		showInterstitial();
	}

	public static void cacheInterstitial() {
		if (shouldShowAds) {
			if (adState == 0) {
				Chartboost.cacheInterstitial("Leaderboard");
				adState = 1;
				MyLog.i(TAG, "cacheInterstitial " + adState);
			}
		}
	}

	/**
	 * Example: the first call in state 0 only starts caching. After didCacheInterstitial sets
	 * state 2, a second call shows the ad and resets to 0. In state 1, or in state 2 when the SDK
	 * has no ad, nothing changes.
	 */
	public static void showInterstitial() {
		if (shouldShowAds) {
			if (adState == 2) {
				if (Chartboost.hasInterstitial("Leaderboard")) {
					Chartboost.showInterstitial("Leaderboard");
					isShow = true;
					adState = 0;

					MyLog.i(TAG, "showInterstitial");

				}
			} else if (adState == 0) {
				cacheInterstitial();
			}
		}
	};

	/**
	 * Returns 1 only when an ad is cached (state 2); location is ignored.
	 */
	public static int IsReady(final String location) {
		if (shouldShowAds) {
					if (adState == 2) {
						return 1;
					}
		}

		return 0;
	};

	/**
	 * Unlike IsReady, this does not check shouldShowAds.
	 */
	public static int IsShow(final String location) {
		if (isShow) return 1;
		return 0;
	};

	/**
	 * Shows the ad now if the SDK has one. Otherwise it requests one no matter what adState is,
	 * and the delegate shows it once it loads.
	 */
	public static void showDirectly() {
		if (shouldShowAds) {
		isShowDirectly = true;
		if (Chartboost.hasInterstitial("Leaderboard")) {
			Chartboost.showInterstitial("Leaderboard");
			isShow = true;
			adState = 0;
			isShowDirectly = false;
		} else {
			Chartboost.cacheInterstitial("Leaderboard");
			adState = 1;
			isShowDirectly = true;
		}
		MyLog.i(TAG, "showDirectly");
		  }
	}

	/**
	 * Each lifecycle method casts context to Activity, so callers must pass one.
	 */
	public static void onStart(Context context) {
		MyLog.i(TAG, "=======ChartBoost onStart");
		Chartboost.onStart((Activity)context);
	}

	public static void onStop(Context context) {
		MyLog.i(TAG, "=======ChartBoost onStop");
		Chartboost.onStop((Activity)context);
	}

	public static void onDestroy(Context context) {
		MyLog.i(TAG, "=======ChartBoost onDestroy");
		Chartboost.onDestroy((Activity)context);
	}

	/**
	 * Returns the SDK's answer, so the caller can tell whether an ad consumed the back press.
	 */
	public static boolean onBackPressed(Context context) {
		MyLog.i(TAG, "=======ChartBoost onBackPressed");
		return Chartboost.onBackPressed();
	}
}
