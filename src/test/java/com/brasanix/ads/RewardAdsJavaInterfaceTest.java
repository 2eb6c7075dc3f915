/*
 * Covers the static calls the game polls for rewarded video: state, readiness, reward type and
 * count, and collection. The string arguments are passed empty.
 */
package com.brasanix.ads;

import static com.brasanix.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import com.brasanix.billing.BillingController;
import com.brasanix.wordsearch.WordSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardAdsJavaInterfaceTest {

    @Test
    public void rewardedVideoLoadsShowsAndPaysItsReward() {
        Robolectric.buildActivity(WordSearch.class).setup();
        RewardAdsJavaInterface.cacheInterstitial();
        // The state becomes 1 as soon as caching starts, before the ad is ready.
        assertEquals(1, RewardAdsJavaInterface.getStates());
        idleUntil(() -> RewardAdsJavaInterface.isReady("") == 1);

        RewardAdsJavaInterface.showInterstitial();
        // Once the video is shown, the reward becomes ready as type "coins", count "1", and the
        // state returns to 0.
        idleUntil(() -> RewardAdsJavaInterface.isRewardReady("") == 1);
        assertEquals("coins", RewardAdsJavaInterface.getRewardType());
        assertEquals("1", RewardAdsJavaInterface.getRewardCount());
        assertEquals(0, RewardAdsJavaInterface.getStates());

        // Collecting clears readiness and empties the count.
        RewardAdsJavaInterface.collectReward();
        assertEquals(0, RewardAdsJavaInterface.isRewardReady(""));
        assertEquals("", RewardAdsJavaInterface.getRewardCount());
    }

    @Test
    public void amazonAnswersNothing() {
        WordSearch activity = Robolectric.buildActivity(WordSearch.class).setup().get();
        // With the "amazon" store, caching does nothing, and every query answers 0 or "".
        BillingController.initBillingController(activity, activity, "amazon");
        RewardAdsJavaInterface.cacheInterstitial();
        assertEquals(0, RewardAdsJavaInterface.getStates());
        assertEquals(0, RewardAdsJavaInterface.isReady(""));
        assertEquals(0, RewardAdsJavaInterface.isRewardReady(""));
        assertEquals("", RewardAdsJavaInterface.getRewardType());
        assertEquals("", RewardAdsJavaInterface.getRewardCount());
    }
}
