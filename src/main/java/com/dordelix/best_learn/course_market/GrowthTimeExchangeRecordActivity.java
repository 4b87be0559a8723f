/*
 * Shows the user's exchange records as a paged, pull-to-refresh list. Opening the screen registers
 * this activity as the ApiClient listener and requests page 1. Each pull requests the next page.
 * onResult appends each non-empty page to the adapter's growing list, or shows a toast when there
 * is nothing to show or the load fails. The pageNumber field is shared by the request path and the
 * result path, so the empty-result toast can tell the first page from later ones.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.dordelix.best_learn.pojo.ExchangeCoinsRecord;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录
 */
public class GrowthTimeExchangeRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView title;
	@ViewInject(R.id.lv_content)
	PullToRefreshListView refreshList;
	ListView listView;

	ApiClient apiClient;
	ExchangeRecordAdapter adapter;

	/**
	 * 1-based number of the page requested most recently; it starts at 1 for the first load.
	 */
	int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_record);
		// Injection fills title and refreshList from their @ViewInject ids, so it must run before
		// initViews uses them.
		ViewUtils.inject(this);

		initViews();

	}

	private void initViews() {
		title.setText("兑换记录");

		refreshList.setOnRefreshListener(this);

		listView = refreshList.getRefreshableView();

		apiClient = new ApiClient(this);
		apiClient.addListener(this);
		showLoading();
		// The loading spinner shown just above is hidden again at the top of onResult.
		apiClient.loadExchangeRecords(pageNumber);

		List<ExchangeCoinsRecord> records = new ArrayList<ExchangeCoinsRecord>();
		// The adapter owns this list and grows it through addItems; it is attached to the ListView
		// only when a page with records arrives.
		adapter = new ExchangeRecordAdapter(records);
	}

	@OnClick({R.id.btn_left })
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();

			break;

		default:
			break;
		}
	}

	// 上拉刷新
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each pull asks for the next page. The counter is not rolled back after an empty
		// result, so the following pull asks for the page after that; a failed result rolls it back.
		pageNumber++;

		apiClient.loadExchangeRecords(pageNumber);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String action, Object result, boolean success) {
		// Both indicators are cleared for every callback, before the action is matched.
		dismissLoading();
		refreshList.onRefreshComplete();
		// Only the exchange-record action is handled, and it must match this string exactly.
		if ("http://client.example/ws/growthTime.do?action=exchangeRecord&pageNumber={pageNumber}".equals(action)) {
			if (success) {

				PageBean pagBean = (PageBean) result;
				// A null page or an empty dataList counts as "no records" and adds nothing.
				if (pagBean != null && !pagBean.getDataList().isEmpty()) {
					List<ExchangeCoinsRecord> records = pagBean.getDataList();
					adapter.addItems(records);
					listView.setAdapter(adapter);
				} else {// 没有记录

					// Example: an empty first load leaves pageNumber at 1, giving the "no records
					// yet" toast; an empty page 3 after two pulls gives the "no more records"
					// toast.
					if (pageNumber == 1) {
						ToastUtils.showToast(this, "还没有兑换记录哦");

					} else {

						ToastUtils.showToast(this, "已经没有更多兑换记录了哦");
					}

				}

			} else {// 获取记录失败

				// This undoes onRefresh's increment so the next pull asks for the same page again.
				// For example, if page 2 fails, the counter returns to 1 and the next pull retries
				// 2; if the first load fails, it drops to 0 and the next pull asks for page 1.
				pageNumber--;
				ToastUtils.showToast(this, "获取兑换记录失败");
			}
		}

	}

	class ExchangeRecordAdapter extends BaseAdapter {

		private List<ExchangeCoinsRecord> records;

		public ExchangeRecordAdapter(List<ExchangeCoinsRecord> records) {
			this.records = records;
		}

		@Override
		public int getCount() {
			// A null list is reported as zero rows.
			return records == null ? 0 : records.size();
		}

		public void addItems(List<ExchangeCoinsRecord> items) {
			records.addAll(items);
			notifyDataSetChanged();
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
		public View getView(int position, View convertView, ViewGroup arg2) {
			ExchangeRecordHolder holder;
			if (convertView == null) {
				holder = new ExchangeRecordHolder();
				// With a null parent, the item root's layout params from XML are not applied.
				convertView = LayoutInflater.from(GrowthTimeExchangeRecordActivity.this).inflate(R.layout.item_mine_growth_time_exchange_record, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.starsView = (TextView) convertView.findViewById(R.id.tv_stars_num);
				holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);

				convertView.setTag(holder);// 缓存起来下次复用
			} else {
				holder = (ExchangeRecordHolder) convertView.getTag();// 直接去复用
			}

			final ExchangeCoinsRecord record = records.get(position);

			holder.nameView.setText(record.getVideoName());

			// The coin count gets a unit suffix, and the status column shows the same fixed label
			// for every row, not a value from the record.
			holder.starsView.setText(record.getChangeCoins() + "个");

			holder.timeView.setText(record.getCreateTime());

			holder.statusView.setText("已兑换");

			return convertView;
		}

		class ExchangeRecordHolder {

			TextView starsView;
			TextView statusView;
			TextView nameView;
			TextView timeView;
		}
	}
}
