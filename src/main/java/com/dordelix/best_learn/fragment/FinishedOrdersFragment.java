/*
 * Shows finished course package orders as a paged, pull-to-refresh list. onCreateView inflates the
 * layout, wires the list and creates an ApiClient that reports back to this fragment; loadData
 * then sends the page 1 request and attaches a PackageOrderListAdapter over the shared orders
 * list. Every answer arrives in onResult, which matches it by its request tag, appends new orders
 * and moves pageNumber back after an empty or failed page. The adapter builds each row from one
 * order and its course infos, and hands itself to the row click listeners so they can reach its
 * context.
 */
package com.dordelix.best_learn.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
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
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class FinishedOrdersFragment extends LazyFetchFragment implements OnRefreshListener<ListView>, ResultCallback {
	private static final String TAG = CouponListFragment.class.getSimpleName();
	// 下拉刷新
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView pullListView;
	ApiClient orderRequester;
	/**
	 * Page last requested, starting at 1. onRefresh raises it before sending, and onResult lowers
	 * it after an empty or failed later page, never below 1.
	 */
	int pageNumber = 1;
	User user;
	ListView listView;
	/**
	 * This is the same list object the adapter holds, so adapter.addOrders and clearOrders change
	 * it too.
	 */
	ArrayList<CoursePackageOrder> orders;
	PackageOrderListAdapter adapter;
	User currentUser;
	/**
	 * Copied from MyThreeGoodPackageActivity.courseType in initViews and sent with every order
	 * request, so a later change to that static field is only picked up when the view is built
	 * again.
	 */
	int packageType =0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_card, null);
		ViewUtils.inject(this, view); // 注入view和事件
		initViews(view); // 初始化view
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// Only request code 0 returning 1111 reloads, clearing the rows and restarting at page
			// 1 so fresh data replaces the old list instead of extending it. Before loadData has
			// run, adapter is null and nothing is requested.
			if (resultCode == 1111) {
				if (adapter != null) {
					adapter.clearOrders();
					pageNumber = 1;
					showLoading();
					orderRequester.getPackageOrders(0, pageNumber,
							packageType);
				}
			}
			break;
		default:
			break;
		}
		// The superclass still receives every result, including the one handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 初始化view
	private void initViews(View converView) {
		// Read once per view creation rather than per request.
		packageType = MyThreeGoodPackageActivity.courseType;
		pullListView = (PullToRefreshListView) converView.findViewById(R.id.lv_content);
		listView = pullListView.getRefreshableView();
		pullListView.setOnRefreshListener(this);
		pullListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		pullListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		// 初始化requester请求
		orderRequester = new ApiClient(getActivity());
		// With the fragment registered, onResult receives the outcome of every call made on this
		// client, the coupon request included.
		orderRequester.addListener(this);
	}

	// 初始化数据
	private void initData() {
		// Both fields load the saved user, but only currentUser is read later, for the coupon
		// request in onResult.
		user = UserPrefs.loadUser(getActivity());
		currentUser =  UserPrefs.loadUser(getActivity());
		// The request goes out before the adapter below exists, and onResult calls
		// adapter.addOrders, so the adapter must be in place when the answer is delivered.
		showLoading();
		pageNumber = 1;
		// The first argument is 0 here and 1 in the pending list; that is the only difference
		// between the two fragments' order requests.
		orderRequester.getPackageOrders(0, pageNumber, packageType);
		orders = new ArrayList<CoursePackageOrder>();
		adapter = new PackageOrderListAdapter(getActivity(), orders);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull in either direction advances the page, which steps back after an empty or failed
		// page.
		pageNumber = pageNumber + 1;
		showLoading();
		orderRequester.getPackageOrders(0, pageNumber, packageType);
	}

	@Override
	public void onResult(String tag, Object result, boolean success) {
		// The loading indicator and the pull state are closed for every response, whatever its tag
		// or outcome.
		hideLoading();
		pullListView.onRefreshComplete();
		// Tags are the unfilled URL templates, so a response is matched by request kind, not by
		// the page or type it asked for.
		if ("http://client.example/ws/coursePackage.do?action=getPackageOrders&isFinish={isFinish}&pageNumber={pageNumber}&type={type}"
				.equals(tag)) {
			if (success) {
				ResponseMsg<PageBean<CoursePackageOrder>> responseMsg = (ResponseMsg<PageBean<CoursePackageOrder>>) result;
				if (responseMsg.getT() != null) {
					// A non-empty page is appended after the rows already shown, so the list grows
					// one page at a time.
					if (!responseMsg.getT().getDataList().isEmpty()) {
						 List<CoursePackageOrder> lists = responseMsg.getT().getDataList();
						adapter.addOrders(lists);
					} else {
						// An empty page 1 stays silent and keeps 1. On a later page the number
						// steps back: an empty page 3 returns pageNumber to 2, so the next pull
						// asks for page 3 again.
						if (pageNumber != 1) {
							ToastUtils.showToast(getActivity(), "抱歉,暂无更多数据!");
							pageNumber = pageNumber - 1;
						}
					}
				} else {
					// There is no page body, so the server's message is shown and the page steps
					// back unless it is already 1.
					ToastUtils.showToast(getActivity(), responseMsg.getMsg());
					if (pageNumber > 1) {
						pageNumber = pageNumber - 1;
					}
				}
			} else {
				// A failed call shows a fixed toast and steps back the same way, letting the next
				// pull retry that page.
				ToastUtils.showToast(getActivity(), "抱歉,获取数据失败!");
				if (pageNumber > 1) {
					pageNumber = pageNumber - 1;
				}
			}
		} else if ("http://client.example/ws/coupon.do?action=changeStatus&id={id}&status={status}"
				.equals(tag)) {
			// A successful status change shows the server message, sets
			// MineCardActivity.needRefresh, empties the list and requests coupons from page 1 with
			// currentUser's uid.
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
	 * Lists the fragment's orders, one row per order, each row holding a nested block for every
	 * course info in that order.
	 */
	class PackageOrderListAdapter extends BaseAdapter {
		final FinishedOrdersFragment fragment = FinishedOrdersFragment.this;
		private List<CoursePackageOrder> orders;
		Context context;

		public PackageOrderListAdapter(FragmentActivity activity,
				ArrayList<CoursePackageOrder> orders) {
			this.context = activity;
			this.orders = orders;
		}

		/**
		 * Adds onto the shared list, so earlier pages stay, and then notifies the ListView to
		 * redraw.
		 */
		public void addOrders(List<CoursePackageOrder> morOrders) {
			this.orders.addAll(morOrders);
			notifyDataSetChanged();
		}

		public void clearOrders() {
			this.orders.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Equivalent to orders.size(); an empty list gives 0.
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
			// A new row is inflated on every call and convertView is ignored, so the course blocks
			// appended to ll_item below never pile up on a reused row.
			View view = LayoutInflater.from(context).inflate(R.layout.item_my_three_good_package_finshed, null);
			LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
			LinearLayout ll_fix_combo = (LinearLayout) view.findViewById(R.id.ll_fix_combo);
			TextView tv_package_name = (TextView) view.findViewById(R.id.tv_package_name);
			TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
			TextView tv_apply = (TextView) view.findViewById(R.id.tv_apply);
			TextView tv_pay_time = (TextView) view.findViewById(R.id.tv_pay_time);
			TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
			TextView tv_coins = (TextView) view.findViewById(R.id.tv_coins);
			// 底部实际支付
			TextView actualPayView = (TextView) view
					.findViewById(R.id.tv_actualpay);
			CoursePackageOrder order = orders.get(position);

			// 整合的课程组合信息
			if (order.getCoursePackage() != null) {
				// The header shows when the package has a name or a foreword, and each of the two
				// lines hides on its own when empty. An order with no package hides the header.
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
			// The {count} placeholder in the resource text is replaced; for example, a buy amount
			// of 3 puts "3" in its place. The coins line does the same with the coin count.
			tv_num.setText(getResources().getString(R.string.total_num_goods)
					.replace("{count}", String.valueOf(order.getBuyAmount())));
			tv_coins.setText(getResources()
					.getString(R.string.coins_deduct_num)
					.replace("{count}", String.valueOf(order.getCoins())));
			actualPayView.setText("￥" + order.getActualPaid());
			// The listener keeps this adapter for its context, along with this row's order.
			tv_apply.setOnClickListener(new FinishedOrderApplyListener(this, order));
			actualPayView.setText("￥" + order.getActualPaid());
			// 遍历循环每个订单中包含的课程信息(一个大步表)

			// 中间分的课程信息(列表)
			int len = order.getInfos().size();
			// Each info inflates one course block appended to ll_item, so an order with two infos
			// shows two stacked blocks.
			for (int i = 0; i < len; i++) {
				View item = View.inflate(context, R.layout.ll_three_good_package, null);
				ImageView imageTitle = (ImageView) item.findViewById(R.id.iv_pic);
				RelativeLayout rl_verification_code = (RelativeLayout) item
						.findViewById(R.id.rl_verification_code);
				TextView tv_verification_code = (TextView) item
						.findViewById(R.id.tv_verification_code);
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
				// The organisation picture is only loaded for a non-empty address; otherwise the
				// image view keeps its layout default.
				if (!info.getTrainLesson().getOrganizationInfo().getPicture()
						.isEmpty()) {
					ImageLoader.getInstance().displayImage(info.getTrainLesson().getOrganizationInfo()
							.getPicture(), imageTitle);
				}
				// For lesson types 7, 8 and 9, the code row is shown only when a code exists, and
				// otherwise keeps its inflated visibility. Every other type hides it.
				if (info.getTrainLesson().getType() == 7 || info.getTrainLesson().getType() == 8 || info.getTrainLesson().getType() == 9) {
					if (!TextUtils.isEmpty(info.getVerifyCode())) {
						rl_verification_code.setVisibility(View.VISIBLE);
						tv_verification_code.setText(
								"验证码:"+info.getVerifyCode()
						);
					}
				}else{
					rl_verification_code.setVisibility(View.GONE);
				}

				// isComment 1 shows the comment action and 2 hides it; any other value leaves the
				// layout default.
				if (info.getTrainLesson().getIsComment() == 1) {
					tv_comment.setVisibility(View.VISIBLE);
				} else if (info.getTrainLesson().getIsComment() == 2) {
					tv_comment.setVisibility(View.GONE);
				}
				TrainLesson trainLesson=	info.getTrainLesson();
				tv_comment.setOnClickListener(new AddCommentClickListener(this, trainLesson, info));
				TextView tv_teacher = (TextView) item.findViewById(R.id.tv_teacher);
				TextView tv_class_time = (TextView) item.findViewById(R.id.tv_class_time);
				TextView tv_phone = (TextView) item.findViewById(R.id.tv_phone);
				TextView tv_address = (TextView) item.findViewById(R.id.tv_address);
				tv_teacher.setText(info.getTrainLesson().getOrganizationInfo()
						.getRepresentativeName());
				tv_class_time.setText(String.valueOf(info.getTrainLesson()
						.getCourseCount()) + "课时");
				tv_phone.setText(info.getTrainLesson().getOrganizationInfo()
						.getPhone());
				tv_address.setText(info.getTrainLesson().getAddress());

				LinearLayout ll_tv_tongzhidan = (LinearLayout) item.findViewById(R.id.ll_tv_tongzhidan);
				LinearLayout ll_tongzhidan = (LinearLayout) item.findViewById(R.id.ll_tongzhidan);
				ImageView imv_arrow = (ImageView) item.findViewById(R.id.imv_arrow);
				// Each course block gets its own toggle bound to its own panel and arrow.
				ll_tv_tongzhidan
						.setOnClickListener(new ExpandToggleListener(this,ll_tongzhidan, imv_arrow
						));
				ll_item.addView(item);
			}
			return view;
		}
	}

	@Override
	public void loadData() {
		// initData creates the adapter and requests page 1; until this runs, adapter and orders
		// are null.
		initData();
	}
}
