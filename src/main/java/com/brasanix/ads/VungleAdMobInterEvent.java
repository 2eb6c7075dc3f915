/*
 * Adapts the Vungle publisher SDK to the AdMob custom-event interstitial contract. A load request
 * stores the AdMob listener and activity, registers this object as the SDK event listener, and
 * reports a received ad at once if one is already cached. Later SDK callbacks are forwarded to the
 * stored listener as presented, dismissed or failed. Showing the ad and reporting a received ad
 * are both posted to the activity's UI thread.
 */
package com.brasanix.ads;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.brasanix.Log.MyLog;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class VungleAdMobInterEvent implements CustomEventInterstitial, EventListener {

	private Activity parentActivity;
	private CustomEventInterstitialListener mListener;

	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity, String label, String serverParameter, MediationAdRequest request, Object customEventExtra)
	{
		MyLog.i("Vungle", "load Vungle");
		mListener = listener;
		parentActivity = activity;
		VunglePub.getInstance().setEventListener(this);

		if (VunglePub.getInstance().isCachedAdAvailable())
		{
			onCachedAdAvailable();
		}
	}

	@Override
	public void showInterstitial()
	{
		final Runnable r = new Runnable()
		{
			public void run()
			{
				VunglePub.getInstance().playAd();
			}
		};
		// parentActivity is set only in requestInterstitialAd, so calling showInterstitial before
		// a load request throws NullPointerException.
		parentActivity.runOnUiThread(r);
	}

	@Override
	public void destroy() {
	}

	@Override
	public void onAdEnd(boolean wasSuccessfulView)
	{
		// Dismissal is reported whether or not the view completed, because wasSuccessfulView is
		// not checked.
		mListener.onDismissScreen();
	}

	@Override
	public void onAdStart()
	{
		mListener.onPresentScreen();
	}

	@Override
	public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis)
	{

	}

	@Override
	public void onAdUnavailable(String error)
	{
		mListener.onFailedToReceiveAd();
	}

	@Override
	public void onCachedAdAvailable()
	{
		final Runnable r = new Runnable()
		{
			public void run()
			{
				mListener.onReceivedAd();
			}
		};
		parentActivity.runOnUiThread(r);
	}
}
