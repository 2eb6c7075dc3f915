package com.brasanix.zensdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.brasanix.Log.MyLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class AdjustTrackingProvider is making the integration between Adjust and ZEN SDK.
 */
public class AdjustTrackingProvider extends ZenTrackingProviderBase {
	
	/** The m activity. */
	Activity mActivity = null;
	
	/** The m event tokens. */
	Map<String,String> mEventTokens = null;

	/**
	 * Instantiates a new adjust tracking provider.
	 *
	 * @param context 	This object should be of type Activity
	 * @param EventTokens the event tokens The tracking event token should be defined in the Adjust site.
	 */
	public AdjustTrackingProvider(Activity context, Map<String,String> EventTokens) {
		// The activity must not be null, because onCreate and onResume dereference it or pass it
		// on.
		mActivity = context;
		mEventTokens = EventTokens;
	}
	
	/**
	 * Gets the event token.
	 *
	 * @param eventName the event name
	 * @return the event token
	 */
	private String GetEventToken(String eventName){
	
		// Returns null for a null map or an unknown name. Callers then log and drop the event.
		return (mEventTokens != null) ? mEventTokens.get(eventName) : null;	
	}
	
	/**
	 * On create.
	 * @param savedInstanceState the saved instance state.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The superclass logs the creation, so it runs first.
		super.onCreate(savedInstanceState);
		
		Intent intent = mActivity.getIntent();
		// This is null when the app was not launched with a data URI.
		Uri data = intent.getData();
		Adjust.appWillOpenUrl(data);
	}
	
	/**
	 * On destroy.
	 */
	@Override
	public void onDestroy() {
	}

	/**
	 * On start.
	 */
	@Override
	public void onStart() {
	}

	/**
	 * On stop.
	 */
	@Override
	public void onStop() {		
	}

	/**
	 * On pause.
	 */
	@Override
	public void onPause() {
		// Only pause and resume reach Adjust. Start, stop and destroy are left empty.
		Adjust.onPause();
	}

	/**
	 * On resume.
	 */
	@Override
	public void onResume() {
		Adjust.onResume(mActivity);
	}

	/**
	 * Sets the existing user.
	 *
	 * @param isExisting the new existing user
	 */
	@Override
	public void setExistingUser(boolean isExisting){
		
	}
	
	/**
	 * On event common.
	 * Common event defined with game specific parameters.
	 * @param eventName the event name
	 * @param mInfo the info
	 */
	@Override
	public void onEventCommon(String eventName, HashMap<String,String> mInfo) {
		
		String eventToken = GetEventToken(eventName);
		if(eventToken == null){
			MyLog.e(TAG, "Failed to get event token for event: " + eventName);
			return;
		}
		Adjust.trackEvent(eventToken, mInfo);
	}

	/**
	 * On event social login.
	 * Track the event of login with Social Media account
	 * @param socialUserId the social user id
	 * @param userId the user id
	 */
	@Override
	public void onEventSocialLogin(String socialUserId, String userId){
		
		String eventToken = GetEventToken("social_login");
		// The event is dropped, not sent, when no token is mapped.
		if(eventToken == null){
			MyLog.e(TAG, "Failed to get event token for social_login");
			return;
		}
		
		// A null argument is stored as a null value, since HashMap accepts null values.
		Map<String,String> parameters = new HashMap<String,String>();
		parameters.put("social_user_id", socialUserId);
		parameters.put("udid", userId);
		Adjust.trackEvent(eventToken, parameters);
	}
	
	/**
	 * On event purchase.
	 * Track the recurring of in app purchase of the user in the game
	 * @param productId the product id
	 * @param transactionId the transaction id
	 * @param revenue the revenue
	 * @param currencyCode the currency code
	 * @param socialUserId the social user id
	 * @param userId the user id
	 */
	@Override
	public void onEventPurchase(String productId, String transactionId, float revenue, String currencyCode, 
			String socialUserId, String userId){
		
		String eventToken = GetEventToken("Purchase");
		if(eventToken == null){
			MyLog.e(TAG, "Failed to get event token for Purchase");
			return;
		}
		
		Map<String,String> parameters = new HashMap<String,String>();
		parameters.put("transaction_id", transactionId);
		parameters.put("product_id", productId);
		parameters.put("currency_code", currencyCode);
		parameters.put("social_user_id", socialUserId);
		parameters.put("udid", userId);
		// The float revenue is widened to double and scaled by 100. For example, 0.99 becomes
		// about 99.0.
		Adjust.trackRevenue(revenue*100.0, eventToken, parameters);
	}
	
	/**
	 * On event level record.
	 * Track the milestones level that the user in the game.
	 * @param levelId the level id
	 * @param socialUserId the social user id
	 * @param userId the user id
	 */
	@Override
	public void onEventLevelRecord(String levelId, String socialUserId, String userId){

		// For example, levelId "5" gives "level5_achieved". Levels without a mapped token, such as
		// "6", are logged and skipped.
		String eventName = "level" + levelId + "_achieved";
		String eventToken = GetEventToken(eventName);
		if(eventToken == null){
			MyLog.e(TAG, "Failed to get event token for event: " + eventName);
			return;
		}
		Map<String,String> parameters = new HashMap<String,String>();
		parameters.put("level_id", levelId);
		parameters.put("social_user_id", socialUserId);
		parameters.put("udid", userId);
		Adjust.trackEvent(eventToken, parameters);
	}
}
// End of class AdjustTrackingProvider
