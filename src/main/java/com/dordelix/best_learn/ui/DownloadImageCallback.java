/*
 * xUtils download callback for ImageViewScaleActivity that shows progress in a ProgressDialog
 * stored on the activity and displays the downloaded file in its image view. onStart creates and
 * shows the dialog, onLoading rewrites its message with a percentage, and success or failure
 * dismisses it and nulls the field. onLoading, onSuccess and onFailure all use the dialog that
 * onStart created, so onStart must run first.
 */
package com.dordelix.best_learn.ui;

import android.app.ProgressDialog;
import android.net.Uri;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

import java.io.File;

/**
 * ImageViewScaleActivity 内部类
 */
class DownloadImageCallback extends RequestCallBack<File> {

	final ImageViewScaleActivity activity;

	DownloadImageCallback(ImageViewScaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage("正在获取...");
		activity.progressDialog.show();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
        // The ratio is computed in float and truncated: 512 of 2048 bytes gives 0.25 * 100 = 25,
        // shown as "完成了 25%".
        activity.progressDialog.setMessage("完成了 " + ((int)((float) current / total * 100.0F)) + "%");
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		// The dialog is dismissed and nulled on success and on failure.
		activity.progressDialog.dismiss();
		activity.progressDialog = null;
		File file = responseInfo.result;
		// The absolute path is parsed as a URI so setImageURI loads the local file.
		activity.imageView.setImageURI(Uri.parse(file.getAbsolutePath()));

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.progressDialog.dismiss();
		activity.progressDialog = null;
		// A failure carrying exactly this message shows no toast; any other message shows the
		// generic get-data failure tip.
		if(!msg.equals("maybe the file has downloaded completely"))
			ToastUtils.showToast(activity.context,   activity.context.getResources().getString(R.string.tip_get_data_failure));
	}
}
