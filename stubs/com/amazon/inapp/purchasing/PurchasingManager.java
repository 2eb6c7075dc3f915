/*
 * Stand-in for the Amazon Appstore's In-App Purchasing (v1); no store is reached. The store answers
 * unpaid: registering reports the SDK available (sandbox), a user-id request answers the local user,
 * purchase updates come back with no receipts, and a purchase comes back FAILED, unless a test's own
 * call to payNextPurchase() has told it to pay, when it comes back SUCCESSFUL with a consumable
 * receipt. Each request is written through android.util.Log; answers are posted to the main looper.
 */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.UUID;

public class PurchasingManager {
    private static final String TAG = "PurchasingManager";
    private static final String USER_ID = "local-user";
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static PurchasingObserver sObserver;
    private static boolean sPayNext = false;

    public static void payNextPurchase() {
        sPayNext = true;
    }

    public static void registerObserver(final PurchasingObserver observer) {
        Log.i(TAG, "registerObserver");
        sObserver = observer;
        sHandler.post(new Runnable() {
            public void run() {
                observer.onSdkAvailable(true);
            }
        });
    }

    public static String initiateGetUserIdRequest() {
        final String requestId = UUID.randomUUID().toString();
        Log.i(TAG, "initiateGetUserIdRequest");
        sHandler.post(new Runnable() {
            public void run() {
                sObserver.onGetUserIdResponse(new GetUserIdResponse(requestId,
                        GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL, USER_ID));
            }
        });
        return requestId;
    }

    public static String initiatePurchaseUpdatesRequest(final Offset offset) {
        final String requestId = UUID.randomUUID().toString();
        Log.i(TAG, "initiatePurchaseUpdatesRequest " + offset);
        sHandler.post(new Runnable() {
            public void run() {
                sObserver.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(requestId, USER_ID,
                        PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.SUCCESSFUL,
                        Collections.<Receipt>emptySet(), Collections.<String>emptySet(), offset));
            }
        });
        return requestId;
    }

    public static String initiatePurchaseRequest(final String sku) {
        final String requestId = UUID.randomUUID().toString();
        final boolean paid = sPayNext;
        sPayNext = false;
        Log.i(TAG, "initiatePurchaseRequest " + sku + (paid ? " paid" : " unpaid"));
        sHandler.post(new Runnable() {
            public void run() {
                sObserver.onPurchaseResponse(paid
                        ? new PurchaseResponse(requestId, USER_ID, PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL,
                                new Receipt(sku, Item.ItemType.CONSUMABLE, UUID.randomUUID().toString(), null))
                        : new PurchaseResponse(requestId, USER_ID, PurchaseResponse.PurchaseRequestStatus.FAILED, null));
            }
        });
        return requestId;
    }
}
