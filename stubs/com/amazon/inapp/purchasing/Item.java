/*
 * Stand-in for the Amazon IAP (v1) item types.
 */
package com.amazon.inapp.purchasing;

public class Item {
    public enum ItemType { CONSUMABLE, ENTITLED, SUBSCRIPTION }
}
