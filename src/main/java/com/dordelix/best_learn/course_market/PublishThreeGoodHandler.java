/*
 * On message 11111, shows loading and publishes the cover name, cover URL and two titles stored on
 * the activity.
 */
package com.dordelix.best_learn.course_market;

import android.os.Handler;
import android.os.Message;

class PublishThreeGoodHandler extends Handler {
	final PublishThreeGoodActivity activity;

	PublishThreeGoodHandler(PublishThreeGoodActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		// This case falls out of the switch into the publish code; any other code returns.
		case 11111:
		}
		activity.showLoading();
		activity.uploader.publish(activity.coverName, activity.coverUrl, activity.managerTitle, activity.defaultTitle);
	}
}
