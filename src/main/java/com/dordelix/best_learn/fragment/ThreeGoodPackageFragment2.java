/*
 * Shows a paged, category-filtered list of course packages with a shopping cart, and sends the
 * chosen packages to Alipay or WeChat Pay. Requests made through requestManager all report back to
 * onResult, which tells responses apart by their URL template and passes each one to the category
 * grid, the package list or a payment launcher. Loading is gated by isLoadData, the user-visible
 * hint and mIsDataLoaded, so nothing is requested before onCreateView, and onDestroyView resets
 * the gate. The cart state (selected, count, payMoney, realMoney) is shared with the cart popup's
 * adapter and the checkout path, and broadcast receivers registered in onCreateView carry list
 * refreshes and payment results.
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
import android.os.Build;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jauker.widget.BadgeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.AddChildInfo;
import com.dordelix.best_learn.course_market.RedPacketDialogActivity;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.pojo.CoursePackageMain;
import com.dordelix.best_learn.pojo.PackageJoin;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.RandomValue;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.ui.ThreegoodPackageNewActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.XCRoundRectImageView;
import com.dordelix.best_learn.widget.BroadcastManager;
import com.dordelix.best_learn.widget.MyGridView;
import com.dordelix.best_learn.widget.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 *  精品课程3Good课程包
 * 
 */
@SuppressLint("SimpleDateFormat")
public class ThreeGoodPackageFragment2 extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ScrollView>, ResultCallback {
	
	@ViewInject(R.id.gridview)
	MyGridView gvClassify;
	@ViewInject(R.id.lv_content)
	MyListView pullListView;
	@ViewInject(R.id.sv_content)
	PullToRefreshScrollView scrollView;
	/**
	 * Inner ScrollView of the pull-to-refresh wrapper, taken from getRefreshableView in initViews.
	 */
	ScrollView mScrollView;
	/**
	 * Empty list given to the first PackageListAdapter in initViews; a page-1 response in
	 * showPackageList replaces that adapter.
	 */
	private List<PackageJoin> packageJoinList;

	PackageListAdapter adapter;
	CategoryAdapter itemAdapter;

	List<ProductCategory> allItem; // 分类数据

	/**
	 * Page index starting at 1; onRefresh increments it, and page 1 replaces the list instead of
	 * appending to it.
	 */
	int pageNum = 1; // 页面数索引
	ApiClient requestManager = null;

	double longitude = 0, latitude = 0; // 当前所在的经纬度
	String mProvice = "", city = "", mArea = ""; // 省市区信息
	/**
	 * Sent with every list request; onResult rebuilds the category grid only while this is 0 and
	 * pageNum is 1.
	 */
	int categoryId = 0; // 分类id
	/**
	 * Read from the refresh broadcast's mDistanceId extra and reset to 0 in onDestroyView.
	 */
	int distanceId; // 距离筛选
	/**
	 * Cart unit count drawn by badgeView here and by badgeView1 in the detail popup.
	 */
	int count = 0;
	/**
	 * Cart totals used by the detail popup when the cart holds more than one unit; realMoney goes
	 * in the struck-through field.
	 */
	float payMoney = 0;
	float realMoney = 0;
	BadgeView badgeView;
	/**
	 * Cart entries; BuyDetailAdapter is given this same list object, and buildJoinParams
	 * serializes it at checkout.
	 */
	List<PackageJoin> selected = new ArrayList<PackageJoin>();

	/**
	 * True only between onCreateView and onDestroyView, so lazyLoadData never fires before the
	 * injected views and requestManager exist.
	 */
	private boolean isLoadData;

	
	PopupWindow popupWindow;
	TextView tvPopupMoney1, tvPopupMoney2;
	BadgeView badgeView1;
	PackageRefreshReceiver localReceiver;

	/**
	 * Last "item" extra from the refresh broadcast; only 0 triggers a reload.
	 */
	int receivedItem;

	private BuyDetailAdapter buyDetailAdapter;
	@ViewInject(R.id.imv_buy)
	ImageView mImvBuy;
	@ViewInject(R.id.tv_money1)
	TextView tvMoney;
	@ViewInject(R.id.tv_money2)
	TextView tvMoney2;
	@ViewInject(R.id.tv_jiezhang)
	TextView tvJiezhang;
	@ViewInject(R.id.ll_datail)
	LinearLayout llDetail;
	@ViewInject(R.id.includeId1)
	View viewFade;
	
