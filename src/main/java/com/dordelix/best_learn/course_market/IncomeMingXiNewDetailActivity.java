/*
 * Lists one category of income records for the signed-in user in a paged pull-to-refresh list. The
 * intent extra "what" selects the record family (1 or 2) and the title, and "type" is passed
 * through as a request parameter. If "what" is any other value, no title is set and no request is
 * sent. initViews requests the first page, each pull requests the next, and onResult clears the
 * list on page 1 and appends on later pages.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.FlowerHistory;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own back-button listener, pull-to-refresh listener and ApiClient callback.
 */
public class IncomeMingXiNewDetailActivity extends BaseActivity implements  View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView>,ResultCallback {
	
	@ViewInject(R.id.tv_title)
	TextView titleText;
	
	@ViewInject(R.id.tv_right)
	TextView rightText;
	
	ImageButton backButton;
	
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshList;
	
	ListView listView;
	
	RecordAdapter adapter;
	
	ApiClient requester;
	
	long userId;
	
	User user;
	
	/** 1.红花   2.星币  */
	int what; 
	/** 记录类型,作为请求参数 */
	int type; 
	/**
	 * Next page to request. onRefresh increments it and any failed result decrements it, so a
	 * failed pull retries the same page on the next pull.
	 */
	int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mingxi_detail);
		
		ViewUtils.inject(this);
		
		initViews();
	}


	private void initViews() {
		
		rightText.setVisibility(View.GONE);
		backButton = (ImageButton) findViewById(R.id.btn_left);
		backButton.setOnClickListener(this);
		
		listView = refreshList.getRefreshableView();
		refreshList.setOnRefreshListener(this);
		refreshList.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshList.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH); 
		
		user = UserPrefs.loadUser(this);
		userId = user.getUid();
		requester = new ApiClient(this);
		requester.addListener(this);
		// With no extras, what defaults to 1 and type to 0.
		what = getIntent().getIntExtra("what", 1);
		type = getIntent().getIntExtra("type", 0);
		if (what == 1 ) {
			titleText.setText("红花明细");
			showLoading();
			requester.getFlowerRecordByType(userId, pageNumber, type);
		}else if (what == 2) {
			titleText.setText("星币明细");
			showLoading();
			requester.getMoneyRecordByType(userId, pageNumber, type);
		}
		// The adapter starts with an empty list that it owns; onResult fills it in place.
		List<FlowerHistory> items = new ArrayList<FlowerHistory>();
		adapter = new RecordAdapter(items);
		listView.setAdapter(adapter);
	}


	/** 
	 * 拉动刷新时加载更多数据
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Incremented before the request, so with page 2 shown, a pull asks for page 3.
		pageNumber ++;
		if (what == 1) {
			requester.getFlowerRecordByType(userId, pageNumber, type);
		}else if (what == 2) {
			requester.getMoneyRecordByType(userId, pageNumber, type);
		}

	}
	


	@Override
	public void onResult(String action, Object data, boolean success) {

		// Stops the refresh indicator and loading dialog for every result, success or failure.
		refreshList.onRefreshComplete();
		
		dismissLoading();
		
		if (!success) {
			// Rolled back before the branches read it: a failed pull for page 3 leaves 2, and a
			// failed first load leaves 0, so the next pull asks for page 1 again.
			pageNumber --;
		}
		
		if ("http://client.example/ws/user.do?action=flowerRecordByType&uid={uid}&pageNumber={pageNumber}&type={type}".equals(action)) {
			
			if (success) {
				// Page 1 replaces the list; later pages are appended.
				if (pageNumber == 1 && adapter != null) {
					adapter.clear();
				}
				PageBean page = (PageBean) data;
				if (page != null) {
					if (!page.getDataList().isEmpty()) {
						adapter.addItems(page.getDataList());
					}else {
						// An empty page adds nothing; the toast reads "no records" on page 1 and
						// "no more records" otherwise.
						if (pageNumber == 1) {
							ToastUtils.showToast(this, "抱歉,暂无记录!");
						}else {
							ToastUtils.showToast(this, "抱歉,暂无更多记录!");
						}
						
					}
				}
			}else {
				ToastUtils.showToast(this, "获取数据失败!");
			}
		}else if ("http://client.example/ws/user.do?action=moneyRecordByType&uid={uid}&pageNumber={pageNumber}&type={type}".equals(action)) {
			
			// Same handling as the branch above, for the family-2 action.
			if (success) {
				if (pageNumber == 1 && adapter != null) {
					adapter.clear();
				}
				PageBean page = (PageBean) data;
				if (page != null) {
					if (!page.getDataList().isEmpty()) {
						adapter.addItems(page.getDataList());
					}else {
						if (pageNumber == 1) {
							ToastUtils.showToast(this, "抱歉,暂无记录!");
						}else {
							ToastUtils.showToast(this, "抱歉,暂无更多记录!");
						}
						
					}
				}
			}else {
				ToastUtils.showToast(this, "获取数据失败!");
			}
		}
		
	}
	
	/**
	 * Holds a list that it owns and changes in place; getItem and getItemId return placeholders,
	 * so getView reads rows straight from items.
	 */
	class RecordAdapter extends BaseAdapter {
		
		private List<FlowerHistory> items;
		
		public RecordAdapter(List<FlowerHistory> items) {
			this.items = items;
		}
		
		public void addItems(List<FlowerHistory> resultFlowers) {
			items.addAll(resultFlowers);
			notifyDataSetChanged();
		}
		
		public void clear() {
			items.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.isEmpty() ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			RecordViewHolder holder;
			
			// Inflates a row and caches its views only when there is no view to recycle.
			if (convertView == null) {
				
				holder = new RecordViewHolder();
				
				convertView = LayoutInflater.from(IncomeMingXiNewDetailActivity.this).inflate(R.layout.item_flower_record, null);
				
				holder.date = (TextView) convertView.findViewById(R.id.tv_date);
				holder.content = (TextView) convertView.findViewById(R.id.tv_content);
				
				convertView.setTag(holder);
				
			}else {
				holder = (RecordViewHolder) convertView.getTag();
			}
			
			// Each row shows the record's creation time and description, with no amount.
			FlowerHistory resultFlowerHistory = items.get(position);
			holder.date.setText(resultFlowerHistory.getCreateTime());
			holder.content.setText(resultFlowerHistory.getDescription());
			
			return convertView;
		}
		
		class RecordViewHolder {
			TextView date;
			TextView content;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closes the screen.
		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}
		
	}
	
	
}
