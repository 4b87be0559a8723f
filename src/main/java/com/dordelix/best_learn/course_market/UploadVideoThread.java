/*
 * Uploads a local video to Baidu VOD on a worker thread. It gets a media id, uploads the file to
 * BOS, starts transcoding, waits for a playable url and takes a cover frame. Then it opens
 * PublishCzTimeActivity with the url. Results are written into activity fields. A false upload
 * result or any throw ends in one failure toast.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.media.MediaMetadataRetriever;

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

class UploadVideoThread extends Thread {

	final PublishThreeGoodActivity activity;
	private final String filePath;
	
	UploadVideoThread(PublishThreeGoodActivity activity,
			String filePath) {
		 this.activity=activity;
		 this.filePath=filePath;
	 }
	@Override
	public void run() {

		try{
			// This value becomes the transcoding preset group name in the process request below.
			activity.defaultVideoName = "vod.inbuilt.mp4";
			File file = new File(filePath);
			// A missing file throws here and ends in the failure toast through the catch.
			if (!file.exists())
				throw new FileNotFoundException("The media file "
						+ file.getAbsolutePath() + " doesn't exist!");
			String mediaTitle = file.getName();
			String ext = activity.getFileExtension(mediaTitle);
			// applyMedia supplies the bucket and key the upload must use and the media id that the
			// later steps refer to.
			GenerateMediaIdResponse generateMediaIdResponse = activity.vodClient.applyMedia();
			String sourceKey = generateMediaIdResponse.getSourceKey();
			String mediaId = generateMediaIdResponse.getMediaId();
			String bucket = generateMediaIdResponse.getSourceBucket();

			if (new VodUploader(activity.bosClient).upload(file, bucket, sourceKey)) {
				ProcessMediaRequest request = new ProcessMediaRequest()
						.withMediaId(mediaId).withTitle(activity.videoTitle)
						.withDescription(activity.videoDescription)
						.withSourceExtension(ext)
						.withTranscodingPresetGroupName(activity.defaultVideoName);

				ProcessMediaResponse processMediaResponse = activity.vodClient
						.processMedia(request);
				// pendingUrl receives the media id from the process response, not a url.
				activity.pendingUrl = processMediaResponse.getMediaId();

				GetMediaResourceResponse getMediaResourceResponse = activity.vodClient
						.getMediaResource(mediaId);
				List<PlayableUrl> mediaResourceList = getMediaResourceResponse
						.getPlayableUrlList();
				getMediaResourceResponse.getThumbnailList();
				// poll until the transcoded media has a playable url, at most ten times
				int retries = 0;
				while (mediaResourceList.size() == 0 && retries++ < 10) {
					// Queries every 500 ms. After ten empty answers the loop ends and the empty
					// list leaves through the catch, as does an interrupt.
					sleep(500);
					GetMediaResourceResponse getMediaResourceResponses = activity.vodClient
							.getMediaResource(mediaId);
					mediaResourceList = getMediaResourceResponses
							.getPlayableUrlList();
					getMediaResourceResponses.getThumbnailList();
				}
				// Takes a frame from the local file as the cover bitmap, kept in a static field;
				// release in finally frees the retriever even when reading fails.
				MediaMetadataRetriever media = new MediaMetadataRetriever();
				try {
					media.setDataSource(file.getAbsolutePath());
					PublishThreeGoodActivity.coverBitmap = media.getFrameAtTime();
				} finally {
					media.release();
				}
				// coverUrl takes the first playable url, and coverName is passed on from the
				// activity unchanged.
				activity.coverUrl = mediaResourceList.get(0).getUrl().toString();
				// An empty url opens nothing and, because the method still returns below, shows no
				// toast.
				if (!StringUtils.isEmpty(activity.coverUrl)) {
					activity.dismissLoading();
					ToastUtils.showToast(activity, "上传文件成功");
					Intent intent = new Intent(activity,
							PublishCzTimeActivity.class);
					intent.putExtra("houtUrl", activity.coverUrl);
					intent.putExtra("houtPic", activity.coverName);
					activity.startActivity(intent);
				}
				// Returning here skips the failure toast, which shows when upload returns false
				// or a step throws.
				return;
			}
		}catch (Throwable e){
			e.printStackTrace();
		}
		activity.dismissLoading();
		ToastUtils.showToast(activity, "上传文件失败");
	}

}
