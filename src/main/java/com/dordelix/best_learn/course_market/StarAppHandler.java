/*
 * Applies the download events posted by StarAppDownloadCallback to CheckStarAppActivity. Code 1
 * shows the progress dialog and code 3 dismisses it. Code 4 dismisses it, shows a success toast
 * and installs the APK named by activity.fileName. Code 5 updates the progress bar. Any message
 * whose obj is a ProgressInfo also updates progress after the switch.
 */
package com.dordelix.best_learn.course_market;

import android.os.Handler;
import android.os.Message;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ProgressInfo;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.ToastUtils;

class StarAppHandler extends Handler {

    /**
     * {@link CheckStarAppActivity}
     */
    final CheckStarAppActivity activity;

    /**
     * The no-argument super constructor binds this handler to the looper of the thread that
     * creates it, so it must be built on a thread that has a looper, such as the main thread.
     */
    StarAppHandler(CheckStarAppActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        if (msg != null) {
            if (msg != null)
            {
                // Codes other than 1, 3, 4 and 5 match no case and take no action in the switch.
                switch (msg.what)
                {
                // 开始下载
                    case 1:
                        activity.showProgressDialog();
                        break;
                    // 下载失败
                    case 3:
                        activity.dismissProgressDialog();
                        break;
                    // 下载成功
                    case 4:
                        activity.dismissProgressDialog();
                        ToastUtils.showToast(activity.context,
                                activity.getResources().getString(R.string.str_download_success));
                        // fileName must already be set here; the download callback assigns it
                        // before sending code 4.
                        DeviceUtils.installApk(activity.context, activity.fileName);
                        break;
                    case 5:
                        // 设置进度条
                        final ProgressInfo info = (ProgressInfo) msg.obj;
                        activity.updateProgress(info.bytesLoaded, info.totalBytes);
                        break;
                }
            }
            // 设置进度条
            if (msg.obj instanceof ProgressInfo)
            {
                // This check is independent of msg.what, so a code 5 message reaches
                // updateProgress here as well as in the switch.
                final ProgressInfo info = (ProgressInfo) msg.obj;
                activity.updateProgress(info.bytesLoaded, info.totalBytes);
            }
        }
    }
}
