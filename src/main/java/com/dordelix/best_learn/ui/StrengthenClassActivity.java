/*
 * Runs the reinforcement-course screen: a banner, a horizontal category strip, an expandable
 * category grid and a paged course-package list, plus a cart with a detail popup and checkout. The
 * one ApiClient created in initView sends every response to onResult, which matches the request
 * URL, fills the banner and categories, and then asks for page 1 of the list. Category taps,
 * searches and pull-to-refresh all send the same list request, built from the shared pageNumber
 * and searchKeyword fields. The add button and the popup's plus and minus buttons keep
 * selectedPackages, badgeCount and the two running float totals in step. Checkout turns the cart
 * into a selection string, loads the user and requests Alipay order info; a WeChat result
 * broadcast reports success to the server with the same cart and orderNo.
 */
package com.dordelix.best_learn.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.AddChildInfo;
import com.dordelix.best_learn.course_market.CourseDetailActivity;
import com.dordelix.best_learn.course_market.MyThreeGoodPackageActivity;
import com.dordelix.best_learn.course_market.RedPacketDialogActivity;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.CategoryAndBanner;
import com.dordelix.best_learn.pojo.CoursePackageMain;
import com.dordelix.best_learn.pojo.PackageJoin;
import com.dordelix.best_learn.pojo.ProductCategory;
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
import com.dordelix.best_learn.util.XCRoundRectImageView;
import com.dordelix.best_learn.widget.BaseListAdapter;
import com.dordelix.best_learn.widget.HorizontalListView;
import com.dordelix.best_learn.widget.MyGridView;
import com.dordelix.best_learn.widget.MyListView;
import com.dordelix.best_learn.widget.ViewHolder;
import com.dordelix.best_learn.widget.banner.BannerPagerAdapter;
import com.dordelix.best_learn.widget.banner.IconHintView;
import com.dordelix.best_learn.widget.banner.RollPagerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 加强课
 *
 */
public class StrengthenClassActivity extends BaseActivity implements OnClickListener, PullToRefreshBase.OnRefreshListener<ScrollView>, ResultCallback {

	/**
	 * @Fields packageAdapter : 课包适配器.
	 */
	PackageListAdapter packageAdapter;
	
	/**
	 * @Fields joinList : 课包列表.
	 */
	private List<PackageJoin> joinList;
	
	/**
	 * Count badge on the bottom bar's cart icon. It is created in initView and starts hidden, then
	 * the add button and the popup's plus and minus buttons update it.
	 */
	BadgeView buyBadge;
	/**
	 * Badge on the popup's own cart icon, recreated on each showBuyDetailDialog call. The popup's
	 * plus and minus listeners write to it, so they rely on that method having run first.
	 */
	BadgeView dialogBadge;
	/**
	 * Popup currently shown. Each showBuyDetailDialog call replaces this reference, and
	 * DismissOnTouchListener dismisses whichever popup is held here.
	 */
	PopupWindow detailPopup;
	/**
	 * Price labels inside the popup. showBuyDetailDialog binds them and the popup's plus and minus
	 * listeners rewrite them.
	 */
	TextView dialogTotalPrice;
	TextView dialogOriginalPrice;

	/**
	 * @Fields popupAdapterHolder : 购买详细对话框列表适配器.
	 */
	private PackageJoinAdapter popupAdapterHolder = null;

	/**
	 * @Fields bannerView : 广告条.
	 */
	@ViewInject(R.id.view_pager)
	RollPagerView bannerView;
	
	/**
	 * @Fields refreshLayout : 刷新视图.
	 */
	@ViewInject(R.id.sv_content)
	PullToRefreshScrollView refreshLayout;
	/**
	 * Inner scroll view of the pull-to-refresh wrapper, taken in initView and scrolled to the top
	 * there.
	 */
	ScrollView scrollView;
	
	/**
	 * @Fields bottomBar : 底部栏.
	 */
	@ViewInject(R.id.includeId1)
	View bottomBar;
	
	/**
	 * @Fields buyImage : 购买图标.
	 */
	@ViewInject(R.id.imv_buy)
	ImageView buyImage;
	
	/**
	 * @Fields totalPriceText : 总价格.
	 */
	@ViewInject(R.id.tv_money1)
	TextView totalPriceText;
	
	/**
	 * @Fields originalPriceText : 原价格.
	 */
	@ViewInject(R.id.tv_money2)
	TextView originalPriceText;
	
	/**
	 * @Fields discountText : 优惠.
	 */
	@ViewInject(R.id.tv_youhui)
	TextView discountText;
	
	/**
	 * @Fields settleText : 结算.
	 */
	@ViewInject(R.id.tv_jiezhang)
	TextView settleText;
	
	/**
	 * @Fields detailLayout : 详细布局.
	 */
	@ViewInject(R.id.ll_datail)
	LinearLayout detailLayout;

	
	/**
	 * This activity, kept for building intents and adapters inside the inner classes.
	 */
	Context context;
	
	/**
	 * Location strings copied from StarApplication in initView and passed unchanged into every
	 * list request.
	 */
	String province = "";
	String city = "";
	String area = "";
	
	/**
	 * Coordinates copied from StarApplication in initView and 0 until then; they go into every
	 * list request together with the location strings.
	 */
	double longitude = 0;
	double latitude = 0;
	
	
	/**
	 * @Fields apiRequester : API请求对象.
	 */
	ApiClient apiRequester = null;
	
	/**
	 * @Fields categoryGrid : 类别表格.
	 */
	MyGridView categoryGrid;
	
	/**
	 * @Fields pageNumber : 页码数字 .
	 */
	int pageNumber = 1;
	
	/**
	 * @Fields selectedStyle : 选中的样式.
	 */
	int selectedStyle = 0;
	
	/**
	 * @Fields selectedIndex : 选中的索引.
	 */
	int selectedIndex = -1;
	
	/**
	 * @Fields selectedGroupIndex : 分组选中的索引.
	 */
	int selectedGroupIndex = -1;
	
	/**
	 * @Fields contentList : 课包列表.
	 */
	MyListView contentList;
	
	/**
	 * @Fields searchKeyword : 搜索关键字.
	 */
	String searchKeyword = "";
	
	/**
	 * Sort code sent with each list request; every assignment in this class sets it to 0.
	 */
	int sortType = 0;
	
	/**
	 * Filter code sent with each list request; like sortType, every assignment in this class sets
	 * it to 0.
	 */
	int filterType = 0;

	/**
	 * @Fields searchIcon : 搜索图标.
	 */
	ImageView searchIcon;
    
    /**
     * @Fields backIcon : 返回图标.
     */
    ImageView backIcon;
    
    /**
     * @Fields searchEdit : 搜索编辑框.
     */
    EditText searchEdit;
    
    /**
     * @Fields myIcon : 我的图标.
     */
    ImageView myIcon;
    
    /**
     * @Fields badgeCount : 小圆点提示数量.
     */
    int badgeCount = 0;
    
    
    /**
     * 已选课程包列表
     **/
    List<PackageJoin> selectedPackages = new ArrayList<PackageJoin>();
    
    /**
     * 总价
     */
    float totalAmount = 0.00f;
    
    /**
     * 总原价
     */
    float totalOriginalAmount = 0.00f;
    
    /**
     * 课程分类列表，水平滚动列表
     **/
    HorizontalListView categoryList;
    
    /**
     * 课程分类列表适配器
     */
    CategoryAdapter categoryAdapter;
    