	/**
	 * Replaced by requestPrepayOrder with a new number before each Alipay order request.
	 */
	String orderNo = "";
	
	TrainLesson trainLesson = new TrainLesson();
	String categoryCode = "JG0";
	/**
	 * When 1, CategoryAdapter draws the selected cell in the ordinary color instead of
	 * colorPrimary.
	 */
	int categoryTextStyle = 0;

	/**
	 * Static, so every instance of this fragment shares one value; it is passed as the last
	 * argument of the Alipay order request.
	 */
	static int sPayType = 0;
	/**
	 * Actions the pay-result receiver listens for; see registerPayReceivers.
	 */
	public static final String BROADCAST_ACTION_PAY_COURSE = "ACTION_PAY_COURSE";
	public static final String BROADCAST_ACTION_PAY_PACKAGE_COURSE = "ACTION_PAY_PACKAGE_COURSE";
	public static final String BROADCAST_ACTION_PAY_PACKAGE_SECREATE = "ACTION_PAY_PACKAGE_SECREATE";
	
	/**
	 * Both handlers keep a reference to this fragment so payment outcomes can reach it.
	 */
	private AliPayHelper.PayCallback payCallback = new AliPayResultHandler(ThreeGoodPackageFragment2.this);
	private WeChatPayReceiver payResultReceiver = new WeChatPayResultHandler(ThreeGoodPackageFragment2.this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_subjuct, null);
		// Must run before initViews, which reads the @ViewInject fields and would otherwise meet
		// nulls.
		ViewUtils.inject(this, view);

		initViews(view);

		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("ThreegoodPackageNewActivity");
			// Drops a receiver left from an earlier view of the same fragment, so only one refresh
			// receiver listens at a time.
			if (localReceiver != null) {
				BroadcastManager.getInstance().unregisterReceiver(getActivity(), localReceiver);
			}
			localReceiver = new PackageRefreshReceiver();

			BroadcastManager.getInstance().registerReceiver(getActivity(), localReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Log.e("1", "1-oncreate");
		registerPayReceivers();
		
		// Loads at once only while ThreegoodPackageNewActivity.selectedPosition is -1; otherwise
		// the load waits for setUserVisibleHint.
		isLoadData = true;
		if(ThreegoodPackageNewActivity.selectedPosition == -1) {
			lazyLoadData();	
		}
		
		return view;
		
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if(isVisibleToUser) {
			Log.e("subjectfragment", "true");
		} else {
			Log.e("subjectfragment", "false");
		}
		
		// super must run first so getUserVisibleHint inside lazyLoadData sees the new value; calls
		// made before onCreateView do nothing because isLoadData is still false.
		super.setUserVisibleHint(isVisibleToUser);
		lazyLoadData();
	};
	
	/**
	 * 视图已创建、对用户可见且尚未加载时加载数据
	 */
	private void lazyLoadData(){
		// mIsDataLoaded is set only on a successful list response, so a failed load is retried the
		// next time the page becomes visible.
		if (isLoadData && getUserVisibleHint() && !mIsDataLoaded) {
			getThreeGoodPackageData();	
		}
	}
	

	private void getThreeGoodPackageData() {
		// Skips the request when the fragment is detached, since ApiClient and showLoading need
		// the activity.
		if(getActivity() != null) {
			Log.e("subjectfra", "加载数据");
			showLoading();
			requestManager.getCoursePackageMain(longitude, latitude, mProvice, city, mArea, pageNum, 1, categoryId, distanceId);
		}
	}

