/*
 * xUtils download callback for one video: it writes progress into the owning adapter's progress
 * bar and text. On success or failure it refreshes that adapter and cancels its download dialog,
 * reaching all of that UI through controller.adapter.
 */
package com.dordelix.best_learn.adapter;

import android.os.Environment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.pojo.SpecVideoMode;

import java.io.File;

class VideoDownloadCallback extends RequestCallBack<File> {
    final SpecVideoClickListener controller;
    private final SpecVideoMode video;

    VideoDownloadCallback(SpecVideoClickListener specVideoClickListener, SpecVideoMode specVideoMode) {
        this.controller = specVideoClickListener;
        this.video = specVideoMode;
    }

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
        // Percent done from bytes: 512 of 2048 gives 0.25 × 100 = 25. A total of 0 makes the float
        // division NaN or infinite, which the cast turns into 0 or Integer.MAX_VALUE.
        int speed = (int) ((((float) current) / ((float) total)) * 100.0f);
        this.controller.adapter.progressText.setText(String.valueOf(speed) + "%");
        this.controller.adapter.progressBar.setProgress(speed);
    }

    public void onSuccess(ResponseInfo<File> responseInfo) {
        // The download is written to a ".bak" file and renamed once it is complete
        new File(String.valueOf(Environment.getExternalStorageDirectory()+"/") + this.video.getUrl() + ".bak").renameTo(new File(String.valueOf(Environment.getExternalStorageDirectory()+"/") + this.video.getUrl()));
        // Refreshing lets the list rows re-read the file state after the rename.
        this.controller.adapter.notifyDataSetChanged();
        this.controller.adapter.downloadDialog.cancel();
    }

    /**
     * No rename happens here, so the file keeps its .bak name; the list is still refreshed and the
     * dialog closed.
     */
    public void onFailure(HttpException error, String msg) {
        this.controller.adapter.notifyDataSetChanged();
        this.controller.adapter.downloadDialog.cancel();
    }
}
