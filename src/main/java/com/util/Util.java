/*
 * Logs at info level under the fixed tag YX_Plugin.
 */
package com.util;

/**
 * Helpers shared by the plugin's classes.
 */
public class Util {
	private static final String TAG = "YX_Plugin";

	/** Writes msg to Android's log under TAG. */
	public static void Log(String msg) {
		android.util.Log.i(TAG, msg);
	}
}
