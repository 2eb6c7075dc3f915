package com.brasanix.wordsearch;

import static com.brasanix.TestSupport.idleUntilLogged;
import static com.brasanix.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.brasanix.billing.BillingController;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WordSearchStartTest {

    @Test
    public void startsAndRunsThroughItsLifecycle() {
        ActivityController<WordSearch> controller = Robolectric.buildActivity(WordSearch.class).setup();
        WordSearch activity = controller.get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Adjust is in SandBox", shadowOf(dialog).getMessage());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(logged("cocos2d-x", "EGL config 5,6,5,0,16,8"));

        assertEquals("google", BillingController.getCurrentAppStore());
        assertTrue(logged("Chartboost", "startWithAppId"));
        assertTrue(logged("AppLovinSdk", "initializeSdk"));
        assertTrue(logged("FlurryAgent", "onStartSession"));
        idleUntilLogged("VunglePub", "init");
        assertTrue(logged("GoogleMobileAds", "loadAd"));

        controller.pause().stop().destroy();
        assertTrue(logged("FlurryAgent", "onEndSession"));
        assertTrue(logged("Chartboost", "onStop"));
        assertTrue(logged("Chartboost", "onDestroy"));
    }
}
