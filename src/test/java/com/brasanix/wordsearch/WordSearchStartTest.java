/*
 * Starts the game's activity under Robolectric and checks what start-up leaves behind: the sandbox
 * dialog, the Cocos2d-x GL view as the content's first child and its EGL log line. It also checks
 * the Google store choice and the ad and analytics start calls. The other two tests each change
 * one input, the debuggable flag or the AdjustEnvironment metadata, and they change it before
 * building the activity, because the activity reads both during setup.
 */
package com.brasanix.wordsearch;

import static com.brasanix.TestSupport.idleUntilLogged;
import static com.brasanix.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;

import com.brasanix.billing.BillingController;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WordSearchStartTest {

    @Test
    public void startsAndRunsThroughItsLifecycle() {
        ActivityController<WordSearch> controller = Robolectric.buildActivity(WordSearch.class).setup();
        WordSearch activity = controller.get();

        // Robolectric keeps the latest alert dialog, so this is the one shown during setup(). With
        // the default metadata it is the only dialog shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Adjust is in SandBox", shadowOf(dialog).getMessage());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Without the debuggable flag the activity writes no debug line; the second test checks
        // the opposite case.
        assertFalse(logged("WordSearch Activity", "=====onCreate()"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // The whole message is matched, so any change to the view's EGL setup changes this
        // expected string.
        assertTrue(logged("cocos2d-x", "EGL config 5,6,5,0,16,8"));

        assertEquals("google", BillingController.getCurrentAppStore());
        assertTrue(logged("Chartboost", "startWithAppId"));
        assertTrue(logged("AppLovinSdk", "initializeSdk"));
        assertTrue(logged("FlurryAgent", "onStartSession"));
        // The other start calls are already logged after setup(), but this one is awaited by
        // idling the looper, so it arrives later.
        idleUntilLogged("VunglePub", "init");

        controller.pause().stop().destroy();
        assertTrue(logged("FlurryAgent", "onEndSession"));
        assertTrue(logged("Chartboost", "onStop"));
        assertTrue(logged("Chartboost", "onDestroy"));
    }

    @Test
    public void aDebuggableGameSaysSoAndWritesItsDebugLines() {
        // Robolectric gives each test a fresh application, so setting the flag here affects this
        // test only; it must happen before setup(), where the activity reads it.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Robolectric.buildActivity(WordSearch.class).setup();
        // The message is compared character for character. With the flag set, this dialog joins
        // the sandbox one, giving two shown dialogs.
        assertEquals("Deubg Flag is true", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(logged("WordSearch Activity", "=====onCreate()"));
        assertTrue(logged("WordSearch Activity", "Game environment is: sandbox"));
    }

    @Test
    public void outsideTheSandboxNoDialogShows() {
        Application app = RuntimeEnvironment.getApplication();
        // Changes the package metadata that the activity reads at setup, putting AdjustEnvironment
        // to production. With that value no dialog of any kind is shown.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("AdjustEnvironment", "production");
        Robolectric.buildActivity(WordSearch.class).setup();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
