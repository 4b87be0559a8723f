/*
 * Shows a pull-to-refresh list of organisations near the stored location, filtered by a nearest
 * and farthest distance that the user types in. onCreate injects the views. initContent then
 * either shows the no-network state or calls setupList, which builds the ApiClient, seeds the
 * inputs with 0 and 20 and requests page 1. The first load, the search button and each pull
 * refresh all call loadCircleOrgs with the shared pageNumber and distance fields. onResult appends
 * each returned page of ResourceOrg to resultAdapter. Each ResourceOrg row holds a nested list of
 * its OrgClasses, and setListViewHeight gives that list a fixed height that fits all its rows.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResourceOrg;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.DecimalInputWatcher;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.BaseListAdapter;
import com.dordelix.best_learn.widget.MultipleStatusView;
import com.dordelix.best_learn.widget.MyListView;
import com.dordelix.best_learn.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 金牌机构列表界面
 */
public class GoldOrgTextActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> , ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleView;
	
	/**
	 * The trimmed text of this field and of farthestEdit becomes the distance bounds when the
	 * search button is pressed.
	 */
	@ViewInject(R.id.edt_recently)
	EditText recentlyEdit;
	
	@ViewInject(R.id.edt_farthest)
	EditText farthestEdit;
	
	/**
	 * Shows the no-network, empty and error states; initContent hides it and shows the list
	 * container only when the network check passes.
	 */
	@ViewInject(R.id.main_multiplestatusview)
	MultipleStatusView statusView;
	
	@ViewInject(R.id.ll_org_more_list)
	LinearLayout listContainer;
	
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;
	
	ListView listView;
	
	/**
	 * Starts empty in setupList; onResult appends pages to it, and a new search clears it.
	 */
	ResourceOrgAdapter resultAdapter;
	
	/**
	 * Every ResourceOrg row bind overwrites this, so it holds the adapter of the row bound last.
	 */
	OrgClassAdapter orgClassAdapter;
	
	/**
	 * Created in setupList and registered with this activity as its listener, so every response
	 * arrives in onResult.
	 */
	private ApiClient requester;
	private int pageIndex = 0;
	
	List<OrganizationInfo> orgList = new ArrayList<OrganizationInfo>();
	
	/**
	 * Starts at 1, is reset to 1 by a new search and is incremented by each pull refresh.
	 */
	int  pageNumber =1;
	double latitude = 0.0;
	double longitude = 0.0;
	/**
	 * Sent with every request as strings; the defaults 0 and 20 match the text that setupList puts
	 * into the two inputs.
	 */
	String nearestDistance = "0";
	String farthestDistance = "20";


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_org);
        ViewUtils.inject(this);
        
        // The retry listener is set before the first load, so retry also works from the no-network
        // state.
        setupRetry();
		initContent();
    }
	
	/**
	 * 设置重新加载事件
	 */
	private void setupRetry() {
		statusView.setOnRetryClickListener(new GoldOrgRetryClickListener(this));
	}
	
	 
	 /**
	  * 初始化列表数据
	  */
	final void initContent(){
		titleView.setText("金牌机构列表");
		recentlyEdit.addTextChangedListener(new DecimalInputWatcher(recentlyEdit));
		farthestEdit.addTextChangedListener(new DecimalInputWatcher(farthestEdit));
		// 检测是否联网
		if(FormValidator.isNetworkAvailable(this)){
			statusView.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
			setupList();
		}else {
			// When offline the list, its adapter and the ApiClient are not set up; only the
			// no-network state is shown.
			statusView.setVisibility(View.VISIBLE);
			listContainer.setVisibility(View.GONE);
			ToastUtils.showToast(this, getResources().getString(R.string.tip_no_net_please_check));
			statusView.showNoNetwork();
		}
	}
	
	
	
	private void setupList() {
		listView = refreshListView.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.drawable.home_seg_defaule));
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		List<ResourceOrg> list = new ArrayList<ResourceOrg>();
		resultAdapter = new ResourceOrgAdapter(getContext(), R.layout.item_gold_org, list);
		listView.setAdapter(resultAdapter);
		
		requester = new ApiClient(getContext());
		requester.addListener(this);
		
		// setSelection puts the cursor after the seeded text: position 1 for "0" and 2 for "20".
		recentlyEdit.setText("0");;
		recentlyEdit.setSelection(1);
		farthestEdit.setText("20");
		farthestEdit.setSelection(2);
		
		latitude = StarApplication.getInstance().longitude;
		longitude = StarApplication.getInstance().latitude;
				
		// Each showLoading is matched by dismissLoading in onResult, which also ends the
		// pull-refresh indicator.
		showLoading();
		requester.loadCircleOrgs(latitude, longitude, pageNumber, nearestDistance, farthestDistance);
	}

	
	
	
	@OnClick({R.id.iv_back,R.id.iv_gold})
	public void viewOnclick(View view){
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_gold:
			// The fields take the typed text before validation, and later pull refreshes send
			// whatever they hold.
			nearestDistance = recentlyEdit.getText().toString().trim();
			farthestDistance = farthestEdit.getText().toString().trim();
			if(TextUtils.isEmpty(nearestDistance)){
				ToastUtils.showToast(this, "请输入最近距离!");
			}else if(TextUtils.isEmpty(farthestDistance)){
				ToastUtils.showToast(this, "请输入最远距离!");
			}else{
				// 去掉末尾多余的小数点
				if(nearestDistance.indexOf(".") == (nearestDistance.length()-1)){
					nearestDistance = nearestDistance.substring(0,nearestDistance.indexOf("."));
				}
				if(farthestDistance.indexOf(".") == (farthestDistance.length()-1)){
					farthestDistance = farthestDistance.substring(0,farthestDistance.indexOf("."));
				}
				// Equal bounds pass. For 5 and 3 the difference is 2 > 0, so the search is
				// rejected; for 3 and 3 it is 0, so the search runs.
				if((Double.parseDouble(nearestDistance) - Double.parseDouble(farthestDistance)) >0){
					ToastUtils.showToast(this, "输入的最近距离不能大于最远距离,请重新输入!");
				}else{
					// A new search clears the old rows and restarts at page 1, so results from the
					// previous range are not mixed in.
					if(resultAdapter!=null){
						resultAdapter.clearData();
					}
					pageNumber = 1;
					showLoading();
			        requester.loadCircleOrgs(latitude, longitude, pageNumber, nearestDistance, farthestDistance);
				}
			}
			
			break;
			
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		showLoading();
		pageNumber++;
        requester.loadCircleOrgs(latitude,longitude,pageNumber,nearestDistance,farthestDistance);
	}

	
	/**
	 * Row adapter for ResourceOrg items. Each row hosts a MyListView of that organisation's
	 * OrgClasses.
	 */
	class ResourceOrgAdapter extends BaseListAdapter<ResourceOrg>{

		public ResourceOrgAdapter(Context context, int layoutId,
				List<ResourceOrg> list) {
			super(context, layoutId, list);
		}

		@Override
		public void convert(int position, ViewHolder holder, ResourceOrg organization) {
			MyListView listView = (MyListView) holder.getView(R.id.mlistview);
			// A new OrgClassAdapter is made on every bind, and the nested list is then given a
			// fixed height equal to its measured rows.
			orgClassAdapter = new OrgClassAdapter(GoldOrgTextActivity.this.getContext(), organization.getOcs());
			listView.setAdapter(orgClassAdapter);
			setListViewHeight(listView);
		}
	}
	
	/**
	 * Renders one OrgClasses entry per row from the list passed in at construction; getItem
	 * returns the position, not the element.
	 */
	class OrgClassAdapter extends BaseAdapter{
		Context context;
		List<OrgClasses> orgClasses;
		
		
		public OrgClassAdapter(Context context, List<OrgClasses> orgClasses) {
			super();
			this.context = context;
			this.orgClasses = orgClasses;
		}

		@Override
		public int getCount() {
			return orgClasses.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh view is inflated on every call and convertView is ignored; this is why
			// setListViewHeight can pass null as convertView.
			convertView = View.inflate(context, R.layout.item_gold_org_test, null);
			RelativeLayout rlayout = (RelativeLayout) convertView.findViewById(R.id.rl_all_part);
			ListView listView = (ListView) convertView.findViewById(R.id.mylistview);
			TextView tvShowAll = (TextView) convertView.findViewById(R.id.tv_showall);
			TextView tvShowPart = (TextView) convertView.findViewById(R.id.tv_showpart);
			
			ImageView ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
			TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			TextView tvDes = (TextView) convertView.findViewById(R.id.tv_des);
			TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
			TextView tvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
			RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_org);
			// The description line is a fixed label, not data from orgClass.
			tvDes.setText("金牌机构");
			final OrgClasses orgClass = orgClasses.get(position);
			// Only the rl_org area of the row gets the click listener, which is built with this
			// adapter and the row's OrgClasses.
			relativeLayout.setOnClickListener(new GoldOrgClassClickListener(this, orgClass));
			
			
			tvTitle.setText(orgClass.getOrgInfo().getWebsiteName());
			 ImageLoader.getInstance().displayImage(orgClass.getOrgInfo().getPicture(), ivLogo);
			tvAddress.setText(orgClass.getOrgInfo().getAddress());
			// For example, a formatted kms value of "3.5" is shown as "3.5 km".
			tvDistance.setText(FormatUtil.formatDouble(orgClass.getOrgInfo().getKms())+" km");
			
			return convertView;
		}
		 
	}


	@Override
	public void onResult(String url, Object result, boolean success) {
		 // The pull indicator and the loading dialog end on every response, before the url is
		 // checked.
		 refreshListView.onRefreshComplete();
		 dismissLoading();
		// Only responses whose url is a trailing part of the circle-org request template, or the
		// whole template, are handled; any other url is ignored.
		if("http://client.example/ws/trainLesson.do?action=getCircleOrg&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&startDistance={startDistance}&endDistance={endDistance}".endsWith(url)){
			if(success){
				PageBean pageBean = (PageBean) result;
				if(pageBean!=null && pageBean.getDataList()!=null){
					List<ResourceOrg> list = (List<ResourceOrg>) pageBean.getDataList();
					// Every non-null page is appended, so an empty list adds no rows and leaves
					// the screen as it is.
					resultAdapter.addData(list);
				}else{
					if(statusView!=null){
						// A null page or a null data list shows the empty state, with the retry
						// listener set again first.
						setupRetry();
						statusView.showEmpty();
					}
				}
			}else{
				// Failure shows the error state only for page 1; a failed later page leaves the
				// rows already loaded on screen.
				if(statusView!=null && pageNumber ==1){
					setupRetry();
					statusView.showError();
					ToastUtils.showToast(getContext(),getContext().getString(R.string.tip_get_data_failure));
				}
			}
		}
	}
	
	/**
	 * Sets a ListView's height to the sum of its rows' measured heights plus the dividers between
	 * them, so all rows show at once. Each row is built with getView(i, null, listView) and
	 * measured with measure(0, 0), which leaves both dimensions unconstrained. For example, three
	 * rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px. The method returns without
	 * changes when the list has no adapter.
	 */
	public static void setListViewHeight(ListView listView){

		// 获取ListView对应的Adapter

		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter == null) {

		return;

		}
		int totalHeight = 0;

		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目

		View listItem = listAdapter.getView(i, null, listView);

		//计算子项View的宽高

		listItem.measure(0, 0); 
		// 统计所有子项的总高度

		totalHeight += listItem.getMeasuredHeight(); }

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符占用的高度
		listView.setLayoutParams(params);
	}
}
