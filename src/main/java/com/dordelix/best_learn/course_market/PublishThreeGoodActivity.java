/*
 * Previews a local video from the "url" extra in a loop and collects a title and description. On
 * confirm it uploads the video on a background thread through VOD and BOS clients created in
 * onCreate. The activity_publish_cz_time layout is reused with this page's own heading.
 * UploadVideoThread receives this activity and the path, and PublishThreeGoodHandler is bound to
 * this activity, so both can reach the media fields set just before the thread starts.
 */
package com.dordelix.best_learn.course_market;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidubce.BceClientConfiguration;
import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.vod.VodClient;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 发布三好视频：预览本地视频（"url"），填写标题和描述后上传到点播，再到发布成长时光页发布。
 */
public class PublishThreeGoodActivity extends BaseActivity implements View.OnClickListener {

	/** 本地视频的第一帧 */
	static Bitmap coverBitmap;

	EditText titleEdit;
	EditText descEdit;
	VideoView videoView;

	// 本地视频路径
	String videoUrl;
	// 媒资标题与描述
	String videoTitle;
	String videoDescription;
	String managerTitle;
	String defaultTitle;
	// 转码模板
	String defaultVideoName;
	// 点播媒资id
	String pendingUrl;
	// 播放地址与封面
	String coverUrl;
	String coverName;

	VodClient vodClient;
	BosClient bosClient;
	ApiClient uploader;
	Handler handler = new PublishThreeGoodHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_cz_time);
		videoUrl = getIntent().getStringExtra("url");

		((TextView) findViewById(R.id.tv_publish_video_title)).setText(R.string.publish_three_good_title);
		findViewById(R.id.tv_publish_video_back).setOnClickListener(this);
		findViewById(R.id.tv_publish_video_confirm).setOnClickListener(this);
		findViewById(R.id.tv_publish_video_play).setOnClickListener(new PickThreeGoodClickListener(this));
		titleEdit = (EditText) findViewById(R.id.et_publish_video_name);
		descEdit = (EditText) findViewById(R.id.et_publish_video_desc);

		videoView = (VideoView) findViewById(R.id.vv_publish_video);
		// Playback and looping are set up only when a path was passed. With no path, the view
		// stays empty.
		if (!StringUtils.isEmpty(videoUrl)) {
			videoView.setVideoPath(videoUrl);
			videoView.setOnCompletionListener(new ThreeGoodLoopCompletionListener(this));
			videoView.start();
		}

		// Each instance builds its own clients, and one credentials object is shared by both
		// configurations.
		DefaultBceCredentials credentials = new DefaultBceCredentials("YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");
		BceClientConfiguration config = new BceClientConfiguration();
		config.withCredentials(credentials);
		BosClientConfiguration bosConfig = new BosClientConfiguration();
		bosConfig.withCredentials(credentials);
		vodClient = new VodClient(config);
		bosClient = new BosClient(bosConfig);
		// The ApiClient is created here, but no listener is registered on it in this class.
		uploader = new ApiClient(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_publish_video_back:
			finish();
			break;
		case R.id.tv_publish_video_confirm:
			// Both inputs are trimmed, so a title of only spaces counts as empty and blocks the
			// upload. An empty description is allowed.
			videoTitle = titleEdit.getText().toString().trim();
			videoDescription = descEdit.getText().toString().trim();
			if (StringUtils.isEmpty(videoTitle)) {
				ToastUtils.showToast(this, "请输入标题");
				return;
			}
			// These fields must be set before the thread starts, because the thread gets this
			// activity rather than the values. The title becomes managerTitle and the description
			// becomes defaultTitle.
			managerTitle = videoTitle;
			defaultTitle = videoDescription;
			showLoading();
			new UploadVideoThread(this, videoUrl).start();
			break;
		}
	}

	/**
	 * Returns the text after the last dot of the whole path: "a/b.mp4" gives "mp4", and null or a
	 * path with no dot gives null.
	 */
	final String getFileExtension(final String path) {
		return (path == null || path.lastIndexOf(".") == -1) ? null : path.substring(path.lastIndexOf(".") + 1);
	}
}
