package com.brasanix.zensdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.ReferrerReceiver;

/**
 * The Class ZenInstallReceiver.
 * Forwards the install referrer broadcast to Adjust's ReferrerReceiver.
 */
public class ZenInstallReceiver extends BroadcastReceiver {
    
    /**
     * On receive.
     *
     * @param context the context
     * @param intent the intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    	
    	ReferrerReceiver rr = new ReferrerReceiver();
    	rr.onReceive(context, intent);
    }
}
// End of class ZenInstallReceiver
