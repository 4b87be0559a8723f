/*
 * Downloads a head picture for the change-picture screen and drives its progress bar. When the
 * download finishes, it moves the file to the user's local header path, records that path in the
 * static picDir and shows the decoded image. A failure whose message says the file may already be
 * downloaded shows the image from picDir instead of an error toast.
 */
package com.dordelix.best_learn.course_market;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.io.File;

class HeadPicDownloadCallback extends RequestCallBack<File> {
    final ChangeHeadPicNewActivity activity;

    HeadPicDownloadCallback(ChangeHeadPicNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // The percent is current over total, times 100, truncated: 512 of 2048 bytes gives 0.25,
        // so 25.
        float rate = (float) current / (float) total;
        this.activity.progressBar.setProgress((int) (rate * 100));
    }

    @Override
    public void onSuccess(ResponseInfo<File> response) {
        File file = (File) response.result;
        // The target path is built by FileUtil from userId and "o", and the decode below reads
        // from that same path.
        File rename = new File(FileUtil.getHeaderLocalPath(this.activity.userId, "o"));
        file.renameTo(rename);
        ChangeHeadPicNewActivity.picDir = rename.getAbsolutePath();
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.progressText.setVisibility(View.GONE);
        Bitmap bitmap = BitmapFactory.decodeFile(
                FileUtil.getHeaderLocalPath(this.activity.userId, "o"));
        this.activity.headImage.setImageBitmap(bitmap);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // msg must be non-null here or equals throws. The matched message counts as a finished
        // download, so the image comes from the path stored earlier in picDir.
        if (msg.equals("maybe the file has downloaded completely")) {
            Bitmap bitmap = BitmapFactory.decodeFile(ChangeHeadPicNewActivity.picDir);
            this.activity.headImage.setImageBitmap(bitmap);
        } else {
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.progressText.setVisibility(View.GONE);
            ToastUtils.showToast(this.activity,
                    this.activity.getResources().getString(R.string.tip_get_data_failure));
        }
    }
}
