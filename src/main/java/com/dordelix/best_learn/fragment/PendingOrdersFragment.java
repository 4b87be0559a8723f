/*
 * Shows pending course package orders as a paged, pull-to-refresh list, with the same flow as the
 * finished-orders fragment but sending 1 as the first request argument. onCreateView builds the
 * list and an ApiClient that reports to this fragment, and loadData then sends the first request
 * and attaches a PackageOrderAdapter over the shared orders list. onResult matches each answer by
 * its tag template, appends pages and moves pageNumber back after an empty or failed page. Rows
 * hold one order each with a nested block per course, and their click handlers are the Pending
 * listener classes, which take the adapter for its context.
 */
package com.dordelix.best_learn.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.MineCardActivity;
import com.dordelix.best_learn.course_market.MyThreeGoodPackageActivity;
import com.dordelix.best_learn.pojo.CoursePackageOrder;
import com.dordelix.best_learn.pojo.PackageCourseInfo;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class PendingOrdersFragment extends LazyFetchFragment implements OnRefreshListener<ListView>, ResultCallback {
	private static final String TAG = PendingOrdersFragment.class
			.getSimpleName();

	// 下拉刷新
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView pullListView;
	ApiClient orderRequester;
	/**
	 * Page last asked for, starting at 1. onResult lowers it after an empty or failed later page,
	 * but never below 1.
	 */
	int pageNumber = 1;
	boolean isLoading = false;
	User user;
	ListView listView;
	/**
	 * Shared with the adapter, which adds to and clears this same list.
	 */
	ArrayList<CoursePackageOrder> orders;
	PackageOrderAdapter adapter;
	User currentUser;
	/**
	 * Taken from MyThreeGoodPackageActivity.courseType in initViews and sent with every order
	 * request.
	 */
	int packageType = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_card, null);
		ViewUtils.inject(this, view); // 注入view和事件
		initViews(view); // 初始化view
		return view;
	}

	// 初始化view
	private void initViews(View converView) {
		packageType = MyThreeGoodPackageActivity.courseType;
		pullListView = (PullToRefreshListView) converView
				.findViewById(R.id.lv_content);
		listView = pullListView.getRefreshableView();
		pullListView.setOnRefreshListener(this);
		pullListView.setRefreshingLabel(
				getResources().getString(R.string.pull_to_refresh),
				Mode.BOTH);
		pullListView.setReleaseLabel(
				getResources().getString(R.string.pull_to_refresh),
				Mode.BOTH);
		// 初始化requester请求
		orderRequester = new ApiClient(getActivity());
		// With the fragment as listener, onResult sees both the order answers and any coupon
		// answer from this client.
		orderRequester.addListener(this);
	}

	// 初始化数据
	private void initData() {
		// Only currentUser is read later, for the coupon request in onResult.
		user = UserPrefs.loadUser(getActivity());
		currentUser = UserPrefs.loadUser(getActivity());
		showLoading();
		// pageNumber is not reset here, so the request uses whatever page the field holds, which
		// is 1 on a fresh fragment.
		orderRequester.getPackageOrders(1, pageNumber, packageType);
		// The adapter is built after the request is sent, and onResult needs it in place when the
		// page arrives.
		orders = new ArrayList<CoursePackageOrder>();
		adapter = new PackageOrderAdapter(getActivity(), orders);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull in either direction advances the page, which steps back after an empty or failed
		// page, so the next pull asks for that page again.
		pageNumber = pageNumber + 1;
		showLoading();
		orderRequester.getPackageOrders(1, pageNumber, packageType);
	}

	@Override
	public void onResult(String tag, Object result, boolean success) {
		// Both the loading indicator and the pull state end on any response, before the tag is
		// checked.
		hideLoading();
		pullListView.onRefreshComplete();
		if ("http://client.example/ws/coursePackage.do?action=getPackageOrders&isFinish={isFinish}&pageNumber={pageNumber}&type={type}"
				.equals(tag)) {
			if (success) {
				ResponseMsg<PageBean<CoursePackageOrder>> responseMsg = (ResponseMsg<PageBean<CoursePackageOrder>>) result;
				// getT() holds the page; when it is null, only the server message is used.
				if (responseMsg.getT() != null) {
					if (!responseMsg.getT().getDataList()
							.isEmpty()) {
						List<CoursePackageOrder> lists = responseMsg.getT().getDataList();
						adapter.addOrders(lists);
					} else {
						// With pageNumber 4, an empty reply shows a toast and sets it to 3, so
						// pulling again retries 4. An empty page 1 stays silent and keeps 1.
						if (pageNumber != 1) {
							ToastUtils.showToast(getActivity(), "抱歉,暂无更多数据!");
							pageNumber = pageNumber - 1;
						}
					}
				} else {
					// The server's message is shown, and the page steps back when it is above 1.
					ToastUtils.showToast(getActivity(), responseMsg.getMsg());
					if (pageNumber > 1) {
						pageNumber = pageNumber - 1;
					}
				}
			} else {
				// A failed call shows a fixed toast, and the page steps back in the same way.
				ToastUtils.showToast(getActivity(), "抱歉,获取数据失败!");
				if (pageNumber > 1) {
					pageNumber = pageNumber - 1;
				}
			}
		} else if ("http://client.example/ws/coupon.do?action=changeStatus&id={id}&status={status}"
				.equals(tag)) {
			// On success, needRefresh is flagged, the list is emptied and coupons are requested
			// from page 1 for currentUser. On failure only a toast appears.
			if (success) {
				ResponseMsg<?> responseMsg = (ResponseMsg<?>) result;
				ToastUtils.showToast(getActivity(), responseMsg.getMsg());
				MineCardActivity.needRefresh = true;
				if (adapter != null) {
					adapter.clearOrders();
					pageNumber = 1;
					showLoading();
					orderRequester.getCoupons(currentUser.getUid(), 1, pageNumber);
				}
			} else {
				ToastUtils.showToast(getActivity(), "兑换失败!");
			}
		}
	}

	/**
	 * Adapter over the fragment's orders: each row is one order with a nested block for every
	 * course it contains.
	 */
	class PackageOrderAdapter extends BaseAdapter {
		private List<CoursePackageOrder> orders;
		Context context;

		public PackageOrderAdapter(FragmentActivity activity,
				ArrayList<CoursePackageOrder> orders) {
			this.context = activity;
			this.orders = orders;
		}

		/**
		 * Appends onto the shared list, keeping earlier pages, then notifies the ListView.
		 */
		public void addOrders(List<CoursePackageOrder> morOrders) {
			this.orders.addAll(morOrders);
			notifyDataSetChanged();
		}

		/**
		 * Empties the shared list in place before a restart from page 1.
		 */
		public void clearOrders() {
			this.orders.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return orders.isEmpty() ? 0 : orders.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call, ignoring convertView, so ll_item starts empty
			// before the course blocks are added.
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_my_three_good_package_finshed, null);
			LinearLayout ll_item = (LinearLayout) view
					.findViewById(R.id.ll_item);
			LinearLayout ll_fix_combo = (LinearLayout) view
					.findViewById(R.id.ll_fix_combo);
			TextView tv_package_name = (TextView) view
					.findViewById(R.id.tv_package_name);
			TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
			TextView tv_apply = (TextView) view.findViewById(R.id.tv_apply);
			TextView tv_pay_time = (TextView) view
					.findViewById(R.id.tv_pay_time);
			TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
			TextView tv_coins = (TextView) view.findViewById(R.id.tv_coins);
			// 底部实际支付
			TextView actualPayView = (TextView) view
					.findViewById(R.id.tv_actualpay);
			CoursePackageOrder order = orders.get(position);

			// 整合的课程组合信息
			if (order.getCoursePackage() != null) {
				// The header is visible if the name or foreword is non-empty, and each line hides
				// independently. A missing package hides the whole header.
				if (TextUtils.isEmpty(order.getCoursePackage().getName())
						&& TextUtils.isEmpty(order.getCoursePackage()
								.getForeword())) {
					ll_fix_combo.setVisibility(View.GONE);
				} else {
					ll_fix_combo.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(order.getCoursePackage().getName())) {
						tv_package_name.setVisibility(View.VISIBLE);
						tv_package_name.setText(order.getCoursePackage()
								.getName());
					} else {
						tv_package_name.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(order.getCoursePackage()
							.getForeword())) {
						tv_desc.setVisibility(View.VISIBLE);
						tv_desc.setText(order.getCoursePackage().getForeword());
					} else {
						tv_desc.setVisibility(View.GONE);
					}
				}
			} else {
				ll_fix_combo.setVisibility(View.GONE);
			}

			tv_pay_time.setText(order.getPayTime());
			// {count} in the resource text becomes the buy amount, so 2 puts "2" in its place. The
			// coins line uses the coin count the same way.
			tv_num.setText(getResources().getString(R.string.total_num_goods)
					.replace("{count}", String.valueOf(order.getBuyAmount())));
			tv_coins.setText(getResources()
					.getString(R.string.coins_deduct_num)
					.replace("{count}", String.valueOf(order.getCoins())));
			actualPayView.setText("￥" + order.getActualPaid());
			// The listener gets this adapter for its context, plus this row's order.
			tv_apply.setOnClickListener(new PendingOrderApplyListener(this, order));
			// 遍历循环每个订单中包含的课程信息(一个大步表)

			// 中间分的课程信息(列表)
			int len = order.getInfos().size();
			// Infos are walked in order, each inflating one block appended to ll_item, so an order
			// with three infos shows three blocks.
			for (int i = 0; i < len; i++) {
				View item = View.inflate(context, R.layout.ll_three_good_package,
						null);
				ImageView imageTitle = (ImageView) item.findViewById(R.id.iv_pic);
				TextView tv_name = (TextView) item.findViewById(R.id.tv_name);
				TextView tv_comment = (TextView) item
						.findViewById(R.id.tv_comment);
				TextView tv_org_name = (TextView) item
						.findViewById(R.id.tv_org_name);
				TextView tv_price = (TextView) item.findViewById(R.id.tv_price);
				PackageCourseInfo info = order.getInfos().get(i);
				tv_name.setText(info.getTrainLesson().getName());
				tv_org_name.setText(info.getTrainLesson().getOrganizationInfo()
						.getWebsiteName());
				tv_price.setText(String.valueOf(info.getTrainLesson().getPrice()));
				// The picture is only loaded when its address is non-empty.
				if (!info.getTrainLesson().getOrganizationInfo().getPicture()
						.isEmpty()) {
					ImageLoader.getInstance().displayImage(info
							.getTrainLesson().getOrganizationInfo()
							.getPicture(), imageTitle);
				}

				// isComment 1 shows the comment action and 2 hides it; other values keep the
				// layout default.
				if (info.getTrainLesson().getIsComment() == 1) {
					tv_comment.setVisibility(View.VISIBLE);
				} else if (info.getTrainLesson().getIsComment() == 2) {
					tv_comment.setVisibility(View.GONE);
				}
				// The listener keeps the info so a click can pass on its lesson and order id.
				tv_comment.setOnClickListener(new PendingCommentClickListener(this, info));
				TextView tv_teacher = (TextView) item
						.findViewById(R.id.tv_teacher);
				TextView tv_class_time = (TextView) item
						.findViewById(R.id.tv_class_time);
				TextView tv_phone = (TextView) item.findViewById(R.id.tv_phone);
				TextView tv_address = (TextView) item
						.findViewById(R.id.tv_address);

				tv_teacher.setText(info.getTrainLesson().getOrganizationInfo()
						.getRepresentativeName());
				tv_class_time.setText(String.valueOf(info.getTrainLesson()
						.getCourseCount()) + "课时");
				tv_phone.setText(info.getTrainLesson().getOrganizationInfo()
						.getPhone());
				tv_address.setText(info.getTrainLesson().getAddress());

				LinearLayout ll_tv_tongzhidan = (LinearLayout) item
						.findViewById(R.id.ll_tv_tongzhidan);
				LinearLayout ll_tongzhidan = (LinearLayout) item
						.findViewById(R.id.ll_tongzhidan);
				ImageView imv_arrow = (ImageView) item
						.findViewById(R.id.imv_arrow);
				
				// Each block's toggle is bound to its own panel and arrow, so expanding one course
				// leaves the others unchanged.
				ll_tv_tongzhidan.setOnClickListener(new PendingToggleDetailListener(this,ll_tongzhidan,
								imv_arrow));
				ll_item.addView(item);
			}
			return view;
		}
	}

	@Override
	public void loadData() {
		// initData creates the adapter and sends the first request; adapter and orders stay null
		// until this runs.
		initData();
	}
}
