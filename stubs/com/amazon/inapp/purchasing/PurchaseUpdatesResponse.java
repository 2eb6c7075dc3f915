/*
 * Stand-in for the Amazon IAP (v1) answer to a purchase-updates request.
 */
package com.amazon.inapp.purchasing;

import java.util.Set;

public class PurchaseUpdatesResponse {
    public enum PurchaseUpdatesRequestStatus { SUCCESSFUL, FAILED }

    private final String mRequestId;
    private final String mUserId;
    private final PurchaseUpdatesRequestStatus mStatus;
    private final Set<Receipt> mReceipts;
    private final Set<String> mRevokedSkus;
    private final Offset mOffset;

    public PurchaseUpdatesResponse(String requestId, String userId, PurchaseUpdatesRequestStatus status,
                                   Set<Receipt> receipts, Set<String> revokedSkus, Offset offset) {
        mRequestId = requestId;
        mUserId = userId;
        mStatus = status;
        mReceipts = receipts;
        mRevokedSkus = revokedSkus;
        mOffset = offset;
    }

    public String getRequestId() { return mRequestId; }
    public String getUserId() { return mUserId; }
    public PurchaseUpdatesRequestStatus getPurchaseUpdatesRequestStatus() { return mStatus; }
    public Set<Receipt> getReceipts() { return mReceipts; }
    public Set<String> getRevokedSkus() { return mRevokedSkus; }

    /**
     * Here the offset can be read only through this text. Amazon's v1 response also returns it
     * from getOffset() and reports through isMore() whether more updates follow.
     */
    @Override
    public String toString() { return "PurchaseUpdatesResponse " + mStatus + " from " + mOffset; }
}
