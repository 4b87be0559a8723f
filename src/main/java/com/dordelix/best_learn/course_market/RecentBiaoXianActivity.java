/*
 * A menu screen with a fixed title and two entries, each opening the evaluation record list with
 * its own report type (0 or 1) and list title, plus a back button that closes the screen.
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

/**
 * 近期表现界面
 * 
 */
public class RecentBiaoXianActivity extends BaseActivity{
	@ViewInject(R.id.tv_title)
	TextView titleView;
	private int reportType = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recent_biaoxian);
		ViewUtils.inject(this);
		initTitle();
	}
	private void initTitle(){
		titleView.setText("近期表现");
	}
	
	/**
	 * The report type is stored before each call and passed along with a matching title, so type 0
	 * always goes with the evaluation list and type 1 with the score list.
	 */
	@OnClick({R.id.ll_pjbg,R.id.ll_cjbg,R.id.iv_back})
	public void viewOnClick(View v){
		switch (v.getId()) {
		case R.id.ll_pjbg:
			reportType = 0;
			NavigationUtils.openEvaluationRecord(context,reportType,"评价报告记录");
			break;
		case R.id.ll_cjbg:
			reportType = 1;
			NavigationUtils.openEvaluationRecord(context,reportType,"成绩报告记录");
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
	
}
