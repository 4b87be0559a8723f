/*
 * xUtils upload callback for the comment activity's attachment that shows progress in the
 * activity's upload dialog and stores the server's result string as a file id. attachType picks
 * the slot: 1 for the picture, 2 for the audio. On failure it shows the message in a toast and
 * empties that slot's id and preview image. Both outcomes cancel the upload dialog if it exists.
 */
package com.dordelix.best_learn.ui;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.widget.CustomToast;

/**
 * GoodLearningAddCommentActivity 内部类
 */
class ImageUploadCallback extends RequestCallBack<String> {

	final GoodLearningAddCommentActivity activity;
	
	ImageUploadCallback(GoodLearningAddCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		activity.showUploadDialog();
	}
	
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		Log.i("onLoading", "" + current);
		// Only upload progress updates the dialog; progress calls with isUploading false are only
		// logged.
		if (isUploading) {
			// Example: 300 of 1200 bytes gives 0.25 * 100 = 25, shown as "25%" with bar progress
			// 25.
			int percent = (int) (current / (float) total * 100);
			activity.uploadProgressText.setText(percent + "%");
			activity.uploadProgressBar.setProgress(percent);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// An attachType other than 1 or 2 stores the result in neither slot.
		if (activity.attachType == 1) {
			activity.pictureFileId = responseInfo.result;
		} else if (activity.attachType == 2) {
			activity.audioFileId = responseInfo.result;
		}
		// The null check keeps the callback from throwing when no upload dialog exists.
		if (activity.uploadDialog != null) {
			activity.uploadDialog.cancel();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Log.i("onFailure", "" + msg);
		CustomToast.make(activity, msg);
		if (activity.attachType == 1) {
			activity.pictureFileId = "";
			activity.attachImage.setImageBitmap(null);
		} else if (activity.attachType == 2) {
			activity.audioFileId = "";
			activity.audioAttachImage.setImageBitmap(null);
		}
		if (activity.uploadDialog != null) {
			activity.uploadDialog.cancel();
		}
	}
}
