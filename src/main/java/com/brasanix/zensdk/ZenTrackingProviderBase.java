package com.brasanix.zensdk;

import android.os.Bundle;

import com.brasanix.Log.MyLog;

/**
 * The Class ZenTrackingProviderBase implements ITrackingProvider. 
 * Logs the creation of each tracking provider.
 */
public abstract class ZenTrackingProviderBase implements ITrackingProvider {

	
	/**
	 * On create.
	 *
	 * @param savedInstanceState the saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Subclasses that override onCreate must call super to keep this log line.
		MyLog.d(TAG, getClass().getName() + "created");
	}
}
// End of class ZenTrackingProviderBase
