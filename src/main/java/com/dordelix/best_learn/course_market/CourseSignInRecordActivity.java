/*
 * Shows a paged list of class sign-in records for one lesson, whose id comes from the launching
 * intent. ApiClient requests each page and reports back through onResult, which appends every
 * non-empty page to the adapter's list. Each pull on the list asks for the next page. Returning
 * from a screen opened with request code 1111 and RESULT_OK marks the record at selectedPosition
 * as viewed, which hides that row's red dot.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RecordSendInfo;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseSignInRecordActivity extends BaseActivity implements OnRefreshListener<ListView>,ResultCallback {
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;
	ListView listView;
	SignInRecordAdapter adapter;
	ApiClient dataService;
	/**
	 * 1-based number of the page last requested; it is reset to 1 before the first load and only
	 * ever grows after that.
	 */
	int pageNumber = 1;
	/**
	 * Index into the adapter's record list that onActivityResult marks as viewed.
	 */
	int selectedPosition;
	/**
	 * Read from the intent (0 when absent) and sent with every page request.
	 */
	int lessonId = 0;//课程id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_in_record);
		// Injection must follow setContentView so the annotated fields and the btn_left click
		// handler bind to views in this layout; initView then relies on them being non-null.
		ViewUtils.inject(this);

		initView();
	}

	private void initView() {
		titleView.setText("签到记录");
		lessonId = getIntent().getIntExtra("lessonId",0);
		// The inner ListView is what eventually receives the adapter; the pull wrapper only drives
		// refresh gestures.
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(
				getResources().getString(R.string.pull_to_refresh),
				Mode.BOTH);
		refreshListView.setReleaseLabel(
				getResources().getString(R.string.pull_to_refresh),
				Mode.BOTH);
		List<RecordSendInfo> data = new ArrayList<RecordSendInfo>();
		// The adapter owns this initially empty list, and every later page is appended into it in
		// place.
		adapter = new SignInRecordAdapter(this, data);
		dataService = new ApiClient(this);
		// Registering before the first request ensures its result reaches onResult.
		dataService.addListener(this);
		showLoading();
		pageNumber = 1;
		dataService.getPushInfoList(pageNumber,lessonId);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1111){
			if(resultCode == RESULT_OK){
				// isView 1 means read, so the next getView call for this row hides the red dot.
				adapter.getRecords().get(selectedPosition).setIsView(1);
				adapter.notifyDataSetChanged();
			}
		}

	}

	@OnClick(R.id.btn_left)
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Either pull direction advances the page, so the first pull after opening asks for page
		// 2.
		pageNumber ++ ;
		showLoading();
		dataService.getPushInfoList(pageNumber,lessonId);
	}

	@Override
	public void onResult(String method, Object data, boolean isSuccess) {
		// Loading and pull indicators are cleared for every callback, including failures and other
		// methods, so the screen never stays stuck in a loading state.
		dismissLoading();
		refreshListView.onRefreshComplete();
		if("http://client.example/ws/trainLesson.do?action=getPushInfoList&pageNumber={pageNumber}&enrollId={enrollId}".equals(method)){
			if(isSuccess){
				PageBean bean = (PageBean) data;
				// A null bean or an empty page adds nothing and shows no message.
				if(bean!=null&&!bean.getDataList().isEmpty()){
					List<RecordSendInfo> records = bean.getDataList();
					adapter.addRecords(records);
					// The list gets its adapter only once a non-empty page arrives, and it is set
					// again after each later page.
					listView.setAdapter(adapter);
				}
			}else{
				ToastUtils.showToast(getContext(),"获取数据失败");
			}
		}

	}

	/**
	 * getItem returns null and getItemId returns 0, so callers reach the data through getRecords
	 * rather than through the adapter API.
	 */
	class SignInRecordAdapter extends BaseAdapter {
		final CourseSignInRecordActivity outer = CourseSignInRecordActivity.this;
		private List<RecordSendInfo> records;

		public SignInRecordAdapter(CourseSignInRecordActivity courseSignInRecordActivity, List<RecordSendInfo> data) {
			this.records = data;

		}

		public void addRecords(List<RecordSendInfo> records) {
			this.records.addAll(records);
			notifyDataSetChanged();
		}

		public List<RecordSendInfo> getRecords() {
			return records;
		}

		@Override
		public int getCount() {
			return records == null?0:records.size();
		}

		@Override
		public Object getItem(int item) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			final ViewHolder holder;
			// Row views are recycled: the holder caches the child views on first inflation and is
			// read back from the tag afterwards.
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(CourseSignInRecordActivity.this).inflate(
						R.layout.item_push_record, null);
				holder.timeView = (TextView) view.findViewById(R.id.tv_time);
				holder.nameView = (TextView) view.findViewById(R.id.tv_name);
				holder.redPointView = (ImageView) view.findViewById(R.id.iv_signrecord_redpoint);
				holder.authorView = (TextView) view.findViewById(R.id.tv_author);
				holder.detailView = (TextView) view.findViewById(R.id.details_record_act);// 签到状态：到课，缺勤，请假
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			final RecordSendInfo info = records.get(position);
			holder.nameView.setText(info.getLessonName());//课程名称
			holder.timeView.setText(info.getRecordTime());//记录的上课时间
			holder.authorView.setText(info.getChildName());
			// Only isView 0 (unread) shows the dot; any other value hides it.
			if (info.getIsView() == 0) {// 0 未读头部显示
				holder.redPointView.setVisibility(View.VISIBLE);
			} else {
				holder.redPointView.setVisibility(View.GONE);
			}
			
			final int status = info.getStatus();
			// Status 0 means attended, 1 absent and 2 on leave; any other value leaves the label
			// and background as the reused view last had them.
			switch (status) {
			case 0:
				holder.detailView.setText("到课");
				holder.detailView.setBackground(getResources().getDrawable(R.drawable.bg_class));
				break;
			case 1:
				holder.detailView.setText("缺勤");
                holder.detailView.setBackground(getResources().getDrawable(R.drawable.bg_absence));
				break;
			case 2:
				holder.detailView.setText("请假");
                holder.detailView.setBackground(getResources().getDrawable(R.drawable.bg_vacation));
				break;

			default:
				break;
			}
			// A fresh listener is created on every bind with this row's position, record and
			// status, so a recycled view never keeps the previous row's target.
			view.setOnClickListener(new SignRecordClickListener(this,position, info, status));

			return view;
		}

		class ViewHolder {
			TextView timeView;
			TextView nameView;
			TextView authorView;
			TextView detailView;
			ImageView redPointView;
		}
	}
}
