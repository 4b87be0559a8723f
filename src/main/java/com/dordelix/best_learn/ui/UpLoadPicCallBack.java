/*
 * xUtils upload callback that drives the activity's progress bar and text. They are shown on
 * start, updated with a percent while uploading, and hidden on success or failure. On success the
 * response text becomes tempName and is stored in answerPaths at selectedSlot. On failure a toast
 * shows either a re-login message or the raw message.
 */
package com.dordelix.best_learn.ui;

import android.util.Log;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class UpLoadPicCallBack extends RequestCallBack<String> {

    final UpLoadPicActivity activity;

    UpLoadPicCallBack(UpLoadPicActivity activity){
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
            // 512 of 2048 bytes gives 25. total must be nonzero, or the long division throws
            // ArithmeticException.
            int proText = (int) (current*100/total);
            Log.i("onLoading", "" + proText);
            activity.progressBar.setProgress(proText);
            activity.progressText.setText(activity.activity.getResources().getString(R.string.title_spirit_bi_upload)+String.valueOf(proText)+"%");
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        activity.progressBar.setVisibility(View.GONE);
        activity.progressText.setVisibility(View.GONE);
        activity.tempName = result.result;
        // selectedSlot is not advanced here, so repeated successes overwrite the same slot. It
        // must be within answerPaths, or the store throws ArrayIndexOutOfBoundsException.
        activity.answerPaths[activity.selectedSlot] = activity.tempName;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.i("onFailure", "" + msg);
        activity.progressBar.setVisibility(View.GONE);
        activity.progressText.setVisibility(View.GONE);
        // The re-login text appears only when msg contains both "401" and "Android Toast". A null
        // msg takes the else branch and is passed on as it is.
        if(msg != null && msg.contains("401") && msg.contains("Android Toast")){
            ToastUtils.showToast(activity.activity, activity.activity.getResources().getString(R.string.please_login_again));
        }else{
            ToastUtils.showToast(activity, msg);
        }
    }
}
