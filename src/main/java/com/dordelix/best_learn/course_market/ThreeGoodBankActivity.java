/*
 * Shows the bank menu. After view injection the title is set. Taps on the four rows open their
 * screens through NavigationUtils, and the left button closes the activity.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;

//三好银行
public class ThreeGoodBankActivity extends BaseActivity{

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_three_good_bank);
		// Must run before initTitle, because titleView is null until it is injected.
		ViewUtils.inject(this);
		initTitle();
	}

	private void initTitle() {
		titleView.setText("三好银行");
	}

	@OnClick({
		R.id.btn_left,
		R.id.rl_total,
		R.id.rl_today,
		R.id.rl_detail,
		R.id.rl_record
		})
	public void onViewClick(View v) {
		// Each row id maps to one NavigationUtils call; ids not listed fall through to default.
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.rl_total:
			NavigationUtils.openLeiJi(this);
			break;
		case R.id.rl_today:
			NavigationUtils.openJinRi(this);
			break;
		case R.id.rl_detail:
			NavigationUtils.openMingXi(this);
			break;
		case R.id.rl_record:
			NavigationUtils.openJiLu(this);
			break;
		default:
			break;
		}
	}
}
