/*
 * Checks the static calls of ZenSDKJNIBridge: the device facts it reports, and how login,
 * purchase, level and named events reach Adjust. The Adjust log lines show each event's token and
 * parameters. The activity is set up before any bridge call.
 */
package com.brasanix.zensdk;

import static com.brasanix.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import com.brasanix.wordsearch.WordSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ZenSDKJNIBridgeTest {

    @Test
    public void eventsReachAdjustWithTheirTokensAndParameters() {
        WordSearch activity = Robolectric.buildActivity(WordSearch.class).setup().get();
        // The ANDROID_ID read through the activity's content resolver is the value the bridge must
        // return.
        String udid = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(udid, ZenSDKJNIBridge.GetAndroidId());
        assertEquals("Android", ZenSDKJNIBridge.GetOSType());
        assertEquals(Build.VERSION.RELEASE, ZenSDKJNIBridge.GetOSVersion());

        ZenSDKJNIBridge.TrackEventLogin("fb-7");
        // Only the line's start is matched, up to the space before the parameter map. The user id
        // is then checked as a map entry on its own.
        assertTrue(logged("Adjust", "trackEvent <ADJUST_EVENT_TOKEN_SOCIAL_LOGIN> "));
        assertTrue(logged("Adjust", "social_user_id=fb-7"));

        ZenSDKJNIBridge.TrackEventPurchase("fb-7", "coins_100", "order-1", 2.5f, "USD");
        // 2.5 goes in and 250.0 comes out, so the bridge multiplies the amount by 100 before
        // calling trackRevenue, whose amount is in cents.
        assertTrue(logged("Adjust", "trackRevenue 250.0 <ADJUST_EVENT_TOKEN_PURCHASE> "));
        assertTrue(logged("Adjust", "transaction_id=order-1"));

        ZenSDKJNIBridge.TrackEventLevel("fb-7", "5");
        assertTrue(logged("Adjust", "trackEvent <ADJUST_EVENT_TOKEN_LEVEL5> "));
        ZenSDKJNIBridge.TrackEventLevel("fb-7", "6");
        // Level 6 has no token, so the bridge logs a failure under the ITrackingProvider tag and
        // names the event level6_achieved. That is the same name form a direct TrackEvent call
        // uses for level 10.
        assertTrue(logged(ITrackingProvider.TAG, "Failed to get event token for event: level6_achieved"));

        HashMap<String, String> info = new HashMap<String, String>();
        info.put("words", "12");
        ZenSDKJNIBridge.TrackEvent("level10_achieved", info);
        assertTrue(logged("Adjust", "trackEvent <ADJUST_EVENT_TOKEN_LEVEL10> {words=12}"));
        ZenSDKJNIBridge.TrackEvent("puzzle_solved", info);
        assertTrue(logged(ITrackingProvider.TAG, "Failed to get event token for event: puzzle_solved"));
        // No trackEvent with a null token reaches Adjust, so an event without a token stops at the
        // failure log.
        assertFalse(logged("Adjust", "trackEvent null"));
    }
}
