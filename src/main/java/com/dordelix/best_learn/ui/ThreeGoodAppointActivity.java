/*
 * Shows the summary for one three-good evaluation: element statistics in the first list and course
 * comments in the second, both from a single getElementOrder request keyed by the "mId" extra.
 * initView sets the header, shows the loading view and sends the request; onResult dismisses it
 * and binds each list that came back non-null to its adapter. The header's right button opens the
 * user's appointments, tv_next opens the suggestion screen and btn_left closes this one.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.CourseCommentAdapter;
import com.dordelix.best_learn.adapter.ElementStatisticsAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.SuggestionActivity;
import com.dordelix.best_learn.pojo.AppraiseSummarize;
import com.dordelix.best_learn.pojo.CourseCommentResult;
import com.dordelix.best_learn.pojo.ThreeGoodElementStatistics;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MyListView;

import java.util.List;

/**
 * 三好评价-> 评价总结
 */
public class ThreeGoodAppointActivity extends BaseActivity implements ResultCallback {
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.tv_right)
	private TextView rightView;
	//要素统计
	@ViewInject(R.id.lv1)
	private MyListView firstList;
	private ElementStatisticsAdapter firstAdapter;
	//课程评价
	@ViewInject(R.id.lv2)
	private MyListView secondList;
	private CourseCommentAdapter secondAdapter;
	
	private ApiClient service;
	private int threeGoodId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_three_good_eve);
		ViewUtils.inject(this);
		initView();
	}
	
	private void initView() {
		titleView.setText("总结");
		rightView.setText("我的约定");
		rightView.setVisibility(View.VISIBLE);
		
		// Falls back to 0 when the intent has no "mId" extra.
		threeGoodId = getIntent().getIntExtra("mId", 0);
		showLoading();
		service = new ApiClient(this);
		service.addListener(this);
		service.getElementOrder(threeGoodId);
	}
	
	@OnClick({R.id.tv_next, R.id.btn_left, R.id.tv_right})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.tv_next:
			//我要建议
			startActivity(new Intent(this, SuggestionActivity.class));
			break;
		case R.id.btn_left:
			//返回
			this.finish();
			break;
		case R.id.tv_right:
			//我的约定
			NavigationUtils.openMyAppoint(context);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResult(String url, Object result, boolean isSuccess) {
		dismissLoading();
		if("http://client.example/ws/threeGoodElement.do?action=getElementOrder&id={id}".equals(url)) {
			if(isSuccess) {
				AppraiseSummarize app = (AppraiseSummarize) result;
				List<CourseCommentResult> mCommentList = app.getComments();
				List<ThreeGoodElementStatistics> mStatisList = app.getStatistic();
				if(mStatisList != null) {
					// The statistics adapter also gets the evaluation id alongside the rows.
					firstAdapter = new ElementStatisticsAdapter(this, mStatisList, threeGoodId);
					firstList.setAdapter(firstAdapter);
				}
				// Each list is bound on its own, so a null comment list still leaves the
				// statistics list shown.
				if(mCommentList != null) {
					secondAdapter = new CourseCommentAdapter(this, mCommentList);
					secondList.setAdapter(secondAdapter);
				}
			}
		} else {
			ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
		}
	
	}

}
