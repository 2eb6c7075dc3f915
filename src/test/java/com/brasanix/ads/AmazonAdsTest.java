/*
 * Checks that with the "amazon" store, interstitials come from Chartboost rather than AdMob, and
 * that Chartboost takes the first back press.
 */
package com.brasanix.ads;

import static com.brasanix.TestSupport.idleUntil;
import static com.brasanix.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brasanix.billing.BillingController;
import com.brasanix.wordsearch.WordSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmazonAdsTest {

    @Test
    public void amazonInterstitialsComeFromChartboostWhichTakesTheBackPress() {
        WordSearch activity = Robolectric.buildActivity(WordSearch.class).setup().get();
        // The store is set to "amazon" before the ads controller is created and started.
        BillingController.initBillingController(activity, activity, "amazon");
        AdsController.OnCreate(activity);
        AdsController.OnStart(activity);
        idleUntil(() -> AdsController.IsReady("") == 1);
        // No AdMob show may be logged on this path.
        assertFalse(logged("GoogleMobileAds", "show"));

        AdsController.showInterstitial();
        assertTrue(logged("Chartboost", "showInterstitial Leaderboard"));
        assertEquals(1, AdsController.IsShow(""));
        // The first back press only closes the ad, so the activity keeps running. The second then
        // finishes it.
        activity.onBackPressed();
        assertTrue(logged("Chartboost", "closed by back press"));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