    int visibleCount = 0;
    int selectedCount = 0;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_strengthen_class);
		// Order matters here. ViewUtils.inject fills the annotated fields that bindViews touches,
		// such as discountText, and initView needs contentList, which bindViews looks up. The
		// receiver passed in registerPayReceiver already exists because field initializers run at
		// construction, before onCreate.
		ViewUtils.inject(this);
		context = this;
		// Registered here and unregistered in onDestroy, so WeChat pay broadcasts reach this
		// screen from creation until destruction.
		registerPayReceiver();
		bindViews();
		initView();
	}

	/**
	 * @Title: initView 
	 * @Description: 初始化视图.
	 * @param: 
	 * @return: void.
	 */
	private void initView() {
		// This activity is the listener, so every response from apiRequester ends up in onResult,
		// which tells the responses apart by URL.
		apiRequester = new ApiClient(this);
		apiRequester.addListener(this);
		scrollView = refreshLayout.getRefreshableView();
		scrollView.scrollTo(0, 0);
		refreshLayout.setOnRefreshListener(this);
		// Both pull directions share one listener, and onRefresh treats either pull as a request
		// for the next page.
		refreshLayout.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		// The location is read once here and is not refreshed while the screen is open.
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		province = StarApplication.getInstance().address;
		city = StarApplication.getInstance().province;
		area = StarApplication.getInstance().city;
		// The loading indicator stays until the category response arrives; onResult hides it for
		// any response, success or failure.
		showLoading();
		// 获取加强课栏目
		apiRequester.getReinforceCategories();
		// joinList is the adapter's backing list itself, so appendData and clearData change
		// joinList too, and the cart can hold the very same PackageJoin objects.
		joinList = new ArrayList<PackageJoin>();
		packageAdapter = new PackageListAdapter(context, joinList);
		contentList.setAdapter(packageAdapter);
		// 初始化角标数量
		badgeCount = 0;
		// 初始化价格
		totalAmount = 0.00f;
		totalOriginalAmount = 0.00f;
		// The badge is attached to buyImage and starts hidden with a count of 0, so an empty cart
		// shows no number.
		buyBadge = new BadgeView(this);
		buyBadge.setTargetView(buyImage);
		buyBadge.setBackground(12, Color.parseColor("#FD5454"));
		buyBadge.setVisibility(View.GONE);
		totalPriceText.setText("0.00");
		originalPriceText.setText("0.00");
		selectedPackages.clear();
		buyBadge.setBadgeCount(badgeCount);
		// The bottom bar stays hidden until the first add; PackageAddClickListener makes it
		// visible.
		bottomBar.setVisibility(View.GONE);
		// The detail area and the settle label both route through onClick, which tells them apart
		// by view id.
		detailLayout.setOnClickListener(this);
		settleText.setOnClickListener(this);
	}
	
	/**
	 * @Title: bindViews 
	 * @Description: 绑定所有子视图给类成员，方便后续操作.
	 * @param: 
	 * @return: void.
	 */
	private void bindViews() {
		discountText.setVisibility(View.INVISIBLE);
		searchIcon = (ImageView) findViewById(R.id.iv_search);
        searchIcon.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.edt_search);
        searchEdit.setHint("搜索加强课");
        myIcon = (ImageView) findViewById(R.id.iv_my);
        myIcon.setOnClickListener(this);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);
        categoryList = (HorizontalListView) findViewById(R.id.hlistview);
        categoryGrid = (MyGridView) findViewById(R.id.gridview);
        contentList = (MyListView) findViewById(R.id.lv_content);
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// My resources needs a login; without one the login screen opens, otherwise
		// MyThreeGoodPackageActivity starts with type 1.
		case R.id.iv_my:
			//我的资源.
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(context);
			} else {
				Intent intent = new Intent(context, MyThreeGoodPackageActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			}
			break;
		case R.id.iv_back:
			//返回.
			finish();
			break;
		case R.id.iv_search:
			//点击搜索.
			String keyword = searchEdit.getText().toString().trim();
			// Blank or whitespace-only input only shows a toast and sends no request.
			if (TextUtils.isEmpty(keyword)) {
				ToastUtils.showToast(this, "请输入搜索内容!");
				return;
			}
			// A new search clears the list and restarts at page 1 while keeping the current sort
			// and filter codes. The response then appends to the emptied list.
			searchKeyword = keyword;
			if (packageAdapter != null) {
				packageAdapter.clearData();
			}
			pageNumber = 1;
			showLoading();
			apiRequester.getReinforceLessonList(longitude, latitude, province, city, area, pageNumber, searchKeyword, sortType, filterType);
			break;
		case R.id.ll_datail:
			// The popup opens only when the bottom total is not the text 0.00. That is the value
			// initView sets, and the %.2f format in the minus listener writes the same text for a
			// zero total.
			if (!totalPriceText.getText().toString().equals("0.00")) {
				showBuyDetailDialog();
			}
			break;
		case R.id.imv_buy:
			if (!totalPriceText.getText().toString().equals("0.00")) {
				showBuyDetailDialog();
			}
		case R.id.tv_jiezhang:
			// This toast appears on every settle tap, before the login check.
			ToastUtils.showToast(this, "支付");
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(getContext());
			} else {
				User user = UserPrefs.loadUser(StrengthenClassActivity.this);
				// Only role codes 3 and 4 may check out. A role 3 user whose haveChild is 2 is
				// sent to AddChildInfo instead of ordering.
				if (user.getRolecode().equals("3") || user.getRolecode().equals("4")) {
					if (user.getRolecode().equals("3") && user.getHaveChild() == 2) {
						ToastUtils.showToast(this, "暂无孩子帐号，请先添加孩子帐号");
						startActivity(new Intent(this, AddChildInfo.class));
					} else {
						submitOrder();
					}
				} else {
					ToastUtils.showToast(this, "请用孩子或者家长账号报名");
				}
			}
			break;
		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.dordelix.best_learn.api.ResultCallback#onResult(java.lang.String, java.lang.Object, boolean)
	 */
	@Override
	public void onResult(String url, Object returnObj, boolean success) {
		// Every response, success or not, first hides the loading indicator and ends any
		// pull-to-refresh in progress.
		dismissLoading();
		refreshLayout.onRefreshComplete();
		// Category response: the banner, strip and grid are filled from whichever lists are
		// non-empty, then the query resets to page 1 with no keyword and the list is requested. A
		// null payload leaves the screen empty and sends no list request.
		if ("http://client.example/ws/coursePackage.do?action=getReinforceCategoryList".equals(url)) {
			if (success) {
				ResponseMsg<CategoryAndBanner> rspData=(ResponseMsg<CategoryAndBanner>)returnObj;
				CategoryAndBanner categoryAndBanner=rspData.getT();
				if (categoryAndBanner != null) {
					//广告条.
					if (categoryAndBanner.getAds() != null && !categoryAndBanner.getAds().isEmpty()) {
						showBanners(categoryAndBanner.getAds());
					}
					//顶部类别.
					if (categoryAndBanner.getCategories() != null && !categoryAndBanner.getCategories().isEmpty()) {
						showCategories(categoryAndBanner.getCategories());
					}
					//底部类别.
					if (categoryAndBanner.getCommonCategories() != null && !categoryAndBanner.getCommonCategories().isEmpty()) {
						showCommonCategories(categoryAndBanner.getCommonCategories());
					}
					//获取列表数据.
					pageNumber = 1;
					searchKeyword = "";
					sortType = 0;
					filterType = 0;
					apiRequester.getReinforceLessonList(longitude, latitude, province, city, area, pageNumber, searchKeyword, sortType, filterType);
				}
			} else {
				ToastUtils.showToast(this, "获取数据失败!");
			}
		} else if ("http://client.example/ws/coursePackage.do?action=getReinforceLessonList&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&searchName={searchName}&commonCategoryId={commonCategoryId}&categoryId={categoryId}".equals(url)) {
			if (success) {
				// List response: a non-empty page is appended below what is already shown, and an
				// empty page changes nothing, so pageNumber stays advanced.
				ResponseMsg<CoursePackageMain> rspData=(ResponseMsg<CoursePackageMain>)returnObj;
				if (rspData.getT() != null && rspData.getT().getTrainLessons() != null 
						&& !rspData.getT().getTrainLessons().getDataList().isEmpty()) {
					List<PackageJoin> plist = rspData.getT().getTrainLessons().getDataList();
					packageAdapter.appendData(plist);
				}
			} else {
				// Page 1 is never stepped below 1.
				if (pageNumber > 1) {
					pageNumber--;
				}
				ToastUtils.showToast(context, "获取数据失败!");
			}
		} else if ("http://client.example/ws/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&tradeNo={tradeNo}&appointId={appointId}".equals(url)) { //微信预支付信息.
			// WeChat prepay info goes straight to payWithWechat; the payment result later arrives
			// as a broadcast handled by StrengthenWeChatPayReceiver.
			if (success) {
				WeChatPayInfo payInfo = (WeChatPayInfo) returnObj;
				payWithWechat(payInfo);
			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_wechat_prepare_pay_info_failure));
			}
		} else if ("http://client.example/ws/alipayCoursePackageOrderInfo.do?body={body}&subject={subject}&total_fee={total_fee}&coins={coins}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&tradeNo={tradeNo}&appointId={appointId}&packageId={packageId}".equals(url)) { //支付宝预支付信息.
			if (success) {
				// The Alipay response is an order-info string passed as is to AliPayHelper, and
				// the outcome comes back through payCallback.
				String aliPayInfo = (String) returnObj;
				payWithAlipay(aliPayInfo);
			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
			}
		} else if ("http://client.example/ws/user.do?action=getPacket&type=1".equals(url)) { //获取红包信息.
			// Red packet response: RedPacketDialogActivity opens with the packet id, type 1 and
			// the packet style. A failure or a null packet is ignored without a toast.
			if (success) {
				ResponseMsg<RedPacket> rspData=(ResponseMsg<RedPacket>)returnObj;
				if (rspData.getT() != null) {
					RedPacket packet = rspData.getT();
					Intent intent = new Intent(this, RedPacketDialogActivity.class);
					intent.putExtra("ID", packet.getId());
					intent.putExtra("type", 1);
					intent.putExtra("packetStyle", packet.getPacketStyle());
					startActivity(intent);
				}
			} 
		}
	}
	
	/**
	 * @Title: showBanners 
	 * @Description: 显示广告条.
	 * @param: ads
	 * @return: void.
	 */
	private void showBanners(List<Advertisement> ads) {
        // Each category load installs a new adapter and hint view, replacing the previous ones.
        bannerView.setAdapter(new AdBannerAdapter(bannerView, ads));
        bannerView.setHintView(new IconHintView(this, R.drawable.banner_selected, R.drawable.banner_default));
	}
	
	/**
	 * @Title: showCategories 
	 * @Description: 显示顶部类别.
	 * @param: categories
	 * @return: void.
	 */
	private void showCategories(List<ProductCategory> categories) {
		// The listener gets the same list as the adapter, so a tapped position maps to the
		// category shown there.
		categoryAdapter = new CategoryAdapter(this, R.layout.category_tv, categories);
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemClickListener(new CategoryItemClickListener(this, categories));
	} 
	
	
	/**
	 * @Title: showCommonCategories 
	 * @Description: 显示底部类别.
	 * @param: commonCategories
	 * @return: void.
	 */
	private void showCommonCategories(List<ProductCategory> commonCategories) {
		// More than 8 categories start collapsed, with seven names and an expand cell; 8 or fewer
		// are all shown. For example, 12 categories give 8 cells collapsed and 13 expanded, the
		// thirteenth being the collapse cell.
		classifyAdapter = new ClassifyAdapter();
        if (commonCategories.size() > 8) {
        	classifyAdapter.setExpanded(false);
        } else {
        	classifyAdapter.setExpanded(true);
        }
        classifyAdapter.setData(commonCategories);
        categoryGrid.setAdapter(classifyAdapter);
        categoryGrid.setOnItemClickListener(new ExpandableItemClickListener(this, commonCategories));
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Resets the query state, empties the list and the cart, which hold the same objects, and
		// unregisters the receiver registered in onCreate; a receiver left registered past
		// destruction leaks the activity.
		sortType = 0;
		filterType = 0;
		searchKeyword = "";
		if (packageAdapter != null) {
			packageAdapter.clearData();
		}
		if (payReceiver != null) {
			unregisterReceiver(payReceiver);
		}
		if (selectedPackages != null) {
			selectedPackages.clear();
		}
		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener#onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase)
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Both pull directions load the next page and append it. pageNumber advances even after an
		// empty page; a failed page is stepped back in onResult, so the next pull asks for it again.
		pageNumber = pageNumber + 1;
		apiRequester.getReinforceLessonList(longitude, latitude, province, city, area, pageNumber, searchKeyword, sortType, filterType);
	}
	
	/**
	 * @Title: showBuyDetailDialog 
	 * @Description: 显示购买详细对话框.
	 * @param: 
	 * @return: void.
	 */
	private void showBuyDetailDialog() {
		// A fresh popup is built from buy_datail_dialog on every call. It is focusable and
		// outside-touchable, and it has a transparent background drawable so that a tap outside it
		// closes it on older platform versions.
		View popupView = LayoutInflater.from(this).inflate(R.layout.buy_datail_dialog, null);
		detailPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		detailPopup.setFocusable(true);
		detailPopup.setOutsideTouchable(true);
		detailPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ListView listView = (ListView) popupView.findViewById(R.id.list);
		ImageView buyButton = (ImageView) popupView.findViewById(R.id.imv_buy);
		dialogTotalPrice = (TextView) popupView.findViewById(R.id.tv_money1);
		dialogOriginalPrice = (TextView) popupView.findViewById(R.id.tv_money2);
		discountText = (TextView) popupView.findViewById(R.id.tv_youhui);
		discountText.setVisibility(View.INVISIBLE);
		dialogOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// The popup's adapter wraps selectedPackages itself, so plus and minus taps edit the cart
		// directly.
		popupAdapterHolder = new PackageJoinAdapter(this, selectedPackages);
		listView.setAdapter(popupAdapterHolder);
        // Counts units across the cart, adding only entries whose num is at least 1. For example,
        // nums 2 and 1 give 3.
        int total = 0;
        for (int i = 0; i < selectedPackages.size(); i++) {
        	if (selectedPackages.get(i).getNum() >= 1) {
        		total = total + selectedPackages.get(i).getNum();
        	}
        }
        // With exactly one lesson at quantity 1, the prices come from that lesson; otherwise the
        // running totals are shown. Both paths round to two places by multiplying by 100, rounding
        // and dividing back, so 59.699997 shows as 59.7.
        if (selectedPackages.size() == 1 && total == 1) {
        	dialogOriginalPrice.setText(""+Math.round(selectedPackages.get(0).getTrainLesson().getShowPrice()*100.00f)/100.00f);
            dialogTotalPrice.setText(""+Math.round(selectedPackages.get(0).getTrainLesson().getPrice()*100.00f)/100.00f);
        } else {
        	dialogTotalPrice.setText(""+Math.round(totalAmount*100.00f)/100.00f);
            dialogOriginalPrice.setText(""+Math.round(totalOriginalAmount*100.00f)/100.00f);
            dialogOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // A new badge is made for the popup's cart icon and starts at the same count as the bottom
        // badge.
        dialogBadge = new BadgeView(this);
        dialogBadge.setTargetView(buyButton);
        dialogBadge.setBackground(12, Color.parseColor("#FD5454"));
        dialogBadge.setBadgeCount(badgeCount);
		detailPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
		// Any touch on the popup root that no child consumes dismisses the popup.
		popupView.setOnTouchListener(new DismissOnTouchListener(this));
	}
	
	//=====================
    //课程包开始.
	/**
     * @ClassName: PackageAddClickListener
     * @Description: 课程包列表添加按钮点击监听器.
     */
    class PackageAddClickListener implements OnClickListener {
    	
    	/**
    	 * The list adapter whose items the button's tag position indexes.
    	 */
    	PackageListAdapter adapter;
    	
    	/**
    	 * @Title: PackageAddClickListener 
    	 * @Description: 构造方法.
    	 * @param: adapter
    	 */
    	public PackageAddClickListener(PackageListAdapter adapter) {
    		this.adapter = adapter;
    	}

		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@SuppressLint("DefaultLocale")
		@Override
		public void onClick(View v) {
			// The tag is the row position set in PackageListAdapter.getView. The cart is searched
			// by lesson id, and an existing entry only has its num raised.
			final int position = (Integer)v.getTag();
			boolean found = false;
			for(PackageJoin pkg : selectedPackages) {
				if (pkg.getTrainLesson().getId() == adapter.items.get(position).getTrainLesson().getId()) {
					pkg.setNum(pkg.getNum() + 1);
					found = true;
					break;
				}
			}
			if (!found) {
				// The cart stores the list's own PackageJoin object, not a new one, so later
				// setNum calls here or in the detail dialog also change that row in joinList. A
				// newly added entry starts at num 1; repeat taps on the same lesson id raise it.
				adapter.items.get(position).setNum(1);
				selectedPackages.add(adapter.items.get(position));
			}
			// Each tap adds exactly one unit, so the badge rises by 1 and the totals rise by one
			// lesson's price and show price. For example, two taps on a 19.9 lesson leave num 2,
			// badge 2 and a total shown as 39.80.
			badgeCount = badgeCount + 1;
			buyBadge.setBadgeCount(badgeCount);
			// The bottom bar becomes visible on the first add and stays visible after that.
			bottomBar.setVisibility(View.VISIBLE);
			totalAmount = totalAmount + adapter.items.get(position).getTrainLesson().getPrice();
			totalOriginalAmount = totalOriginalAmount + adapter.items.get(position).getTrainLesson().getShowPrice();
			totalPriceText.setText(String.format("%.2f", totalAmount));
			originalPriceText.setText(String.format("%.2f", totalOriginalAmount));
			// The original total is drawn struck through so it reads as the price before discount.
			originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
		}
    }
	
	/**
	 * @ClassName: PackageOrganizationClickListener
	 * @Description: 点击组织机构监听器.
	 */
	class PackageOrganizationClickListener implements OnClickListener {
		
		PackageJoin selected;
		PackageListAdapter adapter;

		/**
		 * @Title: PackageOrganizationClickListener 
		 * @Description: 构造函数.
		 * @param: adapter 适配器.
		 * @param: pkg 当前选择机构的课包.
		 */
		public PackageOrganizationClickListener(PackageListAdapter adapter,
				PackageJoin pkg) {
			this.adapter = adapter;
			selected = pkg;
		}

		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
		}
	}
	
	/**
	 * @ClassName: PackageLessonClickListener
	 * @Description: 课程列表的课程条目点击监听.
	 */
	class PackageLessonClickListener implements OnClickListener {
		
		PackageListAdapter adapter;
		PackageJoin pkg;

		/**
		 * @Title: PackageLessonClickListener 
		 * @Description: 构造方法.
		 * @param: adapter
		 * @param: pkg
		 */
		public PackageLessonClickListener(PackageListAdapter adapter,
				PackageJoin pkg) {
			this.adapter = adapter;
			this.pkg = pkg;
		}

		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			// Only rows whose lesson id matches the tapped one are marked selected, and all others
			// are cleared. The list is then refreshed and CourseDetailActivity opens with the
			// PackageJoin as the serializable pkg extra.
			for(PackageJoin pkg1 : adapter.items) {
				if (pkg1.getTrainLesson().getId() == pkg.getTrainLesson().getId()) {
					pkg1.setSelected(true);
				} else {
					pkg1.setSelected(false);
				}
			}
			adapter.notifyDataSetChanged();
			//打开加强课详细.
			Intent intent = new Intent(context, CourseDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("pkg", pkg);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	/**
	 * @Fields classifyAdapter : 课程分类列表适配器.
	 */
	ClassifyAdapter classifyAdapter;

	
	/**
     * @ClassName: PackageListAdapter
     * @Description: 课程包列表适配器.
     */
    class PackageListAdapter extends BaseAdapter {
    	
    	/**
    	 * @Fields items : 项列表.
    	 */
    	List<PackageJoin> items;
    	
    	/**
    	 * @Fields context : 上下文参数.
    	 */
    	Context context;

		/**
		 * @Title: PackageListAdapter 
		 * @Description: 构造方法.
		 * @param: context 上下文参数.
		 * @param: items 项列表.
		 */
		public PackageListAdapter(Context context, List<PackageJoin> items) {
			// Keeps the list it is given rather than a copy, so appendData and clearData edit the
			// activity's joinList.
			this.context = context;
			this.items = items;
		}
		
		/**
		 * Appends in place and refreshes. Every list page comes through here, so a new query has
		 * to call clearData first or its rows land after the old ones.
		 */
		public void appendData(List<PackageJoin> items) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
		
		/**
		 * Empties the shared list in place; cart entries are separate references and stay in
		 * selectedPackages.
		 */
		public void clearData() {
			this.items.clear();
			notifyDataSetChanged();
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount() {
			return items.isEmpty() ? 0 : items.size();
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused through its PackageViewHolder tag, and
			// item_three_good_package is inflated only when no row is given.
			PackageViewHolder holder = null;
			if (convertView == null) {
				holder = new PackageViewHolder();
				convertView = LayoutInflater.from(StrengthenClassActivity.this).inflate(
						R.layout.item_three_good_package, null);
				holder.picView = (XCRoundRectImageView) convertView.findViewById(R.id.iv_pic);
				holder.addButton = (ImageView) convertView.findViewById(R.id.iv_add);
				holder.subTitleView = (TextView) convertView.findViewById(R.id.tv_sub_title);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.locationView = (TextView) convertView.findViewById(R.id.tv_location);
				holder.applyCountView = (TextView) convertView.findViewById(R.id.total_howmuch_apply);
				holder.priceView = (TextView) convertView.findViewById(R.id.tv_money);
				holder.courseLayout = (LinearLayout) convertView.findViewById(R.id.ll_course);
				convertView.setTag(holder);
			} else {
				holder = (PackageViewHolder) convertView.getTag();
			}
			// The organization picture loads only when its URL is non-empty, and getPicture must
			// not return null. The click listeners are rebuilt on every bind, so they always refer
			// to the PackageJoin now at this position.
			PackageJoin join = items.get(position);
			//设置显示样式.
			if (!join.getOrganizationInfo().getPicture().isEmpty()) {
				String url = join.getOrganizationInfo().getPicture();
				ImageLoader.getInstance().displayImage(url, holder.picView);
			}
			//设置机构点击事件.
			holder.picView.setOnClickListener(new PackageOrganizationClickListener(this, join));
			holder.nameView.setText(join.getTrainLesson().getName());
			//设置类别点击事件.
			holder.courseLayout.setOnClickListener(new PackageLessonClickListener(this, join));
			holder.subTitleView.setText(join.getOrganizationInfo().getWebsiteName());
			// The distance is formatted by FormatUtil and followed by km, and the enroll count
			// replaces {count} in the string resource.
			holder.locationView.setText(String.valueOf(FormatUtil.formatDouble(join.getOrganizationInfo().getKms()))+"km");
			holder.applyCountView.setText(getResources().getString(R.string.str_total_howmuch_apply1).replace("{count}", String.valueOf(join.getTrainLesson().getEnrollCount())));
			holder.priceView.setText("¥ "+String.valueOf(join.getTrainLesson().getPrice()));
			// The position tag lets the add listener find this row in items.
			holder.addButton.setTag(Integer.valueOf(position));
			holder.addButton.setOnClickListener(new PackageAddClickListener(this));
			return convertView;
		}
		
		/**
		 * @ClassName: PackageViewHolder
		 * @Description: 课包列表项视图持有器.
		 */
		class PackageViewHolder {
			
			/**
			 * @Fields picView : 图片视图.
			 */
			XCRoundRectImageView picView;
			
			/**
			 * @Fields addButton : 添加按钮.
			 */
			ImageView addButton;
			
			/**
			 * @Fields subTitleView : 子标题视图.
			 */
			TextView subTitleView;
			
			/**
			 * @Fields nameView : 名称视图.
			 */
			TextView nameView;
			
			/**
			 * @Fields locationView : 位置视图.
			 */
			TextView locationView;
			
			/**
			 * @Fields priceView : 价格视图.
			 */
			TextView priceView;
			
			/**
			 * @Fields applyCountView : 申请数量视图.
			 */
			TextView applyCountView;
			
			/**
			 * @Fields courseLayout : 包含课程视图.
			 */
			LinearLayout courseLayout;
		}
    }
    
    //课程包结束.
    //=====================
    
    class ClassifyAdapter extends BaseAdapter {
		/**
		 * The adapter's own copy of the categories, refilled by setData.
		 */
		private List<ProductCategory> categories = new ArrayList<ProductCategory>();
		private boolean expanded = true;

		/**
		 * Clears first and then copies, and only a non-empty list triggers a redraw.
		 */
		public void setData(List<ProductCategory> data) {
			categories.clear();
			if (data.size() > 0) {
				categories.addAll(data);
				notifyDataSetChanged();
			}
		}

		public void setExpanded(boolean expanded) {
			this.expanded = expanded;
		}
		
		/**
		 * Grid position drawn as selected; -1 means none.
		 */
		int selected = -1;
		public void setSelected(int pos) {
			selected = pos;
		}

		@Override
		public int getCount() {
			// When expanded with more than 8 categories, one extra cell holds the collapse text;
			// when collapsed, the grid always has 8 cells.
			if (expanded)
				return categories.size() > 8 ? categories.size() + 1
						: categories.size();
			else
				return 8;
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
			// A new cell is inflated on every call without reusing convertView. Category names are
			// shown with the character 类 removed.
			View hh = LayoutInflater.from(context).inflate(
					R.layout.classify_textview, null);
			TextView tv = (TextView) hh.findViewById(R.id.tv);
			if (expanded) {
				if (categories.size() > 8) {
					// When expanded, position equal to the list size is the extra collapse cell;
					// when collapsed, position 7 is the expand cell.
					if (position == categories.size()) {
						tv.setText("点击收缩");
					} else {
						tv.setText(categories.get(position).getCategoryName()
								.replace("类", ""));
					}
				} else {
					tv.setText(categories.get(position).getCategoryName()
							.replace("类", ""));
				}
			} else {
				if (categories.size() > 8) {
					if (position == 7) {
						tv.setText("点击展开");
					} else {
						tv.setText(categories.get(position).getCategoryName()
								.replace("类", ""));
					}
				}
			}
			//设置选中样式.
			if (selected == position) {
				// With selectedStyle 1 the selected cell keeps the normal color; any other value
				// uses colorPrimary.
				if (selectedStyle == 1) {
					tv.setTextColor(getResources().getColor(R.color.color_6));
				} else {
					tv.setTextColor(getResources().getColor(R.color.colorPrimary));
				}
			} else {
				tv.setTextColor(getResources().getColor(R.color.color_6));
			}
			//设置展开/收缩项的颜色.
			if (expanded) {
				// The expand or collapse cell is colored green last, which overrides the selection
				// color for that cell.
				if (position == categories.size()) {
					tv.setTextColor(getResources().getColor(R.color.green));
				}
			} else {
				if (position == 7) {
					tv.setTextColor(getResources().getColor(R.color.green));
				}
			}
			return hh;
		}
	}
    
	class CategoryAdapter extends BaseListAdapter<ProductCategory> {
		/**
		 * selectedPosition starts at -1, so nothing is highlighted until a tap; the strip's
		 * listener sets both fields to the tapped position.
		 */
		int currentPosition, selectedPosition = -1;

		public CategoryAdapter(Context context, int layoutID, List<ProductCategory> items) {
			super(context, layoutID, items);
		}

		@Override
		public void convert(int position, ViewHolder viewHolder, ProductCategory item) {
			// The selected cell shows the imv_bottom marker and blue text, and the other cells
			// hide the marker and use color_9.
			viewHolder.setText3(R.id.tv, item.getCategoryName());
			//设置图标.
			viewHolder.setImageUrl(R.id.imv_logo, item.getPicture());
			//设置选中样式.
			if (position == selectedPosition) {
				viewHolder.setVisible(R.id.imv_bottom);
				viewHolder.setTextColor2(R.id.tv, getResources().getColor(R.color.color_33ccff));
			} else {
				viewHolder.setInvisible(R.id.imv_bottom);
				viewHolder.setTextColor2(R.id.tv, getResources().getColor(R.color.color_9));
			}
		}
	}
	
	//顶部栏类别单击监听类.
	class CategoryItemClickListener implements OnItemClickListener {

		List<ProductCategory> categories;
		
		public CategoryItemClickListener(StrengthenClassActivity context, List<ProductCategory> items) {
			categories = items;
		}

		/* (non-Javadoc)
		 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
		 */
		@SuppressLint("DefaultLocale") @Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A tap on position 0 does nothing.
			if (position == 0) {
				return;
			}
			{
				// The category name becomes the search keyword, except that a hot category (isHot
				// 1) clears it. Page, sort and filter reset, the list empties and the request goes
				// out before the highlight moves.
				searchKeyword = categories.get(position).getCategoryName();
				pageNumber = 1;
				sortType = 0;
				filterType = 0;
				//获取列表数据.
				if (categories.get(position).getIsHot() == 1) { //热推课程的话，清空关键字.
					searchKeyword = "";
				}
				if (packageAdapter != null) {
					packageAdapter.clearData();
				}
				showLoading();
				apiRequester.getReinforceLessonList(longitude, latitude, province, city, area, pageNumber, searchKeyword, sortType, filterType);
				//设置选中的位置.
				if (categoryAdapter == null) {
					// The request has already been sent, so a missing adapter only skips the
					// highlight.
					return;
				}
				categoryAdapter.currentPosition = position;
				categoryAdapter.selectedPosition = position;
				categoryAdapter.notifyDataSetChanged();
			}
		}

	}
	
	
	class DismissOnTouchListener implements OnTouchListener {

		Activity context;
		
		/**
		 * @Title: DismissOnTouchListener 
		 * @Description: 构造方法.
		 * @param: context
		 */
		public DismissOnTouchListener(Activity context) {
			this.context = context;
		}

		/* (non-Javadoc)
		 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Consumes the touch and closes the popup held in detailPopup.
			detailPopup.dismiss();
			return true;
		}
	}
	
	/**
     * @ClassName: PackageJoinAdapter
     * @Description: 课程包列表.
     */
    class PackageJoinAdapter extends BaseAdapter {
    	
    	List<PackageJoin> items;
    	

		/**
		 * @Title: PackageJoinAdapter 
		 * @Description: 构造方法.
		 * @param: context 上下文参数.
		 * @param: items 项列表.
		 */
		public PackageJoinAdapter(Context context, List<PackageJoin> items) {
			// Wraps the cart list itself, so a removal here also takes the entry out of
			// selectedPackages.
			this.items = items;
		}

		@Override
		public int getCount() {
			return this.items.isEmpty() ? 0 : this.items.size();
		}

		@Override
		public Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call, and the line price is num times unit price
			// rounded to two places; for example, 3 units at 19.9 show 59.7. The minus and plus
			// listeners get this row's count and price views so they can update them in place.
			View view = LayoutInflater.from(StrengthenClassActivity.this).inflate(R.layout.item_three_good_package_buy_datail, null);
			TextView titleView = (TextView) view.findViewById(R.id.tv_name);
			TextView priceView = (TextView) view.findViewById(R.id.tv_money);
			TextView pNumberView = (TextView) view.findViewById(R.id.tv_num);
			ImageView reduceView = (ImageView) view.findViewById(R.id.iv_reduce);
			ImageView addView = (ImageView) view.findViewById(R.id.iv_add);
			titleView.setText(items.get(position).getTrainLesson().getName());
			float price = items.get(position).getTrainLesson().getPrice();
			String pp = String.valueOf(Math.round(items.get(position).getNum()*price*100.00f)/100.00f);
			priceView.setText(new StringBuilder(pp).toString());
			String pNumber = String.valueOf(items.get(position).getNum());
			pNumberView.setText(new StringBuilder(pNumber).toString());
			reduceView.setTag(Integer.valueOf(position));
			reduceView.setOnClickListener(new PackageDecreaseClickListener(this, pNumberView, priceView));
			addView.setTag(Integer.valueOf(position));
			addView.setOnClickListener(new PackageIncreaseClickListener(this, pNumberView, priceView));
			return view;
		}
    }
    
    
	class PackageIncreaseClickListener implements OnClickListener {

		PackageJoinAdapter adapter;
		TextView pNumberView;
		TextView priceView;

		/**
		 * @Title: PackageIncreaseClickListener 
		 * @Description: 构造方法.
		 * @param: adapter
		 * @param: pNumberView
		 * @param: priceView
		 */
		public PackageIncreaseClickListener(PackageJoinAdapter adapter,
				TextView pNumberView, TextView priceView) {
			this.adapter = adapter;
			this.pNumberView = pNumberView;
			this.priceView = priceView;
		}

		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			// Raises the tapped entry by one and updates this row's count and line price without
			// rebuilding the list.
			int position = ((Integer)v.getTag()).intValue();
			adapter.items.get(position).setNum(adapter.items.get(position).getNum()+1);
			String pNumber = String.valueOf(adapter.items.get(position).getNum());
			pNumberView.setText(new StringBuilder(pNumber).toString());
			float pp = Float.valueOf(adapter.items.get(position).getTrainLesson().getPrice());
			String pVal = String.valueOf(Math.round((pp*adapter.items.get(position).getNum())*100.00f)/100.00f);
			priceView.setText(new StringBuilder(pVal).toString());
			//设置总数.
			int total = 0;
			// The badge count is recomputed as the sum of all nums in the cart rather than
			// incremented, and both badges receive it.
			for (int i = 0; i < adapter.items.size(); i++) {
				total = total + adapter.items.get(i).getNum();
			}
			badgeCount = total;
			buyBadge.setBadgeCount(badgeCount);
			dialogBadge.setBadgeCount(total);
			// The totals grow by one unit price, matching the single unit added. The popup labels
			// and the bottom-bar labels then show the rounded result.
			totalAmount = totalAmount + adapter.items.get(position).getTrainLesson().getPrice();
			totalOriginalAmount = totalOriginalAmount + adapter.items.get(position).getTrainLesson().getShowPrice();
			dialogTotalPrice.setText("" + Math.round(totalAmount*100.00f)/100.00f);
			dialogOriginalPrice.setText("" + Math.round(totalOriginalAmount*100.00f)/100.00f);
			dialogOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
			originalPriceText.setText("" + Math.round(totalOriginalAmount*100.00f)/100.00f);
			originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
			totalPriceText.setText("" + Math.round(totalAmount*100.00f)/100.00f);
		}
	}

	/**
	 * @ClassName: PackageDecreaseClickListener
	 * @Description: 课程包个数减少按钮点击监听器.
	 */
	class PackageDecreaseClickListener implements OnClickListener {

		PackageJoinAdapter adapter;
		TextView pNumberView;
		TextView priceView;

		/**
		 * @Title: PackageDecreaseClickListener 
		 * @Description: 构造方法.
		 * @param: adapter
		 * @param: pNumberView
		 * @param: priceView
		 */
		public PackageDecreaseClickListener(PackageJoinAdapter adapter,
				TextView pNumberView, TextView priceView) {
			this.adapter = adapter;
			this.pNumberView = pNumberView;
			this.priceView = priceView;
		}

		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			// Lowers the tapped entry by one. Because the adapter wraps selectedPackages, an entry
			// removed at zero also leaves the cart, so buildJoinIds and the badge sum no longer
			// count it.
			int position = ((Integer)v.getTag()).intValue();
			PackageJoin item = adapter.items.get(position);
			item.setNum(item.getNum()-1);
			// 数量减到0时从列表移除，后续计算使用已取出的项.
			if (item.getNum() == 0) {
				adapter.items.remove(position);
				adapter.notifyDataSetChanged();
			}
			String pNumber = String.valueOf(item.getNum());
			pNumberView.setText(new StringBuilder(pNumber).toString());
			float pp = Float.valueOf(item.getTrainLesson().getPrice());
			String pVal = String.valueOf(Math.round((pp*item.getNum())*100.00f)/100.00f);
			priceView.setText(new StringBuilder(pVal).toString());
			// Example: with nums 2 and 1, a minus on the second entry brings it to 0 and removes
			// it. The badge becomes 2, and the totals drop by that lesson's price and show price.
			int total = 0;
			for (int i = 0; i < adapter.items.size(); i++) {
				total = total + adapter.items.get(i).getNum();
			}
			badgeCount = total;
			buyBadge.setBadgeCount(badgeCount);
			dialogBadge.setBadgeCount(total);
			totalAmount = totalAmount - item.getTrainLesson().getPrice();
			totalOriginalAmount = totalOriginalAmount - item.getTrainLesson().getShowPrice();
			dialogTotalPrice.setText("" + Math.round(totalAmount*100.00f)/100.00f);
			dialogOriginalPrice.setText("" + Math.round(totalOriginalAmount*100.00f)/100.00f);
			dialogOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
			originalPriceText.setText("" + Math.round(totalOriginalAmount*100.00f)/100.00f);
			originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
			// The bottom total uses %.2f, so a zero total reads 0.00 again and onClick no longer
			// opens the popup.
			totalPriceText.setText(String.format("%.2f", Math.round(totalAmount*100.00f)/100.00f));
		}
	}
    
    //===========================================================
    //广告条开始.
    
    /**
     * @ClassName: AdBannerAdapter
     * @Description: 广告条管理.
     */
    class AdBannerAdapter extends BannerPagerAdapter {

		/**
		 * @Fields ads : 广告列表.
		 */
		private List<Advertisement> ads;

		/**
		 * @Title: AdBannerAdapter 
		 * @Description: 构造方法.
		 * @param: mRollingPagerView
		 * @param: ads 广告项列表.
		 */
		public AdBannerAdapter(RollPagerView mRollingPagerView, List<Advertisement> ads) {
			super(mRollingPagerView);
			this.ads = ads;
		}

		/* (non-Javadoc)
		 * @see com.dordelix.best_learn.widget.banner.BannerPagerAdapter#getView(android.view.ViewGroup, int)
		 */
		@SuppressLint("NewApi")
		@Override
		public View getView(ViewGroup parent, int position) {
			// Each page is a new full-size ImageView. A null ad list gets one placeholder
			// drawable; otherwise ImageLoader loads the ad's path into the view.
			ImageView iv = new ImageView(parent.getContext());
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			if (this.ads == null) {
				iv.setBackground(getResources().getDrawable(R.drawable.banner_image));
			} else {
				ImageLoader.getInstance().displayImage(this.ads.get(position).getPath(), iv);
			}
			return iv;
		}

		/* (non-Javadoc)
		 * @see com.dordelix.best_learn.widget.banner.BannerPagerAdapter#getCount()
		 */
		@Override
		public int getCount() {
			return this.ads == null ? 1 : this.ads.size();
		}
	}
    
    //广告条结束.
    //===========================================================
	
	/**
	 * @Fields payCallback : 支付回调.
	 */
	private AliPayHelper.PayCallback payCallback = new StrengthenPayCallback(this);
	
	/**
	 * @ClassName: StrengthenPayCallback
	 * @Description: 支付回调类.
	 */
	class StrengthenPayCallback implements AliPayHelper.PayCallback {
		
		@SuppressWarnings("unused")
		StrengthenClassActivity context;

		/**
		 * @Title: StrengthenPayCallback 
		 * @Description: 构造方法.
		 * @param: context
		 */
		public StrengthenPayCallback(StrengthenClassActivity context) {
			this.context = context;
		}

		/* (non-Javadoc)
		 * @see com.dordelix.best_learn.AliPayHelper.PayCallback#onPaySuccess(java.lang.String)
		 */
		@Override
		public void onPaySuccess(String result) {
			//显示提示框.
			NavigationUtils.openAppintSuccess(getContext());
			// Opens the success screen and records the result in the application-wide paySuccess
			// flag.
			StarApplication.getInstance().paySuccess = true;
		}

		/* (non-Javadoc)
		 * @see com.dordelix.best_learn.AliPayHelper.PayCallback#onPayFailure(java.lang.String)
		 */
		@Override
		public void onPayFailure(String error) {
			//显示提示框.
			NavigationUtils.openAppintFail(getContext());
			// A failure opens the failure screen and sets the same flag to false.
			StarApplication.getInstance().paySuccess = false;
		}
		
	}
	
	/**
	 * @ClassName: UserResponseHandler
	 * @Description: 用户信息响应处理.
	 */
	class UserResponseHandler implements ResultCallback {
		
		/**
		 * @Fields userCallback : 用户回调.
		 */
		UserCallback userCallback;

		/**
		 * @Title: UserResponseHandler 
		 * @Description: 构造方法.
		 * @param: proxy
		 * @param: userCallback
		 */
		public UserResponseHandler(StrengthenClassActivity proxy, UserCallback userCallback) {
			this.userCallback = userCallback;
		}

		/* (non-Javadoc)
		 * @see com.dordelix.best_learn.api.ResultCallback#onResult(java.lang.String, java.lang.Object, boolean)
		 */
		@Override
		public void onResult(String url, Object returnObj, boolean success) {
			// Only a successful response with a non-null user reaches the callback; any other
			// response ends there, so checkout stops without a message.
			if (success) {
				ResponseMsg<User> rspData=(ResponseMsg<User>)returnObj;
				User user = rspData.getT();
				if (user != null) {
					userCallback.onUserLoaded(user);
				}
			} 
		}
	}
	
	/**
	 * @InterfaceName: UserCallback
	 * @Description: 用户读取处理接口.
	 */
	interface UserCallback {
		
		/**
		 * @Title: onUserLoaded 
		 * @Description: 用户已经读取.
		 * @param: user
		 * @return: void.
		 */
		public void onUserLoaded(User user);
	}
	
	class UserLoadedHandler implements UserCallback {
		
        String selection;


		/**
		 * Holds the selection string built in submitOrder until the user arrives.
		 */
		public UserLoadedHandler(StrengthenClassActivity proxy, String selection) {
            this.selection = selection;
		}
		

		/* (non-Javadoc)
		 * @see com.dordelix.best_learn.ui.StrengthenClassActivity.UserCallback#onUserLoaded(com.dordelix.best_learn.pojo.User)
		 */
		@Override
		public void onUserLoaded(User user) {
			// Pays the current totalAmount with 0 coins. The user's otherName is sent as the
			// invite code, and assignedNumber, converted with Integer.valueOf, is sent as the
			// trade number.
			startPayRequest(totalAmount, 0, selection, user.getOtherName(), Integer.valueOf(user.getAssignedNumber()));
		}
	}

    /**
     * Static pay type passed to the Alipay order request; nothing in this class changes it from 0.
     */
    static int payType = 0;
	
	/**
	 * @Title: startPayRequest 
	 * @Description: 开始支付请求.
	 * @param: totalMoney
	 * @param: coins
	 * @param: selection
	 * @param: inviteCode
	 * @param: tradeNo
	 * @return: void.
	 */
	final void startPayRequest(float totalMoney, int coins, String selection, String inviteCode, int tradeNo) {
		// The new number is kept in orderNo so that the WeChat receiver can report the same number
		// once payment succeeds.
		String orderNo = generateOrderNo();
		this.orderNo = orderNo;

		//支付宝.
		int appointId = 0;
		// Only the Alipay order-info request is made here, with appointId 0, and its response
		// comes back to onResult.
		apiRequester.aliCoursePackageOrderWithTradeAndPackage("优学荟", "优学荟", totalMoney, coins, appointId, selection, this.orderNo, inviteCode, tradeNo, payType);
	}
	
	/**
	 * @Fields orderNo : 用户的订单号.
	 */
	String orderNo = "";

	String orgCodePrefix = "JG0";

	/**
	 * @Fields trainLesson : 培训课程.
	 */
	TrainLesson trainLesson = new TrainLesson();
	
	@SuppressLint("SimpleDateFormat")
	final String generateOrderNo() {
		// The order number is the current time as yyyyMMddHHmmss, followed by
		// RandomValue.getRandomNum(2), then -0- and the stored user's uid, so a saved user is
		// required.
		SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		int type = 0;
		User user = UserPrefs.loadUser(this);
		long userId = user.getUid();
		return dtFormat.format(new Date()) + RandomValue.getRandomNum(2) + "-" + type + "-" + userId;
	}
	
	private void payWithWechat(WeChatPayInfo payInfo) {
		// Copies the server's prepay fields into a request, with the fixed package value
		// Sign=WXPay that WeChat app payment uses.
		WeChatPayRequest payRequest = new WeChatPayRequest.Builder()
				.setContext(this)
				.setAppId(payInfo.appId)
				.setPartnerId(payInfo.partnerId)
				.setPrepayId(payInfo.prepayId)
				.setPackageValue("Sign=WXPay").setNonceStr(payInfo.nonceStr)
				.setTimeStamp(payInfo.timeStamp)
				.setSign(payInfo.sign)
				.build();
		PayManager.getInstance().sendPayRequest(payRequest);
	}
	
	private void payWithAlipay(String orderInfo) {
		// A new helper is made on every call, and its result arrives on payCallback.
		AliPayHelper aliHelper = new AliPayHelper();
		aliHelper.setActivity(this);
		aliHelper.setPayCallback(payCallback);
		aliHelper.pay(orderInfo);
	}

	/**
	 * @Title: buildJoinIds 
	 * @Description: 生成课程包id参数.
	 * @param: joins 课包列表.
	 * @return: String.
	 */
	private String buildJoinIds(List<PackageJoin> joins) {
		// Each entry becomes courseId-orgId-num-0, and the entries are joined by commas with the
		// trailing comma cut. For example, lesson 12 at org 5 with num 2 and lesson 30 at org 7
		// with num 1 give 12-5-2-0,30-7-1-0. An empty list gives an empty string.
		StringBuilder sb = new StringBuilder();
		if (joins.size() > 0) {
			for ( PackageJoin join : joins) {
				int courseId = join.getTrainLesson().getId();
				int orgId = join.getOrganizationInfo().getId();
				int num = join.getNum();
				sb.append(courseId).append("-").append(orgId).append("-").append(num).append("-").append(0).append(",");
			}
		}
		String ids = sb.toString(); 
		// Any non-empty result ends in a comma, so trimming is skipped only for the empty string.
		if (ids.length() > 1) {
			ids = ids.substring(0, ids.length() - 1);
		}
		return ids;
	}
	
	/**
	 * @Title: fetchUser 
	 * @Description: 读取用户信息.
	 * @param: callback 用户读取回调.
	 * @return: void.
	 */
	private void fetchUser(UserCallback callback) {
		// Uses a separate ApiClient whose only listener is the handler, so the user response never
		// passes through onResult.
		ApiClient apiClient = new ApiClient(this);
		UserResponseHandler userHandler = new UserResponseHandler(this, callback);
		apiClient.addListener(userHandler);
		apiClient.getUserInfo("", UserPrefs.loadUser(this).getUid());
	}
	
	private void registerPayReceiver() {
		//广播接收任务
		IntentFilter intentFilter = new IntentFilter();
		// The receiver listens for these three actions.
		intentFilter.addAction("ACTION_PAY_COURSE");
		intentFilter.addAction("ACTION_PAY_PACKAGE_COURSE");
		intentFilter.addAction("ACTION_PAY_PACKAGE_SECREATE");
		// Registers the receiver field, which its field initializer has already built.
		registerReceiver(payReceiver, intentFilter);
	}

	private void submitOrder() {
		// An empty cart gives an empty selection and only a toast. Otherwise the user is loaded
		// first, and checkout continues in UserLoadedHandler.
		String selection = buildJoinIds(selectedPackages);
		if (TextUtils.isEmpty(selection)) {
			ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_choose_your_relate_course));
		} else {
			fetchUser(new StrengthenClassActivity.UserLoadedHandler(this, selection));
		}
	}
	
	/**
	 * @Fields payReceiver : 支付回调广播接收器.
	 */
	private WeChatPayReceiver payReceiver = new StrengthenWeChatPayReceiver(this);
	
	/**
	 * Receives the pay broadcasts registered in registerPayReceiver. On success it sends
	 * buildJoinIds of the current cart and the stored orderNo to the server through apiRequester.
	 */
	class StrengthenWeChatPayReceiver extends WeChatPayReceiver {
		
		/**
		 * @Title: StrengthenWeChatPayReceiver 
		 * @Description: 构造方法.
		 * @param: context
		 */
		public StrengthenWeChatPayReceiver(Context context) {
			super();
		}

		/* (non-Javadoc)
		 * @see com.dordelix.best_learn.service.WeChatPayReceiver#onPayResult(java.lang.String, int)
		 */
		@Override
		public void onPayResult(String payType, int result) {
			// 0 is success; cancel (-2), error (-1) and any other result do nothing.
			if (result == 0) {
				//给服务器发送请求.
				apiRequester.paySuccessTwo(buildJoinIds(selectedPackages), orderNo, 0);
			}
		}
	}

	/**
	 * @ClassName: ExpandableItemClickListener
	 * @Description: 类别扩展项监听器.
	 */
	class ExpandableItemClickListener implements OnItemClickListener {

		/**
		 * @Fields categories : 类别列表.
		 */
		List<ProductCategory> categories;

		/**
		 * @Title: ExpandableItemClickListener 
		 * @Description: 构造方法.
		 * @param: context 上下文参数.
		 * @param: categories 类别数据.
		 */
		public ExpandableItemClickListener(StrengthenClassActivity context,
				List<ProductCategory> categories) {
			this.categories = categories;
		}

		/* (non-Javadoc)
		 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
		 */
		@SuppressLint("DefaultLocale")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// With more than 8 categories, position 7 toggles the grid. Position equal to the list
			// size is the collapse cell, which toggles and returns without searching.
			if (categories.size() > 8) {
				if (position == 7) {
					classifyAdapter.setExpanded(!classifyAdapter.expanded);
				} else if (position == categories.size()) {
					classifyAdapter.setExpanded(!classifyAdapter.expanded);
					classifyAdapter.notifyDataSetChanged();
					return;
				}
			} else {
				if (position == categories.size()) {
					classifyAdapter.setExpanded(!classifyAdapter.expanded);
				}
			}
			// A selection is recorded only while the grid is expanded, and never for the collapse
			// cell's position.
			if (classifyAdapter.expanded && !(position == categories.size())) {
				classifyAdapter.setSelected(position);
			}
			// The tapped category name becomes the keyword, and page, filter and sort reset. The
			// grid then redraws, the list empties and page 1 is requested.
			searchKeyword = categories.get(position).getCategoryName();
			pageNumber = 1;
			filterType = 0;
			sortType = 0;
			classifyAdapter.notifyDataSetChanged();
			//获取列表数据.
			if (packageAdapter != null) {
				packageAdapter.clearData();
			}
			showLoading();
			apiRequester.getReinforceLessonList(longitude, latitude, province, city, area, pageNumber, searchKeyword, sortType, filterType);
		}
	}
}
