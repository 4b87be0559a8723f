package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;

/**
 * Starting-point paradise page of the older star app. Nothing in the app gives its content, so it shows its title and a back button.
 */
public class QiDianLeYuanActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_titled_page);
		ViewUtils.inject(this);
		titleView.setText(getResources().getString(R.string.qidian_leyuan));
	}

	@OnClick(R.id.tv_back)
	public void viewOnClick(View v) {
		finish();
	}
}
