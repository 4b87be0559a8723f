/*
 * Shows the user's money records as a growing list. initView binds FundsAdapter to the orders
 * list, registers the activity with ApiClient and loads page 1. Each pull raises pageNumber and
 * loads the next page, and onResult appends the returned orders through the adapter. The back
 * button finishes the activity.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLessonOrder;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FundsChangeActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleView;

	ListView listView;

	FundsAdapter adapter;

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshList;

	private ApiClient requestHelper;

	List<TrainLessonOrder> orders = new ArrayList<TrainLessonOrder>();

	int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_funds_change);
		// Injection has to come before initView, which uses titleView and refreshList.
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {

		titleView.setText("我的课程");

		listView = refreshList.getRefreshableView();
		refreshList.setOnRefreshListener(this);
		refreshList.setRefreshingLabel(
				getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		refreshList.setReleaseLabel(
				getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);

		// The adapter receives this same list, so orders and the adapter's data are one object.
		adapter = new FundsAdapter(getContext(), orders);
		listView.setAdapter(adapter);

		requestHelper = new ApiClient(getContext());
		requestHelper.addListener(this);

		showLoading();
		requestHelper.loadMoneyRecords(pageNumber);
	}

	/**
	 * Only the back button is wired here; any other id falls to the empty default.
	 */
	@OnClick({ R.id.btn_left })
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The counter is raised before the request, so the first pull asks for page 2.
		pageNumber++;
		showLoading();
		requestHelper.loadMoneyRecords(pageNumber);
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		// The pull indicator and loading dialog are cleared on every callback, whatever its url.
		refreshList.onRefreshComplete();
		dismissLoading();
		// True when the received url equals this literal or is its ending.
		if ("http://client.example/money/moneyRecord.do?pageNumber={pageNumber}".endsWith(url)) {
			if (success) {
				PageBean pageBean = (PageBean) result;
				// A null bean or null data list is ignored; an empty page appends nothing but
				// still notifies the list.
				if (pageBean != null && pageBean.getDataList() != null) {
					List<TrainLessonOrder> addOrders = pageBean.getDataList();
					adapter.addOrders(addOrders);
				}
			} else {
				ToastUtils.showToast(getContext(), getContext().getString(R.string.tip_get_data_failure));
			}
		}
	}

	/**
	 * Static, so it holds no reference to the activity and takes the context it inflates with
	 * through its constructor.
	 */
	static class FundsAdapter extends BaseAdapter {

		/**
		 * The initial empty list is replaced by the constructor argument.
		 */
		List<TrainLessonOrder> orders = new ArrayList<TrainLessonOrder>();

		Context context;

		public FundsAdapter(Context context, List<TrainLessonOrder> orders) {
			super();
			this.context = context;
			this.orders = orders;
		}

		public void addOrders(List<TrainLessonOrder> addOrders) {
			orders.addAll(addOrders);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself; getItemId does the same, so ids equal row indexes.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		static class FundsViewHolder {
			TextView amountView, userView, courseView, timeView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FundsViewHolder holder = null;
			// Rows are inflated once and their four text views are cached in the tag for recycled
			// rows.
			if (convertView == null) {
				convertView = View
						.inflate(context, R.layout.item_fund_change, null);
				holder = new FundsViewHolder();
				holder.amountView = (TextView) convertView
						.findViewById(R.id.tv_fund_change);
				holder.userView = (TextView) convertView
						.findViewById(R.id.tv_fund_user);
				holder.courseView = (TextView) convertView
						.findViewById(R.id.tv_course);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time);
				convertView.setTag(holder);
			} else {
				holder = (FundsViewHolder) convertView.getTag();
			}

			if (orders.get(position) != null) {
				TrainLessonOrder order = orders.get(position);

				// The paid amount is shown through String.valueOf with no extra formatting.
				holder.amountView.setText(String.valueOf(order.getActualPaid()));
				holder.userView.setText(order.getSellerName());

				// Course text and trade time are shown only when the description is non-empty.
				if (!StringChecker.isEmpty(order.getDescription())) {
					// The {course} placeholder in the str_fund_origin string is replaced by the
					// order description.
					holder.courseView
							.setText(context
									.getResources()
									.getString(R.string.str_fund_origin)
									.replace("{course}", order.getDescription()));
					holder.timeView.setText(order.getTradeTime());
				} else {
					// Clearing both fields matters because a recycled row would otherwise keep the
					// previous order's course and time.
					holder.courseView.setText("");
					holder.timeView.setText("");
				}
			}

			return convertView;
		}
	}
}
