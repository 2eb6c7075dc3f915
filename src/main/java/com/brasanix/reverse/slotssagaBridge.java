/*
 * Keeps the context handed to initialize in a static field.
 */
package com.brasanix.reverse;

import android.content.Context;

public class slotssagaBridge {
	private static Context mContext;

	public static void initialize(final Context context) {
		mContext = context;
	}
}
