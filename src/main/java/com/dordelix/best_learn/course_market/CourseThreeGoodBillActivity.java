/*
 * Shows the account's earnings for a date range: the coin and flower totals, plus a paged list of
 * package orders. On start the range runs from the first day of the current month to today, and
 * page 1 is fetched. Tapping the start or end field opens a date picker. Confirming checks that
 * start is not after end, then clears the list and reloads from page 1. Pulling the list fetches
 * the next page. onResult appends each page and refreshes the totals, and a failed request undoes
 * the page increment.
 */
package com.dordelix.best_learn.course_market;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.dordelix.best_learn.pojo.CoursePackageOrder;
import com.dordelix.best_learn.pojo.LittleManAccount;
import com.dordelix.best_learn.timepicker.DatePickerDialog2;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CourseThreeGoodBillActivity extends BaseActivity implements OnRefreshListener<ListView>,ResultCallback {
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;
	@ViewInject(R.id.tv_start_time)
	TextView startTimeView;
	@ViewInject(R.id.tv_end_time)
	TextView endTimeView;
	@ViewInject(R.id.tv_xingbi)
	TextView coinsView;
	@ViewInject(R.id.tv_honghua)
	TextView flowersView;
	ListView listView;
	ApiClient dataService;
	BillAdapter adapter;
	DatePickerDialog2 pickerDialog;
	HashMap<Integer, Long> idTimestamps = new LinkedHashMap<Integer, Long>();
	/**
	 * 1-based page number shared by every request path; refresh increments it, and confirm and
	 * initView reset it.
	 */
	int pageNumber = 1;
	int lessonId = 0;//课程id
	/**
	 * Holds the range sent with every request; it is refreshed from the text views only in
	 * initView and on confirm, so a picked date takes effect only after confirm.
	 */
	private String startTime ="";//开始时间,yyyy-MM-dd
	private String endTime ="";	//结束时间,yyyy-MM-dd
	List<CoursePackageOrder> orders = new ArrayList<CoursePackageOrder>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_three_good_bill);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		lessonId = getIntent().getIntExtra("lessonId",0);
		//默认起始时间,当月第一天
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
		// Appending -01 to the year-month string gives the first day of the current month in
		// yyyy-MM-dd form.
		startTimeView.setText(simpleDateFormat.format(new Date())+"-01");

		//默认结束时间,当天
		SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
		endTimeView.setText(simpleDateFormat2.format(new Date()));

		titleView.setText("三好小当家收益");//标题
		listView = refreshListView.getRefreshableView();
		
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		refreshListView.setOnRefreshListener(this);
		dataService = new ApiClient(this);
		dataService.addListener(this);

		pageNumber = 1;
		// The adapter keeps a reference to this list and appends every page into it.
		orders = new ArrayList<CoursePackageOrder>();
		adapter = new BillAdapter(this, orders);
		listView.setAdapter(adapter);

		showLoading();
		pageNumber = 1;
		if(adapter != null)
			adapter.clearOrders();
		// Read back from the views so the first request uses the default range just displayed.
		startTime = startTimeView.getText().toString().trim();
		endTime = endTimeView.getText().toString().trim();
		dataService.getLitleManAccount(pageNumber,startTime,endTime);

	}

	/**
	 * xUtils routes clicks on all five ids here; imv_select has no case, so it does nothing.
	 */
	@OnClick({R.id.iv_back,R.id.tv_start_time,R.id.tv_end_time,R.id.imv_comfirm,R.id.imv_select})
	public void clickView(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
			//开始时间
			case R.id.tv_start_time:
				showDatePicker(startTimeView);
				break;
			//结束时间
		case R.id.tv_end_time:
			showDatePicker(endTimeView);
			break;
		case R.id.imv_comfirm:
			startTime = startTimeView.getText().toString().trim();
			endTime = endTimeView.getText().toString().trim();
			//如果开始时间大于结束时间
			if(startTime.compareTo(endTime)>0){
				ToastUtils.showToast(this,"结束时间不大于开始时间,请重新设置！");
			}else {
				showLoading();
				// A new range restarts from page 1 with an empty list, so rows from different
				// ranges never mix.
				pageNumber = 1;
				if(adapter != null)
					adapter.clearOrders();

				dataService.getLitleManAccount(pageNumber,startTime,endTime);
			}
			break;
		}
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		showLoading();
		// The page number rises before the request; onResult lowers it again if the request fails.
		pageNumber ++ ;
		dataService.getLitleManAccount(pageNumber,startTime,endTime);
	}

	private void showDatePicker(final TextView timeView) {
		// The picker always opens on today, whatever the field currently shows.
		pickerDialog = new DatePickerDialog2(this, DatePickerDialog2.DatePickerType.YEAR_MONTH_DAY);
		pickerDialog.setDate(new Date());//选中当前日期
		pickerDialog.setCyclic(false);
		pickerDialog.setCancelable(true);
		pickerDialog.show();
		// The listener receives the activity and the tapped field; it is attached after show().
		pickerDialog.setDateSelectListener(new DatePickCallback(this,timeView));
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatDate(Date date) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}
	@Override
	public void onResult(String method, Object data, boolean isSuccess) {
		dismissLoading();
		// Both indicators are cleared for every callback, whatever the method or outcome.
		refreshListView.onRefreshComplete();
		if("http://client.example/ws/coursePackage.do?action=getLitleManAccount&pageNumber={pageNumber}&startTime={startTime}&endTime={endTime}".equals(method)){
			if(isSuccess){
				LittleManAccount account = (LittleManAccount) data;
				if(account!=null){
					// The orders field is re-pointed at this page's list, while the adapter keeps
					// the list it was built with and appends this page to it.
					orders = account.getCoursePackageOrders().getDataList();
					// The totals are replaced with each page's values; concatenating with an empty
					// string avoids the setText(int) resource lookup.
					coinsView.setText(""+account.getCoins());//个人总星币数
					flowersView.setText(""+ account.getFlowers());//个人总红花数
					adapter.addOrders(orders);
				}else{
					// The message depends on whether this was the first page or a later one.
					if(pageNumber ==1)
						ToastUtils.showToast(this,"抱歉,暂无数据!");
					else
						ToastUtils.showToast(this,"抱歉,暂无更多数据!");
				}

			}else{
				// This rolls back the increment from onRefresh: if page 3 fails, the number
				// returns to 2, so the next pull asks for page 3 again. Page 1 is never lowered.
				if(pageNumber > 1)
					pageNumber -- ;
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	/**
	 * getItem returns null and getItemId returns 0; rows are read directly from the orders list.
	 */
	class BillAdapter extends BaseAdapter {
		final CourseThreeGoodBillActivity outer = CourseThreeGoodBillActivity.this;
		private List<CoursePackageOrder> orders;
		Context context;

		public BillAdapter(CourseThreeGoodBillActivity courseThreeGoodBillActivity, List<CoursePackageOrder> orders) {
			context = courseThreeGoodBillActivity;
			this.orders = orders;
		}

		public void addOrders(List<CoursePackageOrder> array) {
			this.orders.addAll(array);
			notifyDataSetChanged();
		}

		public void clearOrders(){
			this.orders.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return orders!=null?orders.size():0;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			ViewHolder holder = null;
			if(view == null){
				view = LayoutInflater.from(context).inflate(R.layout.item_thee_good_parents_list, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) view.findViewById(R.id.tv_course_three_good);
				holder.timeView = (TextView) view.findViewById(R.id.tv_course_three_time);
				holder.iconView = (ImageView) view.findViewById(R.id.iv_three_good_bill);
				view.setTag(holder);
			}else {
				holder = (ViewHolder) view.getTag();
			}
			final CoursePackageOrder order = orders.get(position);
			
			holder.nameView.setText(order.getName());//标题
			holder.timeView.setText(order.getTradeTime());//时间
			
			// A fresh listener bound to this row's order is created on every bind, so a recycled
			// view always opens the order it currently shows.
			view.setOnClickListener(new PackageOrderClickListener(this,order));
			
			return view;
		}
		
		class ViewHolder {
			TextView nameView;
			TextView timeView ;
			ImageView iconView;
		}
	}
}
