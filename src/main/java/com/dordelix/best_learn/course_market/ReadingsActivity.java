/*
 * Lists the reading reflections (ReadInspiration) for the course package passed in the launching
 * intent, and starts reward payments for them. initViews takes the package, wires the
 * pull-to-refresh list to an initially empty adapter, registers this activity as the ApiClient
 * listener and requests page 1. Each pull requests the next page. onResult sorts each ApiClient
 * result by its command string: list pages go to the adapter, WeChat prepay info goes to
 * startWechatPay, and Alipay order strings go to startAlipayPay. A reward starts from
 * showRewardDialog, and sendReward then requests an Alipay award order whose answer comes back
 * through the same onResult.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.RewardPayDialog;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ReadInspiration;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看课程包下的读书感悟列表
 * 
 */
public class ReadingsActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
	static final String TAG = ReadingsActivity.class.getSimpleName();

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;

	/**
	 * ListView
	 */
	ListView listView;

	/**
	 * 适配器
	 */
	InspirationAdapter adapter;

	/**
	 * 课程包
	 */
	CoursePackage coursePackage;

	/**
	 * 分页信息
	 */
	int pageNumber = 1;

	/**
	 * 网络接口工具类
	 */
	ApiClient webService = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readings);
		// Injection has to follow setContentView so the @ViewInject fields can be found in the
		// inflated layout, and initViews uses titleView and refreshListView straight away.
		ViewUtils.inject(this);
		initViews();
	}

	/**
	 * 方法描述: 初始化视图
	 * <p>
	 */
	private void initViews() {
		// The package is read through getId() here and again in onRefresh, so the launching intent
		// has to carry it under this key.
		coursePackage = (CoursePackage) getIntent().getSerializableExtra(
				"KEY_ARG_COURSE_PACKAGE");
		titleView.setText(getResources().getString(R.string.str_readings));
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		// The refreshing and release labels both use the same pull_to_refresh text, and Mode.BOTH
		// applies it to both pull directions.
		refreshListView.setRefreshingLabel(getResources().getString(
				R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		// The adapter starts with an empty list and only grows as pages are appended in onResult.
		adapter = new InspirationAdapter(getContext(), new ArrayList<ReadInspiration>());
		listView.setAdapter(adapter);
		webService = new ApiClient(context);
		// With this listener registered, every ApiClient result for this screen is delivered to
		// onResult, including payment preparation results.
		webService.addListener(this);
		// The loading indicator shown here is hidden by dismissLoading at the start of onResult.
		showLoading();
		webService.loadReadInspirationsBySecret(pageNumber,
				coursePackage.getId());
	}

	/**
	 * Only the left title button is bound, and it closes the screen.
	 */
	@OnClick(R.id.btn_left)
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	/*
	 * 事件时间处理的回调方法
	 * @see
	 * com.dordelix.best_learn.api.ResultCallback#onResult(java.lang.String,
	 * java.lang.Object, boolean)
	 */
	@Override
	public void onResult(String cmd, Object obj, boolean successful) {
		// These two calls run before the command is checked, so the pull indicator and the loading
		// view stop for every result, including failures and payment results.
		refreshListView.onRefreshComplete();
		dismissLoading();
		if ("http://client.example/ws/coursePackage.do?action=getReadInspirationBySecretId&secretId={secretId}&pageNumber={pageNumber}"
				.equals(cmd)) {
			if (successful) {
				PageBean pageBean = (PageBean) obj;
				// A null page or null data list shows the no-data tip. An empty but non-null list
				// is passed to addAll, adds nothing and shows no tip.
				if (pageBean != null && pageBean.getDataList() != null) {
					List<ReadInspiration> readInspirations = pageBean
							.getDataList();
					// Pages are appended rather than replaced, so rows from page 1, 2, 3 and so on
					// pile up in request order.
					adapter.addAll(readInspirations);
				} else {
					ToastUtils.showToast(getContext(), getResources()
							.getString(R.string.tip_none_data));
				}
			} else {
				ToastUtils.showToast(getContext(), getResources().getString(
						R.string.tip_get_data_failure));
			}
		} else if ("http://client.example/ws/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&appointId={appointId}&couponId={couponId}"
				.equals(cmd)
				|| "http://client.example/secret/wxAwardPayInfo.do?inspirationId={inspirationId}&receiverId={receiverId}&payFee={payFee}"
						.equals(cmd)) {
			// 获取准备微信支付的结果
			if (successful) {
				// Both the package purchase and the reward WeChat preparation commands land here,
				// and obj is expected to be a WeChatPayInfo for either one.
				WeChatPayInfo payInfo = (WeChatPayInfo) obj;
				startWechatPay(payInfo);
			} else {
				ToastUtils
						.showToast(
								context,
								getResources()
										.getString(
												R.string.tip_get_wechat_prepare_pay_info_failure));
			}
		} else if ("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}"
				.equals(cmd)
				|| "http://client.example/secret/alipayAwardOrderInfo.do?inspirationId={inspirationId}&receiverId={receiverId}&payFee={payFee}"
						.equals(cmd)) {
			// 获取准备支付宝支付的结果
			if (successful) {
				// Both Alipay commands (package order and reward order) land here, and obj is the
				// order info string that is handed unchanged to AliPayHelper.
				String orderInfo = (String) obj;
				startAlipayPay(orderInfo);
			} else {
				ToastUtils
						.showToast(
								context,
								getResources()
										.getString(
												R.string.tip_get_ali_prepare_pay_info_failure));
			}
		}
	}

	/*
	 * PullToRefresh加载更多的回调
	 * @see
	 * com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener
	 * #onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase)
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull in either direction moves to the next page, because the mode is BOTH. A pull-down
		// does not restart from page 1. For example, after the initial page 1, the first pull asks
		// for page 2 and the second pull asks for page 3.
		pageNumber++;
		webService.loadReadInspirationsBySecret(pageNumber,
				coursePackage.getId());
	}

	/**
	 * 打开打赏对话框
	 *
	 * @param inspiration
	 */
	void showRewardDialog(ReadInspiration inspiration) {
		// The dialog's pay listener is an InspirationDialogCallback that holds both this activity
		// and the inspiration that was clicked.
		RewardPayDialog dialog = new RewardPayDialog(context);
		dialog.setPayListener(new InspirationDialogCallback(this,
				inspiration));
		dialog.show();
	}

	/**
	 * 发送打赏指令
	 * <p>
	 * 
	 */
	final void sendReward(ReadInspiration inspiration, float payFee) {
		// The request carries the inspiration id, the id from getReplyUid() and the amount. Its
		// result returns to onResult as an Alipay order string and continues into startAlipayPay.
		webService.alipayAwardOrder(inspiration.getId(), inspiration.getReplyUid(), payFee);
	}

	/**
	 * 发起微信支付
	 */
	private void startWechatPay(WeChatPayInfo response) {
		// Each field of the server's prepay info is copied into the request, except the package
		// value, which is the fixed string "Sign=WXPay" rather than a server field.
		WeChatPayRequest request = new WeChatPayRequest.Builder().setContext(this)
				.setAppId(response.appId).setPartnerId(response.partnerId)
				.setPrepayId(response.prepayId).setPackageValue("Sign=WXPay")
				.setNonceStr(response.nonceStr).setTimeStamp(response.timeStamp)
				.setSign(response.sign).build();
		// The request is handed to the PayManager singleton, and no result is read back here.
		PayManager.getInstance().sendPayRequest(request);
	}

	/**
	 * 发起支付宝支付
	 */
	private void startAlipayPay(String response) {
		// A new helper is made for each payment, and it gets this activity and the shared
		// payCallback before pay is called with the order string.
		AliPayHelper aliPayHelper = new AliPayHelper();
		aliPayHelper.setActivity(this);
		aliPayHelper.setPayCallback(payCallback);
		aliPayHelper.pay(response);
	}

	/**
	 * The callback is created together with the activity and is shared by every Alipay payment
	 * started from this screen.
	 */
	private AliPayHelper.PayCallback payCallback = new PayLogCallback(this);

	/**
	 * 适配器
	 */
	class InspirationAdapter extends BaseListAdapter<ReadInspiration> {
		final ReadingsActivity activity = ReadingsActivity.this;
		public InspirationAdapter(Context context,
				List<ReadInspiration> list) {
			super(context, list);
		}

		@Override
		public View getItemView(int position, View convertView,
                                ViewGroup parent) {
			// Nothing is built here. Rows are built in getView below, which this adapter overrides
			// directly.
			return null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated and its child views looked up only when no recycled view is
			// offered. The holder kept in the tag lets recycled rows skip the findViewById calls.
			InspirationViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new InspirationViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.item_read_readings, null);
				viewHolder.graphicView = (ImageView) convertView
						.findViewById(R.id.iv_graphic1);
				viewHolder.readingsTitleView = (TextView) convertView
						.findViewById(R.id.tv_readings_title);
				viewHolder.readingsContentView = (TextView) convertView
						.findViewById(R.id.tv_readings);
				viewHolder.postilTimeTitleView = (TextView) convertView
						.findViewById(R.id.tv_postil_time_title);
				viewHolder.postilTimeView = (TextView) convertView
						.findViewById(R.id.tv_postil_time);
				viewHolder.postilContentTitleView = (TextView) convertView
						.findViewById(R.id.tv_postil_content_title);
				viewHolder.postilContentView = (TextView) convertView
						.findViewById(R.id.tv_postil_content);
				viewHolder.submitNumberView = (TextView) convertView
						.findViewById(R.id.tv_submit_number);
				viewHolder.submitTimeView = (TextView) convertView
						.findViewById(R.id.tv_submit_time);
				viewHolder.rewardButton = (Button) convertView
						.findViewById(R.id.btn_reward);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (InspirationViewHolder) convertView.getTag();
			}
			// A null item is returned without any binding.
			if (getItems().get(position) != null) {
				ReadInspiration inspiration = getItems().get(position);
				viewHolder.submitTimeView.setText(inspiration.getCreateTime());
				// A username of exactly 11 characters goes through FormatUtil.maskPhone. Any other
				// non-empty name is shown as it is, and an empty or null name clears the field.
				// getUser() must not be null here.
				if (!TextUtils.isEmpty(inspiration.getUser().getUsername())) {
					if (inspiration.getUser().getUsername().length() == 11) {
						viewHolder.submitNumberView.setText(FormatUtil
								.maskPhone(inspiration.getUser().getUsername()));
					} else {
						viewHolder.submitNumberView.setText(inspiration
								.getUser().getUsername());
					}
				} else {
					viewHolder.submitNumberView.setText("");
				}
				// The image view is shown and made clickable only when there is an image path.
				// Visibility is set in both branches because a recycled row may still hold the
				// previous item's state.
				if (TextUtils.isEmpty(inspiration.getImgPath())) {
					viewHolder.graphicView.setVisibility(View.GONE);
				} else {
					viewHolder.graphicView.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(
							inspiration.getImgPath(), viewHolder.graphicView);
					viewHolder.graphicView
							.setOnClickListener(new InspirationImageClickListener(
									this, inspiration));
				}
				// When the content is empty, both its title label and its value are hidden.
				// Otherwise the text is shown after two full-width spaces used as indentation.
				if (TextUtils.isEmpty(inspiration.getContent())) {
					viewHolder.readingsContentView.setVisibility(View.GONE);
					viewHolder.readingsTitleView.setVisibility(View.GONE);
				} else {
					viewHolder.readingsContentView.setVisibility(View.VISIBLE);
					viewHolder.readingsTitleView.setVisibility(View.VISIBLE);
					viewHolder.readingsContentView.setText("　　"
							+ inspiration.getContent());
				}
				// The reply time and its title label are hidden together when the reply time is
				// empty.
				if (TextUtils.isEmpty(inspiration.getReplyTime())) {
					viewHolder.postilTimeView.setVisibility(View.GONE);
					viewHolder.postilTimeTitleView.setVisibility(View.GONE);
				} else {
					viewHolder.postilTimeView.setVisibility(View.VISIBLE);
					viewHolder.postilTimeTitleView.setVisibility(View.VISIBLE);
					viewHolder.postilTimeView.setText(inspiration
							.getReplyTime());
				}
				// The reply text and its title label are hidden together when the reply is empty,
				// and a shown reply gets the same full-width indentation as the content.
				if (TextUtils.isEmpty(inspiration.getReply())) {
					viewHolder.postilContentView.setVisibility(View.GONE);
					viewHolder.postilContentTitleView.setVisibility(View.GONE);
				} else {
					viewHolder.postilContentView.setVisibility(View.VISIBLE);
					viewHolder.postilContentTitleView
							.setVisibility(View.VISIBLE);
					viewHolder.postilContentView.setText("　　"
							+ inspiration.getReply());
				}
				// The listener is bound again on every call so that a recycled row's reward button
				// points at the inspiration it now shows.
				viewHolder.rewardButton
						.setOnClickListener(new InspirationDetailClickListener(this, inspiration));
			}
			return convertView;
		}

		/**
		 * Caches the child views of one row, and is stored as the row view's tag.
		 */
		class InspirationViewHolder {
			ImageView graphicView;
			TextView readingsTitleView;
			TextView readingsContentView;
			TextView postilTimeTitleView;
			TextView postilTimeView;
			TextView postilContentTitleView;
			TextView postilContentView;
			TextView submitNumberView;
			TextView submitTimeView;
			Button rewardButton;
		}
	}

}
