/*
 * Stand-in for the Amazon IAP (v1) answer to an item-data request; the game asks for none.
 */
package com.amazon.inapp.purchasing;

public class ItemDataResponse {
    public enum ItemDataRequestStatus { SUCCESSFUL, SUCCESSFUL_WITH_UNAVAILABLE_SKUS, FAILED }

    private final String mRequestId;
    private final ItemDataRequestStatus mStatus;

    public ItemDataResponse(String requestId, ItemDataRequestStatus status) {
        mRequestId = requestId;
        mStatus = status;
    }

    public String getRequestId() { return mRequestId; }
    public ItemDataRequestStatus getItemDataRequestStatus() { return mStatus; }
}
