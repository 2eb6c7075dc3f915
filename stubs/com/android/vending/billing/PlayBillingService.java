/*
 * Stand-in for the Google Play Store's billing service, answering in this process. It answers
 * unpaid: billing is supported, the user owns nothing, a purchase is cancelled by the user (1) and
 * consuming an unknown token answers item-not-owned (8). Only a test's own call to pay() or own()
 * changes that. Nothing in the program registers it: a test that needs the Play Store binds it.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PlayBillingService extends IInAppBillingService.Stub {
    private static final String TAG = "PlayBillingService";
    private final Context mContext;
    private final Map<String, String> mOwned = new LinkedHashMap<String, String>(); // token -> purchase data
    private boolean mPay = false;

    public PlayBillingService(Context context) {
        mContext = context;
    }

    /** The next purchase is paid: the purchase screen's result then carries the purchase. */
    public void pay() {
        mPay = true;
    }

    /** The user owns a purchase of sku, bought earlier. Returns its purchase data. */
    public synchronized String own(String sku) {
        String token = UUID.randomUUID().toString();
        String data;
        try {
            data = new JSONObject().put("orderId", "GPA." + token).put("productId", sku)
                    .put("purchaseToken", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mOwned.put(token, data);
        return data;
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion == 3 ? 0 : 3;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Log.i(TAG, "getBuyIntent " + sku + (mPay ? " paid" : " unpaid"));
        Bundle answer = new Bundle();
        if (!mPay) {
            answer.putInt("RESPONSE_CODE", 1);
            return answer;
        }
        mPay = false;
        Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", own(sku)).putExtra("INAPP_DATA_SIGNATURE", "");
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, result, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<String>(mOwned.values());
        ArrayList<String> signatures = new ArrayList<String>();
        for (int i = 0; i < data.size(); i++) signatures.add("");
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        int response = mOwned.remove(purchaseToken) != null ? 0 : 8;
        Log.i(TAG, "consumePurchase " + purchaseToken + " -> " + response);
        return response;
    }
}
