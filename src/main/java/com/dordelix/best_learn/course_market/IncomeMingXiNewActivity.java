/*
 * Shows the signed-in user's income records in a pull-to-refresh list, with two tabs that switch
 * between record type 1 and record type 2. initViews loads the user, registers the activity as the
 * ApiClient listener and asks for the first page. Later requests go through requestRecords or the
 * tab handlers, and onResult picks the branch from the returned action string. The state shared by
 * all of these is recordType and pageNumber. A tab click resets pageNumber to 1, so onResult
 * clears the list before adding rows, while a pull increments it so new rows are appended.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
 * Serves as the click listener for the back button and both tabs, and as the ResultCallback for
 * every ApiClient request it sends.
 */
public class IncomeMingXiNewActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
	
	@ViewInject(R.id.tv_title)
	TextView titleText;
	
	@ViewInject(R.id.tv_right)
	TextView rightText;
	
	/**
	 * Looked up by hand in initViews rather than injected, like the two tab layouts.
	 */
	ImageButton backButton;
	
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshList;
	
	ListView listView;
	
	
	FlowerHistoryAdapter adapter;
	
	ApiClient requester;
	
	long userId;
	
	User user;
	
	/** 红花标签 */
	RelativeLayout flowerTab;
	@ViewInject(R.id.tv_flower)
	TextView flowerText;
	@ViewInject(R.id.iv_flower_line)
	ImageView flowerLine;
	
	/** 星币标签 */
	RelativeLayout coinsTab;
	
	@ViewInject(R.id.tv_coins)
	TextView coinsText;
	@ViewInject(R.id.iv_coins_line)
	ImageView coinsLine;
	
	/** 记录类型 1-红花 2-星币 */
	int recordType = 1;
	/**
	 * Page to request next, counted from 1; a pull increments it, a tab click resets it to 1, and
	 * 1 in onResult means replace the list rather than append.
	 */
	int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mingxi);
		
		// Must follow setContentView so the @ViewInject fields find their views, because initViews
		// dereferences them straight away.
		ViewUtils.inject(this);
		
		initViews();
	}


	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.btn_left);
		backButton.setOnClickListener(this);
		
		coinsTab = (RelativeLayout) findViewById(R.id.rl_coins);
		coinsTab.setOnClickListener(this);
		
		flowerTab = (RelativeLayout) findViewById(R.id.rl_flower);
		flowerTab.setOnClickListener(this);
		
		
		titleText.setText("收入明细");
		rightText.setVisibility(View.GONE);
		
		
		listView = refreshList.getRefreshableView();
		
		// Both pull directions get the same label, and the listener below treats either direction
		// as a request for the next page.
		refreshList.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshList.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH); 
		
		refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Incremented before the request so requestRecords asks for the following page;
				// after page 1, a pull asks for page 2 and its rows are appended.
				pageNumber++;
				requestRecords();
			}
		});
		
		// userId is read once here and sent with every record request.
		user = UserPrefs.loadUser(this);
		userId = user.getUid();
		requester = new ApiClient(this);
		// Without this registration onResult would never receive the record responses.
		requester.addListener(this);
		showLoading();
		requestRecords();
		List<FlowerHistory> items = new ArrayList<FlowerHistory>();
		adapter = new FlowerHistoryAdapter(items);
		listView.setAdapter(adapter);
	}



	private void requestRecords() {
		// Any recordType other than 1 sends the type-2 request.
		if (recordType == 1) {
			requester.getFlowerRecord(userId, pageNumber);
		} else {
			requester.getMoneyRecord(userId, pageNumber);
		}
	}

	@Override
	public void onResult(String action, Object data, boolean success) {
		// The pull indicator and loading dialog are stopped first, for either action and whether
		// or not the request succeeded.
		refreshList.onRefreshComplete();
		dismissLoading();
		// The returned action string tells which request finished; the branch for the other action
		// below does the same work.
		if ("http://client.example/ws/user.do?action=flowerRecord&uid={uid}&pageNumber={pageNumber}".equals(action)) {
			if (success) {
				// Page 1 means a fresh load (first open or tab switch), so rows from the previous
				// tab are dropped; later pages append.
				if (this.pageNumber == 1 && adapter != null) {
					adapter.clear();
				}
				PageBean page = (PageBean) data;
				if (page != null) {
					// An empty page adds nothing; the toast says "no records" on page 1 and "no
					// more records" on later pages.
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
			
		}else if ("http://client.example/ws/user.do?action=moneyRecord&uid={uid}&pageNumber={pageNumber}".equals(action)) {
			// Same handling as the branch above, for type-2 records.
			if (success) {
				if (this.pageNumber == 1 && adapter != null) {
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
	class FlowerHistoryAdapter extends BaseAdapter {
		
		final IncomeMingXiNewActivity activity = IncomeMingXiNewActivity.this;
		private List<FlowerHistory> items;
		
		public FlowerHistoryAdapter(List<FlowerHistory> items) {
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
			// Same result as items.size(); an empty list gives 0.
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
			
			FlowerHistoryViewHolder holder;
			
			// Child views are inflated and cached only for a new row; a recycled row reuses the
			// holder stored in its tag.
			if (convertView == null) {
				
				holder = new FlowerHistoryViewHolder();
				
				convertView = LayoutInflater.from(IncomeMingXiNewActivity.this).inflate(R.layout.item_mingxi, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
				
				convertView.setTag(holder);
				
			}else {
				holder = (FlowerHistoryViewHolder) convertView.getTag();
			}
			
			FlowerHistory resultFlowerHistory = items.get(position);
			// Rows are numbered from 1: position 0 with description X shows "1.X".
			holder.nameText.setText(new StringBuilder().append(position + 1).append(".").append(resultFlowerHistory.getDescription()).toString());
			float f =resultFlowerHistory.getAmount();
			// Positive amounts are shown in red; zero and negative amounts use the dark text
			// colour.
			if(f>0){
				holder.numText.setTextColor(getResources().getColor(R.color.red));
			}else{
				holder.numText.setTextColor(getResources().getColor(R.color.common_text_black6));
			}
			if (recordType == 1) {
				// Any non-negative amount, 0 included, gets a "+" and a negative one keeps its own
				// minus sign, so 5.0 shows "+5.0" and -3.0 shows "-3.0". The unit then follows
				// from recordType at the time the row is bound.
				holder.numText.setText((f < 0 ? "" : "+")+resultFlowerHistory.getAmount() + "朵");
			}else {
				holder.numText.setText((f < 0 ? "" : "+")+resultFlowerHistory.getAmount() + "个");
			}
			
			// A new listener is built on every bind so a recycled row always refers to the record
			// it currently shows.
			convertView.setOnClickListener(new IncomeMingXiDetailClickListener(this, resultFlowerHistory));
			
			return convertView;
		}
		
		class FlowerHistoryViewHolder {
			TextView nameText;
			TextView numText;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Highlights the chosen tab, dims the other, then reloads from page 1.
		case R.id.rl_flower:
			recordType = 1;
			flowerText.setTextColor(getResources().getColor(R.color.common_text_blue));
			coinsText.setTextColor(getResources().getColor(R.color.common_text_black9));
			flowerLine.setVisibility(View.VISIBLE);
			coinsLine.setVisibility(View.GONE);
			showLoading();
			// Reset before the request so the matching onResult sees page 1 and clears the old
			// rows.
			pageNumber = 1;
			requester.getFlowerRecord(userId, pageNumber);
			
			break;
		case R.id.rl_coins:
			recordType = 2;
			flowerText.setTextColor(getResources().getColor(R.color.common_text_black9));
			coinsText.setTextColor(getResources().getColor(R.color.common_text_blue));
			flowerLine.setVisibility(View.GONE);
			coinsLine.setVisibility(View.VISIBLE);
			showLoading();
			pageNumber = 1;
			requester.getMoneyRecord(userId, pageNumber);
			break;
		// Closes the screen.
		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}
		
	}
	
	
}
