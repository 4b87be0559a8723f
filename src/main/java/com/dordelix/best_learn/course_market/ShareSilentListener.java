/*
 * Share callback that does nothing on cancel, completion or error, so every share outcome passes
 * without feedback.
 */
package com.dordelix.best_learn.course_market;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareSilentListener implements PlatformActionListener {
	final PublishCzTimeActivity activity;

	ShareSilentListener(PublishCzTimeActivity activity) {
		this.activity = activity;
	}

	public void onCancel(Platform platform, int action) {
	}

	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
	}

	public void onError(Platform platform, int action, Throwable throwable) {
	}
}
