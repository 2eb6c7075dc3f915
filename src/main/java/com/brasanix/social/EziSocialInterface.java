/*
 * Forwards the host activity's lifecycle callbacks and activity results to EziSocialManager
 * through static pass-through methods. Only onCreate initializes the manager, using the app id
 * from string resources; the other methods just relay events.
 */
package com.brasanix.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ezibyte.social.EziSocialManager;
import com.brasanix.wordsearch.R;

public class  EziSocialInterface {

	public static void onCreate(Context context,Bundle savedInstanceState) {
		
		final String EZI_SOCIALIZER_APP_ID = context.getResources().getString(R.string.app_id);
		// The cast throws ClassCastException unless the caller passes an Activity; WordSearch
		// passes itself.
		EziSocialManager.initWithActivity((Activity) context,
									      EZI_SOCIALIZER_APP_ID,
									      true,
									      savedInstanceState);
	}

	public static void onResume(){
		
		EziSocialManager.applicationResumed();	
	}

	public static void onPause(){
		
		EziSocialManager.applicationPaused();

	}

	public static void onDestroy(){
		
		EziSocialManager.applicationDestroyed();

	}

	public static void onActivityResult(final int requestCode,
			                             final int resultCode,
			                             final Intent data){
		
		EziSocialManager.onActivityResult(requestCode, resultCode, data);

	}
}
// End of class EziSocialInterface
