/*
 * Tests StoreControllerBridge.buyItem with and without a Play Store billing service, which
 * bindPlayBilling installs before the activity starts. startWithPlayStore waits until setup
 * reports support. finishPurchaseScreen opens the purchase screen and feeds its result back
 * through the activity. Outcomes are read from the logs of PlayBillingService and cocos2dcpp.
 */
package com.brasanix.billing.jni;

import static com.brasanix.TestSupport.bindPlayBilling;
import static com.brasanix.TestSupport.idleUntil;
import static com.brasanix.TestSupport.idleUntilLogged;
import static com.brasanix.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.PlayBillingService;
import com.brasanix.billing.BillingController;
import com.brasanix.wordsearch.WordSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StoreControllerBridgeTest {

    private WordSearch startWithPlayStore() {
        WordSearch activity = Robolectric.buildActivity(WordSearch.class).setup().get();
        // Support is known only after the asynchronous bind, so the test waits for it.
        idleUntil(BillingController::isBillingSupported);
        return activity;
    }

    /** The Play Store's purchase screen: opened from the request, its result handed back. */
    private void finishPurchaseScreen(WordSearch activity, int resultCode) {
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // The bridge starts the purchase flow with request code 1001.
        assertEquals(1001, request.requestCode);
        request.send();
        // The intent the screen started is handed back as the result data.
        Intent result = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).callOnActivityResult(request.requestCode, resultCode, result);
    }

    @Test
    public void withoutThePlayStoreTheGameIsToldBillingIsUnsupportedOnItsGLThread() {
        Robolectric.buildActivity(WordSearch.class).setup();
        assertFalse(BillingController.isBillingSupported());
        StoreControllerBridge.buyItem("coins_100");
        // The error is not reported during buyItem. It appears only after the looper runs.
        assertFalse(logged("cocos2dcpp", "processErrorMessage"));
        idleUntilLogged("cocos2dcpp", "processErrorMessage 0");
    }

    @Test
    public void anUnpaidPurchaseGrantsNothing() {
        bindPlayBilling();
        WordSearch activity = startWithPlayStore();
        StoreControllerBridge.buyItem("coins_100");
        assertTrue(logged("PlayBillingService", "getBuyIntent coins_100 unpaid"));
        // The buy intent was refused, so no purchase screen opened and nothing can be granted.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(logged("cocos2dcpp", "buyProductComplete"));
    }

    @Test
    public void aPaidPurchaseIsConsumedAndReachesTheGame() {
        PlayBillingService play = bindPlayBilling();
        WordSearch activity = startWithPlayStore();
        // A result for another request code is not taken by billing.
        assertFalse("another request code goes to the superclass",
                BillingController.onActivityResult(7, Activity.RESULT_OK, new Intent()));

        // Makes the next buy intent succeed.
        play.pay();
        StoreControllerBridge.buyItem("coins_100");
        finishPurchaseScreen(activity, Activity.RESULT_OK);
        idleUntilLogged("cocos2dcpp", "buyProductComplete coins_100 GPA.");
        // The service must have logged an answer of 0.
        assertTrue(logged("PlayBillingService", " -> 0"));
    }

    @Test
    public void aCancelledPurchaseScreenGrantsNothing() {
        PlayBillingService play = bindPlayBilling();
        WordSearch activity = startWithPlayStore();
        play.pay();
        StoreControllerBridge.buyItem("coins_100");
        // A cancelled screen leads to no consume and no grant.
        finishPurchaseScreen(activity, Activity.RESULT_CANCELED);
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(logged("PlayBillingService", "consumePurchase"));
        assertFalse(logged("cocos2dcpp", "buyProductComplete"));
    }

    @Test
    public void ownedPurchasesAreConsumedAtStartAndReachTheGame() {
        PlayBillingService play = bindPlayBilling();
        // The purchase is owned before the game starts, so the start-up inventory query finds it,
        // consumes it and passes it to the game.
        play.own("coins_500");
        Robolectric.buildActivity(WordSearch.class).setup();
        idleUntilLogged("cocos2dcpp", "buyProductComplete coins_500 GPA.");
        assertTrue(logged("PlayBillingService", " -> 0"));
    }
}
