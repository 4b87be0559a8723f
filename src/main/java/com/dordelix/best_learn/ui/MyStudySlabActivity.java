/*
 * Lists the user's orders page by page in a pull-to-refresh list. onCreate builds the views, then
 * loadOrders requests page 1 with 0 as the second argument and orderType 1. Each refresh raises
 * pageNumber and requests that page, and onResult appends non-empty pages to
 * TrainLessonOrderAdapter. A failed load moves pageNumber back one step, so the next refresh asks
 * for the same page again.
 */
package com.dordelix.best_learn.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.TrainLessonOrderAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLessonOrder;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyStudySlabActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView pullListView;
	private TextView titleView;
	private ImageButton backButton;

	private Context context;
	ListView listView;
	private ApiClient dataRequester;
	private TrainLessonOrderAdapter adapter;
	int pageNumber = 1;
	boolean loading = false;
	int orderType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_list_tiltile_common_layout);
		// Only pullListView carries @ViewInject; titleView and backButton are looked up by hand in
		// initView.
		ViewUtils.inject(this);
		initView();
		// Runs after initView because it uses dataRequester, which initView creates.
		loadOrders();
	}

	private void initView() {
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageButton) findViewById(R.id.btn_left);
		titleView.setText("我的订单");
		backButton.setOnClickListener(new MyStudySlabBackListener(this));

		listView = pullListView.getRefreshableView();
		pullListView.setOnRefreshListener(this);
		pullListView.setRefreshingLabel(
				getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);

		List<TrainLessonOrder> orders = new ArrayList<TrainLessonOrder>();
		adapter = new TrainLessonOrderAdapter(this,
				orders);
		listView.setAdapter(adapter);

		dataRequester = new ApiClient(this);
		dataRequester.addListener(this);
	}

	private void loadOrders() {
		showLoading();
		dataRequester.loadTravelOrdersByType(pageNumber, 0, orderType);
	}

	@Override
	public void onResult(String url, Object object, boolean success) {
		pullListView.onRefreshComplete();
		dismissLoading();
		// The template is the receiver and url the argument, so this passes when url equals the
		// template or matches its tail.
		if ("http://client.example/ws/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}&type={type}"
				.endsWith(url)) {
			if (success) {
				PageBean resultPage = (PageBean) object;
				// Assumes getDataList is non-null whenever the page is; an empty page changes
				// nothing and shows no toast.
				if (resultPage != null
						&& !resultPage.getDataList().isEmpty()) {
					List<TrainLessonOrder> currentPageOrdes = resultPage
							.getDataList();
					adapter.appendOrders(currentPageOrdes);
				}

			} else {
				// Undoes the increment from onRefresh: a failed refresh to page 3 sets pageNumber
				// back to 2, so the next pull retries page 3. Page 1 never drops below 1.
				if (pageNumber > 1) {
					pageNumber--;
				}
				ToastUtils.showToast(context,
						getResources()
								.getString(
										R.string.tip_get_data_failure));

			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNumber++;
		dataRequester.loadTravelOrdersByType(pageNumber, 0, orderType);
	}

}
