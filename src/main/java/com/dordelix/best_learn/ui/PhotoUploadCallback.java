/*
 * Receives the progress and outcome of an xUtils HTTP upload for ThreeGoodGroupCommentActivity and
 * writes the result back into that activity. onStart shows the progress dialog, and onLoading
 * updates its text and bar. onSuccess and onFailure choose the target slot from the activity's
 * currentSection and currentGraphicIndex, so those fields must still describe the slot being
 * uploaded when the response arrives. Both outcomes close loadingDialog when it is set.
 */
package com.dordelix.best_learn.ui;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.util.ToastUtils;

class PhotoUploadCallback extends RequestCallBack<String> {

	final ThreeGoodGroupCommentActivity activity;

	PhotoUploadCallback(ThreeGoodGroupCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showUploadProgressDialog();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Logs every progress event, including download events that the branch below ignores.
		Log.i("onLoading", current + "");
		if (isUploading) {
			// This is the truncated percentage of bytes sent. For example, 512 of 2048 gives 0.25
			// * 100 = 25. The float cast matters because plain long division would give 0 for
			// every partial upload.
			int progress = (int) ((float) current / total * 100);
			activity.uploadProgressText.setText(progress + "%");
			activity.uploadProgressBar.setProgress(progress);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Section 1 has three graphic slots; sections 2 and 3 hold one file each
		if (activity.currentSection == 1) {
			if (activity.currentGraphicIndex == 11) {
				// The response body string becomes the slot's file value. A section or index
				// outside the handled values stores nothing.
				activity.graphicFile1 = responseInfo.result;
			} else if (activity.currentGraphicIndex == 12) {
				activity.graphicFile2 = responseInfo.result;
			} else if (activity.currentGraphicIndex == 13) {
				activity.graphicFile3 = responseInfo.result;
			}
		} else if (activity.currentSection == 2) {
			activity.problemFile1 = responseInfo.result;
		} else if (activity.currentSection == 3) {
			activity.problemFile2 = responseInfo.result;
		}
		// This guard skips the cancel when no loading dialog was created.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.cancel();
		}
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		Log.i("onFailure", msg + "");
		ToastUtils.showToast(activity, msg);
		// The failed slot's file value is emptied and its preview removed, so no stale image stays
		// shown for an upload that did not finish.
		if (activity.currentSection == 1) {
			if (activity.currentGraphicIndex == 11) {
				activity.graphicFile1 = "";
				activity.graphic1Image.setImageBitmap(null);
			} else if (activity.currentGraphicIndex == 12) {
				activity.graphicFile2 = "";
				activity.graphic2Image.setImageBitmap(null);
			} else if (activity.currentGraphicIndex == 13) {
				activity.graphicFile3 = "";
				activity.graphic3Image.setImageBitmap(null);
			}
		} else if (activity.currentSection == 2) {
			activity.problemFile1 = "";
			activity.problem1Image.setImageBitmap(null);
		} else if (activity.currentSection == 3) {
			activity.problemFile2 = "";
			activity.problem2Image.setImageBitmap(null);
		}
		if (activity.loadingDialog != null) {
			activity.loadingDialog.cancel();
		}
	}
}
