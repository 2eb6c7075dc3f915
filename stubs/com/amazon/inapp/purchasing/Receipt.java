/*
 * Stand-in for an Amazon IAP (v1) purchase receipt.
 */
package com.amazon.inapp.purchasing;

public class Receipt {
    private final String mSku;
    private final Item.ItemType mItemType;
    private final String mPurchaseToken;
    private final SubscriptionPeriod mSubscriptionPeriod;

    public Receipt(String sku, Item.ItemType itemType, String purchaseToken, SubscriptionPeriod subscriptionPeriod) {
        mSku = sku;
        mItemType = itemType;
        mPurchaseToken = purchaseToken;
        mSubscriptionPeriod = subscriptionPeriod;
    }

    public String getSku() { return mSku; }
    public Item.ItemType getItemType() { return mItemType; }
    public String getPurchaseToken() { return mPurchaseToken; }
    public SubscriptionPeriod getSubscriptionPeriod() { return mSubscriptionPeriod; }
}
