/*
 * Runs off the UI thread to upload a local media file to the VOD service and prepare it for
 * PublishCzTimePicActivity. It reserves a media id, uploads the file to the returned bucket and
 * key, requests transcoding, and polls until a playable URL and a thumbnail exist. A frame of the
 * local file becomes the static cover bitmap, and the URL and thumbnail are stored on the activity
 * before message 11111 goes to its handler. Any Throwable dismisses the loading dialog.
 */
package com.dordelix.best_learn.course_market;

import android.media.MediaMetadataRetriever;
import android.os.Message;

import com.baidubce.services.vod.model.GenerateMediaIdResponse;
import com.baidubce.services.vod.model.GetMediaResourceResponse;
import com.baidubce.services.vod.model.PlayableUrl;
import com.baidubce.services.vod.model.ProcessMediaRequest;
import com.baidubce.services.vod.model.ProcessMediaResponse;
import com.dordelix.best_learn.bdyupload.VodUploader;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

class PicUploadThread extends Thread {
	final PublishCzTimePicActivity activity;
	private final String path;

	PicUploadThread(PublishCzTimePicActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	public void run() {
		try {
			// Set first because the processing request below reads it as the transcoding preset
			// group name.
			this.activity.defaultVideoName = "vod.inbuilt.mp4";
			File file = new File(this.path);
			if (!file.exists())
				throw new FileNotFoundException("The media file " + file.getAbsolutePath() + " doesn't exist!");
			String str = file.getName();
			String media_extension = activity.getFileExtension(str);
			// The reserved media id is tied to this bucket and key, so the upload must use exactly
			// these for processing to find the file.
			GenerateMediaIdResponse response = this.activity.vodClient.applyMedia();
			String media_source = response.getSourceKey();
			String media_id = response.getMediaId();
			String media_bucket = response.getSourceBucket();
			VodUploader uploader = new VodUploader(activity.bosClient);
			boolean success = uploader.upload(file, media_bucket, media_source);
			// On a failed upload nothing is processed and no message is sent; only the loading
			// dialog is closed.
			if (!success) {
				activity.dismissLoading();
				ToastUtils.showToast(activity, "上传文件失败");
			} else {
				ProcessMediaRequest preq = new ProcessMediaRequest().withMediaId(media_id).withTitle(activity.managerTitle).withDescription(activity.defaultTitle)
						.withSourceExtension(media_extension).withTranscodingPresetGroupName(activity.defaultVideoName);
				ProcessMediaResponse res = activity.vodClient.processMedia(preq);
				activity.pendingUrl = res.getMediaId();
				GetMediaResourceResponse Respose = activity.vodClient.getMediaResource(media_id);
				List<PlayableUrl> playUrlss = Respose.getPlayableUrlList();
				List<String> imageUrlss = Respose.getThumbnailList();
				// poll until transcoding yields a playable url and a thumbnail, at most ten times
				int retries = 0;
				// Each retry waits 500 ms, so ten retries add at most about 5 seconds after the
				// first lookup.
				while ((playUrlss.size() == 0 || imageUrlss.size() == 0) && retries++ < 10) {
					Thread.sleep(500L);
					GetMediaResourceResponse Respose2 = activity.vodClient.getMediaResource(media_id);
					playUrlss = Respose2.getPlayableUrlList();
					imageUrlss = Respose2.getThumbnailList();
				}
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				try {
					mmr.setDataSource(file.getAbsolutePath());
					PublishCzTimePicActivity.coverBitmap = mmr.getFrameAtTime();
				} finally {
					mmr.release();
				}
				// If polling ends with either list still empty, get(0) throws and the catch block
				// only dismisses loading.
				activity.uploadedUrl = playUrlss.get(0).getUrl().toString();
				activity.uploadedName = imageUrlss.get(0).toString();
				// Message 11111 is what PublishPicHandler matches to finish the publish.
				if (!StringUtils.isEmpty(activity.uploadedUrl)) {
					Message msg = Message.obtain();
					msg.what = 11111;
					activity.handler.sendMessage(msg);
				}
			}
		} catch (Throwable e) {
			activity.dismissLoading();
			e.printStackTrace();
		}
	}
}
