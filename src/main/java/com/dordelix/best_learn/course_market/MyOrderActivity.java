/*
 * Menu screen that leads to the user's order categories. initViews sets the title and points the
 * back button and five entries at the activity's own onClick, which switches on the view id. Every
 * entry first checks NavigationUtils.isLoggedIn. When the user is not logged in it opens the login
 * screen; otherwise it opens that entry's screen. The back button closes the activity.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;

public class MyOrderActivity extends BaseActivity implements OnClickListener {
	/**
	 * These fields are filled by ViewUtils.inject in onCreate, which must run before initViews
	 * attaches the listeners. The rl_ ids are bound as TextView.
	 */
	@ViewInject(R.id.btn_left)
	ImageButton backButton;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.rl_zjbd)
	TextView zjbdView;
	@ViewInject(R.id.rl_package)
	TextView packageView;
	@ViewInject(R.id.rl_secret)
	TextView secretView;
	@ViewInject(R.id.rl_slab)
	TextView slabView;
	@ViewInject(R.id.rl_qzy)
	TextView qzyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		titleView.setText("我的订单");
		backButton.setOnClickListener(this);
		zjbdView.setOnClickListener(this);
		packageView.setOnClickListener(this);
		secretView.setOnClickListener(this);
		slabView.setOnClickListener(this);
		qzyView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here fall to default and do nothing.
		switch (v.getId()) {
		case R.id.rl_zjbd:
			// 判断用户是否登录
			if(!NavigationUtils.isLoggedIn()){
				NavigationUtils.openLogin(getContext());
			}else{
				NavigationUtils.openFundsChange(getContext());
			}
			break;

		case R.id.rl_package:
			if(!NavigationUtils.isLoggedIn()){
				NavigationUtils.openLogin(getContext());
			}else{
				NavigationUtils.openMyThreeGoodPackage(getContext());
			}
			break;
		case R.id.rl_secret:
			if(!NavigationUtils.isLoggedIn()){
				NavigationUtils.openLogin(getContext());
			}else{
				NavigationUtils.openMySecret(getContext());
			}
			break;
		case R.id.rl_slab:
			if(!NavigationUtils.isLoggedIn()){
				NavigationUtils.openLogin(getContext());
			}else{
				// Unlike the other entries, this one passes the activity itself instead of
				// getContext().
				NavigationUtils.openMyStudySlab(this);
			}
			break;
		case R.id.rl_qzy:
			if(!NavigationUtils.isLoggedIn()){
				NavigationUtils.openLogin(getContext());
			}else{
				NavigationUtils.openMyFamilyTrip(getContext());
			}
			break;
		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}
	}
}