	private void initViews(View view) {
		Log.e("1", "1-initView(View view)");
		mScrollView = scrollView.getRefreshableView();
		gvClassify.setFocusable(false);
		pullListView.setFocusable(false);
		scrollView.setOnRefreshListener(this);
		// Mode.BOTH enables pulling from either end, and each pull goes to onRefresh.
		scrollView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

		/* 初始化购物车相关参数 */
		count = 0;
		payMoney = 0;
		realMoney = 0;
		badgeView = new BadgeView(getActivity());
		badgeView.setTargetView(mImvBuy);
		badgeView.setBackground(12, Color.parseColor("#FD5454"));
		badgeView.setVisibility(View.GONE);

		tvMoney.setText("0.00");
		tvMoney2.setText("0.00");
		selected.clear();
		badgeView.setBadgeCount(count);
		viewFade.setVisibility(View.GONE);

		llDetail.setOnClickListener(this);
		tvJiezhang.setOnClickListener(this);

		// The results of every request made through this client arrive in onResult.
		requestManager = new ApiClient(getActivity());
		requestManager.setResultCallback(this);

		Log.e("1", "1-initData()");

		// Location is copied once per view creation; later changes in StarApplication are not seen
		// until the view is rebuilt.
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		mProvice = StarApplication.getInstance().address;
		city = StarApplication.getInstance().province;
		mArea = StarApplication.getInstance().city;

		categoryId = 0;

		Log.e("getThreeGoodPackageData1", categoryId + "");

		pageNum = 1;
		// Clearing also empties the list object the old adapter holds before a fresh empty list
		// takes its place.
		if(adapter!=null){
			adapter.clearPackages();
		}
		packageJoinList = new ArrayList<PackageJoin>();
		adapter = new PackageListAdapter(getActivity(), packageJoinList);
	}
	
