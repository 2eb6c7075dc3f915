package com.brasanix.flurry;

import android.content.Context;

import com.flurry.android.FlurryAgent;

/**
 * Opens and closes the Flurry analytics session with the activity's start and stop.
 */
public class FlurryHelper {
	private static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

	public static void startSession(Context context) {
		FlurryAgent.onStartSession(context, FLURRY_API_KEY);
	}

	public static void endSession(Context context) {
		FlurryAgent.onEndSession(context);
	}
}
