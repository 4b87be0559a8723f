/*
 * Passes the screen's pixel width and height to the help image view, then at once opens
 * WebViewActivity with the star-shine usage code and finishes. Because of finish(), back from the
 * web page returns to the screen that opened this one.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.widget.ScaleImageView;

public class StarShineUsageActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_starshine_usage);
		ViewUtils.inject(this);
		
		ScaleImageView help_show = (ScaleImageView) findViewById(R.id.help_show);
		int window_width = getResources().getDisplayMetrics().widthPixels;
		int window_height = getResources().getDisplayMetrics().heightPixels;
		help_show.setDisplaySize(window_width, window_height);
		
		Intent intent = new Intent(mContext,WebViewActivity.class);
		intent.putExtra("code", "KEY_STARSSHINE_USAGE");
		startActivity(intent);
		// Finishing right after startActivity takes this screen off the back stack.
		finish();
	}
}
