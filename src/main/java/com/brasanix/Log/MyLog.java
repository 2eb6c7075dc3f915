package com.brasanix.Log;

import android.util.Log;

/**
 * Log wrapper. Verbose, debug and info lines are written only while the app is debuggable; errors
 * always.
 */
public class MyLog {

	private static boolean mDebuggable = false;

	public static void setDebuggable(boolean debuggable) {
		mDebuggable = debuggable;
	}

	public static void v(String tag, String msg) {
		if (mDebuggable) Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (mDebuggable) Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (mDebuggable) Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
