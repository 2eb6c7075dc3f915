/*
 * Parses the purchase JSON from Google Play once, in the constructor, and keeps the raw text and
 * signature beside the order id, the product id (as sku) and the token. optString yields "" for a
 * missing key, so only malformed JSON throws.
 */
package com.brasanix.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase, read from the purchase data JSON that Google Play returns.
 */
public class Purchase {
    /**
     * Kept only for toString.
     */
    private final String mOriginalJson;
    private final String mSignature;
    private final String mOrderId;
    private final String mSku;
    private final String mToken;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        mOrderId = o.optString("orderId");
        mSku = o.optString("productId");
        mToken = o.optString("purchaseToken");
    }

    public String getOrderId() { return mOrderId; }
    public String getSku() { return mSku; }
    public String getToken() { return mToken; }
    public String getSignature() { return mSignature; }

    @Override
    public String toString() { return "PurchaseInfo:" + mOriginalJson; }
}
