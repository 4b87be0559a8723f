/*
 * Shows a student's homework score report. onCreate inflates the layout and injects the views,
 * then loadReport reads the report id and push flag from the intent and asks ApiClient for the
 * report, with this activity registered as listener. onResult fills in the course name and time,
 * and reveals the apply-strength link when the record's temp is 0. It also hands the good, bad and
 * reinforce lists to three adapters. The lesson id stored there is what the apply-strength click
 * passes on, and both back paths go through closeActivity.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.CommonAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SetCourseComment;
import com.dordelix.best_learn.pojo.StudentReportRecord;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.MyListView;

import java.util.List;

/**
 * 作业成绩报告
 * 
 */
public class ScoreReportActivity extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.tv_course)
	TextView courseView;

	@ViewInject(R.id.tv_time)
	TextView timeView;

	@ViewInject(R.id.tv_apply_stren)
	TextView applyStrengthView;

	/**
	 * These three lists get their adapters only after the report arrives in onResult.
	 */
	@ViewInject(R.id.mylist1)
	MyListView goodListView;
	@ViewInject(R.id.mylist2)
	MyListView badListView;
	@ViewInject(R.id.mylist4)
	MyListView reinforceListView;

	private ApiClient requestClient;

	/**
	 * Starts at 0 and is set from the loaded report, so a tap on the apply-strength link before
	 * the reply arrives passes 0.
	 */
	int lessonId;
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_report);
		// Must follow setContentView so the annotated fields find their views; loadReport writes
		// to titleView right after this.
		ViewUtils.inject(this);

		loadReport();

	}

	private int reportId = 0; // 作业id
	/**
	 * Set from the isJPush extra and read in closeActivity to decide whether home tab 3 is opened
	 * before finishing.
	 */
	private Boolean fromPush = false;

	private void loadReport() {
		reportId = getIntent().getIntExtra("id", 0);
		fromPush = getIntent().getBooleanExtra("isJPush", false);
		user = UserPrefs.loadUser(context);

		titleView.setText("作业成绩报告");

		requestClient = new ApiClient(this);
		// Registered before the request is sent, so the reply reaches onResult.
		requestClient.addListener(this);

		// Paired with dismissLoading at the top of onResult, which runs for success and failure
		// alike.
		showLoading();
		requestClient.getStudentReport(reportId);

	}

	@OnClick({ R.id.iv_back, R.id.tv_apply_stren })
	public void viewOnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_apply_stren:
			// Users who are not logged in are sent to login instead of the statistics list.
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(this);
			} else {
				NavigationUtils.openStatisticalListBoth(context, lessonId);
			}
			break;
		case R.id.iv_back:
			closeActivity();
			break;
		}
	}

	public void closeActivity(){
		// The back key and the back icon both end here; only launches with isJPush true open home
		// tab 3 before finishing.
		if (fromPush) {
			NavigationUtils.openHomeTab(context, 3);
		}
		finish();
	}
	
	@Override
	public void onBackPressed() {
		closeActivity();
	}

	@Override
	public void onResult(String apiurl, Object t, boolean success) {
		dismissLoading();
		// endsWith is called on the literal, so this matches when apiurl equals the literal or is
		// a suffix of it.
		if ("http://client.example/ws/user.do?action=getStudentReport&id={id}".endsWith(apiurl)) {
			if (success) {
				ResponseMsg resp = (ResponseMsg) t;
				// A successful reply with no payload leaves every view unchanged.
				if (resp.getT() != null) {
					StudentReportRecord record = (StudentReportRecord) resp.getT();
					
					courseView.setText(record.getCommnonLessonName());
					timeView.setText(record.getCreateTime());
					// Only a temp of 0 shows the link; other values leave the visibility the
					// layout set.
					if (record.getTemp() == 0) {
						applyStrengthView.setVisibility(View.VISIBLE);
					}
					{
						GoodCommentAdapter goodAdapter = new GoodCommentAdapter(context, record.getGoodElement());
						goodListView.setAdapter(goodAdapter);

						BadCommentAdapter badAdapter = new BadCommentAdapter(context, record.getBadElement());
						badListView.setAdapter(badAdapter);
					}
					{
						lessonId = record.getLessonId();
						ReinforceLessonAdapter reinforceAdapter = new ReinforceLessonAdapter(context, record.getReinforceLesson());
						reinforceListView.setAdapter(reinforceAdapter);
					}
					
				}
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
			}
			return;
		}

	}
	
	// 适配器
	class GoodCommentAdapter extends CommonAdapter<SetCourseComment> {
		final ScoreReportActivity activity = ScoreReportActivity.this;

		public GoodCommentAdapter(Context ctx, List<SetCourseComment> list) {
			super(ctx, R.layout.item_assess_report2, list);
		}

		@Override
		public void bindView(CommonViewHolder helper, SetCourseComment item) {
			// An empty content leaves tv_sss untouched, while the score is always written.
			if (!TextUtils.isEmpty(item.getContent())) 
				helper.setText2(R.id.tv_sss, item.getContent());
			// The count gets the 分 suffix, e.g. a count of 8 is shown as "8分".
			helper.setText2(R.id.tv_score, item.getCount()+"分");
			// 设置每一项点击事件
			helper.getRootView().setOnClickListener(new ScoreDetailClickListener(this, item));
		}
		
	}
	
	// 适配器
	class BadCommentAdapter extends CommonAdapter<SetCourseComment> {
		final ScoreReportActivity activity = ScoreReportActivity.this;
		
		public BadCommentAdapter(Context ctx, List<SetCourseComment> list) {
			super(ctx, R.layout.item_assess_report2, list);
		}
		
		/**
		 * Binds exactly like GoodCommentAdapter; only the click listener class differs.
		 */
		@Override
		public void bindView(CommonViewHolder helper, SetCourseComment item) {
			if (!TextUtils.isEmpty(item.getContent())) 
				helper.setText2(R.id.tv_sss, item.getContent());
			helper.setText2(R.id.tv_score, item.getCount()+"分");
			// 设置每一项点击事件
			helper.getRootView().setOnClickListener(new ScoreReportClickListener(this, item));
		}
		
	}
	
	// 适配器
	class ReinforceLessonAdapter extends CommonAdapter<TrainLesson> {
		final ScoreReportActivity activity = ScoreReportActivity.this;
		
		public ReinforceLessonAdapter(Context ctx, List<TrainLesson> list) {
			super(ctx, R.layout.item_assess_report, list);
		}
		
		@Override
		public void bindView(CommonViewHolder helper, TrainLesson item) {
			// Reinforce rows show only the lesson name, and their listener is given the adapter
			// but not the item.
			if (!TextUtils.isEmpty(item.getName())) 
				helper.setText2(R.id.tv_sss, item.getName());
			// 设置每一项点击事件
			helper.getRootView().setOnClickListener(new ScoreReportShareClickListener(this));
		}
		
	}
	
}
