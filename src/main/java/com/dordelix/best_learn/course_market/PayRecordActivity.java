/*
 * Shows the logged-in user's recharge records one page at a time in a pull-to-refresh list.
 * initViews shows the username, requests page 1 with the user's uid and attaches an empty
 * RechargeRecordAdapter. onResult appends each non-empty page, or shows a toast that depends on
 * whether the page was the first. A pull raises pageNumber and requests that page, and a failed
 * request lowers pageNumber again. RechargeRecordAdapter reuses recycled rows through its view
 * holder.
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
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RechargeRecord;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的--充值记录 <br>
 * 
 */
public class PayRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
	@ViewInject(R.id.btn_left)
	ImageButton backButton;
	@ViewInject(R.id.tv_account)
	TextView accountView;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_right)
	TextView rightView;
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;
	ListView listView;
	
	ApiClient requester;
	/**
	 * Copied once from currentUser in initViews and sent with every page request.
	 */
	long userId;
	User currentUser;
	RechargeRecordAdapter adapter;
	
	/**
	 * The page last requested, starting at 1.
	 */
	int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_record);
		
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		titleView.setText("充值记录");
		rightView.setVisibility(View.GONE);
		// refreshListView is filled by ViewUtils.inject in onCreate, so this must run after
		// injection.
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		currentUser = UserPrefs.loadUser(this);
		accountView.setText(currentUser.getUsername());
		userId = currentUser.getUid();
		// 获取充值记录
		requester = new ApiClient(this);
		requester.addListener(this);
		showLoading();
		// The request is sent before the adapter exists; the adapter is attached right after, in
		// the same call.
		requester.getRechargeRecord(userId, pageNumber);
		
		List<RechargeRecord> records = new ArrayList<RechargeRecord>();
		adapter = new RechargeRecordAdapter(records);
		listView.setAdapter(adapter);
		backButton.setOnClickListener(new PayRecordCloseClickListener(this));
		
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		dismissLoading();
		refreshListView.onRefreshComplete();
		if("http://client.example/ws/user.do?action=rechargeRecord&uid={uid}&pageNumber={pageNumber}".equals(action)){
			if(success){
				PageBean page = (PageBean) result;
				if(page != null){
					if(!page.getDataList().isEmpty()){
						adapter.addRecords(page.getDataList());
					}else{
						if(pageNumber == 1){
							ToastUtils.showToast(this, "暂无充值记录!");
						}else{
							ToastUtils.showToast(this, "暂无更多充值记录!");
						}
					}
				}
			}else{
				// The page failed, so the next request asks for it again.
				pageNumber--;
				ToastUtils.showToast(this, "获取数据失败!");
			}
		}
		
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each pull, from either end, asks for the following page.
		pageNumber++;
		requester.getRechargeRecord(userId, pageNumber );
	}
	
	/**
	 * Owns the list it is given: addRecords appends to that list and then redraws.
	 */
	class RechargeRecordAdapter extends BaseAdapter{
		private List<RechargeRecord> records;
		
		public RechargeRecordAdapter(List<RechargeRecord> records) {
			this.records = records;
		}

		public void addRecords(List<RechargeRecord> records){
			this.records.addAll(records);
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// Returns the list size, which is 0 for an empty list either way.
			return records.isEmpty() ? 0 : records.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			RechargeRecordViewHolder recordViewHolder = null;
			if(convertView == null){
				recordViewHolder = new RechargeRecordViewHolder();
				convertView = LayoutInflater.from(PayRecordActivity.this).inflate(R.layout.item_pay_record, null);
				recordViewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
				recordViewHolder.typeView = (TextView) convertView.findViewById(R.id.tv_pay_type);
				recordViewHolder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
				convertView.setTag(recordViewHolder);
			}else{
				recordViewHolder = (RechargeRecordViewHolder) convertView.getTag();
			}
			RechargeRecord record = records.get(position);
			recordViewHolder.dateView.setText(record.getCreateTime());
			if(record.getType() == 1){
				recordViewHolder.typeView.setText("手动充值");
			}else{
				recordViewHolder.typeView.setText("优惠充值");
			}
			// Shows the amount paid, the currency suffix and the coin count in brackets; paid 50
			// and coins 500 gives "50元(500个)".
			recordViewHolder.moneyView.setText(String.valueOf(record.getPaid()) + "元" + "(" + record.getCoins() + "个)");
			return convertView;
		}
		
		class RechargeRecordViewHolder{
			TextView dateView;
			TextView typeView;
			TextView moneyView;
		}
	}
}
