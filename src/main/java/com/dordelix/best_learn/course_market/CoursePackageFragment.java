/*
 * Shows a paged, pull-to-refresh list of course package orders, either those waiting for a comment
 * (listType 1) or finished ones (listType 2), and drives buying a package. initView picks the
 * matching adapter, registers for payment broadcasts and asks ApiClient for page 1. Every
 * ApiClient response returns through onResult, which appends a page or starts a WeChat or Alipay
 * payment depending on the request URL. After a payment, CoursePayReceiver or PayResultLogger call
 * sendPayInfo and reload the list, reading fields shared with this fragment such as listType,
 * pageNumber, giftFlag and selectedPackage.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.GiftSizeDialog;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RandomValue;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment is both the refresh listener of its own list and the single ResultCallback for
 * courseRequest, so all list and payment responses arrive in onResult.
 */
public class CoursePackageFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
	/**
	 * Also used as the log tag by PayResultLogger.
	 */
	static final String TAG = CoursePackageFragment.class.getSimpleName();

	/**
	 * Filled by ViewUtils.inject in onCreateView; it is null until then, so initView must run
	 * after injection.
	 */
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView pullToRefreshList;
	
	ListView listView;
	
	/** 等待点评列表适配器 */
	PendingPackageAdapter pendingAdapter;
	
	/** 已完成列表适配器 */
	FinishedPackageAdapter finishedAdapter;
	
	/** 选择人数 */
    int selection;
    
    /** 银豆消耗数 */
    int coinCount;
    
    /** 会员码 */
    String inviteCode;
    
    /** 主题 */
    String subject;
    
    /** 主题描述 */
    String body;
    
    /** 课程包id */
   String packageIdText;
	
	/**
	 * Created in initView; CoursePayReceiver and PayResultLogger also reload through it, so it
	 * must exist before any payment result arrives.
	 */
	ApiClient courseRequest;
	
	/**
	 * Set to the host activity in initView and used for toasts here and by the pay callbacks.
	 */
	Context context;

	/** 微信支付结果广播 */
	private WeChatPayReceiver payReceiver = new CoursePayReceiver(this);

	/** 支付宝支付结果回调 */
	private AliPayHelper.PayCallback payCallback = new PayResultLogger(this);
	
	/**
	 * Goes through the argument-storing constructor, so the list type survives when the system
	 * recreates the fragment with the empty constructor.
	 */
	public static Fragment newInstance(int listType) {
		return new CoursePackageFragment(listType);
	}
	
    /**
     * 设置当前列表加载内容类型，
     * 1：等待点评
     * 2：已完成
     */
	int listType;

    /**
     * Keeps listType in the field and in the arguments Bundle; initView reads the Bundle back,
     * which matters when only the no-argument constructor ran.
     */
    public CoursePackageFragment(int listType) {
		this();
		this.listType = listType;
		Bundle args = new Bundle();
		args.putInt("listType", listType);
		setArguments(args);
	}
    
	/**
	 * Needed so the framework can recreate the fragment; listType then comes from the arguments
	 * restored into it.
	 */
	public CoursePackageFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated without a parent, so the container's layout parameters are not
		// applied.
		View view = View.inflate(getActivity(), R.layout.fragment_combo, null);
		// Binds the @ViewInject fields to this view; pullToRefreshList is used right after in
		// initView.
		ViewUtils.inject(this, view);
		initView();
		return view;
	}

	/**
	 * Order matters: arguments are read first so listType picks the adapter and first request, and
	 * courseRequest gets its listener before any load is sent so no response is missed.
	 */
	private void initView() {
		context = getActivity();
		if (getArguments() != null) {
			// The current field value is the default, so a missing key keeps whatever the
			// constructor set.
			listType = getArguments().getInt("listType", listType);
		}
		// Adapters go on the inner ListView, not on the pull-to-refresh wrapper.
		listView = pullToRefreshList.getRefreshableView();
		pullToRefreshList.setOnRefreshListener(this);
		// Mode.BOTH gives the same label for pulling from the top and from the bottom; both
		// directions end up in onRefresh.
		pullToRefreshList.setRefreshingLabel(
				getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		pullToRefreshList.setReleaseLabel(
				getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);

		// Each adapter keeps a reference to the fragment's own list, so addItems and clearItems
		// change pendingList and finishedList directly.
		pendingAdapter = new PendingPackageAdapter(getActivity(),
				pendingList);
		finishedAdapter = new FinishedPackageAdapter(
				getActivity(), finishedList);
		
		courseRequest = new ApiClient(getActivity());
		// With this listener in place, every response of courseRequest is routed to onResult.
		courseRequest.addListener(this);
		
		//等待点评 action=waitComment
		if (listType == 1) {
			listView.setAdapter(pendingAdapter);
			
			// pageNumber is 1 here; later pages come from onRefresh.
			courseRequest.loadWaitComments(pageNumber);
		}
		//已完成 action=haveFinish
		else if(listType == 2){ 
			listView.setAdapter(finishedAdapter);
			
			courseRequest.loadFinishedPackages(pageNumber);
		}
		
		// 注册支付回调监听
		registerPayReceiver();
	}
	
	 /**
	  * Listens for three pay actions; each of them reaches CoursePayReceiver, which reloads the
	  * list.
	  */
	 private void registerPayReceiver() {
	        IntentFilter intentFilter = new IntentFilter();
	        intentFilter.addAction("ACTION_PAY_COURSE");
	        intentFilter.addAction("ACTION_PAY_PACKAGE_COURSE");
	        intentFilter.addAction("ACTION_PAY_PACKAGE_SECREATE");
	        
	        // Registered on the activity, so onDestroy must unregister from the same activity.
	        getActivity().registerReceiver(payReceiver, intentFilter);
	    }
	 
	 /**
	  * Unregisters before super.onDestroy while getActivity still returns the host activity.
	  */
	 @Override
	 public void onDestroy() {
		 if(payReceiver != null) {
	            getActivity().unregisterReceiver(payReceiver);
		 }
		 super.onDestroy();
	 }

	 
	 @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        // Only an OK result for request code 7878 restarts the list from page 1; other results
	        // are passed on unchanged.
	        if (requestCode == 7878 && resultCode == Activity.RESULT_OK) {
	        	reloadList();
	        }
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	 
	 /**
	  * Resets to page 1 and empties the adapter first, so the reloaded page replaces the old rows
	  * instead of being appended.
	  */
	 private void reloadList(){
    	pageNumber = 1;
    	if (listType == 1) {
			pendingAdapter.clearItems();
			courseRequest.loadWaitComments(pageNumber);
		} else if (listType == 2) {
			finishedAdapter.clearItems();
			courseRequest.loadFinishedPackages(pageNumber);
		}
	 }
	 
	/**
	 * Called for every request sent through courseRequest; the loading indicator and
	 * pull-to-refresh state are cleared for every response, including payment ones.
	 */
	@Override
	public void onResult(String requestUrl, Object result, boolean isSucceed) {
		hideLoading();
		pullToRefreshList.onRefreshComplete();

				// List responses are matched by checking that the template URL ends with
				// requestUrl, payment and gift responses by exact equality with their template; a
				// URL matching none of them only clears the loading state.
				if(waitCommentUrl.endsWith(requestUrl)){
					if (isSucceed) {
						
						// A successful list response is expected to be a PageBean; its items are
						// appended, so each page adds to what is already shown.
						List<CoursePackage> comboDetailList = ((PageBean) result).getDataList();
						pendingAdapter.addItems(comboDetailList);
						
					}else {
							ToastUtils.showToast(context, 
									getResources().getString(R.string.tip_get_data_failure));
					}
				}else if(finishUrl.endsWith(requestUrl)){
					if (isSucceed) {
						
						List<CoursePackage> comboDetailList = ((PageBean) result).getDataList();
						finishedAdapter.addItems(comboDetailList);
						
					}else {							
						ToastUtils.showToast(context, 
								getResources().getString(R.string.tip_get_data_failure));
					}
					
				}else if(packageToPay.equals(requestUrl)){
					// On success the result is expected to be a WeChatPayInfo holding the prepay
					// fields.
					if (isSucceed) {
						startWeChatPay((WeChatPayInfo) result);
					} else {
						ToastUtils.showToast(context, 
								getResources().getString(R.string.tip_get_wechat_prepare_pay_info_failure));
					}
					
				}else if(packagePay_ALi.equals(requestUrl)){
					// On success the result is the Alipay order string passed straight to
					// startAliPay.
					if (isSucceed) {
						startAliPay((String) result);
					}else {
						ToastUtils.showToast(context, 
								getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
					}
				}else if(packagGive.equals(requestUrl)){
					// The gift relation request only produces a toast; the list is not reloaded
					// here.
					if (isSucceed) {
						ToastUtils.showToast(context, 
								getResources().getString(R.string.tip_add_info_sucess));
					}else {
						ToastUtils.showToast(context, 
								getResources().getString(R.string.tip_add_info_failure));
					}
				}
	}
	
	/** 下拉刷新对应的页码 */
	int pageNumber = 1;

	/** 等待点评列表 */
	List<CoursePackage> pendingList = new ArrayList<CoursePackage>();
	
	/** 已完成列表 */
	List<CoursePackage> finishedList = new ArrayList<CoursePackage>();

	/**
	 * Pulling in either direction asks for the next page; for example after page 1, a pull
	 * requests page 2 and its rows are appended by onResult.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page number rises before the request is sent and is not rolled back if it fails.
		pageNumber++;
		if(listType == 1){
			courseRequest.loadWaitComments(pageNumber);
		}else if(listType == 2){
			courseRequest.loadFinishedPackages(pageNumber);
		}
		
	}

	/** 包次支付 */
	void payPackage(CoursePackage comboData) {
		// currentUser must be set before requestPackagePay, because buildOutTradeNo reads its uid.
		currentUser = UserPrefs.loadUser(getActivity());
		// The order dialog is shown only after the user info has been loaded, through
		// PayDialogLauncher.
		loadPayOptions(new PayDialogLauncher(this, comboData));
		
	}

	/**
	 * Loaded in payPackage from UserPrefs; null until payPackage has run.
	 */
	private User currentUser;
	
	/**
	 * Asks the server for Alipay order info under a freshly built trade number and the package's
	 * own tradeNo.
	 */
	final void requestPackagePay(CoursePackage comboData, float totalFee,
			int starDeduction, String selection, String payType,
			int packageAmount) {
		// These locals hide the subject and body fields, which keep their values; a package
		// without a name is sent as "课时卡报名".
		String subject = comboData.getName() == null ? "课时卡报名"
				: comboData.getName();
		String body = comboData.getName() == null ? "课时卡报名"
				: comboData.getName();
		// Stored in the field as well, so the most recent order number stays readable after the
		// call.
		outTradeNo = buildOutTradeNo(comboData);
	
		courseRequest.aliCoursePackageOrderWithTradeNo(
				subject,
				body,
				totalFee,
				starDeduction,
				comboData.getId(),
				selection,
				outTradeNo,
				payType,
				packageAmount,
				comboData.getTradeNo());
	}

	/**
	 * Needs currentUser to be non-null, as set by payPackage.
	 */
	final String buildOutTradeNo(CoursePackage comboData) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		// The number is the current time as yyyyMMddHHmmss, then RandomValue.getRandomNum(2), then
		// "-", the package id, "-" and the uid; with package id 12 and uid 34 it ends in "-12-34".
		return format.format(new Date())
				+ RandomValue.getRandomNum(2) + "-" + comboData.getId() + "-" + currentUser
						.getUid();
	}

	/** 等待点评列表请求 */
	static final String waitCommentUrl = "http://client.example/ws/coursePackage.do?action=waitComment&pageNumber={pageNumber}";

	/** 已完成列表请求 */
	static final String finishUrl = "http://client.example/ws/coursePackage.do?action=haveFinish&pageNumber={pageNumber}";

	/** 微信预支付信息请求 */
	static final String packageToPay = "http://client.example/ws/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&tradeNo={tradeNo}";

	/**
	 * Fetches the user through a separate ApiClient so the response goes to
	 * UserInfoResponseCallback, not to onResult.
	 */
	private void loadPayOptions(ThreeGoodSecretPackageChooseActivity.UserCallback callback) {

		ApiClient request = new ApiClient(context);
		request.addListener(new UserInfoResponseCallback(this, callback));
		request.getUserInfoV2("", UserPrefs.loadUser(context).getUid());
	}

	/**
	 * Builds the WeChat pay request from the server's prepay data, with the fixed package value
	 * "Sign=WXPay".
	 */
	private void startWeChatPay(WeChatPayInfo prepayInfo) {
		 WeChatPayRequest payRequest = new WeChatPayRequest.Builder()
         .setContext(getActivity())
         .setAppId(prepayInfo.appId)
         .setPartnerId(prepayInfo.partnerId)
         .setPrepayId(prepayInfo.prepayId)
         .setPackageValue("Sign=WXPay") 
         .setNonceStr(prepayInfo.nonceStr)
         .setTimeStamp(prepayInfo.timeStamp)
         .setSign(prepayInfo.sign)
         .build(); 
		// The outcome is delivered later as a broadcast to payReceiver, not returned here.
		PayManager.getInstance().sendPayRequest(payRequest);
	}
    /**
     * The Alipay result arrives through payCallback, a PayResultLogger.
     */
    private void startAliPay(String payinfo) {
		AliPayHelper aliPayHelper = new AliPayHelper();
		aliPayHelper.setActivity(getActivity());
		aliPayHelper.setPayCallback(payCallback);
		aliPayHelper.pay(payinfo);
	}
	
	/** 包次订单号 */
	String outTradeNo = "";

	/**
	 * True only when inviteCode, body and subject are all non-empty according to StringChecker.
	 */
	final boolean isPayInfoReady() {
		return !(StringChecker.isEmpty(inviteCode) || StringChecker.isEmpty(body) || StringChecker.isEmpty(subject));
	}

	/** 赠送类型的包次需要先选择赠送时长 */
	final void showGiftSizeDialog(CoursePackage coursePackage) {
		// Does nothing unless giftFlag is set.
		if (giftFlag) {
			GiftSizeDialog dialog = new GiftSizeDialog(getActivity());
			// 设置点击屏幕其它地方时不消失
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnConfirmListener(new ReportInfoDialogCallback(this, coursePackage));
			dialog.show();
		}
	}

  	/** 支付成功之后保存赠送关系 */
  	final static String packagGive = "http://client.example/ws/coursePackage.do?action=saveUserRelation";

  	/** 支付宝订单信息请求 */
  	final static String packagePay_ALi = "http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&tradeNo={tradeNo}";
  	
  	
   /**
    * Called by both pay callbacks after a result; it reads the pay fields at call time and only
    * sends a request when giftFlag is set.
    */
   final void sendPayInfo() {
  		int mSelection = selection;
  		int mCoinCount = coinCount;
  		String mInviteCode = inviteCode;
  		String mSubject = subject;
  		String mBody = body;
  		String mPackageIdText = packageIdText;
  		
  		// In the gift case selectedPackage must be non-null, because its id and out trade number
  		// are sent.
  		if(giftFlag){//如果有赠送课程就调用赠送课程的接口
  			courseRequest.saveUserRelation(mSelection, mCoinCount, mInviteCode, mSubject ,
  					mBody, mPackageIdText, selectedPackage.getId(), selectedPackage.getOutTradeNo());
  		}
  	}
   
   String selectedTradeNo;
   
   /** 当前包次是否为赠送类型 */
	boolean giftFlag = false;
	
	/** 选中的课程包 */
    CoursePackage selectedPackage;
    /**
     * One shared instance; PayDialogLauncher overwrites its price and coins each time the order
     * dialog opens.
     */
    TrainLesson trainLesson = new TrainLesson();
	
  	/**
	 * 等待点评适配器
	 */
	class PendingPackageAdapter extends BaseAdapter {
		/**
		 * Gives click listeners built with this adapter access to the fragment.
		 */
		final CoursePackageFragment fragment = CoursePackageFragment.this;
		/** 包次(产品)集合 */
		List<CoursePackage> data;
		Context context;
		
		/**
		 * data is the fragment's list itself, not a copy.
		 */
		public PendingPackageAdapter(Context context,
				List<CoursePackage> data) {
			this.context = context;
			this.data = data;
		}

		/** 加载更多产品数据 */
		public void addItems(List<CoursePackage> items) {
			// Appends and refreshes; an empty page leaves the list as it was.
			data.addAll(items);
			notifyDataSetChanged();
		}

		/** 清空产品数据 */
		public void clearItems() {
			data.clear();
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// The row count is the size of the shared list.
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ItemHolder holder;
			
				// Each call inflates a new row and builds a new holder, so no view state carries
				// over from another item.
				view = View.inflate(context, R.layout.item_new_combo_detail,
						null);
				holder = new ItemHolder();
				holder.timeView = (TextView) view.findViewById(R.id.tv_time);/*支付时间*/
				holder.statusView = (TextView) view.findViewById(R.id.tv_status);/*是否发货了*/
				holder.titleView = (TextView) view.findViewById(R.id.tv_title);/*标题*/
				holder.priceView = (TextView) view.findViewById(R.id.tv_price);/*价格*/
				holder.packageOutdoorView = (TextView) view.findViewById(
						R.id.tv_package_outdoor);/*门市价*/
				holder.packageDescView = (TextView) view
						.findViewById(R.id.tv_package_desc);/*描述*/
				holder.totalPackageView = (TextView) view.findViewById(
						R.id.tv_total_how_package);/*共计几件套餐*/
				holder.totalMoneyView = (TextView) view.findViewById(
						R.id.tv_total_how_money);/*实际付款*/
				holder.deductionView = (TextView) view.findViewById(
						R.id.tv_deduction);/*已抵扣多少星币*/
				holder.applySaleView = (TextView) view
						.findViewById(R.id.tv_apply_sale);/*申请退货*/
				holder.courseDetailView = (TextView)view.
						findViewById(R.id.tv_course_detail);/*课程详情*/
				holder.buyAllView = (TextView)view.
						findViewById(R.id.tv_buy_all);/*去补全*/
			
				// A null entry gives a row with only the layout's default content and no click
				// listeners.
				if(data.get(position)!=null){
					holder.timeView.setText(data.get(position)
							.getPayTime());/*支付时间*/

					// payState chooses the row style: 0 full package, 1 class card that can be
					// completed, 2 title only, 3 package already bought as a class card.
					switch (data.get(position).getPayState()) {
					case 0:
						
						holder.titleView.setText(data.get(position)
		 								.getName());
						holder.priceView.setText("￥" + String
								.valueOf(FormatUtil.roundFloat(data.get(
										position).getPricePackage().floatValue())));
						holder.packageOutdoorView.setText("门市价:"
								+ data.get(position).getPriceCounter());
					
						// Sets the strike-through flag on the counter price so it reads as the
						// original price.
						holder.packageOutdoorView.getPaint()
						.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						
						holder.totalPackageView.setText("共计"
		 								+ data.get(position).getBuyAmount()
		 								+ "件套餐");
						holder.buyAllView.setVisibility(View.GONE);
						
						holder.totalMoneyView.setText("￥" + String
		 								.valueOf(FormatUtil.roundFloat(data.get(
		 										position).getActualPay())));
					
						// A userRelation id of 0 hides the gift line; otherwise state 0 shows not
						// shipped and any other state shows shipped.
						if(data.get(position).getUserRelation().getId() == 0){
							holder.statusView.setVisibility(View.GONE);
						}else{
							holder.statusView.setVisibility(View.VISIBLE);
							if(data.get(position).getUserRelation().getState() == 0){
								//0代表没有发货
								holder.statusView.setText("赠品未发货");
							}else{
								holder.statusView.setText("赠品已发货");
							}
						}
						break;
						
					// Only this style shows the complete button, wired to the row position.
					case 1:
						
						holder.titleView.setText(data.get(position)
								.getName()
								+ "(课时卡)");
						
						holder.priceView.setText("￥" + String
								.valueOf(FormatUtil
												.roundFloat(data.get(position)
														.getClassCardPrice().floatValue())));
						holder.packageOutdoorView.setText("(套餐总价:"
								+ data.get(position).getPricePackage() + ")");
						
						holder.totalPackageView.setText("共计"
								+ data.get(position).getBuyAmount()
								+ "件课时卡");
						
						holder.buyAllView.setVisibility(View.VISIBLE);
						holder.totalMoneyView.setText("￥" + String
								.valueOf(FormatUtil.roundFloat(data.get(
										position).getActualPay())));
						
						//补全套餐
						holder.buyAllView.setOnClickListener(new CourseListItemClickListener(this, position));
						
						
						break;
					// Only the title is set; the other fields keep their layout defaults.
					case 2:
						
							holder.titleView.setText(data.get(position)
									.getName());
						break;
					case 3:
						
						holder.titleView.setText(data.get(position)
								.getName()
								+ "(已购课时卡)");
						
						// Shows what is left to pay, package price minus class card price; for
						// example 300 minus 100 gives FormatUtil.roundFloat(200.0).
						holder.priceView.setText("￥" + String
								.valueOf(FormatUtil
												.roundFloat(data.get(position)
														.getPricePackage().floatValue()
														- data.get(position)
																.getClassCardPrice().floatValue())));
						holder.packageOutdoorView.setText("(套餐总价:"
								+ data.get(position).getPricePackage() + ")");
						
						holder.totalPackageView.setText("共计"
								+ data.get(position).getBuyAmount()
								+ "件套餐");
						
						holder.buyAllView.setVisibility(View.GONE);
							
						holder.totalMoneyView.setText("￥" + String
								.valueOf(FormatUtil.roundFloat(data.get(
										position).getPricePackage().floatValue()
										- data.get(position).getClassCardPrice().floatValue())));
						 if(data.get(position).getUserRelation().getId() == 0){
								holder.statusView.setVisibility(View.GONE);
							}else{
								holder.statusView.setVisibility(View.VISIBLE);
								if(data.get(position).getUserRelation().getState() == 0){
									//0代表没有发货
									holder.statusView.setText("赠品未发货");
								}else{
									holder.statusView.setText("赠品已发货");
								}
							}
						break;
					// Any other payState sets no type-specific fields.
					default:
						break;
					}
					
					// These fields are filled for every non-null row, whatever the payState.
					holder.packageDescView.setText("套餐引言:"
							+ data.get(position).getForeword());
					
					// The deducted coins go through FormatUtil.roundFloat before display.
					holder.deductionView.setText("(已抵扣"//抵扣多少星币
					+FormatUtil.roundFloat(data.get(position).getCoins())
					+ "星币)");
					
					// The return view gets a listener for every non-null row.
					holder.applySaleView.setOnClickListener(new NoopCourseListItemClickListener(this));
					//课程详情
					holder.courseDetailView.setOnClickListener(new CourseListItemActionClickListener(this, position));
				
			}
			return view;
		}

		class ItemHolder {
			TextView timeView;				/*支付时间*/
			TextView statusView;			/*是否发货*/
			TextView titleView;				/*标题*/
			TextView priceView;				/*单价*/
			TextView packageOutdoorView;	/*门市价*/
			TextView packageDescView;		/*描述*/
			TextView totalPackageView;		/*总共多少*/
			TextView totalMoneyView;		/*实际付款*/
			TextView deductionView;			/*已抵扣星币*/
			TextView applySaleView;			/*申请退货*/
			TextView courseDetailView;		/*课程详情*/
			TextView buyAllView;			/*去补全*/
		}

	}
	
	/**
	 * 已完成适配器
	 */
	class FinishedPackageAdapter extends BaseAdapter {
		/**
		 * Same role as in the pending adapter: click listeners reach the fragment through it.
		 */
		final CoursePackageFragment fragment = CoursePackageFragment.this;
		/** 包次(产品)集合 */
		List<CoursePackage> data;
		Context context;
		
		/**
		 * Like the pending adapter, it works on the fragment's finishedList directly.
		 */
		public FinishedPackageAdapter(Context context,
				List<CoursePackage> data) {
			this.context = context;
			this.data = data;
		}

		/** 加载更多产品数据 */
		public void addItems(List<CoursePackage> items) {
			// Called from onResult for finished-list pages.
			data.addAll(items);
			notifyDataSetChanged();
		}

		/** 清空产品数据 */
		public void clearItems() {
			data.clear();
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ItemHolder holder;
			
				// As in the pending adapter, a new row is inflated on every call.
				view = View.inflate(context, R.layout.item_new_combo_detail,
						null);
				holder = new ItemHolder();
				holder.timeView = (TextView) view.findViewById(R.id.tv_time);/*支付时间*/
				holder.statusView = (TextView) view.findViewById(R.id.tv_status);/*是否发货了*/
				holder.titleView = (TextView) view.findViewById(R.id.tv_title);/*标题*/
				holder.priceView = (TextView) view.findViewById(R.id.tv_price);/*价格*/
				holder.packageOutdoorView = (TextView) view.findViewById(
						R.id.tv_package_outdoor);/*门市价*/
				holder.packageDescView = (TextView) view
						.findViewById(R.id.tv_package_desc);/*描述*/
				holder.totalPackageView = (TextView) view.findViewById(
						R.id.tv_total_how_package);/*共计几件套餐*/
				holder.totalMoneyView = (TextView) view.findViewById(
						R.id.tv_total_how_money);/*实际付款*/
				holder.deductionView = (TextView) view.findViewById(
						R.id.tv_deduction);/*已抵扣多少星币*/
				holder.applySaleView = (TextView) view
						.findViewById(R.id.tv_apply_sale);/*申请退货*/
				holder.courseDetailView = (TextView)view.
						findViewById(R.id.tv_course_detail);/*课程详情*/
				holder.buyAllView = (TextView)view.
						findViewById(R.id.tv_buy_all);/*去补全*/
			
				// Null entries are left with the layout's defaults.
				if(data.get(position)!=null){
					holder.timeView.setText(data.get(position)
							.getPayTime());/*支付时间*/
					
					// The same payState styles as the pending list; here the class card row gets a
					// listener that takes the package object.
					switch (data.get(position).getPayState()) {
					case 0:
						holder.titleView.setText(data.get(position)
								.getName());
						holder.priceView.setText("￥" + String
										.valueOf(FormatUtil.roundFloat(data.get(
												position).getPricePackage().floatValue())));
						holder.packageOutdoorView.setText("门市价:"
								+ data.get(position).getPriceCounter());
						
						// Strike-through marks the counter price as the original price.
						holder.packageOutdoorView.getPaint()
								.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						holder.totalPackageView.setText("共计"
								+ data.get(position).getBuyAmount()
								+ "件套餐");
						
						holder.buyAllView.setVisibility(View.GONE);
						
						holder.totalMoneyView.setText("￥" + String
								.valueOf(FormatUtil.roundFloat(data.get(
										position).getActualPay())));
						
						// Gift status is shown only for a non-zero userRelation id.
						if(data.get(position).getUserRelation().getId() == 0){
							holder.statusView.setVisibility(View.GONE);
						}else{
							holder.statusView.setVisibility(View.VISIBLE);
							if(data.get(position).getUserRelation().getState() == 0){
								//0代表没有发货
								holder.statusView.setText("赠品未发货");
							}else{
								holder.statusView.setText("赠品已发货");
							}
						}
						
						
						break;
						//课时卡
					case 1:
						// The complete button listener holds the CoursePackage itself, not the
						// position.
						holder.buyAllView.setOnClickListener(new CoursePackageClickListener(this, data.get(
								position)));
						holder.titleView.setText(data.get(position)
								.getName()
								+ "(课时卡)");
						holder.priceView.setText("￥" + String
								.valueOf(
										FormatUtil.roundFloat(data.get(
										position)
								.getClassCardPrice().floatValue())));
						holder.packageOutdoorView.setText("(套餐总价:"
								+ data.get(position).getPricePackage() + ")");
						
						
						holder.totalPackageView.setText("共计"
								+ data.get(position)
								.getBuyAmount()//总套数
								+ "件课时卡");
						
						holder.buyAllView.setVisibility(View.VISIBLE);
						
						holder.totalMoneyView.setText("￥" + String
								.valueOf(FormatUtil.roundFloat(data.get(
										position).getActualPay())));
						
						
						break;
					case 2:
							holder.titleView.setText(data.get(position)
									.getName());
						
						break;
					
					case 3:
						// For this style the gift status is set before the title; the result is
						// the same as in the pending list.
						if(data.get(position).getUserRelation().getId() == 0){
							holder.statusView.setVisibility(View.GONE);
						}else{
								holder.statusView.setVisibility(View.VISIBLE);
								if(data.get(position).getUserRelation().getState() == 0){
									//0代表没有发货
									holder.statusView.setText("赠品未发货");
								}else{
									holder.statusView.setText("赠品已发货");
								}
							}
						holder.titleView.setText(data.get(position)
								.getName()
								+ "(已购课时卡)");
						
						// Remaining price, package price minus class card price, rounded by
						// FormatUtil.roundFloat.
						holder.priceView.setText("￥" + String
								.valueOf(FormatUtil
												.roundFloat(data.get(position)
														.getPricePackage().floatValue()
														- data.get(position)
																.getClassCardPrice().floatValue())));
						holder.packageOutdoorView.setText("(套餐总价:"
								+ data.get(position).getPricePackage() + ")");
						
						holder.totalPackageView.setText("共计"
								+ data.get(position)
								.getBuyAmount()
								+ "件套餐");
						
						holder.buyAllView.setVisibility(View.GONE);
						
						holder.totalMoneyView.setText("￥" + String
								.valueOf(FormatUtil.roundFloat(data.get(
										position).getPricePackage().floatValue()
										- data.get(position).getClassCardPrice().floatValue())));
						break;
					default:
						break;
					}
					
					
					// Filled for every non-null row regardless of payState.
					holder.packageDescView.setText("套餐引言:"
							+ data.get(position).getForeword());
					
					holder.deductionView.setText("(已抵扣"//抵扣多少星币
					+FormatUtil.roundFloat(data.get(position).getCoins())
					+ "星币)");
					
					holder.applySaleView.setOnClickListener(new NoopCoursePackageClickListener(this));
					//课程详情
					holder.courseDetailView.setOnClickListener(new CoursePackageDetailClick(this, data.get(position)));
			}
			return view;
		}

		class ItemHolder {
			TextView timeView;				/*支付时间*/
			TextView statusView;			/*是否发货*/
			TextView titleView;				/*标题*/
			TextView priceView;				/*单价*/
			TextView packageOutdoorView;	/*门市价*/
			TextView packageDescView;		/*描述*/
			TextView totalPackageView;		/*总共多少*/
			TextView totalMoneyView;		/*实际付款*/
			TextView deductionView;			/*已抵扣星币*/
			TextView applySaleView;			/*申请退货*/
			TextView courseDetailView;		/*课程详情*/
			TextView buyAllView;			/*去补全*/
		}
	
	}
    
}
