/*
 * Hosts the game as a cocos2d-x activity and passes each Android lifecycle callback on to the
 * billing, ads, notification, analytics and social helpers in a fixed order. During onCreate it
 * reads manifest meta-data to decide whether an Adjust tracking provider is built and whether a
 * sandbox notice appears. It registers any provider with ZenSDK before forwarding onCreate to it,
 * and it supplies a GL surface that has a stencil buffer.
 */
package com.brasanix.wordsearch;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brasanix.Log.MyLog;
import com.brasanix.ads.AdsController;
import com.brasanix.billing.BillingController;
import com.brasanix.billing.jni.StoreControllerBridge;
import com.brasanix.flurry.FlurryHelper;
import com.brasanix.localnotification.LocalNotification;
import com.brasanix.reverse.slotssagaBridge;
import com.brasanix.social.EziSocialInterface;
import com.brasanix.zensdk.AdjustTrackingProvider;
import com.brasanix.zensdk.ITrackingProvider;
import com.brasanix.zensdk.ZenSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class WordSearch extends Cocos2dxActivity {

    static {
        // Runs once at class initialization, before any instance exists, so the native library is
        // loaded before the activity's lifecycle begins.
        System.loadLibrary("cocos2dcpp");
    }
    
    private static String TAG = "WordSearch Activity";
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// FLAG_DEBUGGABLE is one bit of the flags mask, so a nonzero AND means the build is
		// debuggable.
		MyLog.setDebuggable((0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)));
		MyLog.i(TAG,"=====onCreate()");		

		BillingController.initBillingController(this, this, "google");
		StoreControllerBridge.initialize(this);
		slotssagaBridge.initialize(this);
		AdsController.OnCreate(this);
		LocalNotification.onCreate(this);
		
		// Create tracking providers (listeners) for Analytics functionality
		boolean mIsInSandBoxMode = isInSandBoxMode();
		// Providers must be added before ZenSDK.onCreate below, because it forwards onCreate only
		// to providers already registered; the Adjust provider reads the launch intent's data
		// there.
		ZenSDK.Initialize(this.getApplicationContext());
		// The Adjust provider is registered here when the manifest gives its app token.
		ZenSDK.AddTrackingProviders(CreateTrackingProviders(mIsInSandBoxMode));
		ZenSDK.onCreate(savedInstanceState);
		EziSocialInterface.onCreate(this, savedInstanceState);
		// True only when the AdjustEnvironment meta-data equals "sandbox" exactly; the dialog's OK
		// button has no listener, so it only dismisses.
		if(mIsInSandBoxMode){
			
			AlertDialog.Builder alertBox = new AlertDialog.Builder(getContext());
			alertBox.setMessage("Adjust is in SandBox");
			alertBox.setPositiveButton("OK", null);
			alertBox.setCancelable(true);
			alertBox.create().show();
		}
		
		if(0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)){
			AlertDialog.Builder alertBox = new AlertDialog.Builder(getContext());
			alertBox.setMessage("Deubg Flag is true");
			alertBox.setPositiveButton("OK", null);
			alertBox.setCancelable(true);
			alertBox.create().show();			
		}		
	}
	
    @Override
    protected void onStart() {

        super.onStart();

		BillingController.onStart();
		FlurryHelper.startSession(this);
		AdsController.OnStart(this);
		LocalNotification.unScheduleNotification(this);
		ZenSDK.onStart();
	}

    @Override
    protected void onResume() {

        super.onResume();

		BillingController.onResume();
		AdsController.onResume(this);
		ZenSDK.onResume();
		EziSocialInterface.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ZenSDK.onPause();
		EziSocialInterface.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryHelper.endSession(this);
		AdsController.onStop(this);
		LocalNotification.scheduleNotificationToLogicMan();
		ZenSDK.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();	
		AdsController.onDestroy(this);	
		BillingController.onDestroy();
		ZenSDK.onDestory();
		EziSocialInterface.onDestroy();
	}
	
	public void onBackPressed() {
		// When AdsController reports that it consumed the press, the default handling, which would
		// finish the activity, is skipped.
		if(!AdsController.onBackPressed(this))
			super.onBackPressed();
		
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyLog.d(TAG, "onActivityResult("+requestCode +","+resultCode +","+data);
        // Billing gets first claim, and super runs only when billing did not handle the result;
        // ZenSDK and EziSocial still receive every result.
        if (!BillingController.onActivityResult(requestCode,resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            MyLog.d(TAG, "onActivityResult handled by IABUtil.");
        }
		ZenSDK.onActivityResult(requestCode, resultCode, data);
		EziSocialInterface.onActivityResult(requestCode, resultCode, data);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // WordSearch should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }	
    
    /**
     * Returns null, so no provider is registered, when AdjustAppToken is absent or empty or when
     * construction throws.
     */
    private ITrackingProvider TryCreateAdjustTrackingProvider(boolean isInSandBoxMode){
    	
    	ITrackingProvider aTrackingInst = null; 
		try{
			String adjustAppToken = getManifestMetaDataString("AdjustAppToken");
			if(null == adjustAppToken || adjustAppToken.length() == 0)
				return null;
			
			// Add the adjust event tokens.
			Map<String, String> eventTokens = new HashMap<String, String>();
			// Keys must match the names AdjustTrackingProvider looks up; for example, levelId "5"
			// becomes "level5_achieved" and is sent, while "7" has no entry and is logged as an
			// error.
			eventTokens.put("social_login", "<ADJUST_EVENT_TOKEN_SOCIAL_LOGIN>");
			eventTokens.put("Purchase", "<ADJUST_EVENT_TOKEN_PURCHASE>");
			eventTokens.put("level5_achieved", "<ADJUST_EVENT_TOKEN_LEVEL5>");
			eventTokens.put("level10_achieved", "<ADJUST_EVENT_TOKEN_LEVEL10>");
			eventTokens.put("level15_achieved", "<ADJUST_EVENT_TOKEN_LEVEL15>");
			eventTokens.put("level20_achieved", "<ADJUST_EVENT_TOKEN_LEVEL20>");
			eventTokens.put("level30_achieved", "<ADJUST_EVENT_TOKEN_LEVEL30>");
			eventTokens.put("level50_achieved", "<ADJUST_EVENT_TOKEN_LEVEL50>");
			eventTokens.put("level80_achieved", "<ADJUST_EVENT_TOKEN_LEVEL80>");
			eventTokens.put("level100_achieved", "<ADJUST_EVENT_TOKEN_LEVEL100>");
			
			aTrackingInst = new AdjustTrackingProvider(this,eventTokens); 
		}catch(Exception e){
			if(null != e) e.printStackTrace();
		}
		return aTrackingInst;
    }
    
    private List<ITrackingProvider> CreateTrackingProviders(boolean isInSandBoxMode){
    	
    	List<ITrackingProvider> aTrackingProviders = new ArrayList<ITrackingProvider>(); 
    	ITrackingProvider aAdjustProvider = TryCreateAdjustTrackingProvider(isInSandBoxMode);
    	if(null != aAdjustProvider)
    		aTrackingProviders.add(aAdjustProvider);
    	return aTrackingProviders;
    }
    
    private boolean isInSandBoxMode(){
    	
    	String sGameEnv = getManifestMetaDataString("AdjustEnvironment");
    	MyLog.d(TAG, "Game environment is: " + sGameEnv);
    	// Putting the constant first makes a null value yield false instead of throwing.
    	return "sandbox".equals(sGameEnv);
    }
    
    private String getManifestMetaDataString(String sKey){
    	try{
   		 // GET_META_DATA is needed for metaData to be filled in; with no manifest meta-data it is
   		 // null, and the caught exception makes callers receive null.
   		 ApplicationInfo ai = getPackageManager()
   	            .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
   	        Bundle bundle = ai.metaData;
   	        return bundle.getString(sKey);
    	}catch(PackageManager.NameNotFoundException e){
   		 MyLog.d(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
   	}
   	catch(NullPointerException e){
   		 MyLog.d(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
   	}
   	return null;
    }
	
    
    
    
}
