/*
 * Plays AdMob's side of mediation for the AppLovin, Chartboost and Vungle custom interstitial
 * events. Each test drives an event through requests, shows and failures. Every listener callback
 * is recorded in order, and after each step the whole list is compared.
 */
package com.brasanix.ads;

import static com.brasanix.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brasanix.wordsearch.WordSearch;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The test plays AdMob's part: it requests and shows, and hears what each custom event reports. */
@RunWith(RobolectricTestRunner.class)
public class MediationCustomEventsTest {
    /**
     * Grows through the whole test, so a check against the full list fails on extra or
     * out-of-order callbacks.
     */
    private final List<String> reports = new ArrayList<String>();
    private final CustomEventInterstitialListener admob = new CustomEventInterstitialListener() {
        public void onReceivedAd() { reports.add("received"); }
        public void onFailedToReceiveAd() { reports.add("failed"); }
        public void onPresentScreen() { reports.add("present"); }
        public void onDismissScreen() { reports.add("dismiss"); }
    };
    private Activity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(WordSearch.class).setup().get();
    }

    private void request(CustomEventInterstitial event) {
        // An empty label and server parameter, an empty request and null extras.
        event.requestInterstitialAd(admob, activity, "", "", new MediationAdRequest(), null);
    }

    /**
     * Waits for at least as many reports as expected, then requires exact equality, so a surplus
     * also fails.
     */
    private void idleUntilReports(String... expected) {
        idleUntil(() -> reports.size() >= expected.length);
        assertEquals(List.of(expected), reports);
    }

    @Test
    public void applovin() {
        ApplovinAdMobInterEvent event = new ApplovinAdMobInterEvent();
        request(event);
        idleUntilReports("received");
        event.showInterstitial();
        idleUntilReports("received", "present");
        ShadowDialog.getLatestDialog().dismiss(); // the player closes the ad
        idleUntilReports("received", "present", "dismiss");
        // A load failure reported after a show still reaches AdMob as "failed".
        event.failedToReceiveAd(204);
        idleUntilReports("received", "present", "dismiss", "failed");
    }

    @Test
    public void chartboost() {
        ChartboostAdMobInterEvent event = new ChartboostAdMobInterEvent();
        request(event);
        idleUntilReports("received");
        // A second request on the same event reports "received" again.
        request(event);
        idleUntilReports("received", "received");
        event.showInterstitial();
        idleUntilReports("received", "received", "present");
        // Chartboost's back press closes the shown ad, which the event reports as "dismiss".
        Chartboost.onBackPressed();
        idleUntilReports("received", "received", "present", "dismiss");
        // A load failure for the "Leaderboard" location arrives through the Chartboost delegate.
        Chartboost.getDelegate().didFailToLoadInterstitial("Leaderboard", CBError.CBImpressionError.NO_AD_FOUND);
        idleUntilReports("received", "received", "present", "dismiss", "failed");
    }

    @Test
    public void vungle() {
        VungleAdMobInterEvent event = new VungleAdMobInterEvent();
        request(event);
        idleUntilReports("received");
        event.showInterstitial();
        // One show yields both "present" and "dismiss" with no further input.
        idleUntilReports("received", "present", "dismiss");
        // A second show with no new request yields "failed": each loaded ad shows once.
        event.showInterstitial();
        idleUntilReports("received", "present", "dismiss", "failed");
    }
}
