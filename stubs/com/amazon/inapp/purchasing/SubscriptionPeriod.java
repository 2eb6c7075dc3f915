/*
 * Stand-in for the Amazon IAP (v1) subscription period of a receipt.
 */
package com.amazon.inapp.purchasing;

import java.util.Date;

public class SubscriptionPeriod {
    private final Date mStartDate;
    private final Date mEndDate;

    public SubscriptionPeriod(Date startDate, Date endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
    }

    public Date getStartDate() { return mStartDate; }
    public Date getEndDate() { return mEndDate; }
}
