/*
 * Shows a pull-to-refresh list of course packages near the user's stored location and lets the
 * user pay for the packages placed in a buy bar. The first page loads once, only after the view
 * exists and the fragment is visible. Every packageService response returns to onResult, which
 * tells requests apart by comparing the URL. Checkout runs from the settle button through a login
 * and role check to submitOrder, which builds an id string and loads the user before handing it to
 * PaymentDialogCallback. submitPayOrder then requests Alipay order info, and startAliPay pays with
 * it. A broadcast receiver reloads page 1 when the distance filter changes.
 */
package com.dordelix.best_learn.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jauker.widget.BadgeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.AddChildInfo;
import com.dordelix.best_learn.course_market.RedPacketDialogActivity;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RandomValue;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.BroadcastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The fragment is its own click, refresh and ApiClient listener, so one onResult receives the
 * answers to list, order and red-packet requests alike.
 */
@SuppressLint("SimpleDateFormat")
public class CoursePackageFragment2 extends BaseFragment implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
	private PullToRefreshListView refreshListView;
	// 数据源
	private List<CoursePackage> coursePackages;
	/**
	 * Static, so every instance shares it; it is passed as the last argument of each Alipay order
	 * request, and only its initial 0 is assigned in the code shown.
	 */
	static int orderType = 0;
	// 购买框
	BadgeView buyBadge, popupBuyBadge;
	// 多选对话框
	PopupWindow detailPopup;
	/**
	 * Price labels inside the detail popup; showDetailPopup reassigns them each time it builds a
	 * new popup.
	 */
	TextView popupFirstMoney, popupSecondMoney;
	// 获取页数
	int pageNumber = 1;
	// 获取课程套餐的类
	ApiClient packageService = null;
	// listView
	ListView listView;
	// 经纬度
	double longitude = 0;
	double latitude = 0;
	/**
	 * Region strings sent with every nearby-package request; initView2 fills them from
	 * StarApplication's address, province and city fields, in that order.
	 */
	String province = "";
	String city = "";
	String area = "";
	// 套餐列表适配器
	CoursePackageAdapter packageAdapter;
	int pendingRequestCount = 0;
	// 购买bar
	int badgeCount = 0;
	/**
	 * Packages placed in the buy bar; PackageDetailAdapter holds this same list object, so counts
	 * changed in the popup are what buildPackageIds later sends.
	 */
	List<CoursePackage> selectedPackages = new ArrayList<CoursePackage>();
	/**
	 * Running totals: totalPrice is the price to pay and totalAmount is shown struck through
	 * beside it; initView2 resets both to 0.
	 */
	float totalPrice = 0;
	float totalAmount = 0;
	/**
	 * These views are filled by ViewUtils.inject in onCreateView and are null before it, so
	 * initView2 must run after injection.
	 */
	@ViewInject(R.id.imv_buy)
	ImageView buyImage;
	@ViewInject(R.id.tv_money1)
	TextView moneyView;
	@ViewInject(R.id.tv_money2)
	TextView secondMoneyView;
	@ViewInject(R.id.tv_jiezhang)
	TextView settleButton;
	@ViewInject(R.id.ll_datail)
	LinearLayout detailLayout;
	@ViewInject(R.id.includeId1)
	View includedLayout;
	// 距离
	int selectedCount,distanceId;
	RefreshReceiver refreshReceiver;
	/**
	 * Set from the refresh broadcast; only the value 1 causes a reload.
	 */
	int itemType; 
	// 购买详情适配器
	private PackageDetailAdapter detailAdapter = null;
	/**
	 * Gate flags for tryLoadData, reset in onDestroyView so that a recreated view loads its data
	 * again.
	 */
	private boolean viewCreated = false;
	private boolean dataLoaded = false;
	/** True while the request started by loadData has not yet answered. */
	private boolean loading = false;

	/**
	 * Order matters: injection must come before initView2, which uses the injected views and
	 * creates packageService, and packageService must exist before tryLoadData can reach loadData.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.pulltorefreshlistview1, null);
		ViewUtils.inject(this, v);
		initView2(v);
		// A failed registration is only logged, so the fragment still works, just without reloads
		// on distance changes.
		try {
			// 注册广播
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("ThreegoodPackageNewActivity");
			refreshReceiver = new RefreshReceiver();
			BroadcastManager.getInstance().registerReceiver(getActivity(), refreshReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("2", "2-oncreate");
		// Set before tryLoadData, because that call checks it.
		viewCreated = true;
		tryLoadData();
		registerPayReceiver();
		return v;
	}

	/**
	 * The pager may call this before or after onCreateView; the viewCreated check in tryLoadData
	 * makes an early call do nothing and lets the later one start the load.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			Log.e("fxcombofragment", "true");
		} else {
			Log.e("fxcombofragment", "false");
		}
		super.setUserVisibleHint(isVisibleToUser);
		tryLoadData();
	}

	/**
	 * The loading check stops a second request when onCreateView and a visibility change both
	 * arrive before the first answer.
	 */
	private void tryLoadData() {
		if (this.viewCreated && this.getUserVisibleHint() && !this.dataLoaded && !this.loading) {
			this.loadData();
		}
	}

	/**
	 * Skipped while detached. onResult clears loading when the list URL answers but sets
	 * dataLoaded only on success, so a failed load is tried again on the next visibility change.
	 */
	private void loadData() {
		if (getActivity() != null) {
			Log.e("fixcombo", "加载数据!");
			showLoading();
			loading = true;
			packageService.loadNearbyCoursePackages(pageNumber, 0, province, city,
					area, longitude, latitude, distanceId);
		}
	}
	/**
	 * Reads the distance filter and item type from the ThreegoodPackageNewActivity broadcast. For
	 * item 1 it empties the list and requests page 1 with the new distanceId, which also stays in
	 * use for later loads.
	 */
	class RefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			distanceId = intent.getExtras().getInt("mDistanceId");
			itemType = intent.getExtras().getInt("item");
			if (itemType == 1) {
				if (packageAdapter != null) {
					packageAdapter.clear();
				}
				Log.e("getFixPackageList4", "getFixPackageList4");
				showLoading();
				Log.e("getFixPackageList3", selectedCount + "");
				// Paging restarts because the filter changed; onResult appends the answer to the
				// now empty adapter.
				pageNumber = 1;
				packageService.loadNearbyCoursePackages(pageNumber, 0,
						province, city, area, longitude, latitude, distanceId);

			}
		}

	}

	/**
	 * Resets the buy bar to empty with zero totals and creates the ApiClient, registering this
	 * fragment as its listener. It copies the location from StarApplication and binds a fresh
	 * adapter over a new empty list.
	 */
	private void initView2(View v) {
		Log.e("2", "2-initView(View view)");
		refreshListView = (PullToRefreshListView) v.findViewById(R.id.lv_content);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(getResources().getString(
				R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		// 初始化数据
		badgeCount = 0;
		totalPrice = 0;
		totalAmount = 0;
		
		// The badge starts hidden with a count of 0.
		buyBadge = new BadgeView(getActivity());
		buyBadge.setTargetView(buyImage);
		buyBadge.setBackground(12, Color.parseColor("#FD5454"));
		buyBadge.setVisibility(View.GONE);
		moneyView.setText("0.00");
		secondMoneyView.setText("0.00");
		selectedPackages.clear();
		buyBadge.setBadgeCount(badgeCount);
		includedLayout.setVisibility(View.GONE);

		detailLayout.setOnClickListener(this);
		settleButton.setOnClickListener(this);
		// Every later list, order and red-packet request goes through this client, and its answers
		// come back to onResult.
		packageService = new ApiClient(getActivity());
		packageService.addListener(this);
		// 经纬度
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		province = StarApplication.getInstance().address;
		city = StarApplication.getInstance().province;
		area = StarApplication.getInstance().city;
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		province = StarApplication.getInstance().address;
		city = StarApplication.getInstance().province;
		area = StarApplication.getInstance().city;
		Log.e("getFixPackageList1", "getFixPackageList1");

		pageNumber = 1;
		// An adapter left from an earlier view is emptied before a new one replaces it.
		if (packageAdapter != null) {
			packageAdapter.clear();
		}
		coursePackages = new ArrayList<CoursePackage>();
		packageAdapter = new CoursePackageAdapter(this.getAttachedContext(),
				coursePackages);
		listView.setAdapter(packageAdapter);
	}

	
	/**
	 * Hides the loading indicator and ends the pull-refresh animation first, whichever request
	 * answered. Then it picks how to cast result by comparing requestUrl with fixed template
	 * strings.
	 */
	@Override
	public void onResult(String requestUrl, Object result, boolean success) {
		hideLoading();
		refreshListView.onRefreshComplete();
		// Only this branch clears loading. A non-empty page is appended; an empty or null page
		// leaves the list unchanged but still counts as loaded.
		if("http://client.example/ws/coursePackage.do?action=getCoursePackageList2&pageNumber={pageNumber}&parameter={parameter}&province={province}&city={city}&area={area}&longitude={longitude}&latitude={latitude}&distance={distance}".equals(requestUrl)){
		loading = false;
		if (success) {
			dataLoaded = true;
			PageBean pageBean = (PageBean)result;
			if (pageBean != null && pageBean.getDataList() != null && !pageBean.getDataList().isEmpty()) {
				List<CoursePackage> packages = (List<CoursePackage>) pageBean.getDataList();
				packageAdapter.addAll(packages);
			}
		} else {
			ToastUtils.showToast(this.getAttachedContext(), getResources().getString(R.string.tip_get_data_failure));
		}
	}
		else if ("http://client.example/ws/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&tradeNo={tradeNo}&appointId={appointId}".equals(requestUrl)) {
			// WeChat prepay answer: result is cast to WeChatPayInfo and handed to startWeChatPay.
			if (success) {
				startWeChatPay((WeChatPayInfo) result);
			} else {
				ToastUtils.showToast(getActivity(), getResources().getString(R.string.tip_get_wechat_prepare_pay_info_failure));
			}
		} else if ("http://client.example/ws/alipayCoursePackageOrderInfo.do?body={body}&subject={subject}&total_fee={total_fee}&coins={coins}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&tradeNo={tradeNo}&appointId={appointId}&packageId={packageId}".equals(requestUrl)) {
			// Alipay answer: result is the order info string, which goes straight to AliPayHelper.
			if (success) {
				startAliPay((String) result);
			} else {
				ToastUtils.showToast(getActivity(), getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
			}
		}else if ("http://client.example/ws/user.do?action=getPacket&type=1".equals(requestUrl)) {
			// Red-packet answer: when it carries a packet, that packet's id and style open
			// RedPacketDialogActivity with type 1; otherwise nothing is shown.
			if (success) {
				ResponseMsg respMsg = (ResponseMsg) result;
				if (respMsg.getT() != null) {
					RedPacket redPacket = (RedPacket)respMsg.getT();
					// 显示红包弹框
					Intent intent = new Intent(this.getActivity(), RedPacketDialogActivity.class);
					intent.putExtra("ID", redPacket.getId());
					intent.putExtra("type", 1);
					intent.putExtra("packetStyle", redPacket.getPacketStyle());
					startActivity(intent);
				} 
			}
			
		}

	}

	/**
	 * Binds each package to an item_fix_combo row and reuses rows through ViewHolder. Clicks on
	 * the row, the plus icon and the class-card button go to listener classes that receive this
	 * adapter and, for the row and button, the item.
	 */
	class CoursePackageAdapter extends BaseListAdapter<CoursePackage> {
		final CoursePackageFragment2 fragment = CoursePackageFragment2.this;

		public CoursePackageAdapter(Context context, List<CoursePackage> items) {
			super(context, items);
		}

		@Override
		public View getView(int itemId, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_fix_combo, null);
				holder.picImage = (ImageView) convertView
						.findViewById(R.id.iv_pic);
				holder.comboNameView = (TextView) convertView
						.findViewById(R.id.tv_combo_name_desc2);
				holder.classCardView = (TextView) convertView
						.findViewById(R.id.tv_class_card);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.outPriceView=(TextView) convertView.findViewById(R.id.tv_out_price);
				holder.buyNumView = (TextView) convertView
						.findViewById(R.id.tv_buy_num);
				holder.addImage = (ImageView) convertView
						.findViewById(R.id.iv_add);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A null item leaves the reused row as it was.
			if (getItems().get(itemId) == null) {
				return convertView;
			}
			CoursePackage item = getItems().get(itemId);
			// 显示图片
			ImageLoader.getInstance().displayImage(
					item.getPicture(), holder.picImage);
			holder.comboNameView.setText(item.getTypeName());
			// 整体
			convertView.setOnClickListener(new PackageDetailClickListener(this,
					item));
			/*
			 * 课程加减
			 */
			holder.addImage.setTag(itemId);
			// The row position is stored as the tag so AddPackageClickListener can find the
			// package; the listener is set again on each bind because rows are reused for other
			// positions.
			holder.addImage
					.setOnClickListener(new AddPackageClickListener(this));
			
			// Free packages (price 0) hide both prices. Otherwise visibility is set back to
			// VISIBLE, because a reused row may have been hidden for a free package.
			if (item.getPricePackage().floatValue() == 0) {
				holder.priceView.setVisibility(View.INVISIBLE);
				holder.outPriceView.setVisibility(View.INVISIBLE);
			} else {
				holder.priceView.setVisibility(View.VISIBLE);
				holder.outPriceView.setVisibility(View.VISIBLE);
			}
			holder.outPriceView.setText(getActivity().getString(R.string.str_price_counter).replace("{money}", String.valueOf(item.getPriceCounter())));
			// setFlags replaces the paint's flags with strike-through alone.
			holder.outPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.priceView.setText("¥" + item.getPricePackage());
			holder.buyNumView.setText(getActivity().getResources().getString(R.string.str_person_buy).replace("{count}", String.valueOf(item.getSalesCount())));
			if (item.getPricePackage().floatValue() == 0) {
				holder.priceView.setVisibility(View.INVISIBLE);
				holder.outPriceView.setVisibility(View.INVISIBLE);
			}
			holder.outPriceView.setText(getActivity().getString(R.string.str_price_counter).replace("{money}", String.valueOf(item.getPriceCounter())));
			holder.outPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.priceView.setText("¥" + item.getPricePackage());
			holder.buyNumView.setText(getActivity().getResources().getString(R.string.str_person_buy).replace("{count}", String.valueOf(item.getSalesCount())));
			// A non-zero card price instead labels the button with the price from
			// FormatUtil.roundFloat and makes it a share action.
			if (item.getClassCardPrice().floatValue() == 0) {//当课时卡金额为0时，按钮由分享变成套餐详情
				holder.classCardView.setText("套餐详情");
				holder.classCardView.setOnClickListener(new PackageActionClickListener(this, item));
			} else {
				holder.classCardView.setText("¥"+FormatUtil.roundFloat(item.getClassCardPrice().floatValue())+"/课时卡");
				holder.classCardView.setOnClickListener(new PackageShareClickListener(this, item));
			}
			return convertView;
		}

		/**
		 * Rows are built in getView above; this returns no view.
		 */
		@Override
		public View getItemView(int itemId, View convertView, ViewGroup parent) {
			return null;
		}

		class ViewHolder {
			ImageView picImage; // 图片
			TextView comboNameView; // 套餐的名称
			TextView classCardView; // 课时卡按钮
			TextView priceView; // 套餐的价格
			TextView outPriceView;  // 原价
			TextView buyNumView; // 报名人数
			ImageView addImage; // 添加课程的加号按钮
		}
	}

	
		/**
		 * Builds a new focusable popup at the bottom on every call. It lists selectedPackages
		 * through a fresh PackageDetailAdapter and shows the current totals and badge count;
		 * touches on the popup view go to DismissOnTouchListener.
		 */
		private void showDetailPopup() {
			
			View popupView = LayoutInflater.from(getActivity()).inflate(
					R.layout.buy_datail_dialog, null);
			detailPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			detailPopup.setFocusable(true);
			detailPopup.setOutsideTouchable(true);
			// A background drawable (fully transparent, colour 0) is set so that outside touches
			// and the back key can dismiss the popup on older platform versions.
			detailPopup.setBackgroundDrawable(new ColorDrawable(0));
			ListView myListView = (ListView) popupView.findViewById(R.id.list);
			ImageView buyImage = (ImageView) popupView.findViewById(R.id.imv_buy);
			popupFirstMoney = (TextView) popupView.findViewById(R.id.tv_money1);
			popupSecondMoney = (TextView) popupView.findViewById(R.id.tv_money2);
			// 多选适配器
			int count=0;
			detailAdapter = new PackageDetailAdapter(getActivity(),
					selectedPackages);
			myListView.setAdapter(detailAdapter);
			for (int i = 0; i < selectedPackages.size(); i++) {
				if( selectedPackages.get(i).getNum() >= 1){
					count+=selectedPackages.get(i).getNum();
				}
			}
			// Rounds to two decimals, for example 19.996 becomes 1999.6, then 2000, then 20.0; the
			// text shows "20.0", not "20.00".
			popupFirstMoney.setText("" + Math.round(totalPrice * 100.0F) / 100.0F);
			popupSecondMoney.setText(""+ Math.round(totalAmount * 100.0F) / 100.0F);
			popupSecondMoney.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			popupBuyBadge = new BadgeView(getActivity());
			popupBuyBadge.setTargetView(buyImage);
			popupBuyBadge.setBackground(12, Color.parseColor("#FD5454"));
			popupBuyBadge.setBadgeCount(badgeCount);
			detailPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
			popupView.setOnTouchListener(new DismissOnTouchListener(this));
		}
		
	
		/**
		 * 购买详情对话框的适配器
		 *
		 */
		class PackageDetailAdapter extends BaseAdapter {
			final CoursePackageFragment2 fragment = CoursePackageFragment2.this;

			List<CoursePackage> coursePackages = null;

			public PackageDetailAdapter(Context context,
					List<CoursePackage> CoursePackages) {
				this.coursePackages = CoursePackages;
			}

			@Override
			public int getCount() {
				return coursePackages.isEmpty() ? 0 : coursePackages.size();
			}

			@Override
			public Object getItem(int position) {
				return coursePackages.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Inflates a new row on every call and ignores convertView, so each row's
				// listeners hold that row's own number and price views.
				View trainView = LayoutInflater
						.from(getActivity())
						.inflate(
								R.layout.item_three_good_package_buy_datail, null);
				TextView nameView = (TextView) trainView
						.findViewById(R.id.tv_name);
				TextView priceView = (TextView) trainView
						.findViewById(R.id.tv_money);
				TextView numView = (TextView) trainView.findViewById(R.id.tv_num);
				final ImageView leftImage = (ImageView) trainView
						.findViewById(R.id.iv_reduce);
				ImageView rightImage = (ImageView) trainView.findViewById(R.id.iv_add);
				nameView.setText(coursePackages.get(position).getName());
				float money = coursePackages.get(position).getPricePackage();
				// Line total is count times package price, rounded to two decimals, for example 3
				// × 9.9 gives 2969.9998 after multiplying by 100, which rounds to 2970 and shows
				// 29.7.
				String allMoney = ""
						+ Math.round(coursePackages.get(position).getNum() * money
								* 100.0F) / 100.0F;
				priceView.setText(allMoney);
				String myNum = String.valueOf(coursePackages.get(position).getNum());
				numView.setText(myNum);
				// Positions are stored as tags so the decrement and increment listeners can find
				// the package and update numView and priceView in place.
				leftImage.setTag(position);
				leftImage.setOnClickListener(new DecrementClickListener(this, numView, priceView));
				rightImage.setTag(position);
				rightImage.setOnClickListener(new IncrementClickListener(this, numView, priceView));
				return trainView;
			}
		}


	
	/**
	 * An empty id string means nothing selected, or selected packages without lessons, and ends
	 * with a toast. Otherwise the current user is fetched, and the ids go to
	 * PaymentDialogCallback.
	 */
	private void submitOrder() {
		String packageIds = buildPackageIds(selectedPackages);
		if (TextUtils.isEmpty(packageIds)) {
			ToastUtils.showToast(getAttachedContext(), getResources().getString(R.string.tip_choose_your_relate_course));
			return;
		}
		
		UserCallback userCallback = new PaymentDialogCallback(this, packageIds);
		loadUser(userCallback);
	}
	
	/**
	 * 提交订单
	 * @param pricePackage
	 * @param coinvalue
	 * @param packageIds
	 * @param code
	 * @param code1
	 */
	final void submitPayOrder(final float pricePackage, int coinvalue, String packageIds, String code, int code1) {
		// A new trade number is stored in outTradeNo and sent with each order request; the answer
		// arrives in onResult.
		outTradeNo = generateOutTradeNo();
		showLoading();
		packageService.aliCoursePackageOrderWithTradeAndPackage("星光课堂", "星光课堂", pricePackage, coinvalue, 0, packageIds, outTradeNo, code,code1,orderType);
	}
	/**
	 * 返回给支付宝的商户订单号
	 *
	 * @return 商户订单号
	 */
	@SuppressLint("SimpleDateFormat")
	final String generateOutTradeNo() {
		// The number is a 14-digit timestamp, two random digits, "-0-" and the user id; for uid 57
		// it reads "<timestamp><2 digits>-0-57". It expects a stored user.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		User user = UserPrefs.loadUser(getActivity());
		int type = 0;
		return new StringBuilder(String.valueOf(format.format(new Date())))
				.append(RandomValue.getRandomNum(2)).append("-").append(type)
				.append("-").append(user.getUid()).toString();
	}

	private void startWeChatPay(WeChatPayInfo payInfo) {
		
		// The package value "Sign=WXPay" is the fixed value the WeChat SDK expects for app
		// payments; the other fields come unchanged from the server's prepay answer.
		WeChatPayRequest request = new WeChatPayRequest.Builder()
				.setContext(getActivity()).setAppId(payInfo.appId)
				.setPartnerId(payInfo.partnerId).setPrepayId(payInfo.prepayId).setPackageValue("Sign=WXPay")
				.setNonceStr(payInfo.nonceStr).setTimeStamp(payInfo.timeStamp)
				.setSign(payInfo.sign).build();
		PayManager.getInstance().sendPayRequest(request);
	}
	String channelCode = "JG0";
	TrainLesson trainLesson = new TrainLesson();
	private AliPayHelper.PayCallback payCallback = new PayResultLogger(this);

	/**
	 * A new helper is made per payment; its results go to payCallback, a PayResultLogger.
	 */
	private void startAliPay(String orderInfo) {
		AliPayHelper aliPayHelper = new AliPayHelper();
		aliPayHelper.setActivity(getActivity());
		aliPayHelper.setPayCallback(payCallback);
		aliPayHelper.pay(orderInfo);
	}

	/**
	 * Builds one lessonId-oid-count-packageId segment per lesson of each package. For example,
	 * package 7 with count 2 and lessons (11, oid 3) and (12, oid 4) gives "11-3-2-7,12-4-2-7".
	 * Packages without lessons add nothing.
	 */
	private String buildPackageIds(List<CoursePackage> coursePackages) {
		StringBuilder sb = new StringBuilder();
		if (coursePackages.size() > 0) {
			for (CoursePackage pk : coursePackages) {
				for (TrainLesson trainLesson : pk.getLessons()) {
					sb.append(trainLesson.getId()).append("-")
							.append(trainLesson.getOid()).append("-")
							.append(pk.getNum()).append("-")
							.append(pk.getId()).append(",");
				}
			}
		}
		String result = sb.toString();
		// 删除最后一个','
		if (result.length() > 1) {
			// Each segment ends with a comma, so a non-empty result always loses its last
			// character here.
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	/**
	 * Receives the freshly loaded user once the user-info request answers.
	 */
	interface UserCallback {
		void onUserLoaded(User user);
	}
	String outTradeNo = "";

	/**
	 * A separate ApiClient sends the user-info answer to UserResponseCallback rather than
	 * onResult. The uid comes from the stored user.
	 */
	private void loadUser(UserCallback callback) {
		ApiClient apiClient = new ApiClient(getActivity());
		apiClient.addListener(new UserResponseCallback(this, callback));
		apiClient.getUserInfo("", UserPrefs.loadUser(getActivity()).getUid());
	}
	
	/**
	 * Registered for the three pay actions in registerPayReceiver and unregistered in onDestroy.
	 */
	private WeChatPayReceiver payReceiver = new PayResultReceiver(this);

	private void registerPayReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_PAY_COURSE");
		intentFilter.addAction("ACTION_PAY_PACKAGE_COURSE");
		intentFilter.addAction("ACTION_PAY_PACKAGE_SECREATE");
		getActivity().registerReceiver(payReceiver, intentFilter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The label text is the test: anything other than the initial "0.00" means something is in
		// the buy bar.
		case R.id.ll_datail:
			if (!moneyView.getText().toString().equals("0.00")) {
				showDetailPopup();
			}
			break;
		case R.id.imv_buy:
			if (!moneyView.getText().toString().equals("0.00")) {
				showDetailPopup();
			}
		case R.id.tv_jiezhang:
			// Login is required before checkout. Role codes 3 and 4 may buy, any other role gets a
			// toast, and role 3 with haveChild equal to 2 is sent to AddChildInfo first.
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(getActivity());
				return;
			}
			User user = UserPrefs.loadUser(getActivity());
			if (user.getRolecode().equals("3") || user.getRolecode().equals("4")) {
				if (user.getRolecode().equals("3") && user.getHaveChild() == 2) {
					ToastUtils.showToast(getActivity(), "暂无孩子帐号，请先添加孩子帐号");
					startActivity(new Intent(getActivity(), AddChildInfo.class));
					return;
				} else {
					submitOrder();
				}
			} else {
				ToastUtils.showToast(getActivity(), "请用孩子或者家长账号报名");
			}
		}
	}


	/**
	 * Each pull advances pageNumber and requests that page; pageNumber goes back to 1 only in
	 * initView2 or on a refresh broadcast.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNumber ++;
		packageService.loadCoursePackages(pageNumber, 0);
	}


	/**
	 * Resets the distance filter and the load flags and unregisters the refresh receiver, so a new
	 * view starts with a clean first load.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		distanceId = 0;
		if (refreshReceiver != null) {
			BroadcastManager.getInstance().unregisterReceiver(getActivity(), refreshReceiver);
			refreshReceiver = null;
		}
		viewCreated = false;
		dataLoaded = false;
		loading = false;
	}
	
	/**
	 * The refreshReceiver null check covers the case where onDestroyView has already unregistered
	 * it.
	 */
	@Override
	public void onDestroy() {
		// 注销广播接收器
		if (refreshReceiver != null) {
			BroadcastManager.getInstance().unregisterReceiver(getActivity(), refreshReceiver);
			refreshReceiver = null;
		}
		if (payReceiver != null) {
			getActivity().unregisterReceiver(payReceiver);
		}
		// 清除列表数据源
		if (packageAdapter != null) {
			packageAdapter.clear();
		}
		super.onDestroy();
	}
	Set<String> selectedIdSet = new HashSet<String>();


}
