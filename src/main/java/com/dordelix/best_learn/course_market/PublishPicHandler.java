/*
 * Finishes a picture publish after PicUploadThread sends message 11111. It closes the loading
 * dialog, shows a success toast and opens the activity chosen by publishType, passing the uploaded
 * URL and thumbnail. It then finishes this activity.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dordelix.best_learn.ui.ThreeGoodGroupCommentActivity;
import com.dordelix.best_learn.ui.ThreeGoodGroupCommentTeacherActivity;
import com.dordelix.best_learn.util.ToastUtils;

class PublishPicHandler extends Handler {
	final PublishCzTimePicActivity activity;

	PublishPicHandler(PublishCzTimePicActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		// This case falls out of the switch to the code below; any other code returns.
		case 11111:
		}
		activity.dismissLoading();
		ToastUtils.showToast(this.activity, "上传文件成功");
		Intent intent = new Intent();
		// Each publishType from 11 to 16 picks one target screen; other values leave the intent
		// without a target class.
		switch (activity.publishType) {
		default:
			break;
		case 11:
			intent.setClass(this.activity, MoreGrowthTimeActivity.class);
			break;
		case 12:
			intent.setClass(this.activity, PublishThreeGoodHeadActivity.class);
			break;
		case 13:
			intent.setClass(this.activity, UserCzTimeActivity.class);
			break;
		case 14:
			intent.setClass(this.activity, ThreeGoodGroupCommentActivity.class);
			break;
		case 15:
			intent.setClass(this.activity, AssignmentActivity.class);
			break;
		case 16:
			intent.setClass(this.activity, ThreeGoodGroupCommentTeacherActivity.class);
			break;
		}
		// The extras "houtUrl" and "houtPic" carry the playable URL and the thumbnail set by the
		// upload thread.
		intent.putExtra("houtUrl", activity.uploadedUrl);
		intent.putExtra("houtPic", activity.uploadedName);
		activity.startActivity(intent);
		activity.finish();
	}
}
