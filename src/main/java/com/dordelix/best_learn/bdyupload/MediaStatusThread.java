/*
 * Looks up the processing status of the most recently uploaded media on a worker thread. It reads
 * the media ID that the upload flow stored on the activity, then posts either the returned status
 * or the error text back through the activity's status display.
 */
package com.dordelix.best_learn.bdyupload;

import android.text.TextUtils;

import com.baidubce.services.vod.model.GetMediaResourceResponse;

class MediaStatusThread extends Thread {
    final VodMainActivity owner;

    MediaStatusThread(VodMainActivity vodMainActivity) {
        owner = vodMainActivity;
    }

    @Override
    public void run() {
        try {
            // With no media ID there is nothing to query, so it reports an error with a toast and
            // stops before any network call.
            if (TextUtils.isEmpty(owner.uploadedMediaId)) {
                owner.showStatus(true, "Error: uploadedMediaId is empty, pls upload first");
                return;
            }
            GetMediaResourceResponse media_res = owner.vodClient.getMediaResource(owner.uploadedMediaId);
            owner.showStatus(false, "媒资状态：" + media_res.toString());
        } catch (Exception e) {
            // Failures are printed and shown as an error status message.
            e.printStackTrace();
            owner.showStatus(true, "Error: " + e.getMessage());
        }
    }
}