	@Override
	public void onResult(String url, Object data, boolean isOk) {
		// Runs for every response, whatever the request, so the spinner and pull indicator stop
		// even on failure.
		hideLoading();
		scrollView.onRefreshComplete();
		// ApiClient reports the URL template rather than the filled-in URL, so responses are
		// matched against the exact template strings.
		if ("http://client.example/ws/coursePackage.do?action=coursePackageMain&type={type}&categoryid={categoryid}&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&distance={distance}".equals(url)) {
			if (isOk) {
				mIsDataLoaded = true;
				ResponseMsg body = (ResponseMsg) data;

				if (body.getT() != null) {
					
					Log.e("mPageNum", pageNum +"");
					Log.e("mCategoryid", this.categoryId +"");
					// Categories come only with the first unfiltered page; later pages and
					// filtered loads keep the grid as it is.
					if (pageNum == 1 && this.categoryId == 0 && ((CoursePackageMain) body.getT()).getCategorys() != null && !((CoursePackageMain) body.getT()).getCategorys().isEmpty()) {

						allItem = ((CoursePackageMain) body.getT()).getCategorys();
						showCategories();
					}

					// An empty or missing lesson page leaves the current list and pageNum
					// untouched.
					if (((CoursePackageMain) body.getT()).getTrainLessons() != null && !((CoursePackageMain) body.getT()).getTrainLessons().getDataList().isEmpty()) {
						showPackageList(((CoursePackageMain) body.getT()).getTrainLessons().getDataList());
					}
				}
			} else {
				ToastUtils.showToast(getActivity(), "获取数据失败!");
			}
		}else if ("http://client.example/ws/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&tradeNo={tradeNo}&appointId={appointId}".equals(url)) {
			
			if (isOk) {
				// For this request the payload is the WeChat prepay data used to build the
				// client-side pay call.
				launchWeChatPay((WeChatPayInfo)data);
			}else {
				ToastUtils.showToast(getActivity(), getResources().getString(R.string.tip_get_wechat_prepare_pay_info_failure));
			}
		}else if("http://client.example/ws/alipayCoursePackageOrderInfo.do?body={body}&subject={subject}&total_fee={total_fee}&coins={coins}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&tradeNo={tradeNo}&appointId={appointId}&packageId={packageId}".equals(url)) {
			
			if (isOk) {
				// For this request the payload is the signed order string handed straight to
				// AliPayHelper.
				launchAlipay((String)data);
			}else {
				ToastUtils.showToast(getActivity(), getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
			}
			
		}else if("http://client.example/ws/user.do?action=getPacket&type=1".equals(url)) {

			if (isOk) {
				// A non-null red packet opens RedPacketDialogActivity with its id, type 1 and
				// packet style.
				ResponseMsg resMsg = (ResponseMsg) data;
				if (resMsg.getT() != null) {
					RedPacket redPacket = (RedPacket) resMsg.getT();
					Intent intent = new Intent(getActivity(), RedPacketDialogActivity.class);
					intent.putExtra("ID", redPacket.getId());
					intent.putExtra("type", 1);
					intent.putExtra("packetStyle", redPacket.getPacketStyle());
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * 显示课程包列表
	 * @param pmlist
	 */
	private void showPackageList(List<PackageJoin> pmlist) {
		// Page 1 wraps the response list in a new adapter; later pages append to the current
		// adapter's list.
		if (pageNum == 1) {
			adapter = new PackageListAdapter(getActivity(), pmlist);
		} else {
			adapter.addPackages(pmlist);
		}

		// 添加数据
		pullListView.setAdapter(adapter);
	}

	/**
	 * 展示课程包分类
	 */
	private void showCategories() {
		itemAdapter = new CategoryAdapter();

		// With more than 8 categories the adapter is set to collapsed=false, which shows 8 cells:
		// 7 names and an expand label at position 7; with 12 categories the other 5 stay hidden.
		if (allItem.size() > 8) {
			//大于8的课程包分类处理
			itemAdapter.setCollapsed(false);
		}else {
			itemAdapter.setCollapsed(true);
		}
		
		itemAdapter.setCategories(allItem);
		gvClassify.setAdapter(itemAdapter);

		gvClassify.setOnItemClickListener(new CategoryClickListener(ThreeGoodPackageFragment2.this));
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Every pull, from either end, requests the next page; pageNum goes back to 1 only in
		// initViews or on a refresh broadcast.
		pageNum += 1;

		Log.e("getThreeGoodPackageData-onRefresh", categoryId + "");

		// 去服务器获取数据
		showLoading();
		requestManager.getCoursePackageMain(longitude, latitude, mProvice, city, mArea, pageNum, 1,
				categoryId, distanceId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_datail:
			// "0.00" means the cart is empty, so the popup opens only after the total text has
			// been changed from its initial value.
			if (!tvMoney.getText().toString().equals("0.00")) {
				showBuyDetailPopup();
			}
			break;

		case R.id.imv_buy:
			if (!tvMoney.getText().toString().equals("0.00")) 
				showBuyDetailPopup();
		case R.id.tv_jiezhang:
			ToastUtils.showToast(getActivity(), "支付");
			// Not logged in opens the login screen; otherwise the saved user's role code must be
			// "3" or "4" to continue.
			if(!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(getAttachedContext());
			} else {
				User user = UserPrefs.loadUser(getActivity());
				if(!user.getRolecode().equals("3")&&!user.getRolecode().equals("4")) {
					ToastUtils.showToast(getActivity(), "请用孩子或者家长账号报名");
				}else {
					// Role "3" with getHaveChild() equal to 2 is sent to AddChildInfo instead of
					// submitting the order.
					if (user.getRolecode().equals("3") && user.getHaveChild() == 2) {
						ToastUtils.showToast(getActivity(), "暂无孩子帐号，请先添加孩子帐号");
						startActivity(new Intent(getActivity(), AddChildInfo.class));
					}else {
						submitOrder();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 商品明细
	 */
	private void showBuyDetailPopup() {
		View popupDetailView = LayoutInflater.from(getActivity()).inflate(R.layout.buy_datail_dialog, null);
		// The popup is as wide as the screen and sized to its content; focusable so it takes key
		// and touch input first.
		popupWindow = new PopupWindow(popupDetailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A transparent background is set so that outside touches can dismiss the window on older
		// Android versions.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

		ListView lvPackageSelect = (ListView) popupDetailView.findViewById(R.id.list);
		ImageView ivBuy = (ImageView)popupDetailView.findViewById(R.id.imv_buy);
		tvPopupMoney1 = (TextView) popupDetailView.findViewById(R.id.tv_money1);
		tvPopupMoney2 = (TextView) popupDetailView.findViewById(R.id.tv_money2);
		//得到报名的信息
		buyDetailAdapter = new BuyDetailAdapter(getActivity(), selected);
		lvPackageSelect.setAdapter(buyDetailAdapter);
		
		// Adds up the units of each cart entry, ignoring counts below 1.
		int num = 0;
		for (int i = 0; i < selected.size(); i++) {
			if (selected.get(i).getNum() >=1) {
				num = num + selected.get(i).getNum();
			}
		}
		// One entry with one unit shows that lesson's price in both fields, rounded to cents: a
		// price of 19.999 gives round(1999.9)=2000, shown as 20.0.
		if (selected.size() == 1 && num == 1) {
			//如果只是选了一门课程包里面的一个孩子,显示单课程的总价
			tvPopupMoney2.setText(""+Math.round(selected.get(0).getTrainLesson().getPrice() * 100.0F)/100.0F);
			tvPopupMoney1.setText(""+Math.round(selected.get(0).getTrainLesson().getPrice() * 100.0F)/100.0F);
		}else{
			//显示累积的总价
			tvPopupMoney1.setText(""+Math.round(payMoney * 100.0F)/100.0F);
			tvPopupMoney2.setText(""+Math.round(realMoney * 100.0F)/100.0F);
		}
		// setFlags replaces every paint flag with strike-through only, including flags such as
		// anti-aliasing.
		tvPopupMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线贯穿

		badgeView1 = new BadgeView(getActivity());
		badgeView1.setTargetView(ivBuy);
		badgeView1.setBackground(12, Color.parseColor("#FD5454"));
		
		badgeView1.setBadgeCount(count);

		// Anchored to the screen bottom with no offset; the touch listener set afterwards closes
		// it.
		popupWindow.showAtLocation(popupDetailView, Gravity.BOTTOM, 0, 0);
		popupDetailView.setOnTouchListener(new DismissTouchListener(ThreeGoodPackageFragment2.this));

	}

	/**
	 * 提交订单
	 */
	private void submitOrder() {
		String joins = this.buildJoinParams(this.selected);

		// An empty string means the cart has no entries, so a hint is shown and nothing is
		// requested.
		if (TextUtils.isEmpty(joins)) {
			ToastUtils.showToast(getAttachedContext(), getResources().getString(R.string.tip_choose_your_relate_course));
		}else{
			// User info is fetched fresh before the pay dialog so the order uses current account
			// data.
			fetchUserInfo(new PayDialogCallback(ThreeGoodPackageFragment2.this, joins));
		}
	}
	
	
	final void requestPrepayOrder(float payFee, int coins, final String selection,
			final String inviteCode, int appointId) {

		// Each call makes a new order number, so retrying a payment never reuses the last one.
		orderNo = generateOrderNo();
		
		showLoading();
		// Fixed body and subject strings, the fee, coins and a 0 are forwarded together with the
		// cart selection, invite code, appointment id and the shared sPayType.
		requestManager.aliCoursePackageOrderWithTradeAndPackage(
				"示例课堂", 
				"示例课堂", 
				payFee,
				coins, 
				0,
				selection,
				orderNo, 
				inviteCode, 
				appointId, 
				sPayType);
	}
	
	@SuppressLint("SimpleDateFormat")
	final String generateOrderNo() {
		// The number is a 14-digit timestamp, then RandomValue.getRandomNum(2), then "-0-" and the
		// saved user's uid; for uid 42 it ends in "-0-42".
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		User user = UserPrefs.loadUser(getActivity());
		return dateFormat.format(new Date()) 
				+ RandomValue.getRandomNum(2) 
				+ "-" + 0
				+ "-" + user.getUid();	//用户id
	}
	
	
	private void launchWeChatPay(WeChatPayInfo payInfo) {
		
		WeChatPayRequest.Builder builder = new WeChatPayRequest.Builder();
        // Builds the client pay call from the server's prepay data; "Sign=WXPay" is the fixed
        // package value the WeChat SDK expects.
        WeChatPayRequest weChatPayRequest = builder
                .setContext(getActivity())
                .setAppId(payInfo.appId)
                .setPartnerId(payInfo.partnerId)
                .setPrepayId(payInfo.prepayId)
                .setPackageValue("Sign=WXPay")
                .setNonceStr(payInfo.nonceStr)
                .setTimeStamp(payInfo.timeStamp)
                .setSign(payInfo.sign)
                .build();
        PayManager.getInstance().sendPayRequest(weChatPayRequest);
	}
	
	private void launchAlipay(String payInfo) {
		// A new helper per payment; its outcome goes to payCallback, which holds this fragment.
		final AliPayHelper aliPayHelper = new AliPayHelper();
		aliPayHelper.setActivity(getActivity());
		aliPayHelper.setPayCallback(payCallback);
		aliPayHelper.pay(payInfo);
	}
	
	/**
	 * 拼接报名参数
	 * @param selects
	 */
	private String buildJoinParams(List<PackageJoin> selects) {
		// Each entry becomes lessonId-organizationId-units-0, joined by commas: entries (5, 7, 2)
		// and (9, 3, 1) give "5-7-2-0,9-3-1-0".
		StringBuilder joins = new StringBuilder();
		if (selects.size() > 0) {
			for (PackageJoin t : selects) {
				// 课程包id-机构id-数量-0，多项以逗号分隔
				joins.append(t.getTrainLesson().getId())
				.append("-").append(t.getOrganizationInfo().getId())
				.append("-").append(t.getNum())
				.append("-").append(0)
				.append(",");
			}
		}
		String items = joins.toString();
		// Drops the trailing comma; an empty cart stays "", which submitOrder treats as nothing
		// chosen.
		if(items.length() > 1) {
			items = items.substring(0, items.length() - 1);
		}
		
		return items;
	}

	/**
	 * 获取当前用户信息
	 */
	private void fetchUserInfo(UserCallback callback) {
		// A separate client is used so that this response goes to UserInfoCallback and
		// requestManager's callback stays on onResult.
		ApiClient request = new ApiClient(getActivity());
		request.setResultCallback(new UserInfoCallback(ThreeGoodPackageFragment2.this, callback));
		// The uid comes from the saved user, so a user must be logged in before this runs.
		request.getUserInfo("", UserPrefs.loadUser(getActivity()).getUid());
	}
	
	/**
	 * Receives the user loaded by fetchUserInfo; PayDialogCallback is the implementation used at
	 * checkout.
	 */
	interface UserCallback {
		void onUserLoaded(User user);
	}
	
	/**
	 * 注册支付结果广播接收器
	 */
	private void registerPayReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BROADCAST_ACTION_PAY_COURSE);
		filter.addAction(BROADCAST_ACTION_PAY_PACKAGE_COURSE);
		filter.addAction(BROADCAST_ACTION_PAY_PACKAGE_SECREATE);
		// From API 33 the not-exported flag can be passed, so the receiver gets only broadcasts
		// sent from within this app.
		if (Build.VERSION.SDK_INT >= 33) {
			getActivity().registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(payResultReceiver, filter);
		}
	}

	/**
	 * Called when the view previously created by {@link #onCreateView} has
	 * been detached from the fragment. The next time the fragment needs
	 * to be displayed, a new view will be created. This is called
	 * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
	 * <em>regardless</em> of whether {@link #onCreateView} returned a
	 * non-null view.  Internally it is called after the view's state has
	 * been saved but before it has been removed from its parent.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Resets the filter and both load flags so the next view creation starts over and loads
		// again when visible.
		distanceId = 0;
		
		isLoadData = false;
		mIsDataLoaded = false;
	}

	@Override
	public void onDestroy() {
		// The local receiver is released and nulled here, not in onDestroyView.
		if (localReceiver != null ) {
			BroadcastManager.getInstance().unregisterReceiver(getActivity(), localReceiver);
			localReceiver = null;
		}
		if (payResultReceiver != null) {
			getActivity().unregisterReceiver(payResultReceiver);

		}
		
		// Empties the list the package adapter holds as the fragment is destroyed.
		if(adapter!=null){
			adapter.clearPackages();
		}
		
		super.onDestroy();
	}
	
	/**
	 * Set on a successful list response and cleared in onDestroyView; lazyLoadData skips loading
	 * while it is true.
	 */
	private boolean mIsDataLoaded;
	
	/**
	 * 
	 * 分类列表适配器
	 * 
	 */
	class CategoryAdapter extends BaseAdapter {

		/**
		 * Holds its own copy of the list; setCategories refills it.
		 */
		private List<ProductCategory> categories = new ArrayList<ProductCategory>();
		private boolean collapsed = true;
		/**
		 * Position drawn in the highlight color; -1 means none.
		 */
		int selectedIndex = -1;

		public void setSelectedIndex(int position) {
			this.selectedIndex = position;
		}

		@Override
		public int getCount() {
			// Collapsed with more than 8 categories adds one cell for the collapse label, so 12
			// categories give 13 cells; not collapsed always gives 8.
			if (collapsed) {
				if (categories.size() > 8) {
					return categories.size() + 1;
				} else {
					return categories.size();
				}
			} else {
				return 8;
			}
		}

		public void setCategories(List<ProductCategory> lists) {
			categories.clear();
			// Notifies only when the new list has entries; an empty list clears the data without a
			// notify.
			if (lists.size() > 0) {
				categories.addAll(lists);
				notifyDataSetChanged();
			}
		}

		public void setCollapsed(boolean collapsed) {
			this.collapsed = collapsed;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, so convertView is never reused.
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.classify_textview, null);
			TextView tvClassify = (TextView) convertView.findViewById(R.id.tv);

			if (collapsed) {
				if (categories.size() > 8) {
					// In the collapsed layout the extra last cell, at index categories.size(),
					// carries the collapse label.
					if (position == categories.size()) {
						tvClassify.setText("点击收缩");
					} else {
						// Every "类" character is removed from the category name before display.
						tvClassify.setText(categories.get(position).getCategoryName().replace("类", ""));
					}
				} else {
					tvClassify.setText(categories.get(position).getCategoryName().replace("类", ""));
				}
			} else {
				if (categories.size() > 8) {
					// In the expanded-state layout position 7 is the expand label, so only
					// categories 0 to 6 are shown.
					if (position == 7) {
						tvClassify.setText("点击展开");
					} else {
						tvClassify.setText(categories.get(position).getCategoryName().replace("类", ""));
					}
				}
			}

			// The selected cell uses colorPrimary unless categoryTextStyle is 1; the label cell is
			// then painted green below, overriding this.
			if (selectedIndex == position) {
				if (categoryTextStyle == 1) {
					tvClassify.setTextColor(getResources().getColor(R.color.color_6));
				} else {
					tvClassify.setTextColor(getResources().getColor(R.color.colorPrimary));
				}
			} else {
				tvClassify.setTextColor(getResources().getColor(R.color.color_6));
			}

			if (collapsed) {
				if (position == categories.size()) {
					tvClassify.setTextColor(getResources().getColor(R.color.green));
				}
			} else {
				if (position == 7) {
					tvClassify.setTextColor(getResources().getColor(R.color.green));
				}
			}
			return convertView;
		}
	}

	/**
	 * 
	 * 购买明细适配器
	 * 
	 */
	class BuyDetailAdapter extends BaseAdapter{
		/**
		 * Rows are built from the list given to the constructor, which showBuyDetailPopup passes
		 * as the fragment's selected list.
		 */
		final ThreeGoodPackageFragment2 fragment = ThreeGoodPackageFragment2.this;

		List<PackageJoin> list;
		
		public BuyDetailAdapter(Context context, List<PackageJoin> packageJoins) {
			list = packageJoins;
			
		}

		@Override
		public int getCount() {
			// No copy is made, so changes to the cart list show up on the next notify.
			return list.isEmpty() ? 0:list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_three_good_package_buy_datail, null);
			TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
			TextView tvTotalMoney = (TextView) convertView.findViewById(R.id.tv_money);
			TextView tvNumber = (TextView) convertView.findViewById(R.id.tv_num);
			ImageView ivReduceBuy = (ImageView) convertView.findViewById(R.id.iv_reduce);
			ImageView ivAddBuy = (ImageView) convertView.findViewById(R.id.iv_add);
			
			//设置名称(课程包/套餐)
			tvName.setText(list.get(position).getTrainLesson().getName());
			
			//设置总价
			//单价
			float price = list.get(position).getTrainLesson().getPrice();
			
			// Row total is units times unit price rounded to cents: 3 units at 19.9 give
			// round(5969.9997)=5970, shown as 59.7.
			String totalPrice = String.valueOf(Math.round(list.get(position).getNum() * price * 100.0F)/100.0F);
			tvTotalMoney.setText(new StringBuilder(totalPrice).toString());
			
			//设置数量
			String realNum = String.valueOf(list.get(position).getNum());
			tvNumber.setText(new StringBuilder(realNum).toString());
			
			
			//Button --
			ivReduceBuy.setTag(Integer.valueOf(position));
			ivReduceBuy.setOnClickListener(new PackageDecreaseListener(this,tvNumber, tvTotalMoney));
			
			//Button ++
			ivAddBuy.setTag(Integer.valueOf(position));
			ivAddBuy.setOnClickListener(new PackageIncreaseListener(this, tvNumber, tvTotalMoney));
			
			return convertView;
		}
		
		
	}
	
	class PackageListAdapter extends BaseAdapter {
		/**
		 * Gives listeners created here access to the enclosing fragment.
		 */
		final ThreeGoodPackageFragment2 fragment = ThreeGoodPackageFragment2.this;
		List<PackageJoin> list;
		private Context mContext;

		public PackageListAdapter(Context context, List<PackageJoin> pmlist) {
			mContext = context;
			list = pmlist;
		}

		/**
		 * Appends to the list passed to the constructor, which on page 1 is the response list
		 * itself.
		 */
		public void addPackages(List<PackageJoin> pmlist) {
			this.list.addAll(pmlist);
			this.notifyDataSetChanged();
		}

		public void clearPackages() {
			this.list.clear();
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.isEmpty() ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows get a ViewHolder stored in the tag; recycled rows reuse it and skip the
			// lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_three_good_package, null);
				holder.pictureView = (XCRoundRectImageView) convertView.findViewById(R.id.iv_pic);
				holder.addView = (ImageView) convertView.findViewById(R.id.iv_add);
				holder.subTitleText = (TextView) convertView.findViewById(R.id.tv_sub_title);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
				holder.applyCountText = (TextView) convertView.findViewById(R.id.total_howmuch_apply);
				holder.priceText = (TextView) convertView.findViewById(R.id.tv_money);
				holder.courseLayout = (LinearLayout) convertView.findViewById(R.id.ll_course);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final PackageJoin packageJoin = list.get(position);

			// Listeners are bound again on every call because a recycled row may now show a
			// different package.
			holder.pictureView.setOnClickListener(new OrganizationClickListener(this,packageJoin));
			holder.courseLayout.setOnClickListener(new TrainLessonClickListener(this, packageJoin));

			// An empty picture URL cancels any load still pending for the recycled view and clears
			// it, so an old logo does not remain.
			if (!packageJoin.getOrganizationInfo().getPicture().isEmpty()) {
				String imgUrl = packageJoin.getOrganizationInfo().getPicture();
				ImageLoader.getInstance()
				.displayImage(imgUrl,
						holder.pictureView);
			} else {
				ImageLoader.getInstance().cancelDisplayTask(holder.pictureView);
				holder.pictureView.setImageDrawable(null);
			}

			holder.nameText.setText(packageJoin.getTrainLesson().getName());
			holder.subTitleText.setText(packageJoin.getOrganizationInfo().getWebsiteName());
			// Distance is formatted by FormatUtil.formatDouble and shown with a "km" suffix.
			holder.locationText.setText(String.valueOf(FormatUtil.formatDouble(packageJoin.getOrganizationInfo().getKms())) + "km");
			// The "{count}" placeholder in the string resource is replaced with the lesson's
			// enroll count.
			holder.applyCountText.setText(getResources().getString(R.string.str_total_howmuch_apply1).replace("{count}",
					String.valueOf(packageJoin.getTrainLesson().getEnrollCount())));
			holder.priceText.setText("¥ " + String.valueOf(packageJoin.getTrainLesson().getPrice()));

			convertView.setOnClickListener(new NoOpClickListener(this));

			// The position tag tells PackageAddListener which package to add to the cart.
			holder.addView.setTag(Integer.valueOf(position));
			holder.addView.setOnClickListener(new PackageAddListener(this));

			return convertView;
		}

		class ViewHolder {
			ImageView pictureView;
			ImageView addView;
			TextView subTitleText;
			TextView nameText;
			TextView locationText;
			TextView applyCountText;
			TextView priceText;
			LinearLayout courseLayout;
		}
	}

	
	class PackageRefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context mContext, Intent intent) {
			// Both extras are read without a null check, so every broadcast with this action must
			// carry extras.
			distanceId = intent.getExtras().getInt("mDistanceId");

			receivedItem = intent.getExtras().getInt("item");

			// Item 0 clears the list and reloads page 1 with the new distance filter; other values
			// only store the filter for later requests.
			if (receivedItem == 0) {
				if (adapter != null) {
					adapter.clearPackages();
				}
				showLoading();
				Log.e("getThreeGoodPackageData3", categoryId + "");

				pageNum = 1;
				requestManager.getCoursePackageMain(longitude, latitude, mProvice, city, mArea, pageNum, 1,
						categoryId, distanceId);
			}
		}
	}
}
