/*
 * Shows one course package: on creation it reads the intent extras, asks ApiClient for the package
 * and its related data, and shows a loading indicator until the response arrives. Every ApiClient
 * response returns through onResult, which picks a branch by comparing the request's method
 * string. The package response fills the banner, prices, introduction WebView, picture grid and
 * comment list through bindPackage, and stores coursePackage, which the apply button needs before
 * it can open the payment order screen. Other responses open coupon or organization dialogs, or
 * pass server-prepared payment data to the WeChat Pay or Alipay helpers. A broadcast receiver for
 * payment actions is registered in initViews and unregistered in onDestroy.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.adapter.CouponAdapter;
import com.dordelix.best_learn.adapter.OrganizationAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.Coupon;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.LessonReply;
import com.dordelix.best_learn.pojo.LittleMan;
import com.dordelix.best_learn.pojo.OrganizationJoin;
import com.dordelix.best_learn.pojo.PadPayInfo;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ProductProperty;
import com.dordelix.best_learn.pojo.RandomValue;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ConsultHelper;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ShareUtils;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.MyGridView;
import com.dordelix.best_learn.widget.MyListView;
import com.dordelix.best_learn.widget.banner.BannerPagerAdapter;
import com.dordelix.best_learn.widget.banner.IconHintView;
import com.dordelix.best_learn.widget.banner.RollPagerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 三好小淑男
 */
public class ThreeGoodLittleManXxxActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	static final String TAG = ThreeGoodLittleManXxxActivity.class.getSimpleName();
	
	@ViewInject(R.id.gridview_vedio)
	MyGridView videoGrid;
	
	@ViewInject(R.id.view_pager)
	RollPagerView bannerPager;
	
	/**
	 * Starts with the empty list created in initViews; addAds appends to that same list when the
	 * package arrives.
	 */
	VideoAdapter videoAdapter;
	/**
	 * Stays null until the first coupon dialog opens; after that, the coupon button clears its
	 * list before it requests a new one.
	 */
	CouponDialogAdapter couponDialogAdapter;
	List<OrganizationJoin> orgList;
	List<OrganizationJoin> searchOrgList;
	/**
	 * Holds the last package response; bindPackage reads its comment page, so onResult assigns it
	 * before calling bindPackage.
	 */
	LittleMan littleMan;
	User user;
	
	/**
	 * Filled by prepareOrder through createOutTradeNo and sent by requestOrderInfo, so
	 * prepareOrder has to run first.
	 */
	String outTradeNo;
	ApiClient courseApi;
	OrderLessonDialog payHelper;
	@ViewInject(R.id.tv_title)
	TextView titleView;		// 抬头
	/**
	 * Read from the "mCourseId" extra, defaulting to 0; it is sent with the package request,
	 * passed to openPaymentOrder and included in buildTradeKey.
	 */
	int courseId;
	
	OrganizationAdapter orgAdapter;
	private CouponAdapter couponListAdapter;
	
	int appId;

	@ViewInject(R.id.webView)
	WebView webView;
	TextView applyView;

	@ViewInject(R.id.tv_course_name)
	TextView courseNameView;

	@ViewInject(R.id.tv_tiyan_price)
	TextView trialPriceView;
	
	@ViewInject(R.id.tv_yuanjia_price)
	TextView originalPriceView;
	
	@ViewInject(R.id.btn_share)
	ImageButton shareButton;
	
	@ViewInject(R.id.inclu_comment)
	View commentLayout;
	
	@ViewInject(R.id.mgv_comment_list)
	MyListView commentList;
 
	@ViewInject(R.id.inclu_intro)
	View introLayout; 

	@ViewInject(R.id.inclu_vedio)
	View videoLayout;

	@ViewInject(R.id.tv_intro)
	TextView introTab;

	@ViewInject(R.id.tv_vedio)
	TextView videoTab;

	@ViewInject(R.id.tv_comment)
	TextView commentTab;
	
	@ViewInject(R.id.tv_comment_more)
	TextView commentMoreView;

	@ViewInject(R.id.view_intro)
	View introIndicator;

	@ViewInject(R.id.view_vedio)
	View videoIndicator;

	@ViewInject(R.id.view_comment)
	View commentIndicator;
	
	CoursePackage coursePackage;
	List<Advertisement> pictures;
	
	PadPayInfo padPayInfo;
	
	ProductProperty productProperty;
	
	/**
	 * extraOne to extraFour are passed in this order as the four string arguments of
	 * saveUserRelation in requestOrderInfo.
	 */
	String extraOne;
	
	String extraTwo;
	
	String extraThree;
	
	String extraFour;
	
	List<String> pathList = new ArrayList<String>();
	
	/**
	 * Read from the "id" extra, defaulting to 0.
	 */
	int introId = 0;
	
	int pendingCount = 0;
	
	/**
	 * province, city and area are filled from StarApplication in initViews and sent with the
	 * package request.
	 */
	String province = "";
	String city = "";
	String area = "";
	
	private int pageNumber = 1;
	/**
	 * Sent as the type of the package request: 11 by default, 14 when isYoung is set.
	 */
	private int packageKind = 11;
	private String title = "";
	
	/**
	 * Picks the banner source: false uses the response's ads, true uses the package's carousel
	 * paths in bindPackage.
	 */
	boolean isYoung = false;
	
	/**
	 * 课程包名称
	 */
	private String packageName = "";
	/**
	 * Stays -1 until bindPackage gets a package that has a product property.
	 */
	private int packageId = -1;
	
	
	List<Coupon> coupons = new ArrayList<Coupon>();

	/**
	 * -1 means no coupon is selected.
	 */
	int selectedCouponIndex = -1;
	
	float discount = 0;

	/**
	 * Set from the user-coupon response just before that list is shown in showCouponDialog.
	 */
	List<Coupon> userCoupons = null;
	
	/**
	 * The three share fields are filled from the package response; if the share button is tapped
	 * before that, the link carries id -1 and an empty title.
	 */
	String shareTitle = "";
	int shareId = -1;
	String shareImage = "";
	
	TrainLesson trainLesson = new TrainLesson();
	
	String orgCode = "JG0";
	
	/**
	 * Only read by buildTradeKey, as its second part.
	 */
	int channelId = 0;
	
	/**
	 * 支付宝支付回调
	 */
	private AliPayHelper.PayCallback payResultCallback = new LittleManPayCallback(this);

	/**
	 * Selects how the getCoursePackage response navigates: 2 opens course choosing, 3 opens one of
	 * the secret package screens.
	 */
	int payType = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_threegood_little_man_xxx);
		// Has to run after setContentView, because the @ViewInject fields are looked up in that
		// content view and initViews uses them right away.
		ViewUtils.inject(this);
		initViews();
	}
	
	private void initViews() {
		// Found by hand rather than injected, and its clicks go to onClick, not to viewOnclick.
		applyView = (TextView) findViewById(R.id.tv_apply);
		applyView.setOnClickListener(this);
		// Sets the default tab state: the intro tab is highlighted and shown, the other two are
		// hidden.
		shareButton.setVisibility(View.VISIBLE);
		introLayout.setVisibility(View.VISIBLE);
		videoLayout.setVisibility(View.GONE);
		commentLayout.setVisibility(View.GONE);
		commentMoreView.setVisibility(View.GONE);
		introTab.setTextColor(getResources().getColor(R.color.color_99CCFF));
		videoTab.setTextColor(getResources().getColor(R.color.color_3));
		commentTab.setTextColor(getResources().getColor(R.color.color_3));
		introIndicator.setVisibility(View.VISIBLE);
		videoIndicator.setVisibility(View.INVISIBLE);
		commentIndicator.setVisibility(View.INVISIBLE);
		user = UserPrefs.loadUser(ThreeGoodLittleManXxxActivity.this);
		introId = getIntent().getIntExtra("id", 0);
		courseId = getIntent().getIntExtra("mCourseId", 0);
		title = getIntent().getStringExtra("title");
		// The isYoung extra also switches the package type sent with the request from 11 to 14.
		isYoung = getIntent().getBooleanExtra("isYoung", false);
		if (isYoung) {
			packageKind = 14;
		} else {
			packageKind = 11;
		}
		titleView.setText(title);
		
		WebSettings settings = webView.getSettings();
		// JavaScript must be on for injectImageScaling, which runs a javascript: URL after each
		// page finishes loading.
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new PageWebViewClient());
		
		courseApi = new ApiClient(this);
		// With this callback, every courseApi response is handled by onResult.
		courseApi.setCallback(this);
		registerPayReceiver();
		List<Advertisement> courses = new ArrayList<Advertisement>();
		videoAdapter = new VideoAdapter(ThreeGoodLittleManXxxActivity.this, courses);
		videoGrid.setAdapter(videoAdapter);
		// The adapter is still empty at this point, so the height is set to 0.
		adjustGridHeight(videoGrid);
		province = StarApplication.getInstance().address;
		city = StarApplication.getInstance().province;
		area = StarApplication.getInstance().city;
		// The loading indicator is dismissed at the top of onResult, whatever the response is.
		showLoading();
		pageNumber = 1;
		courseApi.getAllById(pageNumber, courseId, packageKind, province, city, area);
	}
	
    /**
     * Sets the grid's height to the sum of the natural heights of all items, measured with
     * unspecified specs, for example three items of 120 px each give 360. Items are added one
     * after another rather than per row. The adapter must be a VideoAdapter, since the cast throws
     * for any other type; with no adapter the layout is left unchanged.
     */
    public static void adjustGridHeight(MyGridView gv) {  
		VideoAdapter adapter = (VideoAdapter) gv.getAdapter();  
        if (adapter == null) {  
            return;  
        }  
        int totalHeight = 0;  
  
        for (int i = 0; i < adapter.getCount(); i++) {  
        	// Passing null as convertView makes the adapter inflate a new row for measuring.
        	View listItem = adapter.getView(i, null, gv);  
        	listItem.measure(0, 0);  
            totalHeight += listItem.getMeasuredHeight();
        }
  
        ViewGroup.LayoutParams params = gv.getLayoutParams();  
        params.height = totalHeight;
        gv.setLayoutParams(params);  
    }  
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_apply :
			// A tap by a user who is not logged in only opens login.
			if(!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(getContext());
			} else if (coursePackage != null) {		// 判断有无孩子账号
				// The user is reloaded from preferences here, so it reflects the current login
				// rather than the user field set in initViews.
				User user = UserPrefs.loadUser(this);
				// Only role code "3" goes through the child-account check; other roles go straight
				// to the order screen.
				if(user.getRolecode().equals("3")) {
					if(user.getHaveChild() == 2) {
						ToastUtils.showToast(this, "暂无孩子帐号，请先添加孩子帐号");
						Intent intent = new Intent(this, AddChildInfo.class);
						startActivity(intent);
						// This break leaves the switch, so a parent account without a child is
						// sent to AddChildInfo and openPaymentOrder is skipped.
						break;
					}
				}
				// Reached only after coursePackage is set by the package response; before that,
				// tapping apply while logged in does nothing.
				NavigationUtils.openPaymentOrder(ThreeGoodLittleManXxxActivity.this, coursePackage, courseId);
			}
			break;
		}
	}
	
	@OnClick(value = { 2131232526, 2131231508, 2131231377, 2131231378, 2131231195, 2131231603, 2131231605,
						2131231987, 2131231602, 2131231508 })
	public void viewOnclick(View view) {
		// Each case matches one of the view ids listed in the annotation above.
		switch (view.getId()) {
		case R.id.btn_share :		// 分享
			// The {id} placeholder in the share link is replaced with shareId, and shareImage is
			// the first banner or carousel image.
			ShareUtils.showShareWithImage(ThreeGoodLittleManXxxActivity.this, shareTitle, null, "http://client.courses.example/ws/share.do?action=shareLessonDetialPackage&id={id}".replace("{id}", String.valueOf(shareId)), null, shareImage);
			break;
		case R.id.tv_get_onsell_card :		// 领取优惠券
			if(!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(context);
			} else {
				// This empties the list the previous dialog showed, which is the list object from
				// the earlier coupon response.
				if (couponDialogAdapter != null) {
					couponDialogAdapter.clearCoupons();
				}
				showLoading();
				// packageName is empty until bindPackage sets it, so a tap before the package
				// loads sends an empty name.
				courseApi.getCouponByPackageName(packageName);
			}
		    break;
		// Each tab case shows one of the three layouts, colors its title and shows its indicator,
		// and hides or greys the other two.
		case R.id.ll_intro :
			introLayout.setVisibility(View.VISIBLE);
			videoLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.GONE);
			introTab.setTextColor(getResources().getColor(R.color.color_99CCFF));
			videoTab.setTextColor(getResources().getColor(R.color.color_3));
			commentTab.setTextColor(getResources().getColor(R.color.color_3));
			introIndicator.setVisibility(View.VISIBLE);
			videoIndicator.setVisibility(View.INVISIBLE);
			commentIndicator.setVisibility(View.INVISIBLE);
			break;
		case R.id.ll_vedio :
			introLayout.setVisibility(View.GONE);
			videoLayout.setVisibility(View.VISIBLE);
			commentLayout.setVisibility(View.GONE);
			introTab.setTextColor(getResources().getColor(R.color.color_3));
			videoTab.setTextColor(getResources().getColor(R.color.color_99CCFF));
			commentTab.setTextColor(getResources().getColor(R.color.color_3));
			introIndicator.setVisibility(View.INVISIBLE);
			videoIndicator.setVisibility(View.VISIBLE);
			commentIndicator.setVisibility(View.INVISIBLE);
			break;
		case R.id.ll_comment :
			introLayout.setVisibility(View.GONE);
			videoLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.VISIBLE);
			introTab.setTextColor(getResources().getColor(R.color.color_3));
			videoTab.setTextColor(getResources().getColor(R.color.color_3));
			commentTab.setTextColor(getResources().getColor(R.color.color_99CCFF));
			introIndicator.setVisibility(View.INVISIBLE);
			videoIndicator.setVisibility(View.INVISIBLE);
			commentIndicator.setVisibility(View.VISIBLE);
			break;
		case R.id.rl_consult :
			ConsultHelper.startConsult(context);
			break;
		case R.id.iv_back :
			finish();
			break;
	}

	}
	
	/**
	 * Opens a dialog listing organizations, with selection, confirm, cancel and search. The search
	 * icon sends the text it was given; the search response then replaces the adapter's items, so
	 * that response depends on orgAdapter being set here.
	 */
	private void showOrgDialog(final List<OrganizationJoin> list) {
		View view = LayoutInflater.from(this).inflate(R.layout.org_list, null);
		final Dialog dialog = new Dialog(this, 0);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside does not close it, so it is closed through the confirm or cancel
		// listeners.
		dialog.setCanceledOnTouchOutside(false);
		// The dialog is shown before its window attributes are changed; its width is 85% of the
		// display width, for example 918 px on a display 1080 px wide.
		dialog.show();
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用d.getWidth（）、d.getHeight（）；
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.85);
		dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
		dialog.getWindow().setAttributes(p); // 设置生效

		dialog.getWindow().setContentView(view); // 加载自定义的对话框的布局
		TextView viewConfrim = (TextView)view.findViewById(R.id.tv_confrim);
		TextView viewCancel = (TextView)view.findViewById(R.id.tv_cancel);
		ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
		iv_back.setVisibility(View.GONE);
		ListView listView = (ListView) view.findViewById(R.id.lv_org);
		EditText et = (EditText) view.findViewById(R.id.et_search);
		et.setHint("搜索机构");
		ImageView iconSearch = (ImageView) view.findViewById(R.id.imv_search);
		
		// Clears every checked flag, so each time the dialog opens nothing is selected yet.
		for(int i = 0; i < list.size(); i++) {
			list.get(i).setIsChecked(false);
		}
		orgAdapter = new OrganizationAdapter(ThreeGoodLittleManXxxActivity.this, list);
		listView.setAdapter(orgAdapter);
		listView.setOnItemClickListener(new LittleManItemClickListener(this));
		// The confirm listener gets the same list the adapter shows, so it can read the checked
		// flags the item clicks set.
		viewConfrim.setOnClickListener(new LittleManOrganizationConfirmListener(this, list, dialog));
		viewCancel.setOnClickListener(new DismissDialogClickListener5(this, dialog));
		iconSearch.setOnClickListener(new SubmitTextClickListener2(this, et));
	}
	
	/**
	 * Lists the user's coupons in a dialog sized and animated like the organization dialog; a
	 * tapped item goes to CouponItemClickListener together with the list and the dialog.
	 */
	void showCouponDialog(final List<Coupon> list) {
		View view = LayoutInflater.from(this).inflate(R.layout.use_coupon_list, null);
		final Dialog dialog = new Dialog(this, 0);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用d.getWidth（）、d.getHeight（）；
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.85);
		dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
		dialog.getWindow().setAttributes(p); // 设置生效

		dialog.getWindow().setContentView(view); // 加载自定义的对话框的布局

		TextView viewCancel = (TextView)view.findViewById(R.id.tv_cancel);
		ListView listView = (ListView) view.findViewById(R.id.lv_org);
		couponListAdapter = new CouponAdapter(ThreeGoodLittleManXxxActivity.this, list);

		listView.setAdapter(couponListAdapter);
		listView.setOnItemClickListener(new CouponItemClickListener(this, list, dialog));
		viewCancel.setOnClickListener(new CancelDialogClickListener2(this, dialog));
	}

	/**
	 * Each branch compares method with the exact request template string ApiClient reports, so a
	 * template changed on one side must be changed on the other. Branches that check only the
	 * success flag show a toast on failure, except the payInfo branch, which ignores failures.
	 */
	@Override
	public void onResult(String method, Object result, boolean success) {
		dismissLoading();
		if ("http://client.example/ws/coursePackage.do?action=getAllById&id={id}&type={type}&province={province}&city={city}&area={area}&pageNumber={pageNumber}".equals(method)) {				// 查询指定id课程包列表
			if (success) {
				littleMan = (LittleMan) result;
				if(littleMan != null) {
					if (littleMan.getAds() != null) {
						// Ads are used for the banner only when isYoung is false; otherwise
						// bindPackage builds the banner from carousel paths.
						if (!isYoung) {
							initAdBanner(littleMan.getAds());
							if (littleMan.getAds().size() > 0) {
								shareImage = littleMan.getAds().get(0).getPath();
							}
						}

					}
					if (littleMan.getCoursePackage() != null) {
						// Stored before bindPackage so the apply button and createOutTradeNo can
						// use it.
						this.coursePackage = littleMan.getCoursePackage();
						bindPackage(littleMan.getCoursePackage());
					}
				}
			} else {
				ToastUtils.showToast(ThreeGoodLittleManXxxActivity.this, "获取轮播图数据失败!");
			}
		} else if ("http://client.example/ws/coursePackage.do?action=getCouponByPackageName&name={name}".equals(method)) {
			// The message is read before success is checked, because the failure branch also shows
			// its text.
			ResponseMsg msg = (ResponseMsg) result;
			List<Coupon> list = (List<Coupon>) msg.getT();
			if (success) {
				if (list != null) {
					// A non-null but empty list still opens the dialog.
					showOnsellCardDialog(this, list);
				}
			}else {
				ToastUtils.showToast(context, msg.getMsg());
			}
		} else if ("http://client.example/ws/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&appointId={appointId}&couponId={couponId}".equals(method)) {
			if (success) {
				WeChatPayInfo payInfo = (WeChatPayInfo) result;
				launchWeChatPay(payInfo);
			} else {
				ToastUtils.showToast(context,
						getResources().getString(R.string.tip_get_wechat_prepare_pay_info_failure));
			}
		} else if ("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}".equals(method)) {
			if (success) {
				String payInfo = (String) result;
				launchAliPay(payInfo);
			} else {
				ToastUtils.showToast(context,
						getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
			}
		} else if("http://client.example/ws/coursePackage.do?action=saveUserRelation".equals(method)) {
			if(success) {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_add_info_sucess));
			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_add_info_failure));
			}
		} else if ("http://client.example/ws/coursePackage.do?action=payInfo&id={id}&oid={oid}".equals(method) && success) {
			padPayInfo = (PadPayInfo) result;
			if(!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(this);
			}else {
				User user = UserPrefs.loadUser(this);
				// Only role codes "3" and "4" can continue; role "3" also needs a child account,
				// as in onClick.
				if (!user.getRolecode().equals("3") && !user.getRolecode().equals("4")) {
					ToastUtils.showToast(this, "请用孩子或者家长账号报名");
				} else if(user.getRolecode().equals("3")) {
					if(user.getHaveChild() == 2) {
						ToastUtils.showToast(this, "暂无孩子帐号，请先添加孩子帐号");
						Intent intent = new Intent(this, AddChildInfo.class);
						startActivity(intent);
					} else {
						// Payment info is requested only if the response lists at least one
						// property.
						if (!padPayInfo.getPropertties().isEmpty()) {
							requestPayInfo();
						}
					}
				} else{
					if (!padPayInfo.getPropertties().isEmpty()) {
						requestPayInfo();
					}
				}
			}
		} else if("http://client.example/ws/trainLesson.do?action=getCoursePackage&num={num}&id={id}".equals(method)) {
			CoursePackage cp = (CoursePackage) result;
			if (success) {
				if (payType == 2) {
					NavigationUtils.openCourseChooseWithDetail(context, cp, true);
				} else if (payType == 3) {
					// Within payType 3, a diy value of 1 opens the fixed secret package screen and
					// any other value opens the choosing screen.
					if (cp.getDiy() == 1) {
						NavigationUtils.openSecretPackageFixed(context, cp);
					} else {
						NavigationUtils.openSecretPackageChooseWithDetail(context, cp, true, 0);
					}
				}
			}
		} else if("http://client.example/ws/coursePackage.do?action=getOrgByParam&pageNumber=1&packageId={packageId}&province={province}".equals(method)) {
			ResponseMsg msg = (ResponseMsg) result;
			if (success) {
				// Opens the dialog only when the page holds at least one organization; a null
				// page, a null list or an empty list all show the same toast.
				if (msg.getT() != null && ((PageBean)msg.getT()).getDataList() != null && !((PageBean)msg.getT()).getDataList().isEmpty()) {
					orgList = ((PageBean)msg.getT()).getDataList();
					showOrgDialog(orgList);
				} else {
					ToastUtils.showToast(ThreeGoodLittleManXxxActivity.this, "暂无机构!");
				}
			} else {
				ToastUtils.showToast(ThreeGoodLittleManXxxActivity.this, msg.getMsg());
			}
		} else if("http://client.example/ws/coursePackage.do?action=getOrgByParam&pageNumber=1&packageId={packageId}&province={province}&searchParam={searchParam}".equals(method)) {
			ResponseMsg msg = (ResponseMsg) result;
			if (success) {
				if (msg.getT() != null && ((PageBean)msg.getT()).getDataList() != null && !((PageBean)msg.getT()).getDataList().isEmpty()) {
					searchOrgList = ((PageBean)msg.getT()).getDataList();
					// Replaces the dialog's current items with the search results rather than
					// adding them.
					orgAdapter.clear();
					orgAdapter.appendItems(searchOrgList);
				} else {
					ToastUtils.showToast(ThreeGoodLittleManXxxActivity.this, msg.getMsg());
				}
			} else {
				ToastUtils.showToast(ThreeGoodLittleManXxxActivity.this, msg.getMsg());
			}
		} else if("http://client.example/ws/coursePackage.do?action=userCoupon&courseId={courseId}&type={type}".equals(method)) {
			ResponseMsg msg = (ResponseMsg) result;
			if (success) {
				// A null or empty coupon list shows the server message instead of a dialog.
				if (msg.getT() != null && !((List<Coupon>)msg.getT()).isEmpty()) {
					userCoupons = (List<Coupon>) msg.getT();
					showCouponDialog(userCoupons);
				} else {
					ToastUtils.showToast(ThreeGoodLittleManXxxActivity.this, msg.getMsg());
				}
			} else {
				ToastUtils.showToast(ThreeGoodLittleManXxxActivity.this, msg.getMsg());
			}
		} else if("http://client.example/ws/user.do?action=getPacket&type=1".equals(method)) {
			if (success) {
				ResponseMsg msg = (ResponseMsg) result;
				if (msg.getT() != null) {
					RedPacket packet = (RedPacket) msg.getT();
					// Opens the red packet screen with its id, a fixed type of 1 and its style,
					// only when the response holds a packet.
					Intent intent = new Intent(ThreeGoodLittleManXxxActivity.this,RedPacketDialogActivity.class);
					intent.putExtra("ID", packet.getId());
					intent.putExtra("type", 1);
					intent.putExtra("packetStyle", packet.getPacketStyle());
					startActivity(intent);
				}
			}
		}
	}

	private void initAdBanner(List<Advertisement> list) {
		// Replaces any adapter the banner had, so a later call shows only the new list.
		AdBannerAdapter adBannerAdapter = new AdBannerAdapter(bannerPager, list);
		bannerPager.setAdapter(adBannerAdapter);
		IconHintView iconHintView1 = new IconHintView(this, R.drawable.banner_selected, R.drawable.banner_default);
        bannerPager.setHintView(iconHintView1);
	}

	/**
	 * Banner pages built from ad objects, one full-size FIT_XY image per ad loaded from its path.
	 */
	class AdBannerAdapter extends BannerPagerAdapter {

		private List<Advertisement> ads;

		public AdBannerAdapter (RollPagerView viewPager, List<Advertisement> courses) {
			super(viewPager);
			this.ads = courses;
		}

		@Override
		public View getView(ViewGroup container, int position) {
			Advertisement course = ads.get(position);
			View view = new ImageView(container.getContext());
			ImageView imageView = (ImageView) view;
			ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
			imageView.setScaleType(scaleType);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			view.setLayoutParams(layoutParams);
			if (ads == null) {
				view.setBackground(ThreeGoodLittleManXxxActivity.this.getResources().getDrawable(R.drawable.banner_image));
			} else {
				ImageLoader.getInstance().displayImage(course.getPath(), imageView);
			}
			view.setOnClickListener(new PlaceholderClickListener(this));
			return view;
		}

		@Override
		public int getCount() {
			// A null list reports one page; otherwise one page per ad.
			return ads == null ? 1 : ads.size();
		}
	}

	private void initStringBanner(List<String> list) {
		StringBannerAdapter stringBannerAdapter = new StringBannerAdapter(bannerPager, list);
		bannerPager.setAdapter(stringBannerAdapter);
		IconHintView iconHintView1 = new IconHintView(this, R.drawable.banner_selected, R.drawable.banner_default);
		bannerPager.setHintView(iconHintView1);
	}

	/**
	 * Same page building as AdBannerAdapter, but from plain image URLs such as a package's
	 * carousel paths.
	 */
	class StringBannerAdapter extends BannerPagerAdapter {

		private List<String> images;

		public StringBannerAdapter (RollPagerView viewPager, List<String> images) {
			super(viewPager);
			this.images = images;
		}

		@Override
		public View getView(ViewGroup container, int position) {
			String url = images.get(position);
			View view = new ImageView(container.getContext());
			ImageView imageView = (ImageView) view;
			ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
			imageView.setScaleType(scaleType);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			view.setLayoutParams(layoutParams);
			if (images == null) {
				view.setBackground(ThreeGoodLittleManXxxActivity.this.getResources().getDrawable(R.drawable.banner_image));
			} else {
				ImageLoader.getInstance().displayImage(url, imageView);
			}
			view.setOnClickListener(new NoOpClickListener2(this));
			return view;
		}

		@Override
		public int getCount() {
			// A null list reports one page; otherwise one page per URL.
			return images == null ? 1 : images.size();
		}
	}

	/**
	 * Builds the picture grid: each cell shows an ad's name and loads its url into the image, and
	 * tapping the image goes to AdVideoClickListener with that ad.
	 */
	class VideoAdapter extends BaseAdapter {

		ThreeGoodLittleManXxxActivity activity;
		private List<Advertisement> ads;

		public VideoAdapter(ThreeGoodLittleManXxxActivity activity2, List<Advertisement> courses) {
			activity =  activity2;
			this.ads = courses;
		}

		/**
		 * Appends rather than replaces, then asks the grid to redraw.
		 */
		public void addAds(List<Advertisement> advertisements) {
			this.ads.addAll(advertisements);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return ads.isEmpty() ? 0 : ads.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return placeholders, so callers must work from the position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;

			// A new row is inflated on each call and convertView is ignored, so the measuring in
			// adjustGridHeight gets the same rows the grid shows.
			view=LayoutInflater.from(activity).inflate(R.layout.item_little_vedio, null);
			TextView tvName = (TextView) view.findViewById(R.id.tv_video_name);
			ImageView videoPic = (ImageView) view.findViewById(R.id.iv_video_pic);

			final Advertisement ad = ads.get(position);
			tvName.setText(ad.getName());
			ImageLoader.getInstance().displayImage(ad.getUrl(), videoPic);
			videoPic.setOnClickListener(new AdVideoClickListener(this, ad));
			return view;
		}

	}

	/**
	 * 显示优惠券列表
	 * @param activity
	 * @param lists
	 */
	public void showOnsellCardDialog(Activity activity, List<Coupon> lists) {
		// Builds a bottom-anchored dialog listing coupons to claim, as wide as the display (factor
		// 1.0). The adapter is kept in couponDialogAdapter so the next coupon tap can clear it.
		LayoutInflater inflater = activity.getLayoutInflater();
		View couponView = inflater.inflate(R.layout.dialog_onsell_cards, null);
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		ListView listView = (ListView) couponView.findViewById(R.id.lv_content);
		TextView tvSure = (TextView) couponView.findViewById(R.id.tv_sure);
		couponDialogAdapter = new CouponDialogAdapter(activity, lists, dialog);
		listView.setAdapter(couponDialogAdapter);
		// show() runs before the window's content, gravity and animation are set, and again after
		// them.
		dialog.show();
		tvSure.setOnClickListener(new LittleManAlertConfirmListener(this, dialog));
		Window window = dialog.getWindow();
		window.setContentView(couponView);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.PopupAnimation);
		dialog.show();
		dialog.getWindow().setContentView(couponView);
		Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用d.getWidth（）、d.getHeight（）；
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 1.0);
		dialog.getWindow().setAttributes(p); // 设置生效
	}



	/**
	 * 优惠券列表适配器
	 *
	 */
	class CouponDialogAdapter extends BaseAdapter {
		/**
		 * Coupon rows that hand their claim clicks to CouponReceiveClickListener; the list is the
		 * response's list, and clearCoupons empties that list object itself.
		 */
		final ThreeGoodLittleManXxxActivity activity = ThreeGoodLittleManXxxActivity.this;

		Context context;
		List<Coupon> coupons;
		AlertDialog dialog;

		public CouponDialogAdapter(Context context, List<Coupon> coupons,
								   AlertDialog dialog) {
			this.context = context;
			this.coupons = coupons;
			this.dialog = dialog;

		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void clearCoupons() {
			coupons.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return coupons == null ? 0 : coupons.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final mViewHandler holder;
			// Recycled rows reuse the views kept in the tag instead of looking them up again.
			if (convertView == null) {
				holder = new mViewHandler();
				convertView = View.inflate(context, R.layout.item_get_card_layout, null);
				holder.layout = (RelativeLayout) convertView.findViewById(R.id.rv_layout);
				holder.amountView = (TextView) convertView.findViewById(R.id.tv_amoun_val);
				holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_description_val);
				holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
				holder.exchangeView = (TextView) convertView.findViewById(R.id.tv_exchange);
				convertView.setTag(holder);
			} else {
				holder = (mViewHandler) convertView.getTag();
			}

			Coupon coupon = coupons.get(position);

			holder.amountView.setText(String.valueOf(coupon.getMoney()));
			holder.descriptionView.setText(coupon.getDescription());
			String startTime = coupon.getStartTime();
			String endTime = coupon.getEndTime();
			// Only the text before the first space of each time is shown, so a date-time value
			// shows just its date part; a value with no space is shown whole.
			String startStrings[] = startTime.split(" ");
			String endStrings[] = endTime.split(" ");
			holder.dateView.setText("有效期"+startStrings[0] + "-" + endStrings[0]);

			// isGet 0 makes the button active for claiming, 1 shows it as claimed and disabled,
			// and any other value changes neither its text nor its state.
			switch (coupon.getIsGet()) {
				case 0:// 未领取
					holder.exchangeView.setText("立即领取");
					holder.exchangeView.setEnabled(true);
					break;
				case 1:// 已领取
					holder.exchangeView.setText("已领取");
					holder.exchangeView.setEnabled(false);
					break;
				default:
					break;
			}

			// A new listener is set on each bind, so a recycled row always claims the coupon it
			// currently shows.
			holder.exchangeView.setOnClickListener(new CouponReceiveClickListener(this, coupon));
			return convertView;
		}

		class mViewHandler {
			RelativeLayout layout;
			TextView amountView;
			TextView descriptionView;
			TextView dateView;
			TextView exchangeView;
		}
	}

	private class PageWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Once a page finishes, images are rescaled to the view width.
			injectImageScaling();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links open inside this WebView; returning true means the system handles none of
			// them.
			view.loadUrl(url);
			return true;
		}
	}

	/**
	 * Gives loadUser a way to hand back the user that LittleManUserInfoCallback receives.
	 */
	interface UserCallback {
		void onUserLoaded(User user);
	}

	/**
	 * Fills the screen from the package. Carousel images become the banner only when isYoung is
	 * set. Prices, name, id and share fields are set only when a product property exists, and
	 * comments only when the page list is not empty.
	 */
	private void bindPackage(CoursePackage coursePackage) {
		if (coursePackage.getCarouselPath() != null) {
			if (isYoung) {
				initStringBanner(coursePackage.getCarouselPath());
				if (coursePackage.getCarouselPath().size() > 0) {
					shareImage = coursePackage.getCarouselPath().get(0);
				}
			}
		}
		ProductProperty property = coursePackage.getProductProperty();
		if (property != null) {
			float price = property.getPrice();
			float showPrice = property.getShowPrice();
			// Prices print as Java float text, for example a showPrice of 199 appears as "￥199.0",
			// struck through.
			originalPriceView.setText("原价：" + "￥" + showPrice);
			originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			trialPriceView.setText("体验价：" + "￥" + price);
			packageName = coursePackage.getName();
			packageId = coursePackage.getId();
			shareId =packageId;
			courseNameView.setText(packageName);
			shareTitle = packageName;
		}
		// The introduction is loaded whether or not a property was present.
		loadDetailHtml(coursePackage.getIntroduction());
		if (coursePackage != null) {
			if (coursePackage.getPics() != null && coursePackage.getPics().size() > 0) {
				videoGrid.setFocusable(false);
				pictures = coursePackage.getPics();
				// addAds appends, so each bindPackage call adds its pictures after whatever the
				// grid already shows.
				videoAdapter.addAds(pictures);
			}
		}
		if (littleMan != null) {
			if (littleMan.getLessonComments() != null) {
				if (littleMan.getLessonComments().getDataList() != null) {
					if (!littleMan.getLessonComments().getDataList().isEmpty()) {
						commentList.setFocusable(false);
						commentList.setAdapter(new CommentAdapter(context, littleMan.getLessonComments().getDataList()));
					}
				}
			}
		}
	}

	/**
	 * 评论列表
	 */
	class CommentAdapter extends BaseAdapter {
		/**
		 * Comment rows, each built from a new inflate, with text, date, satisfaction rating, an
		 * optional reply and the poster's avatar.
		 */
		List<LessonComment> comments = new ArrayList<LessonComment>();
		Context context;

		public CommentAdapter(Context context, List<LessonComment> comments) {
			this.context = context;
			this.comments = comments;
		}

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId both return the position itself.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
							ViewGroup parent) {
			LessonComment comment = comments.get(position);
			View view = View.inflate(context, R.layout.item_course_comment_detail, null);
			ImageView iconView = (ImageView) view.findViewById(R.id.iv_logo);
			TextView nameView = (TextView) view.findViewById(R.id.tv_username);
			TextView scoreView = (TextView) view.findViewById(R.id.tv_score);
			TextView contentView = (TextView) view.findViewById(R.id.tv_comment);
			TextView commentTimeView = (TextView) view.findViewById(R.id.tv_time);
			TextView replyTitleView = (TextView) view.findViewById(R.id.tv_reply_title);
			TextView replyView = (TextView) view.findViewById(R.id.tv_reply);
			RatingBar barView = (RatingBar) view.findViewById(R.id.rb_score);
			scoreView.setText(context.getResources().getString(R.string.str_edu_score));
			contentView.setText(comment.getContent());
			commentTimeView.setText(comment.getCreateTime());
			barView.setRating(comment.getSatisfy());
			barView.setFocusable(false);
			if (comment.getReply() != null) {
				LessonReply reply = comment.getReply();
				// When the replier has no username, "***" is shown in its place.
				String replyName = "***";
				if (reply.getReplyer() != null && !StringUtils.isEmpty(reply.getReplyer().getUsername())) {
					replyName = reply.getReplyer().getUsername();
				}
				// With empty reply content both reply views are hidden, though the reply view
				// still gets the name as its text.
				if (StringUtils.isEmpty(reply.getContent())) {
					replyTitleView.setVisibility(View.GONE);
					replyView.setVisibility(View.GONE);
				} else {
					replyTitleView.setVisibility(View.VISIBLE);
					replyView.setVisibility(View.VISIBLE);
					replyName += " : " + reply.getContent();
				}
				replyView.setText(replyName);
			}
			// The poster name is set only when a pet name and a role code exist and the role is
			// "3", "2" or "4"; otherwise the layout's default text stays.
			if (comment.getPoster() != null) {
				if(!TextUtils.isEmpty(comment.getPoster().getPetName())){
					String name = comment.getPoster().getPetName() ;
					if(!TextUtils.isEmpty(comment.getPoster().getRolecode())){
						if(comment.getPoster().getRolecode().equals("3")){
							String role = context.getResources().getString(R.string.str_user_role_parent);
							nameView.setText(name + "的家长");
						}else if(comment.getPoster().getRolecode().equals("2")){
							String role = context.getResources().getString(R.string.str_user_role_teacher);
							nameView.setText(name + "的老师");
						}else if(comment.getPoster().getRolecode().equals("4")){
							nameView.setText(name);
						}
					}
				}
			}
			// The avatar is loaded from its own poster check, so it appears even when no name is
			// set.
			if (comment.getPoster() != null) {
				ImageLoader.getInstance().displayImage(comment.getPoster().getAvatar(), iconView);
			}
			return view;
		}
	}




	/**
	 * Its only lasting effect is to set outTradeNo from createOutTradeNo, which needs
	 * coursePackage and user to be non-null.
	 */
	final void prepareOrder(CoursePackage coursePackage, float money, int online, String mCardId, String userCoupon, int mAppointId, int id) {
		if (coursePackage.getName() != null) {
			coursePackage.getName();
		}
		if (coursePackage.getName() != null) {
			coursePackage.getName();
		}
		outTradeNo = createOutTradeNo();
	}


	/**
	 * Joins appId, channelId, courseId and a fixed 1 with dashes, for example appId 0, channelId 0
	 * and courseId 37 give "0-0-37-1".
	 */
	final String buildTradeKey() {
		StringBuilder builder = new StringBuilder();
		builder.append(appId);
		builder.append("-");
		builder.append(channelId);
		builder.append("-");
		builder.append(courseId);
		builder.append("-");
		builder.append(1);
		return builder.toString();
	}




	/**
	 * 生成订单号 out_trade_no标记
	 */
	final String createOutTradeNo() {
		// A 14-character timestamp down to the second, in the device's default time zone, followed
		// by RandomValue.getRandomNum(2).
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String key = sdf.format(new Date());
		key += RandomValue.getRandomNum(2);

		// The result looks like "<timestamp><random>-<packageId>-<uid>", for example ending in
		// "-12-345" for package 12 and user 345.
		StringBuilder builder = new StringBuilder();
		builder.append(key);
		builder.append("-");
		builder.append(coursePackage.getId());
		builder.append("-");
		builder.append(user.getUid());
		return builder.toString();
	}

	/**
	 * Loads the logged-in user's info and hands it to the callback.
	 *
	 * @param callback
	 */
	private void loadUser(UserCallback callback) {
		// A separate ApiClient is used so the reply goes to LittleManUserInfoCallback and then to
		// the given callback, not to onResult.
		ApiClient apiClient = new ApiClient(context);
		apiClient.setCallback(new LittleManUserInfoCallback(this, callback));
		apiClient.getUserInfoV2("", UserPrefs.loadUser(context).getUid());
	}

	private void launchWeChatPay(WeChatPayInfo payInfo) {
		// All fields come from the server's prepare-pay response, except the package value, which
		// is set to "Sign=WXPay"; the payment result comes back as a broadcast to payReceiver.
		WeChatPayRequest request = new WeChatPayRequest.Builder()
				.setContext(this)
				.setAppId(payInfo.appId)
				.setPartnerId(payInfo.partnerId)
				.setPrepayId(payInfo.prepayId)
				.setPackageValue("Sign=WXPay")
				.setNonceStr(payInfo.nonceStr)
				.setTimeStamp(payInfo.timeStamp)
				.setSign(payInfo.sign)
				.build();
		PayManager.getInstance().sendPayRequest(request);
	}

	private void requestPayInfo() {
		// Refreshes the user field from preferences before the request, so later steps that read
		// it, such as createOutTradeNo, see the current account.
		user = UserPrefs.loadUser(this);
		loadUser(new UserLoadCallback(this));
	}

	private void launchAliPay(String payInfo) {
		// A new helper is made for each payment, and its result goes to payResultCallback.
		AliPayHelper payHelper = new AliPayHelper();
		payHelper.setActivity(this);
		payHelper.setPayCallback(payResultCallback);
		payHelper.pay(payInfo);
	}

	private void injectImageScaling() {
		// Sets every image's width to 100% and its height to auto, so images fit the WebView width
		// and keep their aspect ratio.
		String js = "javascript:(function(){" +
				"var objs = document.getElementsByTagName('img'); " +
				"for(var i=0;i<objs.length;i++)  {" +
				"var img = objs[i];       " +
				"img.style.width = '100%';       " +
				"img.style.height = 'auto';   " +
				"}" +
				"})()";
		webView.loadUrl(js);
	}

	private void loadDetailHtml(String data) {
		// The base URL and history URL are null, so the HTML has no page origin.
		if (webView != null) {
			// The introduction HTML is passed as is, with UTF-8 given as its encoding.
			webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
		}
	}

	final void requestOrderInfo() {
		String mTid = extraOne;
		String ef8 = extraTwo;
		String ef9 = extraThree;
		String ec2 = extraFour;
		// Needs coursePackage and outTradeNo to be set already; the response is handled in the
		// saveUserRelation branch of onResult, which only shows a toast.
		courseApi.saveUserRelation(0, 0, mTid, ef8, ef9, ec2, coursePackage.getId(), outTradeNo);
	}

	/**
	 * Created with the activity, before onCreate, so it exists by the time initViews registers it.
	 */
	private WeChatPayReceiver payReceiver = new LittleManWeChatPayReceiver(this);

	private void registerPayReceiver() {
		IntentFilter filter = new IntentFilter();
		// These three action strings must match what the payment side sends, or the receiver gets
		// nothing.
		filter.addAction("ACTION_PAY_COURSE");
		filter.addAction("ACTION_PAY_PACKAGE_COURSE");
		filter.addAction("ACTION_PAY_PACKAGE_SECREATE");
		// From API 33 the flagged form is used, and RECEIVER_NOT_EXPORTED lets only broadcasts
		// from this app reach the receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(payReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		if (payReceiver != null) {
			// Unregistered before super.onDestroy so no payment broadcast arrives at a destroyed
			// activity.
			unregisterReceiver(payReceiver);
		}
		super.onDestroy();
	}
}
