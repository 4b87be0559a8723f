/*
 * Shows a paged list of monthly income and expense summaries for a date range, with a banner and
 * an overall surplus above the list. initView fills in a default range that runs from the first
 * day of a month two months back to today, then asks ApiClient for page 1. Pulling the scroll view
 * asks for the next page with the same range, and search() checks a new range, clears the list and
 * starts again at page 1. All responses come back through onResult, which adds each page's months
 * to MonthIncomeAdapter. The pageNumber field is shared by these paths: it goes up before a paging
 * request and comes back down when a request fails.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.OrderDatil;
import com.dordelix.best_learn.pojo.OrderStatistics;
import com.dordelix.best_learn.pojo.OrderStatisticsByMonth;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.BannerUtils;
import com.dordelix.best_learn.util.DateUtil;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.BaseListAdapter;
import com.dordelix.best_learn.widget.CircleImageView;
import com.dordelix.best_learn.widget.MyListView;
import com.dordelix.best_learn.widget.ViewHolder;
import com.dordelix.best_learn.widget.banner.RollPagerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as its own pull-to-refresh listener and as the ApiClient callback, so every request made
 * here ends in onResult.
 */
public class EducationalFundActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ScrollView>,ResultCallback{
	@ViewInject(R.id.tv_title) TextView titleView;
	@ViewInject(R.id.tv_start_time) TextView startTimeView;
	@ViewInject(R.id.tv_end_time) TextView endTimeView;
	@ViewInject(R.id.tv_surplus) TextView surplusView;
	@ViewInject(R.id.sv_content) private PullToRefreshScrollView scrollContainer;
	@ViewInject(R.id.lv_content) private MyListView listView;
	ScrollView refreshView;
	@ViewInject(R.id.view_pager)
	RollPagerView bannerView;

	ApiClient requester;
	MonthIncomeAdapter adapter;
	Context activityContext;

	String province;
	String city;
	String area;
	HashMap<Integer, Long> idToTimestamp = new LinkedHashMap<Integer, Long>();
	/**
	 * One-based number of the last page requested. onRefresh raises it before sending, a failed
	 * response lowers it, and search resets it to 1.
	 */
	int pageNumber = 1;
	int lessonId = 0;

	/**
	 * These hold the range text sent with every request. They are read back from the date views
	 * only in initView and search, so a date picked but not confirmed is not used when paging.
	 */
	private String  startTime= "";
	private String  endTime = "";

