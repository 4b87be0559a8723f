/*
 * Shows a video cover and plays the video passed in the houtUrl extra. The cover prefers the
 * static bitmap kept on PublishCzTimePicActivity and falls back to loading the houtPic URL. The
 * cover and the play text both start playback; only the back text closes the screen.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * 我的成长时光视频：显示刚上传视频的封面（"houtPic"），点击播放（"houtUrl"）。
 */
public class UserCzTimeActivity extends BaseActivity implements View.OnClickListener {

	String videoUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_cz_time);
		videoUrl = getIntent().getStringExtra("houtUrl");
		ImageView coverView = (ImageView) findViewById(R.id.iv_user_cz_time_cover);
		// A static bitmap left from the publish screen takes priority over the URL extra.
		if (PublishCzTimePicActivity.coverBitmap != null) {
			coverView.setImageBitmap(PublishCzTimePicActivity.coverBitmap);
		} else {
			ImageLoader.getInstance().displayImage(getIntent().getStringExtra("houtPic"), coverView);
		}
		coverView.setOnClickListener(this);
		findViewById(R.id.tv_user_cz_time_play).setOnClickListener(this);
		findViewById(R.id.tv_user_cz_time_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other registered view, which here means the cover or the play text, opens videoUrl.
		if (v.getId() == R.id.tv_user_cz_time_back) {
			finish();
		} else {
			NavigationUtils.playVideoUrl(this, videoUrl);
		}
	}
}
