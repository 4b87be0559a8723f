/*
 * Lists the stored user's income records in two tabs, flowers (recordType 1) and coins (recordType
 * 2), one page at a time. initViews loads the user, routes every ApiClient response to onResult
 * and requests page 1 of flower records. Tapping a tab resets pageNumber to 1 and requests the
 * other kind, while a pull on either end of the list requests the next page. onResult picks its
 * branch by the request's URL template, clears the adapter when pageNumber is 1 and then appends
 * the returned rows, so recordType and pageNumber together decide what the list holds.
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

public class MingXiNewActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView>,ResultCallback {
	@ViewInject(R.id.tv_title) TextView titleView;
	@ViewInject(R.id.tv_right) TextView rightText;
	ImageButton backButton;
	@ViewInject(R.id.lv_content) private PullToRefreshListView refreshList;
	ListView listView;
	/**
	 * 接口调用
	 */
	ApiClient api;
	/**
	 * Taken from the stored user in initViews and sent with every record request from this screen.
	 */
	long userId;
	User user;
	FlowerAdapter adapter;
	RelativeLayout flowerTab;
	@ViewInject(R.id.tv_flower) TextView flowerText;
	@ViewInject(R.id.iv_flower_line) ImageView flowerLine;
	RelativeLayout coinsTab;
	@ViewInject(R.id.tv_coins) TextView coinsText;
	@ViewInject(R.id.iv_coins_line) ImageView coinsLine;
	
	/**
	 * 记录类型:1.花花；2.金币
	 */
	int recordType=1;
	
	/**
	 * 获取当前页码
	 */
	int pageNumber=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mingxi);
		// Fills the @ViewInject fields; it must come after setContentView and before initViews,
		// which uses titleView, rightText and refreshList.
		ViewUtils.inject(this);
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton=(ImageButton)findViewById(R.id.btn_left);
		backButton.setOnClickListener(this);
		coinsTab=(RelativeLayout)findViewById(R.id.rl_coins);
		coinsTab.setOnClickListener(this);
		flowerTab=(RelativeLayout)findViewById(R.id.rl_flower);
		flowerTab.setOnClickListener(this);
		titleView.setText("收入明细");
		rightText.setVisibility(View.GONE);
		// The inner ListView takes the adapter, while the wrapper only handles the pull gestures.
		listView=refreshList.getRefreshableView();
		refreshList.setOnRefreshListener(this);
		// Mode.BOTH allows a pull from either end, and both gestures reach onRefresh, which always
		// moves on to the next page.
		refreshList.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshList.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		// The user is read from preferences once, so userId stays fixed for the life of this
		// screen.
		user=UserPrefs.loadUser(MingXiNewActivity.this);
		userId=user.getUid();
		api=new ApiClient(MingXiNewActivity.this);
		// Every response from api comes back through onResult on this activity.
		api.setCallback(this);
		showProgress();
		// recordType still holds its initial 1 here, so the first load is the flower list.
		if(recordType==1){
			/**花花收入记录**/
			api.getFlowerRecord(userId, pageNumber);
		}else {
			/**金币收入记录**/
			api.getMoneyRecord(userId, pageNumber);
		}
		// The adapter keeps this list and changes it in place through clear and addItems.
		List<FlowerHistory> flowerHistories=new ArrayList<FlowerHistory>();
		adapter=new FlowerAdapter(flowerHistories);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_flower:
			recordType=1;
			flowerText.setTextColor(getResources().getColor(R.color.common_text_blue));
			coinsText.setTextColor(getResources().getColor(R.color.common_text_black9));
			flowerLine.setVisibility(View.VISIBLE);
			coinsLine.setVisibility(View.GONE);
			showProgress();
			// Resetting to page 1 makes onResult clear the previous tab's rows before adding new
			// ones; for example, after three coin pages, tapping flowers drops them and shows
			// flower page 1.
			pageNumber=1;
			api.getFlowerRecord(userId, pageNumber);
			break;
		case R.id.rl_coins:
			recordType=2;
			flowerText.setTextColor(getResources().getColor(R.color.common_text_black9));
			coinsText.setTextColor(getResources().getColor(R.color.common_text_blue));
			flowerLine.setVisibility(View.GONE);
			coinsLine.setVisibility(View.VISIBLE);
			showProgress();
			pageNumber=1;
			api.getMoneyRecord(userId, pageNumber);
			break;
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is advanced before the request and is not stepped back on failure or an empty
		// result, so with pages 1 and 2 shown a pull asks for 3, and the next pull asks for 4
		// whatever 3 returned.
		pageNumber++;
		if(recordType==1){
			api.getFlowerRecord(userId, pageNumber);
		}else {
			api.getMoneyRecord(userId, pageNumber);
		}
	}

	@Override
	public void onResult(String method, Object result, boolean success) {
		// The refresh indicator and the progress dialog are closed first, whatever the method or
		// outcome.
		refreshList.onRefreshComplete();
		dismissProgress();
		// The method string is the request's URL template and tells which record kind answered.
		if("http://client.example/ws/user.do?action=flowerRecord&uid={uid}&pageNumber={pageNumber}".equals(method)){
			if(success){
				// On page 1 the returned rows replace the list; later pages append to it.
				if(pageNumber==1&&adapter!=null)
					adapter.clear();
				PageBean beans=(PageBean)result;
				if(beans!=null){
					if(!beans.getDataList().isEmpty()){
						adapter.addItems(beans.getDataList());
					}else {
						// An empty page gives a different toast on the first page (no records)
						// than on later pages (no more records).
						if(pageNumber==1){
							ToastUtils.showToast(MingXiNewActivity.this, "抱歉,暂无记录!");
						}else {
							ToastUtils.showToast(MingXiNewActivity.this, "抱歉,暂无更多记录!");
						}						
					}
				}
			}else {
				ToastUtils.showToast(MingXiNewActivity.this, "获取数据失败!");
			}
		}else if("http://client.example/ws/user.do?action=moneyRecord&uid={uid}&pageNumber={pageNumber}".equals(method)){
			if(success){
				if(pageNumber==1&&adapter!=null)
					adapter.clear();
				PageBean beans=(PageBean)result;
				if(beans!=null){
					if(!beans.getDataList().isEmpty()){
						adapter.addItems(beans.getDataList());
					}else {
						if(pageNumber==1){
							ToastUtils.showToast(MingXiNewActivity.this, "抱歉,暂无记录!");
						}else {
							ToastUtils.showToast(MingXiNewActivity.this, "抱歉,暂无更多记录!");
						}						
					}
				}
			}else {
				ToastUtils.showToast(MingXiNewActivity.this, "获取数据失败!");
			}
		}
	}

	/**
	 * Backs the list with FlowerHistory rows for both record kinds and shows each row's creation
	 * time and description.
	 */
	class FlowerAdapter extends BaseAdapter{
		private List<FlowerHistory> items;
		public FlowerAdapter(List<FlowerHistory> items){
			this.items=items;
		}
		public void addItems(List<FlowerHistory> addItems){
			items.addAll(addItems);
			this.notifyDataSetChanged();
		}
		public void clear(){
			items.clear();
			this.notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			// Gives the same value as items.size(), so an empty list gives 0.
			return items.isEmpty()?0:items.size();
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
			FlowerHolder holder=null;
			// Recycled rows reuse the FlowerHolder stored in their tag, so findViewById runs only
			// when a row is first inflated.
			if(convertView==null){
				holder=new FlowerHolder();
				convertView=LayoutInflater.from(MingXiNewActivity.this).inflate(R.layout.item_flower_record, null);
				holder.dateText=(TextView)convertView.findViewById(R.id.tv_date);
				holder.contentText=(TextView)convertView.findViewById(R.id.tv_content);
				convertView.setTag(holder);
			}else {
				holder=(FlowerHolder)convertView.getTag();
			}
			FlowerHistory bean=items.get(position);
			holder.dateText.setText(bean.getCreateTime());
			holder.contentText.setText(bean.getDescription());
			return convertView;
		}
		
		class FlowerHolder{
			TextView dateText;
			TextView contentText;
		}
	}
}
