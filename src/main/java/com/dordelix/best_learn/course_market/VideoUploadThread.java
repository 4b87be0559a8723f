/*
 * Runs off the UI thread to upload a local video to the VOD service for PublishCzTimeActivity. It
 * copies the title and description text into the share fields, reserves a media id, uploads the
 * file and requests transcoding with those texts. It then polls until a playable URL exists and
 * saves a local frame as the static cover bitmap. The URL and thumbnail are stored as share
 * fields, and message 11111 asks the handler to publish them.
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

class VideoUploadThread extends Thread {
	final PublishCzTimeActivity activity;
	private final String path;

	VideoUploadThread(PublishCzTimeActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	public void run() {
		try {
			activity.shareTitle = activity.titleEdit.getText().toString();
			activity.shareText = activity.descEdit.getText().toString();
			// Set before the processing request, which reads it as the transcoding preset group
			// name.
			activity.inbuiltVideoName = "vod.inbuilt.mp4";
			File file = new File(this.path);
			if (!file.exists())
				throw new FileNotFoundException("The media file " + file.getAbsolutePath() + " doesn't exist!");
			String str = file.getName();
			String media_extension = activity.getFileExtension(str);
			// The reserved media id is tied to this bucket and key, so the upload must use exactly
			// these for processing to find the file.
			GenerateMediaIdResponse response = activity.vodClient.applyMedia();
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
				ProcessMediaRequest preq = new ProcessMediaRequest().withMediaId(media_id).withTitle(activity.shareTitle).withDescription(activity.shareText)
						.withSourceExtension(media_extension).withTranscodingPresetGroupName(activity.inbuiltVideoName);
				ProcessMediaResponse res = activity.vodClient.processMedia(preq);
				activity.pendingUrl = res.getMediaId();
				GetMediaResourceResponse Respose = activity.vodClient.getMediaResource(media_id);
				List<PlayableUrl> playUrlss = Respose.getPlayableUrlList();
				List<String> imageUrlss = Respose.getThumbnailList();
				// poll until transcoding yields a playable url, at most ten times
				int retries = 0;
				// Unlike the picture thread, only the playable URL list is awaited; each retry
				// waits 500 ms, about 5 seconds at most in all.
				while (playUrlss.size() == 0 && retries++ < 10) {
					Thread.sleep(500L);
					GetMediaResourceResponse Respose2 = activity.vodClient.getMediaResource(media_id);
					playUrlss = Respose2.getPlayableUrlList();
					imageUrlss = Respose2.getThumbnailList();
				}
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				try {
					mmr.setDataSource(file.getAbsolutePath());
					PublishCzTimeActivity.coverBitmap = mmr.getFrameAtTime();
				} finally {
					mmr.release();
				}
				// shareUrl is assigned before the thumbnail is read, which matters for the catch
				// block below.
				activity.shareUrl = playUrlss.get(0).getUrl().toString();
				// The thumbnail list may still be empty here, since polling did not wait for it;
				// then get(0) throws.
				activity.shareImageUrl = imageUrlss.get(0).toString();
				if (!StringUtils.isEmpty(activity.shareUrl)) {
					Message msg = Message.obtain();
					msg.what = 11111;
					activity.handler.sendMessage(msg);
				}
			}
		} catch (Throwable e) {
			activity.dismissLoading();
			// If shareUrl was already set, e.g. the URL arrived but the thumbnail read threw, the
			// publish message is still sent and shareImageUrl keeps its earlier value.
			if (!StringUtils.isEmpty(activity.shareUrl)) {
				Message msg = Message.obtain();
				msg.what = 11111;
				activity.handler.sendMessage(msg);
			}
			e.printStackTrace();
		}
	}
}
