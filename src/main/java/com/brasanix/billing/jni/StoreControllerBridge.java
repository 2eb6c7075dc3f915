/*
 * Static glue between the store code and the native game layer. A buy request goes to
 * BillingController when billing is supported; otherwise an error code is reported to native code.
 * Completed purchases reach native code through buyProductComplete. initialize(Context) must run
 * first, because both native callbacks cast the stored context to Cocos2dxActivity and post their
 * work to its GL thread.
 */
package com.brasanix.billing.jni;

import android.content.Context;

import com.brasanix.Log.MyLog;
import com.brasanix.billing.BillingController;

import org.cocos2dx.lib.Cocos2dxActivity;

public class StoreControllerBridge {
	private static Context mContext;
	private static String TAG = "StoreControllerBridge";

	/**
	 * Must be given the Cocos2dxActivity itself, since buyItem's error path and
	 * buyProductCompleteAsyc cast this context to that type.
	 */
	public static void initialize(final Context context) {
		mContext = context;
	}

	static void initialize(boolean linkDebug) {
		MyLog.d(TAG, "initialize is called from java !");
	}

	static void storeOpening() {
		MyLog.d(TAG, "storeOpening is called from java !");
	}

	static void storeClosing() {
		MyLog.d(TAG, "storeClosing is called from java !");
	}

	// ===================================
	// Platform Specific
	// ===================================

	// Buy item from store
	static void buyItem(String productId) {
		MyLog.d(TAG, "buyItem is called from java with productId: " + productId + " !");
		// When this check fails, nothing is purchased and only the error path below runs.
		if (BillingController.isBillingSupported()) {
			BillingController.requestPurchase(productId);
		} else {
			MyLog.i(TAG, "Can't purchase on this device");
			// show message error to user
			Cocos2dxActivity mainActivity = (Cocos2dxActivity) mContext;
			// The native call is posted to the GL thread instead of being made on the calling
			// thread.
			mainActivity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					// Native code receives the ordinal, so ERORR_BILLING_SUPPORT arrives as 0, and
					// reordering the enum changes that number.
					processErrorMessage(ErrorCode.ERORR_BILLING_SUPPORT.ordinal());
				}
			});
		}
	}

	/**
	 * Posts a runnable that passes the three strings to buyProductComplete in the same order they
	 * arrive here.
	 */
	public static void buyProductCompleteAsyc(String productId, String receipt, String transactionId) {
		Cocos2dxActivity mainActivity = (Cocos2dxActivity) mContext;
		mainActivity.runOnGLThread(new OnBuyProductCompleteThread(productId, receipt, transactionId));
	}

	/**
	 * GoogleBillingHelper passes this key to IabHelper when it is constructed.
	 */
	public static native String getGoogleBillingPublicKey();

	// ---------------------------------------------------
	// Functions that call to C++
	// ---------------------------------------------------
	static native void buyProductComplete(String productId, String receipt, String transactionId);
	static native void processErrorMessage(int errorCodeValue);

	// ===================================
	// Types
	// ===================================
	public enum ErrorCode {
		ERORR_BILLING_SUPPORT,
	};

	/**
	 * Holds the three purchase strings until the GL thread runs it and forwards them unchanged.
	 */
	private static class OnBuyProductCompleteThread implements Runnable {
		private String mProductId;
		private String mReceipt;
		private String mTransactionId;

		public OnBuyProductCompleteThread(String productId, String receipt, String transactionId) {
			mProductId = productId;
			mReceipt = receipt;
			mTransactionId = transactionId;
		}

		@Override
		public void run() {
			buyProductComplete(mProductId, mReceipt, mTransactionId);
		}
	}
}
