package com.brasanix.zensdk;

/**
 * The  ZenGameListener interface. If the activity in this SDK wants to run thing in GL thread,
 * it should implement this interface. 
 */
public interface ZenGameListener {
	
	
	/**
	 * Run on gl thread.
	 *
	 * @param r the r
	 */
	public void runOnGLThread(Runnable r);
}
