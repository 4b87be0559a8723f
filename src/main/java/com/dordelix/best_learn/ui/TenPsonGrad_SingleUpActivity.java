package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.TenGrad_ApplyFragment;
import com.dordelix.best_learn.fragment.TenGrad_historyFragment;

/**
 * Ten-person small class: the open classes of one subject to sign up for, and the sign-up
 * history. The subject id comes in the "subject" extra; each tab sets the title and content
 * backgrounds.
 */
public class TenPsonGrad_SingleUpActivity extends MyBaseFragmentActivity {

	@ViewInject(R.id.ll_ten_grad_title)
	private View titleView;
	@ViewInject(R.id.fl_ten_grad_content)
	private View contentView;

	/** Subject id the open classes are filtered by. */
	public int subject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ten_pson_grad_single_up);
		ViewUtils.inject(this);
		subject = getIntent().getIntExtra("subject", 0);
		showFragment(new TenGrad_ApplyFragment());
	}

	@OnClick({ R.id.tv_back, R.id.btn_ten_grad_apply, R.id.btn_ten_grad_history })
	public void viewOnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.btn_ten_grad_apply:
			showFragment(new TenGrad_ApplyFragment());
			break;
		case R.id.btn_ten_grad_history:
			showFragment(new TenGrad_historyFragment());
			break;
		}
	}

	private void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_ten_grad_content, fragment).commit();
	}

	public void setTileBg(int resId) {
		titleView.setBackgroundResource(resId);
	}

	public void setContentBg(int resId) {
		contentView.setBackgroundResource(resId);
	}
}
