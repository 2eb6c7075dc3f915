/*
 * Stand-in for AppLovin's interstitial dialog type; the game declares one and never makes it.
 */
package com.applovin.adview;

public interface AppLovinInterstitialAdDialog {
}
