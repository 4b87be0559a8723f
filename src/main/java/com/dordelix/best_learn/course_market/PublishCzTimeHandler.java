/*
 * On message 11111 from VideoUploadThread, shows loading and publishes the share image, URL, title
 * and text that the thread stored on the activity.
 */
package com.dordelix.best_learn.course_market;

import android.os.Handler;
import android.os.Message;

class PublishCzTimeHandler extends Handler {
	final PublishCzTimeActivity activity;

	PublishCzTimeHandler(PublishCzTimeActivity activity) {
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
		activity.uploader.publish(activity.shareImageUrl, activity.shareUrl, activity.shareTitle, activity.shareText);
	}
}
