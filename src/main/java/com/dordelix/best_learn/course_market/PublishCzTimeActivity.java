/*
 * onCreate reads the local path, the source type and any already-uploaded play and cover URLs, and
 * falls back to the play URL for the preview. It then loops the preview, builds the VOD and BOS
 * clients and registers on an ApiClient. Confirm needs a non-blank title and shows loading. If a
 * play URL exists, it hands the title and description to PublishCzTimeHandler with message 11111;
 * otherwise it starts VideoUploadThread on the local path. onResult acts only on the save call: on
 * success it shares the video, opens the next screen chosen by type and finishes.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidubce.BceClientConfiguration;
import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.vod.VodClient;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 发布成长时光：预览本地视频，填写标题和描述，上传到点播后发布。
 * "url" 为本地视频路径，"type" 为来源（11 成长时光，12 发布头条）；
 * 已上传的视频以 "houtUrl"（播放地址）和 "houtPic"（封面）传入时不再上传。
 */
public class PublishCzTimeActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	/** 本地视频的第一帧 */
	static Bitmap coverBitmap;

	EditText titleEdit;
	EditText descEdit;
	TextView titleCounter;
	TextView descCounter;
	VideoView videoView;

	// 本地视频路径
	String videoUrl;
	/**
	 * Defaults to 11. After publishing, 12 opens PublishThreeGoodHeadActivity with the play and
	 * cover URLs, and any other value opens MoreGrowthTimeActivity.
	 */
	int type;

	VodClient vodClient;
	BosClient bosClient;
	ApiClient uploader;
	/**
	 * Built with this during field initialization, so it exists before onCreate runs.
	 */
	Handler handler = new PublishCzTimeHandler(this);

	// 转码模板
	String inbuiltVideoName;
	// 点播媒资id
	String pendingUrl;
	String shareTitle;
	String shareText;
	String shareUrl;
	String shareImageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_cz_time);
		videoUrl = getIntent().getStringExtra("url");
		type = getIntent().getIntExtra("type", 11);
		shareUrl = getIntent().getStringExtra("houtUrl");
		shareImageUrl = getIntent().getStringExtra("houtPic");
		// Example: with no "url" extra but a "houtUrl", the preview plays the video from that URL.
		if (StringUtils.isEmpty(videoUrl)) {
			videoUrl = shareUrl;
		}

		((TextView) findViewById(R.id.tv_publish_video_title)).setText(R.string.publish_cz_time_title);
		findViewById(R.id.tv_publish_video_back).setOnClickListener(this);
		findViewById(R.id.tv_publish_video_confirm).setOnClickListener(this);
		findViewById(R.id.tv_publish_video_play).setOnClickListener(new PickMediaClickListener(this));
		titleEdit = (EditText) findViewById(R.id.et_publish_video_name);
		descEdit = (EditText) findViewById(R.id.et_publish_video_desc);
		titleCounter = (TextView) findViewById(R.id.tv_publish_video_name_count);
		descCounter = (TextView) findViewById(R.id.tv_publish_video_desc_count);
		titleEdit.addTextChangedListener(new TitleLengthWatcher(this));
		descEdit.addTextChangedListener(new DescriptionLengthWatcher(this));

		videoView = (VideoView) findViewById(R.id.vv_publish_video);
		if (!StringUtils.isEmpty(videoUrl)) {
			videoView.setVideoPath(videoUrl);
			videoView.setOnCompletionListener(new LoopPlaybackCompletionListener(this));
			videoView.start();
		}

		initClients();
		uploader = new ApiClient(this);
		uploader.addListener(this);
	}

	/**
	 * 点播客户端：VodClient 申请媒资，BosClient 上传文件
	 */
	private void initClients() {
		// Both clients are built from this one credentials object.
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
		case R.id.tv_publish_video_back:
			finish();
			break;
		case R.id.tv_publish_video_confirm:
			// Only the trimmed title must be non-empty. On the already-uploaded path the title is
			// stored untrimmed, so "  a " passes and is kept as "  a ".
			if (StringUtils.isEmpty(titleEdit.getText().toString().trim())) {
				ToastUtils.showToast(this, "请输入标题");
				return;
			}
			showLoading();
			if (!StringUtils.isEmpty(shareUrl)) {
				// 视频已上传，直接发布
				shareTitle = titleEdit.getText().toString();
				shareText = descEdit.getText().toString();
				handler.sendEmptyMessage(11111);
			} else {
				// Here shareUrl is empty, so the upload starts from videoUrl.
				new VideoUploadThread(this, videoUrl).start();
			}
			break;
		}
	}

	/**
	 * Returns the text after the last dot: "clip.mp4" gives "mp4" and "clip." gives "". Null, or a
	 * path without a dot, gives null.
	 */
	final String getFileExtension(final String path) {
		return (path == null || path.lastIndexOf(".") == -1) ? null : path.substring(path.lastIndexOf(".") + 1);
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		// Uses an exact match with equals. Results of any other action are ignored and leave the
		// loading indicator showing.
		if ("http://client.example/ws/growthTime.do?action=saveGrowthTimeVideo&img={img}&url={url}&title={title}&videoDesc={videoDesc}".equals(url)) {
			dismissLoading();
			if (success) {
				ToastUtils.showToast(this, "发布成功");
				// The share sheet is shown before the next screen opens and this one finishes.
				shareVideo();
				String val = (String) result;
				Intent intent = new Intent();
				if (type == 12) {
					intent.setClass(this, PublishThreeGoodHeadActivity.class);
					intent.putExtra("houtUrl", shareUrl);
					intent.putExtra("houtPic", shareImageUrl);
				} else {
					intent.setClass(this, MoreGrowthTimeActivity.class);
					// isSuccess is the negation of StringUtils.isEmpty on the returned string.
					intent.putExtra("isSuccess", !StringUtils.isEmpty(val));
					intent.putExtra("val", val);
				}
				startActivity(intent);
				finish();
			} else {
				ToastUtils.showToast(this, "发布失败");
			}
		}
	}

	/**
	 * 分享刚发布的视频
	 */
	private void shareVideo() {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(shareTitle);
		oks.setTitleUrl(shareUrl);
		oks.setText(shareText);
		oks.setImageUrl(shareImageUrl);
		oks.setUrl(shareUrl);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(shareUrl);
		oks.setCallback(new ShareToastListener(this));
		oks.show(this);
	}
}
