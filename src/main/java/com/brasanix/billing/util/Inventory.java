package com.brasanix.billing.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases that the user owns, as the inventory query found them.
 */
public class Inventory {
    private final List<Purchase> mPurchases = new ArrayList<Purchase>();

    void addPurchase(Purchase p) {
        mPurchases.add(p);
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<Purchase>(mPurchases);
    }
}
