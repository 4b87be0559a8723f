/*
 * Passes the message to android.util.Log at info level under the given tag.
 */
package com.dordelix.best_learn.util;

import android.util.Log;

public class LogUtil {

	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}
}
