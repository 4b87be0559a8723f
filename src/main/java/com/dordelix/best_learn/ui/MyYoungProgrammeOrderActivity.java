/*
 * Order list screen built on BaseCodeActivity, which supplies the pull-to-refresh view, the inner
 * list, the requester, pageIndex, and the title and right-hand views. loadData sets the title,
 * requests page pageIndex with order type 2 and installs an OrderListAdapter over an empty list.
 * onResult unwraps ResponseMsg into a PageBean and appends its rows, or steps pageIndex back when
 * a load fails. A return with request code 1111 and RESULT_OK clears the list and reloads from
 * page 1.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.course_market.BaseCodeActivity;
import com.dordelix.best_learn.pojo.CoursePackageOrder;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.BaseListAdapter;
import com.dordelix.best_learn.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyYoungProgrammeOrderActivity extends BaseCodeActivity {
	/** 订单类型 */
	int orderType = 2;
	OrderListAdapter adapter;

	@Override
	public void onResult(String requestId, Object data, boolean isSuccess) {
		dismissLoading();
		refreshListView.onRefreshComplete();
		// Exact equality with the template; other request ids are ignored apart from the two
		// dismissals above.
		if ("http://client.example/ws/coursePackage.do?action=getCoursePackageOrderList&pageNumber={pageNumber}&type={type}"
				.equals(requestId)) {
			if (isSuccess) {
				ResponseMsg results = (ResponseMsg) data;
				// A successful call with no payload is handled as a failure: pageIndex steps back
				// and an error toast is shown.
				if (results.getT() != null) {
					if (((PageBean) results.getT()).getDataList() != null
							&& ((PageBean) results.getT()).getDataList().size() > 0) {
						List<CoursePackageOrder> temp = ((PageBean) results.getT()).getDataList();
						adapter.addData(temp);
					} else {
						// An empty first page means there are no orders; an empty later page means
						// the end has been reached. pageIndex is not stepped back here.
						if (pageIndex == 1) {
							ToastUtils.showToast(this, "抱歉,暂无数据!");
						} else {
							ToastUtils.showToast(this, "抱歉,暂无更多数据!");
						}
					}
				} else {
					// Example: a null payload for page 3 sets pageIndex to 2, so the next refresh
					// asks for page 3 again.
					if (pageIndex > 1) {
						pageIndex--;
					}
					ToastUtils.showToast(this, "抱歉,获取数据失败!");
				}
			} else if (pageIndex > 1) {
				// On transport failure pageIndex steps back the same way, but no toast is shown.
				pageIndex--;
			}
		}

	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each refresh asks for the page after the last one requested.
		pageIndex++;
		requester.getCoursePackageOrderList(pageIndex, orderType);
	}

	@Override
	public void loadData() {
		rightView.setVisibility(View.GONE);
		titleView.setText("我的订单");
		showLoading();
		requester.getCoursePackageOrderList(pageIndex, orderType);
		List<CoursePackageOrder> orders = new ArrayList<CoursePackageOrder>();
		adapter = new OrderListAdapter(this, R.layout.item_student_detail, orders);
		listView.setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1111 with RESULT_OK triggers a reload; the data is cleared and
		// pageIndex reset before the request, so page 1 fills an empty list.
		if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
			adapter.clearData();
			showLoading();
			pageIndex = 1;
			requester.getCoursePackageOrderList(pageIndex, orderType);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 课程套餐订单
	 */
	class OrderListAdapter extends BaseListAdapter<CoursePackageOrder> {
		final MyYoungProgrammeOrderActivity activity = MyYoungProgrammeOrderActivity.this;

		public OrderListAdapter(Context context, int mLayoutId, List<CoursePackageOrder> mData) {
			super(context, mLayoutId, mData);

		}

		@Override
		public void convert(int position, ViewHolder order, CoursePackageOrder model) {
			// Requires getCoursePackage to be non-null for every order.
			order.setText(R.id.tv_course_name, model.getCoursePackage().getName());
			order.getView(R.id.btn_evaluation).setOnClickListener(
					new YoungProgrammeCommentClickListener(this, model));
			// The yen sign is joined to whatever getActualPaid returns, with no formatting of its
			// own.
			order.setText(R.id.tv_pay_money, "¥" + model.getActualPaid());
			order.setText(R.id.tv_apply_org, model.getWebsitename());
			order.setText(R.id.tv_pay_time, model.getPayTime());
		}
	}



}
