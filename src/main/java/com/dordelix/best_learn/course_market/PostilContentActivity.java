/*
 * Shows a screen titled 批注内容 with its date and content text emptied, and registers an ApiClient
 * with itself as listener; no request is sent here and onResult does nothing.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.ui.BaseActivity;

/**
 * 功能：批注详情界面
 */
public class PostilContentActivity extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleText;

	@ViewInject(R.id.tv_date)
	TextView dateText;
	
	@ViewInject(R.id.tv_potil_content)
	TextView contentText;
	
	ApiClient postilRequester;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_postil_content);
		ViewUtils.inject(this);
		initViews();
	}

	/**
	 * The TextViews are filled by injection in onCreate, so this must run after ViewUtils.inject.
	 */
	private void initViews() {
		titleText.setText("批注内容");
		dateText.setText("");
		contentText.setText("");
		postilRequester = new ApiClient(this);
		postilRequester.addListener(this);
	}

	/**
	 * The back and right views reach this through the annotation, but the switch has only an empty
	 * default, so taps change nothing.
	 */
	@OnClick({ R.id.btn_left,R.id.tv_right})
	public void viewOnclick(View v) {
		switch (v.getId()) {
		default:
		}
	}

	@Override
	public void onResult(String url, Object t, boolean success) {

	}
}
