/*
 * Lists the courses inside a purchased course package. onCreate injects the views and calls
 * initViews, which takes the package from the Intent. If the network is up, initViews calls
 * fetchCourses, which sets up the list and asks ApiClient for the package's courses by package id
 * and order id; with no network it shows the no-network state instead. The activity is the
 * ApiClient listener, so onResult receives the list and appends it to CourseAdapter.
 * CourseAdapter.getView builds each row as either a one-time course with a verification code or a
 * multi-session course with a sign-in count.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PackageCourseInfo2;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class ThreeGoodPackageCourseDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,ResultCallback{
	
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.main_multiplestatusview)
	MultipleStatusView statusView;
	@ViewInject(R.id.ll_org_more_list)
	LinearLayout listContainer;
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;
	ListView listView;
	
	private ApiClient apiClient;
	private int pageNumber = 0;
	
	CourseAdapter adapter;
	CoursePackage coursePackage;
	
	List<TrainLesson> lessons = new ArrayList<TrainLesson>();
	
	int page = 1;
	double longitude = 0;
	double latitude = 0;
	/**
	 * packageId and orderId stay 0 when the Intent has no package, and the request is still sent
	 * with those zeros.
	 */
	int packageId = 0;
	int orderId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_three_good_package_course_detail);
		
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		coursePackage = (CoursePackage) getIntent().getSerializableExtra("KEY_ARG_COURSE_PACKAGE");
		titleView.setText(getResources().getString(R.string.title_course_notify_order));

		if (coursePackage != null){
			packageId = coursePackage.getId();
			orderId = coursePackage.getOrderId();
		}
		// Exactly one of the list container and the status view is visible after this branch.
		if (FormValidator.isNetworkAvailable(this)) {
			statusView.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
			// fetchCourses is reached only with a network; otherwise refreshListView's listener,
			// listView, adapter and apiClient are never set up and no request is sent.
			fetchCourses();
		} else {
			statusView.setVisibility(View.VISIBLE);
			listContainer.setVisibility(View.GONE);
			ToastUtils.showToast(this,getResources().getString(R.string.tip_no_net_please_check));
			statusView.showNoNetwork();
		}
		
	}
	
	private void fetchCourses() {
		// Pull-to-refresh is disabled, so gestures do not trigger onRefresh, although labels are
		// still set below for both directions.
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh),PullToRefreshBase.Mode.BOTH);
		// The adapter starts empty and holds this new list, which addCourses later appends to.
		adapter = new CourseAdapter(getContext(), new ArrayList<PackageCourseInfo2>());
		listView.setAdapter(adapter);

		apiClient = new ApiClient(getContext());
		apiClient.addListener(this);
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		// showLoading is paired with the dismissLoading at the top of onResult.
		this.showLoading();
		apiClient.getPackageCourseInfo(packageId, orderId);
	}
	
	@OnClick({ R.id.btn_left })
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Only ends the refresh animation; no data is reloaded.
		refreshListView.onRefreshComplete();
	}

	@Override
	public void onResult(String requestUrl, Object resultData, boolean isSuccess) {
		// Ends any refresh animation and hides the loading indicator for every reply, before the
		// URL is checked.
		refreshListView.onRefreshComplete();
		this.dismissLoading();
		// The template is the receiver of endsWith, so this matches when requestUrl equals the
		// template or is a trailing part of it.
		if ("http://client.example/ws/coursePackage.do?action=getPackageCourseInfo&packageId={packageId}&orderId={orderId}".endsWith(requestUrl)){
			if (isSuccess){
				// ApiClient must deliver a List of PackageCourseInfo2 for this request. A non-null
				// but empty list is appended silently, with no "no data" toast.
				List<PackageCourseInfo2> courseList = (List<PackageCourseInfo2>)resultData;
				if(courseList != null){
					adapter.addCourses(courseList);
				}else {
					ToastUtils.showToast(this.getContext(), this.getContext().getString(R.string.tip_have_no_data));
				}
			} else {
				//加载失败
				if (statusView != null && page == 1)
					ToastUtils.showToast(this.getContext(), this.getContext().getString(R.string.tip_get_data_failure));
			}
			return;
		}
		
	}
	
	static class CourseAdapter extends BaseAdapter{
		
		List<PackageCourseInfo2> courses = new ArrayList<PackageCourseInfo2>();
		CoursePackage coursePackage;
		Context context;
		
		public CourseAdapter(Context context,List<PackageCourseInfo2> courses) {
			super();
			this.context = context;
			this.courses =courses;
		}

		/**
		 * Appends rather than replaces, so rows from a later reply follow the earlier ones.
		 */
		public void addCourses(List<PackageCourseInfo2> course) {
			this.courses.addAll(course);
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return courses.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the course at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored; the holder is stored
			// as the tag but not read back here.
			View view = View.inflate(this.context, R.layout.item_course_notify_order, null);
			CourseViewHolder holder = new CourseViewHolder();
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.numberView = (TextView) view.findViewById(R.id.tv_number);
			holder.classNameView = (TextView) view.findViewById(R.id.tv_class);
			holder.courseView = (TextView) view.findViewById(R.id.tv_course);
			holder.orgView = (TextView) view.findViewById(R.id.tv_org);
			holder.contactView = (TextView) view.findViewById(R.id.tv_contact);
			holder.classTimeView = (TextView) view.findViewById(R.id.tv_class_time);
			holder.contactPhoneView = (TextView) view.findViewById(R.id.tv_contact_phone);
			holder.classAddressView = (TextView) view.findViewById(R.id.tv_class_address);
			holder.otherView = (TextView) view.findViewById(R.id.tv_other);
			holder.commentView = (TextView) view.findViewById(R.id.tv_comment);
			view.setTag(holder);

			// The constructor does not set the adapter's coursePackage, so while it is null
			// serviceVal is 0. For a non-null course the number text is overwritten below, and the
			// view is hidden in any case.
			int serviceVal = coursePackage == null ? 0 : coursePackage.getId();
			holder.numberView.setText( context.getResources().getString(R.string.str_no_prefix) + serviceVal);
			//去掉标号
			holder.numberView.setVisibility(View.GONE);
			//只有第一项显示标题分组
			if (position != 0) {
				holder.titleView.setVisibility(View.GONE);
			}
			
			// A null entry leaves the row with only the title visibility applied.
			PackageCourseInfo2 course = courses.get(position);
			if(course != null){
				holder.titleView.setText(course.getLessonName());
				holder.numberView.setText(context.getResources().getString(R.string.str_no_prefix) + course.getTrainLesson().getId());
				holder.courseView.setText(course.getTrainLesson().getName());
				// In this branch getTrainLesson() and its organization are read without checks, so
				// each course needs both.
				holder.orgView.setText(course.getTrainLesson().getOrganizationInfo().getWebsiteName());
				holder.contactView.setText(course.getTrainLesson().getOrganizationInfo().getRepresentativeName());
				holder.contactPhoneView.setText(course.getTrainLesson().getOrganizationInfo().getPhone());
				holder.classAddressView.setText(course.getTrainLesson().getAddress());
				// Starts hidden, and each branch below decides whether to show it.
				holder.commentView.setVisibility(View.GONE);
				//一次性消费课程
				if(course.getTrainLesson().getCategoryType() != -1){
					// For one-time courses the comment button shows when isComment is 0 or 1, and
					// any other value hides it.
					if(course.getTrainLesson().getIsComment() == 0||course.getTrainLesson().getIsComment() == 1){
						holder.commentView.setVisibility(View.VISIBLE);
					}else{
						holder.commentView.setVisibility(View.GONE);
					}
					holder.classNameView.setVisibility(View.GONE);
					holder.classTimeView.setVisibility(View.GONE);
					holder.commentView.setOnClickListener(new PackageCourseClickListener(this,course));
					// isUsed 0 selects the first state label, and any other value selects the
					// second.
					holder.otherView.setText("消费验证码:" + course.getTrainLesson().getVerifyCode()
							+" (" + (course.getTrainLesson().getIsUsed()==0?"未消费":"已消费") +")");
					
				} else{//多次性课程
					// The sign-in count falls back to 0 when the lesson is null.
					int record = 0;
					if(course.getTrainLesson() != null){
						record = course.getTrainLesson().getRecord();
					}
						holder.otherView.setText("签到次数:" + record);
					if(course.getTrainLesson() != null){
						record = course.getTrainLesson().getCourseCount();
					}
					// The class time view shows the lesson's course count.
					holder.classTimeView.setText(String.valueOf(course.getTrainLesson().getCourseCount()));
					// For multi-session courses isComment 1 shows the button and 2 hides it. Any
					// other value, such as 0, leaves it hidden from the default above, unlike a
					// one-time course, where 0 shows it.
					if(course.getTrainLesson().getIsComment() == 1){
						holder.commentView.setVisibility(View.VISIBLE);
					}else if(course.getTrainLesson().getIsComment() == 2){
						holder.commentView.setVisibility(View.GONE);
					}
					// The two course kinds get different click listeners, each given this adapter
					// and the row's course.
					holder.commentView.setOnClickListener(new PackageCourseAltClickListener(this,course));
				}
			}
			return view;
		}
	
		static class CourseViewHolder{
			TextView titleView;
			TextView numberView;
			TextView classNameView;
			TextView courseView;
			TextView orgView;
			TextView contactView;
			TextView classTimeView;
			TextView contactPhoneView;
			TextView classAddressView;
			TextView otherView;
			TextView commentView;
		}
	}

}
