/*
 * Tracks an image upload for the reading edit screen through the xUtils request lifecycle. Start
 * shows the upload dialog, and loading updates its percent text and bar. Success keeps the
 * server's reply string in payType and closes the loading dialog. Failure shows the message,
 * resets payType to "0", clears the image and closes the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.util.ToastUtils;

class UploadCallback extends RequestCallBack<String> {
    final EditReadingsActivity activity;

    UploadCallback(EditReadingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showUploadDialog();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        Log.i("onLoading", "" + current);
        // Progress is drawn only while uploading, not while a response is being received.
        if (isUploading) {
            // Float division avoids integer truncation: 512 of 2048 bytes gives 0.25 * 100 = 25.
            final int percent = (int)(((float)current / (float)total) * 100);
            activity.progressTextView.setText(percent + "%");
            activity.progressBar.setProgress(percent);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.payType = responseInfo.result;
        // The loading dialog may not exist, so it is checked before being cancelled.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.cancel();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.i("onFailure", "" + msg);
        ToastUtils.showToast(activity, msg);
        activity.payType = "0";
        activity.graphicImage.setImageBitmap(null);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.cancel();
        }
    }
}
