/*
 * Shows a bill summary for one package and enrollment, passed in as intent extras, for the user
 * loaded from UserPrefs. The summary covers coin and flower totals, income and outcome, two count
 * badges and a paged history list. onCreate injects the views and sets up the ApiClient and
 * adapter. onResume, which runs after it, clears the list and requests page 1, and every pull asks
 * for the next page. All replies arrive in onResult, which fills in the totals and appends the
 * page to the adapter.
 */
package com.dordelix.best_learn.course_market;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.FlowerHistoryAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.FlowerHistory;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ThreegoodBillDatailsActivity extends BaseActivity implements OnRefreshListener<ScrollView>,ResultCallback{
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_xingbi_all)
	private TextView tv_xingbi_all;
	@ViewInject(R.id.tv_honghua_all)
	private TextView tv_honghua_all;
	@ViewInject(R.id.tv_xingbi_income)
	private TextView tv_xingbi_income;
	@ViewInject(R.id.tv_honghua_income)
	private TextView tv_honghua_income;
	@ViewInject(R.id.tv_xingbi_outcome)
	private TextView tv_xingbi_outcome;
	@ViewInject(R.id.tv_honghua_outcome)
	private TextView tv_honghua_outcome;
	@ViewInject(R.id.bill_list)
	private MyListView bill_list;
	@ViewInject(R.id.sv_content)
	private PullToRefreshScrollView sv_content;
	@ViewInject(R.id.iv_tab_red)
	private TextView iv_tab_red;
	@ViewInject(R.id.iv_ter_red)
	private TextView iv_ter_red;
	private ScrollView content;
	private User user;
	/**
	 * Page to request next. onResume sets it back to 1, and each pull raises it.
	 */
	private int page=1;
	private int package_id = 0;
	private int enrollInfo_id = 0;
	private ApiClient requestHelper = null;
	/**
	 * Given to the adapter in initPage. onResult later rebinds the field to each received page.
	 */
	private List<FlowerHistory> items = new ArrayList<FlowerHistory>();
	private FlowerHistoryAdapter adapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_threegood_bill_datail);
		ViewUtils.inject(this);
		initPage();
		
	}
@Override
	protected void onResume() {
		// Runs on every return to the foreground, for example back from the evaluation screens
		// opened in onViewClick, so the history is cleared and reloaded from page 1 each time.
		super.onResume();
		showLoading();
		if(adapter != null){
			adapter.clearHistory();
		}
		this.page = 1;
		requestHelper.getSumMoneyByAllId(1, (int)this.user.getUid(), package_id, enrollInfo_id);
		
	}
	
	@SuppressLint("ResourceAsColor")
	private void initPage() {
		package_id = this.getIntent().getIntExtra("packageId", 0);
		enrollInfo_id = this.getIntent().getIntExtra("enrollInfoId", 0);
		this.user =UserPrefs.loadUser(context);
		tv_title.setText("账单详情");
		
		content = sv_content.getRefreshableView();
		bill_list.setFocusable(false);
		sv_content.setOnRefreshListener(this);
		sv_content.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		
		requestHelper = new ApiClient(this);
		requestHelper.setResultCallback(this);
		showLoading();
		if(adapter != null){
			adapter.clearHistory();
		}
		adapter = new FlowerHistoryAdapter(this, items);
		bill_list.setAdapter(adapter);
		
	}

	

	
	@OnClick({R.id.iv_back,R.id.ll_check_three_good_pinjia,R.id.ll_tv_check_three_techter_pinjia})
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.ll_check_three_good_pinjia:
			NavigationUtils.openCheckThreeGoodParentsEvaluate(context, package_id, enrollInfo_id);
			break;
		case R.id.ll_tv_check_three_techter_pinjia:
			NavigationUtils.openLittleManTeacherComment(context, package_id, enrollInfo_id);
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		showLoading();
		// Each pull, in either direction, raises the page before requesting it.
		this.page++;
		requestHelper.getSumMoneyByAllId(page, (int)this.user.getUid(), package_id, enrollInfo_id);
	}

	@Override
	public void onResult(String uri, Object obj, boolean state) {
		dismissLoading();
		sv_content.onRefreshComplete();
		// Only an exact match of this endpoint template is handled. Any other uri just ends the
		// loading and refresh states above.
		if("http://client.example/ws/user.do?action=getSumMoneyByAllId&uid={uid}&packageId={packageId}&enrollInfoId={enrollInfoId}&pageNumber={pageNumber}".equals(uri)){
			if(state){
				FlowerHistory info = (FlowerHistory) obj;
				if(info!=null){
					// Badges show only positive counts; a count of zero or less hides the badge.
					if(info.getCourseCount()>0){
						iv_tab_red.setVisibility(View.VISIBLE);
						iv_tab_red.setText(new StringBuilder().append(info.getCourseCount()).toString());
					}else{
						iv_tab_red.setVisibility(View.GONE);
					}
					if(info.getRecordCount()>0){
						iv_ter_red.setVisibility(View.VISIBLE);
						iv_ter_red.setText(new StringBuilder().append(info.getRecordCount()).toString());
					}else{
						iv_ter_red.setVisibility(View.GONE);
					}
					
					tv_xingbi_all.setText(new StringBuilder().append(info.getSumMoney()).toString());
					tv_xingbi_income.setText(new StringBuilder().append(info.getSumIncomeMoney()).toString());
					// Coin outcome is shown negated, so a pay sum of 30 displays as -30. Flower
					// outcome below is shown without that sign change.
					tv_xingbi_outcome.setText(new StringBuilder().append(-info.getSumPayMoney()).toString());
					tv_honghua_all.setText(new StringBuilder().append(info.getSumFlower()).toString());
					tv_honghua_income.setText(new StringBuilder().append(info.getSumIncomeFlower()).toString());
					tv_honghua_outcome.setText(new StringBuilder().append(info.getSumPayFlower()).toString());
					// Each page is appended through addHistory, so a pull adds rows below the ones
					// already shown.
					items = info.getPageBean().getDataList();
					adapter.addHistory(items);
				}else{
					// A null result shows a no-data message on page 1 and a no-more-data message
					// on later pages.
					if (this.page == 1) {
						ToastUtils.showToast(ThreegoodBillDatailsActivity.this, "抱歉,暂无数据!");
						return;
					} else {
						ToastUtils.showToast(ThreegoodBillDatailsActivity.this, "抱歉,暂无更多数据!");
						return;
					}
				}
			}else{
				ToastUtils.showToast(context, "获取数据失败!");
			}
		}
		
	}
		
		
}
