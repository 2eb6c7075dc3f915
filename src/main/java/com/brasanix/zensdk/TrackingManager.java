package com.brasanix.zensdk;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class TrackingManager. This is a singleton class.
 * All events is triggered here . It basically triggers the corresponding event in 
 * aggregated trackers. There can be multiple trackers for different analytics services like Adjust,
 * Flurry.. etc
 * 
 */

public class TrackingManager implements ITrackingProvider{
	
	/** The m instance. */
	private static TrackingManager mInstance = null;
	/** The m tracking instances. */
	private List<ITrackingProvider> mTrackingInstances;
	
	/**
	 *  Private Constructor for TrackingManager.
	 *  Only created from a method "getInstance"
	 */
	private TrackingManager(){
		// The list keeps registration order, so every event reaches providers in that order.
		mTrackingInstances = new ArrayList<ITrackingProvider>();
	}
	
	/**
	 *  Gets the tracking manager.
	 *
	 * @return the instance of TrackingManager
	 */
	public static TrackingManager getInstance(){
		// Created on first use. ZenSDK and ZenSDKJNIBridge share this one instance.
		if(null == mInstance)
			mInstance = new TrackingManager();
		return mInstance;
	}
	
	/**
	 * Aggregating the Trackers for different Analytics services.
	 * @param trackingInst instance of ITrackingProvider class of a particular analytics
	 */
	public void RegisterTrackingProvider(ITrackingProvider trackingInst){
		// No duplicate or null check. A provider added twice gets every call twice, and a null
		// entry throws NullPointerException on the next dispatch.
		mTrackingInstances.add(trackingInst);
	}
	
	/**
	 * On create.
	 * @param savedInstanceState the saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		// With no registered providers, this and every other dispatch loop does nothing.
		for (int i = 0; i < mTrackingInstances.size(); i++) {
			mTrackingInstances.get(i).onCreate(savedInstanceState);
		}
	}
	
	/**
	 * On destroy.
	 */
	@Override
	public void onDestroy(){
		
		for (int i = 0; i < mTrackingInstances.size(); i++) {
			mTrackingInstances.get(i).onDestroy();
		}		
	}

	/**
	 * On pause.
	 */
	@Override
	public void onPause(){
		
		for (int i = 0; i < mTrackingInstances.size(); i++) {
			mTrackingInstances.get(i).onPause();
		}		
	}

	/**
	 * On resume.
	 */
	@Override
	public void onResume(){
		
		for (int i = 0; i < mTrackingInstances.size(); i++) {
			mTrackingInstances.get(i).onResume();
		}		
	}
	
	/**
	 * Sets the existing user.
	 *
	 * @param isExisting Flag whether user is existing or new
	 */
	@Override
	public void setExistingUser(boolean isExisting){
		
		for (int i = 0; i < mTrackingInstances.size(); i++) {
			mTrackingInstances.get(i).setExistingUser(isExisting);
		}		
		
	}
	
	/**
	 * On event social login. If user login into the game using 
	 * a social media account
	 *
	 * @param socialUserId The Social media user ID.
	 * @param userId The device ID
	 */
	@Override
	public void onEventSocialLogin(String socialUserId, String userId){
		
		for (int i = 0; i < mTrackingInstances.size(); i++) {
			mTrackingInstances.get(i).onEventSocialLogin(socialUserId,userId);
		}		
		
	}

	/**
	 * On event purchase.
	 * Called When a purchase event happens
	 * @param productId The ID of the purchased item
	 * @param transactionId The transaction id for this purchase
	 * @param revenue The purchased item revenue
	 * @param currencyCode The currency code
	 * @param socialUserId The Social media user ID
	 * @param userId The device Id
	 */
	@Override
	public void onEventPurchase(String productId, String transactionId, float revenue, String currencyCode,
			String socialUserId, String userId){
		
		for (int i = 0; i < mTrackingInstances.size(); i++) {
			mTrackingInstances.get(i).onEventPurchase(productId,transactionId,revenue,currencyCode,
														socialUserId,userId);
		}		
	}
	
	
	/**
	 * On event level record.
	 *
	 * @param levelId The level Id that the user achieved
	 * @param socialUserId The social Media Id
	 * @param userId The device ID
	 */
	@Override
	public void onEventLevelRecord(String levelId, String socialUserId, String userId){
		
		for (int i = 0; i < mTrackingInstances.size(); i++) {
			mTrackingInstances.get(i).onEventLevelRecord(levelId,socialUserId,userId);
		}
	}
	
	/**
	 * On event common.
	 * Called an event is triggered that is not one of the above specified events.
	 * The name of the event and the parameters are customized
	 * @param eventName the event name
	 * @param mInfo the info
	 */
	@Override
	public void onEventCommon(String eventName,  HashMap<String,String> mInfo) {

		for (int i = 0; i < mTrackingInstances.size(); i++) {
			mTrackingInstances.get(i).onEventCommon(eventName,mInfo);
		}		
	}
	
	/**
	 * On start.
	 */
	@Override
	public void onStart(){
		
		for (int i = 0; i < mTrackingInstances.size(); i++) {
			mTrackingInstances.get(i).onStart();
		}		
		
	}
	
	
	/**
	 * On stop.
	 */
	@Override
	public void onStop(){
		
		for (int i = 0; i < mTrackingInstances.size(); i++) {
			mTrackingInstances.get(i).onStop();
		}		
	}
	
}
// End of class TrackingManager
