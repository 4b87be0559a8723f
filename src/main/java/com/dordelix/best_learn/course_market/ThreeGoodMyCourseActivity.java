/*
 * Lists course packages one page at a time in a pull-to-refresh list, loaded through
 * loadPackageCoursesByUser. initViews requests page one as soon as the screen is built. Each pull
 * increments pageNumber and requests the next page. onResult hands successful pages to the
 * adapter's addAll, or steps the counter back on failure. Each row shows the package name with
 * quantity, prices, course count, description and order state, and shows the courier details only
 * for state 1.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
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
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeGoodMyCourseActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
		ResultCallback {

	private static final String TAG = ThreeGoodMyCourseActivity.class.getSimpleName();

	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_right)
	TextView rightView;

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView pullListView;
	ListView listView;

	MyCoursePackageAdapter adapter;
	/** 当前页码 */
	int pageNumber = 1;

	/**
	 * Registered in initViews with this activity as its listener; its responses come back through
	 * onResult, matched by URL template.
	 */
	ApiClient courseRequest = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_three_good_course_mine);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		titleView.setText(this.getResources().getString(R.string.title_three_good_course_is_mine));
		// INVISIBLE hides the right-hand button while keeping its space in the title bar; its text
		// is still set and its click case remains in viewOnclick.
		rightView.setVisibility(View.INVISIBLE);
		rightView.setText(this.getResources().getString(R.string.title_three_good_course_mine));
		listView = pullListView.getRefreshableView();
		pullListView.setOnRefreshListener(this);
		pullListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		pullListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);

		// The adapter is attached before the first request, so onResult always has an adapter to
		// add to.
		adapter = new MyCoursePackageAdapter(getContext(), new ArrayList<CoursePackage>());
		listView.setAdapter(adapter);
		courseRequest = new ApiClient(context);
		courseRequest.addListener(this);
		showLoading();
		// Requests page one at once; the loading dialog shown just before is dismissed in
		// onResult.
		courseRequest.loadPackageCoursesByUser(pageNumber);
	}

	@OnClick({ R.id.btn_left, R.id.tv_right })
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_right:
			// Opens the package detail screen for the fixed id passed here.
			NavigationUtils.openPackageCourseDetailById(getContext(), 48);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String urlID, Object resultObject, boolean isSuccess) {
		// Both the pull animation and the loading dialog end on every callback, before the URL
		// check.
		pullListView.onRefreshComplete();
		dismissLoading();
		if ("http://client.example/ws/coursePackage.do?action=getPackageCourseListByuser&pageNumber={pageNumber}"
				.equals(urlID)) {
			if (isSuccess) {
				PageBean<CoursePackage> pageBean = (PageBean<CoursePackage>) resultObject;
				// A successful response with no page or no data list shows the no-data toast but
				// keeps pageNumber advanced.
				if (pageBean != null && pageBean.getDataList() != null) {
					List<CoursePackage> courses = pageBean.getDataList();
					adapter.addAll(courses);
				} else {
					ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_none_data));
				}
			} else {
				// The failed page is requested again on the next pull.
				pageNumber--;
				ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling either end of the list advances the page, since the labels are set for Mode.BOTH
		// and the direction is not checked.
		pageNumber++;
		courseRequest.loadPackageCoursesByUser(pageNumber);
	}

	/**
	 * Rows are built in the overridden getView, and each inflated row stores a MyCourseViewHolder
	 * as its tag.
	 */
	class MyCoursePackageAdapter extends BaseListAdapter<CoursePackage> {
		public MyCoursePackageAdapter(Context context, List<CoursePackage> listItems) {
			super(context, listItems);
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			return null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final MyCourseViewHolder holder;
			if (convertView == null) {
				holder = new MyCourseViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_three_good_combo, null);
				holder.comboName = (TextView) convertView.findViewById(R.id.tv_combo_name);
				holder.chooseCountView = (TextView) convertView.findViewById(R.id.tv_choose_howmuch);
				holder.comboDescView = (TextView) convertView.findViewById(R.id.tv_combo_desc);
				holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
				holder.outPriceView = (TextView) convertView.findViewById(R.id.tv_out_price);
				holder.areaNumberView = (TextView) convertView.findViewById(R.id.tv_area_number);
				holder.comboStatusView = (TextView) convertView.findViewById(R.id.tv_combo_status);
				holder.companyView = (TextView) convertView.findViewById(R.id.tv_detail_company);
				holder.numberView = (TextView) convertView.findViewById(R.id.tv_detail_number);
				holder.companyNumberLayout = (LinearLayout) convertView.findViewById(R.id.ll_company_number);
				convertView.setTag(holder);
			} else {
				holder = (MyCourseViewHolder) convertView.getTag();
			}
			// Reset to visible on every bind because a recycled row may come from a state-0 or
			// other-state row that hid it; without this, a state-1 row could lose its courier
			// details.
			holder.companyNumberLayout.setVisibility(View.VISIBLE);
			if (getItems().get(position) != null) {
				CoursePackage cp = getItems().get(position);
				// 状态为0表示已付款
				if (cp.getUserRelation().getState() == 0) {
					holder.comboStatusView.setText("已付款");
					holder.companyNumberLayout.setVisibility(View.GONE);
					// 状态为1表示已发货
				} else if (cp.getUserRelation().getState() == 1) {
					holder.comboStatusView.setText("已发货");
					holder.companyView.setText("邮寄公司:" + cp.getUserRelation().getExpressCompany());
					holder.numberView.setText("快递单号:" + cp.getUserRelation().getExpressNumber());
				} else {
					holder.comboStatusView.setText("");
					holder.companyNumberLayout.setVisibility(View.GONE);
				}
				holder.areaNumberView.setText(cp.getCode());
				// Joins the name with the bought quantity, so a package named Math bought twice
				// reads Math x2.
				holder.comboName.setText(cp.getName() + "x" + cp.getBuyAmount());
				// The price and count texts are resource strings whose {money} or {count}
				// placeholder is replaced by the value.
				holder.priceView.setText(getContext().getString(R.string.str_price_rmb)
						.replace("{money}", String.valueOf(cp.getPricePackage())));
				holder.outPriceView.setText(getContext().getString(R.string.str_price_counter)
						.replace("{money}", String.valueOf(cp.getPriceCounter())));
				holder.chooseCountView.setText(getContext().getString(R.string.str_choose_course_package_desc)
						.replace("{count}", String.valueOf(cp.getAllCourseNumber())));
				// The description row is hidden for a null or empty introduction and shown
				// otherwise, set again on every bind for the same recycling reason.
				if (cp.getIntroduction() != null && !"".equals(cp.getIntroduction())) {
					holder.comboDescView.setVisibility(View.VISIBLE);
					holder.comboDescView.setText(getContext().getString(R.string.str_combo_desc).replace(
							"{desc}",
							cp.getIntroduction()));
				} else {
					holder.comboDescView.setVisibility(View.GONE);
				}
				// The listener is replaced on each bind, so a recycled row acts on the package it
				// now shows.
				convertView.setOnClickListener(new CourseShareClickListener(this, cp));
			}
			return convertView;
		}

		class MyCourseViewHolder {
			TextView comboName;
			TextView outPriceView;
			TextView comboDescView;
			TextView priceView;
			TextView areaNumberView;
			TextView chooseCountView;
			TextView comboStatusView;
			TextView companyView;
			TextView numberView;

			LinearLayout companyNumberLayout;
		}
	}
}
