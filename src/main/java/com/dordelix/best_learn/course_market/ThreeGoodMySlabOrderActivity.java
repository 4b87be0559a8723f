/*
 * Shows a paged list of course package orders in a pull-to-refresh list. onCreate injects the
 * views, builds an empty OrderAdapter and asks ApiClient for page 1. ApiClient reports back to
 * onResult because the activity registers itself as its listener. Each pull calls onRefresh, which
 * raises pageNumber and asks for the next page. onResult appends any returned orders to the
 * adapter and rolls pageNumber back on failure, while a result with request code 1111 and
 * RESULT_OK clears the list and starts again from page 1.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CoursePackageOrder;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own refresh listener and ApiClient callback, so onRefresh and onResult both
 * run here and share pageNumber.
 */
public class ThreeGoodMySlabOrderActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,ResultCallback{
	
	private static final String TAG = ThreeGoodMySlabOrderActivity.class.getSimpleName();
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_right)
	TextView rightView;
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;
	ListView listView;
	OrderAdapter orderAdapter;
	
	/**
	 * 1-based number of the last page asked for: raised before each request by onRefresh, lowered
	 * again on failure, and reset to 1 on reload.
	 */
	int pageNumber = 1;
	ApiClient apiClient = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_three_good_secret_mine);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		titleView.setText("订单列表");
		// The right title view gets its text but stays invisible on this screen.
		rightView.setVisibility(View.INVISIBLE);
		rightView.setText(getResources().getString(R.string.title_three_good_course_mine));
		
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		// The same string serves as both the refreshing and release label, for both pull
		// directions.
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh),PullToRefreshBase.Mode.BOTH);
		
		// The adapter starts with an empty list; onResult adds pages to it and onActivityResult
		// empties it.
		orderAdapter = new OrderAdapter(getContext(),new ArrayList<CoursePackageOrder>());
		listView.setAdapter(orderAdapter);
		
		// Registering this activity as listener is what routes every ApiClient reply to onResult,
		// where the showLoading below is balanced by dismissLoading.
		apiClient = new ApiClient(context);
		apiClient.addListener(this);
		
		showLoading();
		apiClient.getPadOrderList(pageNumber);
	}
	

	@OnClick({R.id.btn_left,R.id.tv_right})
	public void viewOnclick(View view) {
		// Only the back button does something; a tap on tv_right falls to default.
		switch (view.getId()) {
		case R.id.btn_left: {
			finish();
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	public void onResult(String url, Object data, boolean success) {
		// Refresh and loading indicators are stopped first, for any URL and any outcome, so a
		// failed or unrelated reply still ends the spinner.
		refreshListView.onRefreshComplete();
		dismissLoading();
		if ("http://client.example/ws/coursePackage.do?action=getPadOrderList&pageNumber={pageNumber}".equals(url)) {
			if(success){
				PageBean pageData = (PageBean) data;
				// A null page, a null list and an empty list all lead to the same no-data toast,
				// and only a non-empty list reaches the adapter; pageNumber stays advanced even
				// when the page came back empty.
				if(pageData!=null&&pageData.getDataList()!=null){
					if(pageData.getDataList().size()>0){
						List<CoursePackageOrder> orders = pageData.getDataList();
						orderAdapter.addAll(orders);
					}else{
						ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_none_data));
					}
				}else{
					ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_none_data));
				}
			}else{
				// The failed page is requested again on the next pull.
				pageNumber--;
				ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}
	
	/**
	 * 刷新数据
	 * 
	 */
	@Override
	public void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Every pull asks for the next page and appends it, never reloading page 1: after the
		// first load pageNumber is 1, so the first pull requests 2 and the second 3.
		pageNumber++;
		apiClient.getPadOrderList(pageNumber);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1111 with RESULT_OK triggers a reload; every result is still passed on
		// to super.
		boolean reload = requestCode == 1111 && resultCode == RESULT_OK;
		if (reload) {
			// Clearing first and resetting pageNumber to 1 keeps the reloaded first page from
			// being appended after the old rows.
			orderAdapter.clear();
			showLoading();
			pageNumber = 1;
			apiClient.getPadOrderList(pageNumber);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Binds each CoursePackageOrder to an item_three_good_slab_order row, overriding getView
	 * directly and reusing rows through a view holder kept as the row's tag.
	 */
	class OrderAdapter extends BaseListAdapter<CoursePackageOrder>{
		final ThreeGoodMySlabOrderActivity activity = ThreeGoodMySlabOrderActivity.this;

		public OrderAdapter(Context context, List<CoursePackageOrder> items) {
			super(context, items);
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			return null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SlabOrderViewHolder holder = null;
			// A new row inflates the layout once and caches its child views in the holder; a
			// recycled row takes the holder back from its tag.
			if(convertView==null){
				holder = new SlabOrderViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_three_good_slab_order,null);
				holder.orderNoView = (TextView) convertView.findViewById(R.id.tv_order_no);
				holder.priceView = (TextView) convertView.findViewById(R.id.tv_order_price);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_order_time);
				holder.descView = (TextView) convertView.findViewById(R.id.tv_order_desc);
				holder.courseNameView = (TextView) convertView.findViewById(R.id.tv_course_name);
				holder.evaluateView = (TextView) convertView.findViewById(R.id.tv_evaluate);
				holder.statusView = (TextView) convertView.findViewById(R.id.tv_order_status);
				holder.companyView = (TextView) convertView.findViewById(R.id.tv_detail_company);
				holder.numberView = (TextView) convertView.findViewById(R.id.tv_detail_number);
				holder.companyNumberLayout = (LinearLayout) convertView.findViewById(R.id.ll_company_number);
				convertView.setTag(holder);
			}else{
				holder = (SlabOrderViewHolder) convertView.getTag();
			}
			// Reset to visible on every bind because a recycled row may still have the courier
			// block hidden from a paid order.
			holder.companyNumberLayout.setVisibility(View.VISIBLE);
			if(getItems().get(position)!=null){
				CoursePackageOrder order = getItems().get(position);
				if(order!=null&&order.getCoursePackage()!=null&&order.getCoursePackage().getName()!=null){
					holder.courseNameView.setText("课程名称:"+order.getCoursePackage().getName());
				}else{
					holder.courseNameView.setText("");
				}
				// The listener is replaced on each bind so a reused row acts on the order it now
				// shows.
				holder.evaluateView.setOnClickListener(new AddCommentClickListener2(this, order));
				// State 0 shows paid and hides the courier block; any other state shows shipped
				// with the express company and tracking number.
				if(order.getUserRelation().getState()==0){
					holder.companyNumberLayout.setVisibility(View.GONE);
					holder.statusView.setText("已付款");
				}else{
					holder.statusView.setText("已发货");
					holder.companyView.setText("邮寄公司:"+order.getUserRelation().getExpressCompany());
					holder.numberView.setText("快递单号:"+order.getUserRelation().getExpressNumber());
				}
				holder.orderNoView.setText(order.getOutTradeNo());
				holder.priceView.setText("付款金额："+order.getActualPaid());
				holder.timeView.setText("付款时间："+order.getPayTime());
				String des = order.getDescription();
				// The two prefixes are tested in turn, and each strip drops as many leading
				// characters as its prefix has: 8 for the first, 9 for the second. The second test
				// runs on whatever the first left.
				if(des!=null&&des.contains("购买三学习平板：")){
					des = des.substring("购买三学习平板：".length());
				}
				if(des!=null&&des.contains("购买三好学习平板：")){
					des = des.substring("购买三好学习平板：".length());
				}
				// A null description shows as empty text, and the buy amount follows, e.g. "数量x2"
				// for two units.
				holder.descView.setText("订单描述："+(order.getDescription()==null?"":des)+" 数量x"+order.getBuyAmount());
				convertView.setOnClickListener(new EmptyOrderClickListener(this));
			}
			return convertView;
		}
		
		/**
		 * Child views of one order row, looked up once when the row is inflated.
		 */
		class SlabOrderViewHolder{
			TextView orderNoView;
			TextView priceView;
			TextView timeView;
			TextView descView;
			TextView courseNameView;
			TextView evaluateView;
			TextView statusView;
			TextView companyView;
			TextView numberView;
			LinearLayout companyNumberLayout;
		}
		
	}
	
}
