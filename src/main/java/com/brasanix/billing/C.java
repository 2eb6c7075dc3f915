package com.brasanix.billing;

public class C {
    // The state of a purchase as the store reports it
    public enum PurchaseState {
        PURCHASED,
        CANCELED,
    }
}
