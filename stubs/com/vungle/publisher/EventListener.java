/*
 * Stand-in for Vungle's event listener.
 */
package com.vungle.publisher;

public interface EventListener {
    void onAdEnd(boolean wasSuccessfulView);

    void onAdStart();

    /**
     * The VunglePub stub never calls this.
     */
    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

    void onAdUnavailable(String error);

    void onCachedAdAvailable();
}