	int type = 13;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_educational_fund);
		ViewUtils.inject(this);
		activityContext = this;
		initView();
	}

	private void initView() {
		// Keeps the nested list from taking focus inside the scroll view; together with
		// scrollTo(0, 0) this leaves the screen at its top once loaded.
		listView.setFocusable(false);
		titleView.setText("账单支出");
		Intent intent = getIntent();
		lessonId = intent.getIntExtra("lessonId", 0);
		refreshView = scrollContainer.getRefreshableView();
		refreshView.scrollTo(0, 0);

		scrollContainer.setOnRefreshListener(this);
     	// The same label is used for both pull directions, because either direction loads the next
     	// page.
     	scrollContainer.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

		requester = new ApiClient(this);
		requester.setCallback(this);

		province = StarApplication.getInstance().address;
		city = StarApplication.getInstance().province;
		area = StarApplication.getInstance().city;

		 // The start date is the month string from DateUtil.formatMonthOffset(-2) with "-01"
		 // added, which is the first day of that month. The end date is today, formatted as
		 // yyyy-MM-dd.
		 String month = DateUtil.formatMonthOffset(-2);
		startTimeView.setText(month+"-01");
		SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd");
		endTimeView.setText(df.format(new Date()));
		// The request uses the text read back from the views, so the fields and the views start
		// out the same.
		startTime = startTimeView.getText().toString().trim();
		endTime = endTimeView.getText().toString().trim();
		showLoading();
		requester.getEducationalFound(pageNumber, startTime, endTime, type, province, city,area);
		List<OrderStatisticsByMonth> dataList = new ArrayList<OrderStatisticsByMonth>();
		adapter = new MonthIncomeAdapter(activityContext, R.layout.item_educational_fund, dataList);
		listView.setAdapter(adapter);
	}

     @Override
     public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
             pageNumber++;
             requester.getEducationalFound(pageNumber, startTime, endTime, type, province, city,area);
     }

	@OnClick({2131231596, 2131232595, 2131232596, 2131230786, 2131232594})
	public void clickView(View view){
		switch(view.getId()){
		case R.id.btn_left:
			finish();
			break;
		case R.id.imv_comfirm:

			 search();
		 break;
		case R.id.tv_start_time:
			DateUtil.showDatePicker(activityContext, startTimeView);
			break;
		case R.id.tv_end_time:
			DateUtil.showDatePicker(activityContext, endTimeView);
			break;
		}
	}



	private void search(){

			startTime = startTimeView.getText().toString().trim() ;
			endTime = endTimeView.getText().toString().trim();
			// Comparing the strings gives date order only because both use the same zero-padded,
			// fixed-width date format. An equal start and end date is accepted.
			if(startTime.compareTo(endTime) > 0){
				ToastUtils.showToast(this, "结束时间不大于开始时间,请重新设置！");
			}else{
				// The old months are cleared before the page resets, so results from the earlier
				// range are not mixed with the new ones.
				if(adapter != null)
					adapter.clearData();
			pageNumber = 1;
			showLoading();
			requester.getEducationalFound(pageNumber, startTime , endTime, type, province, city,area);
			}

	}

	@Override
	public void onResult(String tag, Object result, boolean isSuccess) {
		// The loading and refresh indicators are closed for every response, whatever its tag or
		// outcome, before the tag is checked.
		dismissLoading();
		scrollContainer.onRefreshComplete();
		//得到总学费
		if("http://client.example/ws/trainLesson.do?action=getEducationalFound&pageNumber={pageNumber}&startTime={startTime}&endTime={endTime}&type={type}&province={province}&city={city}&area={area}".equals(tag)){
			 // Only the response to the educational-fund request is handled here; responses with
			 // other tags are ignored.
			 if(isSuccess){
					ResponseMsg rsp = (ResponseMsg) result;
					if(rsp.getT()!=null){
						OrderStatistics orderStatis = (OrderStatistics)rsp.getT();
						// The banner is built only for page 1, so loading more pages does not
						// rebuild it.
						if(orderStatis.getStartPictureList() != null && pageNumber == 1){
							BannerUtils.setupBanner(bannerView, activityContext, orderStatis.getStartPictureList());
						}
						
						
				      // A zero surplus is shown as "0.00". Any other value is rounded and shown
				      // with a leading minus sign, because it is presented as money spent.
				      if(orderStatis.getSurplus()==0){
						       surplusView.setText("0.00");
						      
						     }else if(orderStatis.getSurplus()!=0){
						    	 surplusView.setText("-"+String.valueOf(FormatUtil.roundFloat(orderStatis.getSurplus())));
						     }
					      
						 if(orderStatis.getOrderStatisticsByMonths() != null ){
							 PageBean<OrderStatisticsByMonth> orderPage = orderStatis.getOrderStatisticsByMonths();
							 if(orderPage.getDataList()!=null){
								 List<OrderStatisticsByMonth>  orderDetails= orderPage.getDataList();
								
								 adapter.addData( orderDetails);
								
								 }else {
									 // A page with no data list shows a different message for page
									 // 1 (no data) than for later pages (no more data). pageNumber
									 // is not lowered here, so the next pull asks for the page
									 // after this one.
									 if(pageNumber == 1 ){
										 ToastUtils.showToast(this, "抱歉,暂无数据!");
										
									 }else {
										 ToastUtils.showToast(this, "抱歉,暂无更多数据!");
										
									 }
									 
								 }
						 }
					}
		            
					
			 }else{
			 		// Undoes the increment from onRefresh so that a retry asks for the same page.
			 		// Page 1 stays at 1.
			 		if(pageNumber > 1)
			 			pageNumber--;
			 		ToastUtils.showToast(activityContext, getResources().getString(R.string.tip_get_data_failure));
			 	 }
		}
	}

	/**
	 * Each row is one month's summary, with one nested detail view for each order in that month.
	 */
	class MonthIncomeAdapter extends BaseListAdapter<OrderStatisticsByMonth> {

		public MonthIncomeAdapter(Context context, int resourceId,
				List<OrderStatisticsByMonth> data) {
			super(context, resourceId, data);

		}

		@Override
		public void convert(int position, ViewHolder holder, OrderStatisticsByMonth model) {
			LinearLayout showOrderDetail = (LinearLayout) holder.getView(R.id.ll_detail);
			// Row views are reused, so the detail views from an earlier binding must be removed
			// first; otherwise they would build up under the new month.
			showOrderDetail.removeAllViews();
			String month = model.getMonth();
			// The month string must have at least four characters. For a six-digit value, the
			// first four characters become the year and the last two the month.
			holder.setText3(R.id.tv_month, month.substring(0, 4)+"年"+month.substring(4)+"月");
			holder.setText3(R.id.tv_income, "收入:"+FormatUtil.formatDouble(model.getInCome()));
			holder.setText3(R.id.tv_expend, "支出:"+FormatUtil.formatDouble(model.getExpense()));
			holder.setText3(R.id.tv_surplus, "结余:-"+FormatUtil.formatDouble(model.getSurplus()));
			 // Inflates one detail view for each OrderDatil. A null entry still adds an inflated
			 // view, just without any text filled in.
			 for(int i=0;i<model.getOrderDatils().size();i++){
	    		  LayoutInflater inflate =LayoutInflater.from(context);
	    		  View v = inflate.inflate(R.layout.item_income_detail, null);
	    		  CircleImageView avatarView = (CircleImageView)v.findViewById(R.id.avatar);
	    		  OrderDatil orderDetail =model.getOrderDatils().get(i);
				if(orderDetail!=null){
					// When packageType is 0, the icon is chosen by the order type; any other
					// packageType gets the same single icon.
					if(orderDetail.getPackageType() == 0){
						switch (orderDetail.getType()) {
						case 2:
						case 3:
						case 4:
						case 5:
						case 10:
							
							avatarView.setImageResource(R.drawable.icon_course_default);
							break;
						case 11:
							avatarView.setImageResource(R.drawable.icon_ipad);
							break;
						case 7:
						case 8:
						case 9:
							
							avatarView.setImageResource(R.drawable.icon_familytrip);
							break;
						case 100:
							avatarView.setImageResource(R.drawable.icon_secret);
							break;
							case 101:
								avatarView.setImageResource(R.drawable.icon_package_default);
								break;
						default:
							avatarView.setImageResource(R.drawable.icon_course);
							break;
						}
					}else{
						avatarView.setImageResource(R.drawable.icon_littleman);
						}

	    		  TextView  nameView = (TextView)v.findViewById(R.id.tv_name);
	    		  nameView.setText(orderDetail.getName());
	    		  TextView  dateView = (TextView)v.findViewById(R.id.tv_date);
	    		  dateView.setText(orderDetail.getPayTime());

	    		TextView fundView = (TextView)v.findViewById(R.id.tv_fund);
	    		  // The paid amount is shown as a negative figure, in the same way as the month
	    		  // surplus.
	    		  fundView.setText("-"+FormatUtil.formatDouble(orderDetail.getActualPaid()));
				}
	    		  showOrderDetail.addView(v);

	    		  }


		}

	}
}
