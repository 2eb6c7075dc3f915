/*
 * Stand-in for AppLovin's video playback listener type; the game hands none.
 */
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
