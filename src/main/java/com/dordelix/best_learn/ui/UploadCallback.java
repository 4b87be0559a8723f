/*
 * Feeds upload progress and outcome back to the comment page. selectedTarget picks which slot the
 * upload belongs to: 1 is the graphic, 2 is problem 1, 3 is problem 2. Success stores the server's
 * result string as that slot's file path; failure shows the message and clears the slot's path and
 * image. The upload dialog is cancelled in both cases.
 */
package com.dordelix.best_learn.ui;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.widget.CustomToast;

/**
 * 评论夜课上传文件回调
 * @see com.dordelix.best_learn.ui.NightCourseCommentDetailActivity
 */
class UploadCallback extends RequestCallBack<String> {
	final NightCourseCommentDetailActivity activity;
	UploadCallback(NightCourseCommentDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		activity.showUploadProgress();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		 Log.i("onLoading", current+"");
		// Only upload progress updates the view; download progress is skipped.
		if (isUploading) {
			// For example, 512 of 2048 bytes gives 25, shown as "25%" and set on the bar.
			int nowProgress = (int) ((float) current / total * 100f);
			activity.uploadProgressText.setText(new StringBuilder(String.valueOf(nowProgress))
				.append("%").toString());
			activity.uploadProgressBar.setProgress(nowProgress);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> one_TokenId) {
		// Any other target value stores nothing, but the dialog still closes.
		if (activity.selectedTarget == 1) {
			activity.graphicFilePath = one_TokenId.result;
		} else if (activity.selectedTarget == 2) {
			activity.problem1FilePath = one_TokenId.result;
		} else if (activity.selectedTarget == 3) {
			activity.problem2FilePath = one_TokenId.result;
		}
		
		// The dialog is cancelled only if one exists.
		if (activity.uploadDialog != null) {
			activity.uploadDialog.cancel();
		}
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		 Log.i("onFailure", msg+"");
		CustomToast.make(activity, msg);
		
		// The same target mapping as in onSuccess, so a failed upload leaves its slot empty rather
		// than holding a stale path.
		if (activity.selectedTarget == 1) {
			activity.graphicFilePath = "";
			activity.ivGraphic.setImageBitmap(null);
		} else if (activity.selectedTarget == 2) {
			activity.problem1FilePath = "";
			activity.ivProblem1.setImageBitmap(null);
		} else if (activity.selectedTarget == 3) {
			activity.problem2FilePath = "";
			activity.ivProblem2.setImageBitmap(null);
		}
		
		if (activity.uploadDialog != null) {
			activity.uploadDialog.cancel();
		}
	}

}
