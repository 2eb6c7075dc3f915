/*
 * Routes the game's billing calls to one platform helper, chosen by a string at start-up.
 * initBillingController stores the activity and platform and builds only the matching helper. Each
 * later static call compares mPlatform with the two constants and forwards to that helper, or does
 * nothing or returns false when neither matches. Amazon branches check their helper for null, but
 * Google branches call theirs directly, so initBillingController must run first.
 */
package com.brasanix.billing;

import android.content.Context;
import android.content.Intent;

import com.brasanix.Log.MyLog;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BillingController 
{
    public static final String PLATFORM_GOOGLE = "google";
    public static final String PLATFORM_AMAZON = "amazon";
    
    private static final String TAG = "BillingController";
	/**
	 * The starting value matches neither constant, so before init every dispatching method takes
	 * its do-nothing or return-false branch.
	 */
	private static String mPlatform = "UNKNOWN";
    private static Cocos2dxActivity mActivity = null;
    
    // Handle Google Billing
    private static GoogleBillingHelper mGoogleBillingHelper = null;
    
    // Handle Amazon Billing
    private static AmazonBillingHelper mAmazonBillingHelper = null;
    
    /**
     * Comparisons call equals on the stored platform, so a null platform throws
     * NullPointerException. An unrecognised string leaves both helpers null.
     */
    public static void initBillingController(Context context, Cocos2dxActivity activity, String platform)
    {
        // Assign activity instance
        mActivity = activity;
        
        // Assign platform
        mPlatform = platform;
        
        // Init billing helper platform
        if (BillingController.mPlatform.equals(BillingController.PLATFORM_GOOGLE))
            initGoogleBillingHelper(context, activity);
        else if (BillingController.mPlatform.equals(BillingController.PLATFORM_AMAZON))
            initAmazonBillingHelper(context, activity);
        else
            return;
    }
    
    /**
     * The Google helper needs onInit right after construction. The Amazon helper gets no such
     * call; its observer is registered later, in onStart.
     */
    private static void initGoogleBillingHelper(Context context, Cocos2dxActivity activity)
    {
    	BillingController.mGoogleBillingHelper = new GoogleBillingHelper(context, activity);
    	BillingController.mGoogleBillingHelper.onInit();
    }
    
    private static void initAmazonBillingHelper(Context context, Cocos2dxActivity activity)
    {
    	BillingController.mAmazonBillingHelper = new AmazonBillingHelper(context);
    }
    
    public static String getCurrentAppStore()
    {
        return BillingController.mPlatform;
    }
    
    public static Cocos2dxActivity getCurActivity()
    {
        return BillingController.mActivity;
    }
    
    public static boolean isBillingSupported()
    {
        if (BillingController.mPlatform.equals(BillingController.PLATFORM_GOOGLE))
            return BillingController.mGoogleBillingHelper.isBillingSupported();
        else if (BillingController.mPlatform.equals(BillingController.PLATFORM_AMAZON))
        {
        	if (BillingController.mAmazonBillingHelper != null)
        	{
        		return BillingController.mAmazonBillingHelper.checkBillingSupported();
        	}
        	else
        	{
        		MyLog.e(TAG, "The Amazon Billing helper have not init.");
        		return false;
        	}
        }
        else
            return false;
    }
    
    /**
     * onStart registers the Amazon purchase observer, and onResume requests the user id, so the
     * activity lifecycle drives the Amazon flow.
     */
    public static void onStart()
    {
        // Only Amazon billing handles "start"
        if (BillingController.mPlatform.equals(BillingController.PLATFORM_AMAZON))
        {
        	if (BillingController.mAmazonBillingHelper != null)
        	{
        	    MyLog.v(TAG, "====================Enter onStart()");
        	    BillingController.mAmazonBillingHelper.onStart();
        	}
        }
    }
    
    public static void onResume()
    {
        if (BillingController.mPlatform.equals(BillingController.PLATFORM_AMAZON))
        {
        	if (BillingController.mAmazonBillingHelper != null)
        		BillingController.mAmazonBillingHelper.onResume();
        }
    }
    
    /**
     * Only the Google helper is torn down here; no Amazon call is made on destroy.
     */
    public static void onDestroy()
    {
        if (BillingController.mPlatform.equals(BillingController.PLATFORM_GOOGLE))
        {
        	if (mGoogleBillingHelper != null)
        		mGoogleBillingHelper.onDestroy();
        }
    }
    
    /**
     * Returns the Google helper's answer, so the caller can tell whether the result was a billing
     * result; other platforms get false.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (BillingController.mPlatform.equals(BillingController.PLATFORM_GOOGLE))
            return mGoogleBillingHelper.onActivityResult(requestCode, resultCode, data);
        else
            return false;
    }
    
    /**
     * Only the one-argument purchase form is routed here. The Amazon helper's consume and
     * receipt-key overloads are not reached through this class.
     */
    public static void requestPurchase(String sku)
    {
		if (BillingController.mPlatform.equals(BillingController.PLATFORM_GOOGLE))
			BillingController.mGoogleBillingHelper.requestPurchase(sku);
		else if (BillingController.mPlatform.equals(BillingController.PLATFORM_AMAZON))
		{
			if (BillingController.mAmazonBillingHelper != null)
				BillingController.mAmazonBillingHelper.requestPurchase(sku);
			else
				MyLog.e(TAG, "The Amazon Billing helper have not init.");
		}
    }
}
