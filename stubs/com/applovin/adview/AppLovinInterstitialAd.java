/*
 * Stand-in for AppLovin's interstitial: a plain full-screen dialog over the activity. Showing it
 * reports the ad displayed; closing it reports the ad hidden.
 */
package com.applovin.adview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    /**
     * The sdk argument is ignored and nothing of the ad is drawn, unlike AppLovin, which renders
     * the ad's content.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, final Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener mDisplayListener;

            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                mDisplayListener = listener;
            }

            public void showAndRender(final AppLovinAd ad) {
                Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    public void onShow(DialogInterface d) {
                        mDisplayListener.adDisplayed(ad);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface d) {
                        mDisplayListener.adHidden(ad);
                    }
                });
                dialog.show();
            }
        };
    }
}
