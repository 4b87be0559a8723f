/*
 * xUtils upload callback that drives the activity's progress bar and text. They are shown on
 * start, updated with a percent while uploading, and hidden on success or failure. Each successful
 * upload's response text becomes currentPath and fills the next free answerPaths slot in order. On
 * failure a toast shows either a re-login message or the raw message.
 */
package com.dordelix.best_learn.ui;

import android.util.Log;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class UpLoadPicNewCallBack extends RequestCallBack<String> {

    final UpLoadPicActivityNew activity;

    UpLoadPicNewCallBack(UpLoadPicActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        if(isUploading){
            // current*100 is worked out as a long before the division and then cast; for example,
            // 300 of 1200 bytes gives 25. total must be nonzero, or the long division throws
            // ArithmeticException.
            int proText = (int) (current*100/total);
            Log.i("onLoading", "" + proText);
            activity.progressBar.setProgress(proText);
            activity.progressText.setText(activity.getResources().getString(R.string.title_spirit_bi_upload)+String.valueOf(proText)+"%");
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        activity.progressBar.setVisibility(View.GONE);
        activity.progressText.setVisibility(View.GONE);
        activity.currentPath = result.result;
        // The bounds check keeps the post-increment inside the array. With length 3, slots 0, 1
        // and 2 fill in turn, and a fourth success only updates currentPath.
        if (activity.selectedSlot < activity.answerPaths.length) {
            activity.answerPaths[activity.selectedSlot++] = activity.currentPath;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.i("onFailure", "" + msg);
        activity.progressBar.setVisibility(View.GONE);
        activity.progressText.setVisibility(View.GONE);
        // The re-login text appears only when msg contains both "401" and "Android Toast". A null
        // msg takes the else branch and is passed on as it is.
        if(msg != null && msg.contains("401") && msg.contains("Android Toast")){
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.please_login_again));
        }else{
            ToastUtils.showToast(activity, msg);
        }
    }
}
