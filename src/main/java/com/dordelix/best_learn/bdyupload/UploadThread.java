/*
 * Runs the whole upload flow off the main thread. It checks that the chosen file exists, asks the
 * VOD service for a new media ID plus a storage bucket and key, and uploads the file bytes there
 * through the BOS client. It then submits a processing request built from the activity's title,
 * description and transcoding preset. On success it stores the returned media ID on the activity,
 * where the status check reads it, and reports the elapsed time; every failure ends as a status
 * message.
 */
package com.dordelix.best_learn.bdyupload;

import com.baidubce.services.vod.model.GenerateMediaIdResponse;
import com.baidubce.services.vod.model.ProcessMediaRequest;
import com.baidubce.services.vod.model.ProcessMediaResponse;

import java.io.File;
import java.io.FileNotFoundException;

class UploadThread extends Thread {
    final VodMainActivity owner;

    UploadThread(VodMainActivity vodMainActivity, String filePath) {
        owner = vodMainActivity;
        this.filePath = filePath;
    }

    private final String filePath;

    @Override
    public void run() {
        try {
            /**
             * Step1: 申请上传文件
             */
            owner.showStatus(true, "开始上传VOD");
            // Start time for the elapsed milliseconds reported at the end, which covers the apply,
            // upload and processing steps together.
            long t1 = System.currentTimeMillis();

            File mediaFile = new File(filePath);
            if (!mediaFile.exists()) {
                throw new FileNotFoundException("The media file "
                        + mediaFile.getAbsolutePath() + " doesn't exist!");
            }
            final String fileName = mediaFile.getName();
            // Extension without the dot, so "clip.mp4" gives "mp4"; a name with no dot gives null.
            final String fileSuffix = owner.getFileExtension(fileName);

            // The response ties the media ID used for processing to the bucket and key where the
            // file has to be stored, so the upload below must target exactly these.
            GenerateMediaIdResponse response = owner.vodClient.applyMedia();
            String sourceKey = response.getSourceKey();
            String mediaId = response.getMediaId();
            String bucket = response.getSourceBucket();

            /**
             * Step2: 拿到sourceKey,bucket,通过bosClient上传资源
             */

            VodUploader vodUploader = new VodUploader(owner.bosClient);

            boolean upload = vodUploader.upload(mediaFile, bucket, sourceKey);
            // Processing is requested only after the bytes are stored; a false result skips it and
            // reports failure instead.
            if (upload) {
                /**
                 * Step3: 请求处理媒资，并获取处理结果
                 */
                ProcessMediaRequest request = new ProcessMediaRequest()
                        .withMediaId(mediaId)
                        .withTitle(owner.mediaTitle)
                        .withDescription(owner.mediaDescription)
                        .withSourceExtension(fileSuffix)
                        .withTranscodingPresetGroupName(owner.transcodingPreset);

                ProcessMediaResponse processMediaResponse = owner.vodClient.processMedia(request);
                // Overwrites any earlier ID, so the status button queries the latest successful
                // upload.
                owner.uploadedMediaId = processMediaResponse.getMediaId();
                long t2 = System.currentTimeMillis();
                owner.showStatus(true, "上传完成，MediaId=" + owner.uploadedMediaId + "; 耗时："
                        + (t2 - t1) + "ms");
            } else {
                owner.showStatus(true, "上传文件失败");
            }
        } catch (Throwable e) {
            // Catching Throwable means any failure, including the missing-file exception above, is
            // reported on screen.
            e.printStackTrace();
            owner.showStatus(true, "上传失败，错误信息：" + e.getMessage());
        }
    }
}
