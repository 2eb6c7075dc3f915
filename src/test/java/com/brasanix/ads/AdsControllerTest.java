/*
 * Checks that starting WordSearch loads an AdMob interstitial and that AdsController's show calls
 * reach the ads SDK. Shows are counted from lines logged under GoogleMobileAds.
 */
package com.brasanix.ads;

import static com.brasanix.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brasanix.wordsearch.WordSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsControllerTest {

    /**
     * Counts logged lines that begin with "show ", one per shown ad.
     */
    private static int shows() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleMobileAds")) {
            if (item.msg.startsWith("show ")) n++;
        }
        return n;
    }

    @Test
    public void admobInterstitialsLoadAtStartAndShow() {
        Robolectric.buildActivity(WordSearch.class).setup();
        idleUntil(() -> AdsController.IsReady("") == 1);
        assertEquals(0, AdsController.IsShow(""));

        // showInterstitial shows at once: the count is 1 before any idling, IsShow turns 1 and
        // IsReady drops to 0.
        AdsController.showInterstitial();
        assertEquals(1, shows());
        assertEquals(1, AdsController.IsShow(""));
        assertEquals(0, AdsController.IsReady(""));
        shadowOf(Looper.getMainLooper()).idle();

        // showDirectly does not show synchronously. The count stays 1 until later work runs, and
        // only then reaches 2.
        AdsController.showDirectly();
        assertEquals(1, shows());
        idleUntil(() -> shows() == 2);
    }
}
