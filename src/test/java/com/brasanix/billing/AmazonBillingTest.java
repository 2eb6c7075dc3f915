/*
 * Runs Amazon purchases from BillingController to the game. It checks the calls PurchasingManager
 * logs and the callbacks logged under cocos2dcpp.
 */
package com.brasanix.billing;

import static com.brasanix.TestSupport.idleUntilLogged;
import static com.brasanix.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.brasanix.wordsearch.WordSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AmazonBillingTest {

    @Test
    public void amazonPurchasesFlowFromTheUserToTheGame() {
        WordSearch activity = Robolectric.buildActivity(WordSearch.class).setup().get();
        // Stores the "offset" value that the purchase updates request is expected to carry.
        activity.getSharedPreferences("local-user", Context.MODE_PRIVATE).edit().putString("offset", "7f3a").commit();
        BillingController.initBillingController(activity, activity, "amazon");
        assertTrue(BillingController.isBillingSupported());
        BillingController.onStart();
        BillingController.onResume();
        assertTrue(logged("PurchasingManager", "registerObserver"));
        idleUntilLogged("PurchasingManager", "initiatePurchaseUpdatesRequest 7f3a");

        BillingController.requestPurchase("coins_100");
        idleUntilLogged("PurchasingManager", "initiatePurchaseRequest coins_100 unpaid");
        // Only the purchase requested after this call is paid. coins_100, left unpaid, must never
        // reach the game.
        PurchasingManager.payNextPurchase();
        BillingController.requestPurchase("coins_500");
        idleUntilLogged("cocos2dcpp", "buyProductComplete coins_500  ");
        // Exactly one line under cocos2dcpp: the coins_500 grant, nothing else.
        assertEquals(1, ShadowLog.getLogsForTag("cocos2dcpp").size());
        assertFalse(logged("cocos2dcpp", "coins_100"));
    }
}
