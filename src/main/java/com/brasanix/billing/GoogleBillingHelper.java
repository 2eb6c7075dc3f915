package com.brasanix.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brasanix.Log.MyLog;
import com.brasanix.billing.jni.StoreControllerBridge;
import com.brasanix.billing.util.IabHelper;
import com.brasanix.billing.util.IabResult;
import com.brasanix.billing.util.Inventory;
import com.brasanix.billing.util.Purchase;

import java.util.List;

public class GoogleBillingHelper {
	private static final String TAG = "SLOTSSAGA3";

	private Context mCtx;
	private Activity mAct;
	private IabHelper mHelper;

	private boolean mBillingSupported = false;

	public GoogleBillingHelper(final Context ctx, final Activity act) {
		mCtx = ctx;
		mAct = act;
		mHelper = new IabHelper(mCtx, StoreControllerBridge.getGoogleBillingPublicKey());
	}

	public void onInit() {
		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (! result.isSuccess()) {
					mBillingSupported = false;
					return;
				}
				mBillingSupported = true;
				// The helper may have been disposed of in the meantime.
				try {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				} catch (NullPointerException e) {}
			}
		});
	}

	public void onDestroy() {
		if (mHelper != null) mHelper.dispose();
		mHelper = null;
	}

	public void requestPurchase(String productId) {
		mHelper.launchPurchaseFlow(mAct, productId, 1001, mPurchaseFinishedListener);
	}

	public boolean isBillingSupported() {
		return mBillingSupported;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		return ((mHelper == null) ? false : mHelper.handleActivityResult(requestCode, resultCode, data));
	}

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			MyLog.d(TAG, "Query inventory finished.");
			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) return;
			// Is it a failure?
			if (result.isFailure()) {
				return;
			}
			MyLog.d(TAG, "Query inventory was successful.");

			// consume all purchased items
			List<Purchase> purchases = inventory.getAllPurchases();
			for (Purchase i : purchases) {
				mHelper.consumeAsync(i, mConsumeFinishedListener);
			};

			MyLog.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished (Purchase purchase, IabResult result) {
			MyLog.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null) return;

			if (result.isSuccess()) {
				StoreControllerBridge.buyProductCompleteAsyc(purchase.getSku(), purchase.getOrderId(), purchase.getSignature());
			}

			MyLog.d(TAG, "End consumption flow.");
		}
	};

	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			MyLog.d(TAG, result.toString());
			MyLog.d(TAG, String.valueOf(mHelper));

			if (mHelper == null) return;

			if (result.isFailure()) {
				return;
			}

			MyLog.d(TAG, "Purchase is: " + purchase.getSku());
			mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		}
	};

}
