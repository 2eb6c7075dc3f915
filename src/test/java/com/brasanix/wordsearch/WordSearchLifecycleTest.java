/*
 * Checks, through Robolectric's activity controller, that the game's activity passes each
 * lifecycle step on to the libraries it wraps: billing, analytics, ads, tracking and social
 * sign-in. It also checks that a back press finishes the activity. Each check looks up a tag and
 * message pair through TestSupport.logged, so the point in the controller sequence where an
 * assertion sits decides which lines already exist.
 */
package com.brasanix.wordsearch;

import static com.brasanix.TestSupport.bindPlayBilling;
import static com.brasanix.TestSupport.idleUntil;
import static com.brasanix.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brasanix.billing.BillingController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WordSearchLifecycleTest {

    @Test
    public void lifecycleIsForwardedToBillingAnalyticsAdsAndTracking() {
        bindPlayBilling();
        ActivityController<WordSearch> controller = Robolectric.buildActivity(WordSearch.class).setup();
        // Binding the Play billing service set up by bindPlayBilling is asynchronous on Android,
        // so the test idles until BillingController reports support before reading any log.
        idleUntil(BillingController::isBillingSupported);
        assertTrue(logged("Adjust", "appWillOpenUrl"));
        assertTrue(logged("FlurryAgent", "onStartSession"));
        assertTrue(logged("Chartboost", "onStart"));
        assertTrue(logged("Adjust", "onResume"));

        controller.pause();
        assertTrue(logged("Adjust", "onPause"));
        controller.stop();
        assertTrue(logged("FlurryAgent", "onEndSession"));
        assertTrue(logged("Chartboost", "onStop"));
        controller.destroy();
        assertTrue(logged("Chartboost", "onDestroy"));
        // After destroy, exactly one service connection has been unbound: the billing binding made
        // at start-up.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void socialSignInIsSetUpAndFollowsTheActivity() {
        ActivityController<WordSearch> controller = Robolectric.buildActivity(WordSearch.class).setup();
        WordSearch activity = controller.get();
        assertTrue(logged("EziSocialManager", "initWithActivity " + activity.getString(R.string.app_id)));
        assertTrue(logged("EziSocialManager", "applicationResumed"));

        // The request code is passed through as it stands, and RESULT_OK is -1. The expected log
        // line therefore shows that the activity forwards both codes unchanged.
        activity.onActivityResult(64206, Activity.RESULT_OK, null);
        assertTrue(logged("EziSocialManager", "onActivityResult 64206 -1"));
        controller.pause().stop().destroy();
        assertTrue(logged("EziSocialManager", "applicationPaused"));
        assertTrue(logged("EziSocialManager", "applicationDestroyed"));
    }

    @Test
    public void backPressFinishesTheGameOnGoogle() {
        WordSearch activity = Robolectric.buildActivity(WordSearch.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
