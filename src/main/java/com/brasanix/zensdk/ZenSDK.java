package com.brasanix.zensdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import java.util.List;

/**
 * The Class ZenSDK.
 * it initializes and trigger all the events by calling the individual Tackers in the TrackingManager
 * 
 */
public class ZenSDK {
	
	private static Context mContext = null; 
	/**
	 * Gets the android id.
	 *
	 * @return the android id
	 */
	public static String GetAndroidId(){
    	
    	String sRet = "";
    	if(null != mContext){
    	    // Before Initialize is called, this returns an empty string, not null.
    	    sRet = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID); 
    	}
    	return sRet;
	}
	/**
	 * Initialize.
	 *
	 * @param context the context. This object should be of type Application Context
	 * @return true, if successful
	 */
	public static boolean Initialize(Context context){
		
		// Only stored, with no validation. A later call replaces the earlier context.
		mContext = context;
		return true;
	}
	
	/**
	 * Adds the tracking providers.
	 *
	 * @param aTrackingProviders the a tracking providers
	 * @return true, if successful
	 */
	public static boolean AddTrackingProviders(List<ITrackingProvider> aTrackingProviders){
		
		// The list is appended to the manager's list, so repeated calls accumulate. A null list
		// throws NullPointerException.
		for (ITrackingProvider inst : aTrackingProviders) 
			TrackingManager.getInstance().RegisterTrackingProvider(inst);
		// Always returns true.
		return true;
	}
	
	/**
	 * On create.
	 *
	 * @param savedInstanceState the saved instance state
	 */
	public static void onCreate(Bundle savedInstanceState){
		
		TrackingManager.getInstance().onCreate(savedInstanceState);
	}

	/**
	 * On destory.
	 */
	public static void onDestory(){
		
		// Forwards to TrackingManager.onDestroy despite the spelling of this method's name.
		TrackingManager.getInstance().onDestroy();
		
	}

	/**
	 * On pause.
	 */
	public static void onPause(){
		
		TrackingManager.getInstance().onPause();
		
	}

	/**
	 * On resume of the activity.
	 */
	public static void onResume(){
		
		TrackingManager.getInstance().onResume();

	}

	
	/**
	 * On start of the activity.
	 */
	public static void onStart(){
		
		TrackingManager.getInstance().onStart();
		
	}

	/**
	 * On stop.
	 */
	public static void onStop(){
		
		// The lifecycle methods here only relay to the shared TrackingManager and hold no state of
		// their own.
		TrackingManager.getInstance().onStop();
		
	}
	
	/**
	 * On activity result. Does nothing.
	 *
	 * @param requestCode the request code
	 * @param resultCode the result code
	 * @param data the data
	 */
	public static void onActivityResult(final int requestCode, final int resultCode,
										final Intent data){		
	}
	
	
}
// End of class ZenSDK
