/*
 * Shows one student's ability report, fetched by the id extra. loadData registers this activity
 * with ApiClient, shows loading and requests the report. onResult then fills the course name, time
 * and four lists (good elements, bad elements, invitations and reinforcement lessons), each
 * through its own CommonAdapter. Clicks on the three navigation labels first pass through
 * ensureReady. Leaving through exitPage also opens home tab 3 when the screen was started with
 * isJPush set.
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
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SetCourseComment;
import com.dordelix.best_learn.pojo.StudentReportRecord;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MyListView;

import java.util.List;

// 综合能力报告
public class AssessReportActivity extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.tv_course)
	TextView courseView;

	@ViewInject(R.id.tv_time)
	TextView timeView;

	@ViewInject(R.id.tv_apply_stren)
	TextView strengthView;

	@ViewInject(R.id.mylist1)
	MyListView goodList;

	@ViewInject(R.id.mylist2)
	MyListView badList;

	@ViewInject(R.id.mylist3)
	MyListView inviteList;

	@ViewInject(R.id.mylist4)
	MyListView reinforceList;
	private ApiClient requestManager;
	
	/**
	 * Stays 0 until the report arrives, so a click on tv_apply_stren before then passes 0 as the
	 * lesson id.
	 */
	int  lessonId;
	private int id = 0;
	/**
	 * Read from the intent in loadData and checked only by exitPage.
	 */
	private Boolean isJPush = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_report);
		ViewUtils.inject(this);
		loadData();
	}

	private void loadData() {
		// An id extra that is missing falls back to 0, which is still sent as the report id.
		id = getIntent().getIntExtra("id", 0);
		isJPush = getIntent().getBooleanExtra("isJPush", false);
		titleView.setText("综合能力报告");

		requestManager = new ApiClient(this);
		requestManager.addListener(this);

		// Paired with the dismissLoading call at the top of onResult.
		showLoading();
		requestManager.getStudentReport(id);
		
	}

	@OnClick({ R.id.iv_back, R.id.tv_good_yaosu, R.id.tv_bad_yaosu, R.id.tv_apply_stren, R.id.tv_focus_yaosu })
	public void viewOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			exitPage();
			break;
		case R.id.tv_good_yaosu:
			// ensureReady opens the login screen when the user is not logged in, and the branch
			// then breaks before navigating.
			if (!ensureReady()) break;
			NavigationUtils.openMineCourse(context,2);
			break;
		case R.id.tv_bad_yaosu:
			if (!ensureReady()) break;
			NavigationUtils.openMineCourse(context,2);
			break;
		case R.id.tv_apply_stren:
			if (!ensureReady()) break;
			NavigationUtils.openStatisticalListBoth(context, lessonId);
			break;
		default:
			break;
		}

	}

	private boolean ensureReady() {
		if (!NavigationUtils.isLoggedIn()) {
			NavigationUtils.openLogin(context);
			return false;
		}
		return true;
	}

	/**
	 * Both the back arrow and the system back key come here, so the home tab is opened on either
	 * path before the screen finishes.
	 */
	public void exitPage() {
		if (isJPush) {
			NavigationUtils.openHomeTab(context, 3);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		exitPage();
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		dismissLoading();
		// Only a url that is a suffix of this endpoint template is handled, and a success with no
		// payload leaves the views unfilled.
		if ("http://client.example/ws/user.do?action=getStudentReport&id={id}".endsWith(url)) {
			if (success) {
				ResponseMsg msg = (ResponseMsg) result;
				if (msg.getT() != null) {
					StudentReportRecord record = (StudentReportRecord) msg.getT();
					courseView.setText(record.getCommnonLessonName());
					timeView.setText(record.getCreateTime());
					// The strength label is made visible only when temp is 0; any other value
					// leaves its visibility as the layout sets it.
					if (record.getTemp() == 0) {
						strengthView.setVisibility(View.VISIBLE);
					}

					GoodElementAdapter goodAdapter = new GoodElementAdapter(context, record.getGoodElement());
					goodList.setAdapter(goodAdapter);

					BadElementAdapter badAdapter = new BadElementAdapter(context, record.getBadElement());
					badList.setAdapter(badAdapter);

					InvitationAdapter inviteAdapter = new InvitationAdapter(context, record.getInvitations());
					inviteList.setAdapter(inviteAdapter);
					// The lesson id is stored here for the later statistics click.
					lessonId =record.getLessonId();
					ReinforceAdapter reinforceAdapter = new ReinforceAdapter(context, record.getReinforceLesson());
					reinforceList.setAdapter(reinforceAdapter);
				}
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	/**
	 * Rows with empty content leave tv_sss untouched; the bad-element adapter below binds the same
	 * way.
	 */
	class GoodElementAdapter extends CommonAdapter<SetCourseComment> {

		public GoodElementAdapter(Context context, List<SetCourseComment> list) {
			super(context, R.layout.item_assess_report1, list);
		}

		@Override
		public void bindView(CommonViewHolder viewHolder, SetCourseComment obj) {
			if (!TextUtils.isEmpty(obj.getContent())) {
				viewHolder.setText2(R.id.tv_sss, obj.getContent());
			}
		}
	}

	class BadElementAdapter extends CommonAdapter<SetCourseComment> {

		public BadElementAdapter(Context context, List<SetCourseComment> list) {
			super(context, R.layout.item_assess_report1, list);
		}

		@Override
		public void bindView(CommonViewHolder viewHolder, SetCourseComment obj) {
			if (!TextUtils.isEmpty(obj.getContent())) {
				viewHolder.setText2(R.id.tv_sss, obj.getContent());
			}
		}
	}

	class InvitationAdapter extends CommonAdapter<Invitation> {
		final AssessReportActivity outer = AssessReportActivity.this;

		public InvitationAdapter(Context context, List<Invitation> list) {
			super(context, R.layout.item_assess_report, list);
		}

		@Override
		public void bindView(CommonViewHolder viewHolder, final Invitation invitation) {
			if (!TextUtils.isEmpty(invitation.getTitle())) {
				viewHolder.setText2(R.id.tv_sss, invitation.getTitle());
			}
			// Each row's click listener is built with the adapter and that row's invitation.
			viewHolder.getRootView().setOnClickListener(new AssessReportClickListener(this, invitation));
		}
	}

	class ReinforceAdapter extends CommonAdapter<TrainLesson> {
		final AssessReportActivity activity = AssessReportActivity.this;

		public ReinforceAdapter(Context context, List<TrainLesson> list) {
			super(context, R.layout.item_assess_report, list);
		}

		@Override
		public void bindView(CommonViewHolder viewHolder, final TrainLesson obj) {
			if (!TextUtils.isEmpty(obj.getName())) {
				viewHolder.setText2(R.id.tv_sss, obj.getName());
			}
			// The reinforcement row's listener receives only the adapter, not the lesson bound to
			// the row.
			viewHolder.getRootView().setOnClickListener(new AssessReportClickListener2(this));
		}
	}
}
