package com.brasanix.zensdk;

import android.os.Build;

import java.util.HashMap;
import java.util.Locale;

/**
 * The Class ZenSDKJNIBridge.
 */
public class ZenSDKJNIBridge {
    
    /**
     * Gets the android id.
     *
     * @return the android id
     */
    public static String GetAndroidId(){
    	
    	return ZenSDK.GetAndroidId();
    }
    
    /**
     * Track event login.
     *
     * @param socialUserId the social user id
     */
    public static void TrackEventLogin(String socialUserId){
    	
    	// The user id passed on is always the Android ID from ZenSDK.GetAndroidId.
    	TrackingManager.getInstance().onEventSocialLogin(socialUserId, ZenSDKJNIBridge.GetAndroidId());
    }
    
    /**
     * Track event purchase.
     *
     * @param socialUserId the social user id
     * @param productId the product id
     * @param transactionId the transaction id
     * @param revenue the revenue
     * @param currencyCode the currency code
     */
    public static void TrackEventPurchase(String socialUserId,
    		                  String productId, String transactionId, 
    		                  float revenue, String currencyCode){
    	
    	// Argument order differs from TrackingManager: the social user id comes first here and is
    	// moved to fifth position.
    	TrackingManager.getInstance().onEventPurchase(productId, transactionId, revenue, currencyCode,
    			                  socialUserId, ZenSDKJNIBridge.GetAndroidId());    	
    }
    
    /**
     * Track event level.
     *
     * @param socialUserId the social user id
     * @param levelId the level id
     */
    public static void TrackEventLevel(String socialUserId, String levelId){
    	
    	// The level id is passed through unchanged, so it must match a configured event name such
    	// as "5" for "level5_achieved".
    	TrackingManager.getInstance().onEventLevelRecord(levelId, socialUserId, ZenSDKJNIBridge.GetAndroidId());
    }
    
    /**
     * Track event.
     *
     * @param eventId the event id
     * @param mInfo the info
     */
    public static void TrackEvent(String eventId, HashMap<String,String> mInfo){
    	
    	TrackingManager.getInstance().onEventCommon(eventId, mInfo);
    }
    
    /**
     * Gets the operation system type. Returns Android
     *
     * @return the OS type
     */
    public static String GetOSType(){
    	
    	// Constant value. It does not depend on the device.
    	return "Android";
    }
    
    /**
     * Gets the OS version.
     *
     * @return the OS version
     */
    public static String GetOSVersion(){
    	
    	return Build.VERSION.RELEASE;
    }
    
	/**
	 * Gets the language of the phone.
	 *
	 * @return the language
	 */
	public static String GetLanguage(){
		
		// Returns the language's display name in the default locale, such as "English", not an ISO
		// code like "en".
		return Locale.getDefault().getDisplayLanguage();
	}    
    
    
    
}
// End of class ZenSDKJNIBridge
