// Stand-in for the Baidu speech synthesis SDK's logger (com.baidu.speechsynthesizer.publicutility), written
// from its callers in this tree: writes to android.util.Log.
package com.baidu.speechsynthesizer.publicutility;

import android.util.Log;

public class SpeechLogger {
	private static final String TAG = "SpeechSynthesizer";

	/** 0: the verbose request dumps are not built. */
	public static int getLogLevel() {
		return 0;
	}

	public static void logV(String msg) {
		Log.v(TAG, msg);
	}

	public static void logD(String msg) {
		Log.d(TAG, msg);
	}

	public static void logI(String msg) {
		Log.i(TAG, msg);
	}

	public static void logW(String msg) {
		Log.w(TAG, msg);
	}

	public static void logE(String msg) {
		Log.e(TAG, msg);
	}
}
