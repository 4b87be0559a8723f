/*
 * Previews a local video in a looping VideoView and, on confirm, uploads it on a background thread
 * through a VOD client and a BOS client built in onCreate. The path comes from the "url" extra and
 * the page type from "type". PicUploadThread receives this activity and the path.
 * PublishPicHandler is bound to this activity, so both can reach its package-visible fields. The
 * media title defaults to the video's file name.
 */
package com.dordelix.best_learn.course_market;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.VideoView;

import com.baidubce.BceClientConfiguration;
import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.vod.VodClient;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.StringUtils;

import java.io.File;

/**
 * 上传视频：预览本地视频（"url"），上传到点播后把播放地址和封面交回 "type" 指定的页面。
 */
public class PublishCzTimePicActivity extends BaseActivity implements View.OnClickListener {

	/** 本地视频的第一帧 */
	public static Bitmap coverBitmap;

	VideoView videoView;
	// 本地视频路径
	String videoUrl;
	// 上传后打开的页面
	int publishType;
	// 媒资标题与描述
	String managerTitle;
	String defaultTitle;
	// 转码模板
	String defaultVideoName;
	// 点播媒资id
	String pendingUrl;
	// 播放地址与封面
	String uploadedUrl;
	String uploadedName;

	VodClient vodClient;
	BosClient bosClient;
	Handler handler = new PublishPicHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_cz_time_pic);
		videoUrl = getIntent().getStringExtra("url");
		// When the "type" extra is absent, publishType is 0.
		publishType = getIntent().getIntExtra("type", 0);
		if (!StringUtils.isEmpty(videoUrl)) {
			// The title is the last path segment: "/sdcard/dcim/clip.mp4" gives "clip.mp4". With a
			// null or empty url, both titles stay null.
			managerTitle = new File(videoUrl).getName();
			defaultTitle = managerTitle;
		}

		findViewById(R.id.tv_upload_video_back).setOnClickListener(this);
		findViewById(R.id.tv_upload_video_confirm).setOnClickListener(this);
		findViewById(R.id.tv_upload_video_play).setOnClickListener(new PickPicClickListener(this));

		videoView = (VideoView) findViewById(R.id.vv_upload_video);
		// Playback and looping are set up only when a path exists. The confirm button is wired
		// regardless of whether a path exists.
		if (!StringUtils.isEmpty(videoUrl)) {
			videoView.setVideoPath(videoUrl);
			videoView.setOnCompletionListener(new PicLoopCompletionListener(this));
			videoView.start();
		}
		// The clients are built after the views and do not depend on whether a path was given.
		initClients();
	}

	/**
	 * 点播客户端：VodClient 申请媒资，BosClient 上传文件
	 */
	private void initClients() {
		// One credentials object is shared by both client configurations.
		DefaultBceCredentials credentials = new DefaultBceCredentials("YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");
		BceClientConfiguration config = new BceClientConfiguration();
		config.withCredentials(credentials);
		BosClientConfiguration bosConfig = new BosClientConfiguration();
		bosConfig.withCredentials(credentials);
		vodClient = new VodClient(config);
		bosClient = new BosClient(bosConfig);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_upload_video_back:
			finish();
			break;
		case R.id.tv_upload_video_confirm:
			// The loading indicator is shown before the thread starts. Each tap starts a new
			// PicUploadThread.
			showLoading();
			new PicUploadThread(this, videoUrl).start();
			break;
		}
	}

	/**
	 * Returns the text after the last dot, searched over the whole path: "clip.mp4" gives "mp4",
	 * "a." gives "", "/dir.v1/clip" gives "v1/clip", and null or a dot-less path gives null.
	 */
	final String getFileExtension(final String path) {
		return (path == null || path.lastIndexOf(".") == -1) ? null : path.substring(path.lastIndexOf(".") + 1);
	}
}
