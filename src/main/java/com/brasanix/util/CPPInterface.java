/*
 * Declares one static native boolean query; calling it before its native library is loaded throws
 * UnsatisfiedLinkError.
 */
package com.brasanix.util;

public class CPPInterface {

	public static native boolean isNewPlayer();
	
	
}
