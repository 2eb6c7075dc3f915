/*
 * Stand-in for the Amazon IAP (v1) purchase-updates offset: where the next updates start.
 */
package com.amazon.inapp.purchasing;

public final class Offset {
    public static final Offset BEGINNING = new Offset("BEGINNING");

    private final String mValue;

    private Offset(String value) {
        mValue = value;
    }

    public static Offset fromString(String value) {
        return BEGINNING.mValue.equals(value) ? BEGINNING : new Offset(value);
    }

    @Override
    public String toString() { return mValue; }
}
