package com.brasanix.zensdk;

import android.os.Bundle;

import java.util.HashMap;

/**
 * The Interface ITrackingProvider.
 */
public interface ITrackingProvider {
	
	/** The Constant TAG. */
	static final String TAG = "zentracking";
	/**
	 * On create.
	 * @param savedInstanceState the saved instance state
	 */
	public void onCreate(Bundle savedInstanceState);
	
	/**
	 * On start.
	 */
	public void onStart();
	
	/**
	 * On resume.
	 */
	public void onResume();
	
	/**
	 * On pause.
	 */
	public void onPause();
	
	/**
	 * On stop.
	 */
	public void onStop();
	
	/**
	 * On destroy.
	 */
	public void onDestroy();
	
	/**
	 * Sets the existing user.
	 *
	 * @param isExisting the new existing user
	 */
	public void setExistingUser(boolean isExisting);
	
	/**
	 * On event common. Event with customized tags.
	 *
	 * @param eventName the event name
	 * @param mInfo the map describing the customized tags and their values.
	 */
	public void onEventCommon(String eventName, HashMap<String,String> mInfo);

	/**
	 * On event social login.
	 *
	 * @param socialUserId the social user id
	 * @param userId the user id
	 */
	public void onEventSocialLogin(String socialUserId, String userId);
	
	/**
	 * On event purchase.
	 *
	 * @param productId the product id
	 * @param transactionId the transaction id
	 * @param revenue the revenue
	 * @param currencyCode the currency code
	 * @param socialUserId the social user id
	 * @param userId the user id
	 */
	public void onEventPurchase(String productId, String transactionId, float revenue, String currencyCode,
			String socialUserId, String userId);
	
	/**
	 * On event level record.
	 *
	 * @param levelId the level id
	 * @param socialUserId the social user id
	 * @param userId the user id
	 */
	public void onEventLevelRecord(String levelId, String socialUserId, String userId);

}
// End of interface ITrackingProvider
