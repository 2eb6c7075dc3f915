/*
 * Sends an install-referrer broadcast to the application and idles until the Adjust receiver logs
 * the referrer text. The test passes only if the receiver registered for that action gets the
 * extra unchanged.
 */
package com.brasanix.zensdk;

import static com.brasanix.TestSupport.idleUntilLogged;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZenInstallReceiverTest {

    @Test
    public void theInstallReferrerIsHandedToAdjust() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=store"));
        idleUntilLogged("Adjust", "referrer utm_source=store");
    }
}
