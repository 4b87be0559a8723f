/*
 * Reports an upload of the new head picture on the change-picture screen. It shows the progress
 * bar and text at the start and updates both while bytes go up. At the end it hides them and
 * toasts either success or the failure message.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class HeadPicUploadCallback extends RequestCallBack<String> {
    final ChangeHeadPicNewActivity activity;

    HeadPicUploadCallback(ChangeHeadPicNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.progressText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Only upload progress moves the bar; progress reported for the response download is
        // ignored.
        if (isUploading) {
            // Example: 300 of 1200 bytes gives 0.25, times 100, cast to 25, shown as the upload
            // label followed by 25%.
            int i = (int) ((float) current / total * 100);
            Log.i("onLoading", i + "");
            this.activity.progressBar.setProgress(i);
            this.activity.progressText.setText(
                    this.activity.getResources().getString(R.string.title_spirit_bi_upload)
                            .concat(String.valueOf(i)).concat("%"));
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.progressText.setVisibility(View.GONE);
        ToastUtils.showToast(this.activity,
                this.activity.getResources().getString(R.string.title_spirit_bi_upload_success));
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.i("onFailure", msg + "");
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.progressText.setVisibility(View.GONE);
        // A message holding both "401" and "Android Toast" gets the re-login prompt; any other
        // message is toasted as it stands.
        if (msg != null && msg.contains("401") && msg.contains("Android Toast")) {
            ToastUtils.showToast(this.activity,
                    this.activity.getResources().getString(R.string.please_login_again));
        } else
            ToastUtils.showToast(this.activity, msg);
    }
}
