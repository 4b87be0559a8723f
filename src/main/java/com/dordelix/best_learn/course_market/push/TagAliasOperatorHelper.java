/*
 * A lazily created singleton that logs JPush tag, tag-check and alias results under the JPush tag.
 * Each result gets its own message prefix, and the context arguments are not used.
 */
package com.dordelix.best_learn.course_market.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of the JPush tag and alias operations (MyJPushMessageReceiver hands them
 * on) and logs them.
 */
public class TagAliasOperatorHelper {
	private static final String TAG = "JPush";

	private static TagAliasOperatorHelper instance;

	private TagAliasOperatorHelper() {
	}

	/**
	 * synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized TagAliasOperatorHelper getInstance() {
		if (instance == null) {
			instance = new TagAliasOperatorHelper();
		}
		return instance;
	}

	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		Log.i(TAG, "[TagAliasOperatorHelper] tag operation result: " + jPushMessage);
	}

	public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
		Log.i(TAG, "[TagAliasOperatorHelper] check tag result: " + jPushMessage);
	}

	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		Log.i(TAG, "[TagAliasOperatorHelper] alias operation result: " + jPushMessage);
	}
}
