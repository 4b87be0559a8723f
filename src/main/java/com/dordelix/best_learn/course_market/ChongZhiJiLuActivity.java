/*
 * Shows the recharge record screen: xUtils injection binds its views and clicks, the title is set,
 * and one ApiClient request is started whose response only dismisses the loading indicator. The
 * back button finishes the activity.
 */
package com.dordelix.best_learn.course_market;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 充值记录
 */
public class ChongZhiJiLuActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ResultCallback {

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	List<String> rechargeRecords = new ArrayList<String>();
	private int pageIndex = 0;
	private ApiClient requestManager = null;

	@SuppressLint("HandlerLeak")
	private Handler handler = new ChongZhiJiLuHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chongzhi_jilu);
		// Injection looks up fields and click targets in the content view, so it must follow
		// setContentView and come before initViews uses titleView.
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		requestManager = new ApiClient(context);
		requestManager.addListener(this);
		showLoading();
		// The loading indicator shown just above stays until onResult runs.
		requestManager.getMyInfoAndRecharge();
		UserPrefs.loadUser(this);
		titleView.setText("充值记录");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Bound by ViewUtils.inject; only the left title button is handled.
	 */
	@OnClick({ R.id.btn_left })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		}
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		// The action, result and success flag are not inspected; any response just ends the
		// loading state.
		dismissLoading();
	}

}
