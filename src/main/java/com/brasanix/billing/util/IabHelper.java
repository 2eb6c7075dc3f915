/*
 * Talks to the Play Store's billing service through a bound AIDL interface, and every call after
 * setup reads mService, which is set only in onServiceConnected. So startSetup has to report
 * success before the other calls are made. launchPurchaseFlow stores the request code and
 * listener, and handleActivityResult takes them once. queryInventoryAsync and consumeAsync copy
 * mService, make blocking service calls on a new thread and post the outcome to the main looper
 * through mMainHandler. dispose unbinds and drops the service and any pending purchase listener.
 */
package com.brasanix.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Client of the Google Play in-app billing service, version 3. Setup binds to the service; the
 * inventory query and consumption run off the main thread and report on it; the purchase flow
 * starts the purchase screen, whose result comes back through handleActivityResult.
 */
public class IabHelper {
    /**
     * Codes 0 to 3 come from the billing service. The negative codes are made here for local
     * failures, so they cannot be mistaken for a service answer.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;

    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";

    private final Context mContext;
    private final String mSignatureBase64;
    /**
     * Bound to the main looper, so async listeners always run on the main thread, whichever thread
     * called.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    /**
     * The request code and listener of the purchase in progress. They are set only once a buy
     * intent was obtained, and read by handleActivityResult.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx;
        mSignatureBase64 = base64PublicKey;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // With no service resolving the intent, the listener is called synchronously, before
        // startSetup returns, and nothing is bound.
        if (mContext.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
            return;
        }
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                int response;
                try {
                    // The service's own code is passed through unchanged, so the listener sees
                    // isSuccess only for 0; a RemoteException becomes -1001.
                    response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    response = IABHELPER_REMOTE_EXCEPTION;
                }
                listener.onIabSetupFinished(new IabResult(response, "Billing v3 support checked."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After a disconnect, the purchase, query and consume calls dereference a null
                // mService until the service connects again.
                mService = null;
            }
        };
        mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    public void dispose() {
        // A setup that found no service leaves mServiceConn null, so dispose then skips unbinding.
        if (mServiceConn != null) mContext.unbindService(mServiceConn);
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        try {
            // A non-OK code ends the flow before any screen opens: the listener gets no purchase
            // and no request code or listener is stored.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Both are stored before the screen starts, so a result that returns quickly can
            // already be matched.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            // The outcome arrives in the activity's onActivityResult, which has to forward it to
            // handleActivityResult; without that, the listener is never called.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Takes the purchase screen's result. Returns false for any other request code.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false when the code differs (e.g. 7 against 1001) or no purchase is pending,
        // leaving the result to the caller.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Cleared before reporting, so a repeated result with the same code returns false instead
        // of reporting twice.
        mPurchaseListener = null;
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing RESPONSE_CODE counts as OK, so only resultCode can then mark failure.
        int response = data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
            // A cancelled screen with no error code is reported as 1 (user cancelled). For
            // example, RESULT_CANCELED with no extra gives response 1, never a success.
            if (response == BILLING_RESPONSE_RESULT_OK) response = BILLING_RESPONSE_RESULT_USER_CANCELED;
            listener.onIabPurchaseFinished(new IabResult(response, "Purchase not completed"), null);
            return true;
        }
        try {
            // Parsing errors and null data both end up in the catch below as a bad response with
            // no purchase.
            Purchase purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"),
                    data.getStringExtra("INAPP_DATA_SIGNATURE"));
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } catch (JSONException | NullPointerException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
        }
        return true;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        // A snapshot of the service, so the worker thread keeps using it even if dispose later
        // clears the field.
        final IInAppBillingService service = mService;
        new Thread(new Runnable() {
            public void run() {
                final Inventory inv = new Inventory();
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                try {
                    String continueToken = null;
                    // Purchases come in pages. Each page may carry a continuation token, and the
                    // loop asks again until none is returned, gathering every page into one
                    // Inventory. A non-OK page stops the loop, but purchases from earlier pages
                    // stay in inv.
                    do {
                        Bundle owned = service.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
                        int response = owned.getInt("RESPONSE_CODE");
                        if (response != BILLING_RESPONSE_RESULT_OK) {
                            result = new IabResult(response, "Error refreshing inventory.");
                            break;
                        }
                        ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                        // The data and signature lists are parallel: entry i of one belongs to
                        // entry i of the other.
                        for (int i = 0; i < data.size(); i++) {
                            inv.addPurchase(new Purchase(data.get(i), signatures.get(i)));
                        }
                        continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
                    } while (continueToken != null);
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                final IabResult finalResult = result;
                // The listener always gets a non-null Inventory, even on failure, and always on
                // the main thread.
                mMainHandler.post(new Runnable() {
                    public void run() {
                        listener.onQueryInventoryFinished(finalResult, inv);
                    }
                });
            }
        }).start();
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        final IInAppBillingService service = mService;
        new Thread(new Runnable() {
            public void run() {
                int response;
                try {
                    // The purchase is consumed by its token. The response becomes the result, so
                    // only 0 reads as success.
                    response = service.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
                } catch (RemoteException e) {
                    response = IABHELPER_REMOTE_EXCEPTION;
                }
                final IabResult result = new IabResult(response, "Consume of sku " + purchase.getSku());
                mMainHandler.post(new Runnable() {
                    public void run() {
                        listener.onConsumeFinished(purchase, result);
                    }
                });
            }
        }).start();
    }
}
