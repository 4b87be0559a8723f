/*
 * Shows one family-trip activity and runs its sign-up and payment steps. onCreate injects the
 * views, and loadData starts the detail request. Every server reply arrives in onResult, which
 * hides the loading indicator and branches on the request's action template. Depending on the
 * action, it fills the header, banner, HTML description and comments, opens the package dialog, or
 * hands prepay data to WeChat or Alipay. Signing up runs in order: the apply button requests
 * package options, the dialog shows them with name and phone fields, and startOrder reloads the
 * user before it asks for WeChat prepay data. State such as orgClasses, firstImagePath and payUser
 * is filled by earlier replies and read by later steps, and the pay receiver lives from loadData
 * until onDestroy.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.ContactListDialog;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.ProductProperty;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ScreenUtils;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.Banner;
import com.dordelix.best_learn.widget.CircleImageView;
import com.dordelix.best_learn.widget.MyGridView;
import com.dordelix.best_learn.widget.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Deacription:亲子游出行活动详情页
 */
public class ThreeGoodFamilyTripActiveDetailActivity extends BaseActivity
		implements OnClickListener, ResultCallback {

	/**
	 * Tag for the log line written when the description HTML cannot be built.
	 */
	static final String logTag = ThreeGoodFamilyTripActiveDetailActivity.class
			.getSimpleName();
	int savedCount;
	@ViewInject(R.id.btn_left)
	ImageButton backButton;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	/*头部*/
	@ViewInject(R.id.tv_lesson_name)
	TextView lessonNameView;
	@ViewInject(R.id.tv_lesson_money)
	TextView lessonMoneyView;
	@ViewInject(R.id.tv_recommend_total_apply)
	TextView totalApplyView;
	@ViewInject(R.id.tv_location)
	TextView locationView;

	/**
	 * Client for the detail, package and pay requests; loadData points its callback at this
	 * activity, so every reply it delivers goes through the action dispatch in onResult.
	 */
	ApiClient tripApiClient;
	/**
	 * Activity id from the launching intent's "id" extra; it stays -1 when the extra is absent,
	 * and it is sent with both the detail request and the package-option request.
	 */
	int activeId;
	/**
	 * Null until the detail reply succeeds; the binding code reads only its first lesson and its
	 * org info.
	 */
	OrgClasses orgClasses;//活动信息
	/*机构信息*/
	@ViewInject(R.id.banner)
	Banner bannerView;
	@ViewInject(R.id.iv_org_pic)
	ImageView orgPicView;
	@ViewInject(R.id.tv_org_name)
	TextView orgNameView;
	@ViewInject(R.id.tv_org_desc)
	TextView orgDescView;
	@ViewInject(R.id.tv_org_comment_num)
	TextView orgCommentNumView;
	@ViewInject(R.id.tv_org_watch_num)
	TextView orgWatchNumView;

	@ViewInject(R.id.webView)
	WebView webView;
	/**
	 * Path of the first picture of the first lesson, or null when that lesson has none; it is
	 * shown at the top of the package dialog.
	 */
	private String firstImagePath;
	/**
	 * Buyer for the current order: startOrder fills it from preferences, then requestUser
	 * overwrites it with the server copy before buildOrderNo reads its uid.
	 */
	User payUser;
	/**
	 * User read from preferences when apply is tapped; it is used for the role and child check.
	 */
	private User currentUser;

	/*评论信息*/
	@ViewInject(R.id.mlv_result)
	MyListView commentListView;
	@ViewInject(R.id.iv_divider)
	ImageView dividerView;
	@ViewInject(R.id.tv_load_more)
	TextView loadMoreView;
	@ViewInject(R.id.tv_active_comment_num)//评论数量显示
	TextView activityCommentNumView;

	@ViewInject(R.id.ll_hdzbf)
	LinearLayout hdzbfLayout;

	@ViewInject(R.id.ll_dz)
	LinearLayout dzLayout;
	/**
	 * Location sent with the detail request; loadData reads it from the application object, and it
	 * is zero before then.
	 */
	double longitude = 0;
	double latitude = 0;
	TrainLesson lesson = new TrainLesson();
	/**
	 * Copied from ThreeGoodFamilyTripActivity's static appointId when the page loads, and sent as
	 * the last argument of the WeChat prepay request.
	 */
	int sourceType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_trip_active_detail);
		// The layout must be set before ViewUtils.inject so the annotated fields find their views;
		// loadData then relies on those fields being filled.
		ViewUtils.inject(this);
		loadData();
	}

	/**
	 * Wires the buttons, reads the id, prepares the WebView and fires the detail request; the
	 * reply lands in onResult, and orgClasses stays null until then.
	 */
	private void loadData() {
		TextView consultView = (TextView) findViewById(R.id.tv_consult);
		TextView applyView = (TextView) findViewById(R.id.tv_apply);
		hdzbfLayout.setVisibility(View.VISIBLE);
		dzLayout.setVisibility(View.VISIBLE);
		consultView.setOnClickListener(this);
		applyView.setOnClickListener(this);
		if (getIntent() != null) {
			activeId = getIntent().getIntExtra("id", -1);
		}

		// Read once here, so a later change to the static value does not affect an open page.
		sourceType = ThreeGoodFamilyTripActivity.appointId;

		titleView.setText("活动详情");
		backButton.setOnClickListener(this);

		tripApiClient = new ApiClient(this);
		tripApiClient.setCallback(this);

		WebSettings webSettings = webView.getSettings();
		// JavaScript must be on for the image-resizing script that HtmlPageClient runs after each
		// page load.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new HtmlPageClient());
		/**
		 * 获取经纬度
		 */
		// 加载经度
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		// onResult hides this indicator whatever the outcome of the request.
		showLoading();

		tripApiClient.loadTravelDetail(longitude, latitude, activeId);
		// Registered here and unregistered in onDestroy; the receiver listens for the three pay
		// actions added below.
		registerPayReceiver();

	}

	private void registerPayReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_PAY_COURSE");
		filter.addAction("ACTION_PAY_PACKAGE_COURSE");
		filter.addAction("ACTION_PAY_PACKAGE_SECREATE");
		registerReceiver(payReceiver, filter);
	}

	/**
	 * 调整webView中图片大小
	 */
	private void adjustImageSize() {
		// Runs as a javascript: URL inside the loaded page. It stretches each img to the view's
		// width and sets its height to auto so the aspect ratio is kept.
		webView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName('img'); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "var img = objs[i]; " + "      img.style.width = '100%'; "
				+ "      img.style.height = 'auto'; " + "  }" + "})()");
	}

	/**
	 * 绑定活动信息
	 */
	private void bindLessonInfo() {
		// Assumes the detail holds at least one lesson; every header value comes from the first
		// lesson or the org info. Counts are put into string resources by replacing the {count}
		// placeholder, so an enroll count of 25 turns {count} into 25.
		lessonNameView.setText(orgClasses.getLessons().get(0).getName());
		lessonMoneyView.setText("¥" + orgClasses.getLessons().get(0).getPrice());
		totalApplyView.setText(getResources().getString(
				R.string.str_total_howmuch_apply).replace("{count}",
				String.valueOf(orgClasses.getLessons().get(0).getEnrollCount())));
		locationView.setText(orgClasses.getLessons().get(0).getAddress());
		showDescription();
		ImageLoader.getInstance().displayImage(
				orgClasses.getOrgInfo().getPicture(), orgPicView);
		orgNameView.setText(orgClasses.getOrgInfo().getWebsiteName());
		orgDescView.setText(orgClasses.getOrgInfo().getIntroduction());

		orgCommentNumView.setText(getResources().getString(
				R.string.str_comment_num).replace("{count}",
				String.valueOf(orgClasses.getLessons().get(0).getCommentNum())));
		orgWatchNumView.setText(getResources().getString(
				R.string.str_watch_num).replace(
				"{count}",
				String.valueOf(orgClasses.getLessons().get(0)
						.getAccessCount())));

	}

	private void showDescription() {
		try {
			// The lesson description is passed through ScreenUtils.scaleHtmlImages before loading;
			// any exception is only logged, and the WebView is left without content.
			loadHtml(ScreenUtils.scaleHtmlImages(this, orgClasses
					.getLessons().get(0).getDescription()));
		} catch (Exception e) {
			Log.i(logTag,
					"initHtmlCode has some exception===>>>" + e.getMessage());
		}
	}

	private void loadHtml(String html) {
		if (webView != null) {
			// With a null base URL the page loads as about:blank; the content is declared as UTF-8
			// HTML.
			webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		}
	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered before super.onDestroy.
		if (payReceiver != null) {
			unregisterReceiver(payReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		// Replies are matched by the exact action template the ApiClient used. The loading
		// indicator is hidden for every reply, including any that no branch handles.
		dismissLoading();
		if ("http://client.example/ws/travelProduct.do?action=detialTravel&longitude={longitude}&latitude={latitude}&id={id}"
				.equals(action)) {
			if (success) {
				OrgClasses orgClass = (OrgClasses) result;
				if (orgClass != null) {
					this.orgClasses = orgClass;
					// The first lesson's paths feed both the dialog image, which takes only the
					// first entry, and the banner, which takes all entries.
					List<String> paths = orgClasses.getLessons().get(0).getPaths();
					firstImagePath = paths != null && !paths.isEmpty() ? paths.get(0) : null;
					bindLessonInfo();
					initBanner(orgClasses.getLessons().get(0).getPaths());
					//评论列表
					if (!orgClass.getComments().isEmpty()) {
						showComments(orgClass.getComments());
						activityCommentNumView.setVisibility(View.VISIBLE);
					} else {
						activityCommentNumView.setVisibility(View.GONE);
					}
				}
			}
		} else if ("http://client.example/ws/wxTravelPayInfo.do?payFee={payFee}&coins={coins}&buyAmount={buyAmount}&out_trade_no={out_trade_no}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}"
				.equals(action)) {
			if (success) {
				// A failed prepay request only shows a toast, and no payment screen opens.
				startWeChatPay((WeChatPayInfo) result);
			} else {
				ToastUtils.showToast(context, getResources().getString(
						R.string.tip_get_wechat_prepare_pay_info_failure));
			}
		} else if ("http://client.example/ws/aliTravelOrderInfo.do?out_trade_no={out_trade_no}&total_fee={total_fee}&coins={coins}&buyAmount={buyAmount}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}"
				.equals(action)) {
			if (success) {
				startAliPay((String) result);
			} else {
				ToastUtils.showToast(context, getResources().getString(
						R.string.tip_get_ali_prepare_pay_info_failure));
			}
		} else if ("http://client.example/ws/travelProduct.do?action=getProperty&id={id}".equals(action)) {
			if (success) {
				// Unchecked cast; a null list opens no dialog and shows no message.
				List<ProductProperty> properties = (List<ProductProperty>) result;
				//打开弹窗
				if (properties != null) {
					showPropertyDialog(this, properties);
				}
			} else {
				ToastUtils.showToast(context, "获取活动套餐信息失败");
			}
		}
	}

	private void showComments(List<LessonComment> comments) {
		CommentAdapter commentAdapter = new CommentAdapter(comments);
		commentListView.setAdapter(commentAdapter);
		/* 超过10条评论时，显示查看更多评论按钮 */
		if (comments.size() >= 10) {
			dividerView.setVisibility(View.VISIBLE);
			loadMoreView.setVisibility(View.VISIBLE);
			loadMoreView.setOnClickListener(new TripLoadMoreClickListener(this));
		}

	}
	
	/**
	 * Opens the scalable image viewer for the given picture path.
	 */
	final void showToast(final String path) {
        NavigationUtils.openImageViewScale(context, path);
    }

	/**
	 * Fills the comment list using a view holder: each row is inflated once and then reused
	 * through the holder kept in its tag.
	 */
	class CommentAdapter extends BaseAdapter {
		final ThreeGoodFamilyTripActiveDetailActivity activity = ThreeGoodFamilyTripActiveDetailActivity.this;
		private List<LessonComment> comments;

		public CommentAdapter(List<LessonComment> comments) {
			this.comments = comments;
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so no rows are drawn.
			return comments == null ? 0 : comments.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int arg0, View view, ViewGroup parent) {
			CommentViewHolder holder;
			// New rows look up their child views once and cache them in the tag; recycled rows
			// take them from there.
			if (view == null) {
				holder = new CommentViewHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.item_family_trip_active_detail, null);
				holder.avatarView = (CircleImageView) view
						.findViewById(R.id.avatar);
				holder.nameView = (TextView) view.findViewById(R.id.tv_name);
				holder.accountView = (TextView) view
						.findViewById(R.id.tv_account);
				holder.timeView = (TextView) view.findViewById(R.id.tv_time);
				holder.ratingBar = (RatingBar) view
						.findViewById(R.id.rb_star_evaluate);
				holder.descView = (TextView) view.findViewById(R.id.tv_desc);
				holder.pathGridView = (MyGridView) view
						.findViewById(R.id.gridview);

				view.setTag(holder);
			} else {
				holder = (CommentViewHolder) view.getTag();
			}
			if (comments != null && comments.size() > 0) {
				final LessonComment comment = comments.get(arg0);
				String url = comment.getPoster().getAvatar();
				ImageLoader.getInstance().displayImage(url, holder.avatarView);
				holder.nameView.setText(comment.getPoster().getPetName());

				// The poster's username goes through FormatUtil.maskPhone and is shown in
				// parentheses.
				String account = FormatUtil.maskPhone(comment.getPoster()
						.getUsername());
				holder.accountView.setText("(" + account + ")");
				holder.timeView.setText(comment.getCreateTime());
				holder.ratingBar.setRating(comment.getSatisfy());
				holder.descView.setText(comment.getContent());

				// 显示旅途照片(GridView)
				TravelPathAdapter adapter = new TravelPathAdapter(
						comment.getTravelPaths());
				// A new photo adapter is set on every bind, so a recycled row never keeps the
				// previous comment's photos.
				holder.pathGridView.setAdapter(adapter);
				holder.pathGridView
						.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Opens the viewer at the tapped position over this comment's
								// whole photo list; the comment is final so the listener can
								// capture it.
								NavigationUtils
										.openImageViewScaleCircular(context,
												position, comment
														.getTravelPaths());
							}
						});
			}

			return view;
		}

		class CommentViewHolder {
			CircleImageView avatarView;
			TextView nameView;
			TextView accountView;
			TextView timeView;
			TextView descView;
			MyGridView pathGridView;
			RatingBar ratingBar;
		}
	}

	/**
	 * 轮播图
	 */
	private void initBanner(List<String> banners) {
		// The banner is configured on each call, but its items are set only when the list is
		// non-empty; null or empty paths leave the banner without items.
		bannerView
				.setImageLoader(new ActiveDetailBannerImageLoader(this));
		bannerView.setSelectedIndicatorRes(R.drawable.banner_selected);
		bannerView.setUnSelectedIndicatorRes(R.drawable.banner_default);
		bannerView.setDefaultImgPlaceHolder(R.drawable.banner_image);
		bannerView.setOnItemClickListener(new ActiveDetailBannerClickListener(this));

		if (banners != null && banners.size() > 0) {
			List<Banner.BannerItem> items = new ArrayList<Banner.BannerItem>();
			// Each path becomes one BannerItem with only its imageUrl set, in list order.
			for (String url : banners) {
				Banner.BannerItem item = new Banner.BannerItem();
				item.imageUrl = url;
				items.add(item);
			}
			bannerView.setItems(items);
		}
	}

	/**
	 * 评论图片数据适配器
	 */
	class TravelPathAdapter extends BaseAdapter {
		private List<String> paths;

		public TravelPathAdapter(List<String> paths) {
			this.paths = paths;
		}

		@Override
		public int getCount() {
			// A null path list gives an empty grid.
			return null == paths ? 0 : paths.size();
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
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			// Inflates a fresh layout for each cell without reusing convertView, loads the path's
			// image, and returns the ImageView from that layout.
			View view = LayoutInflater.from(ThreeGoodFamilyTripActiveDetailActivity.this).inflate(
					R.layout.family_trip_comment_imageview, null);
			final ImageView p1View = (ImageView) view.findViewById(R.id.iv_pic);
			String url = paths.get(position);
			ImageLoader.getInstance().displayImage(url, p1View);
			return p1View;
		}
	}

	/**
	 * Loads the stored user first. requestUser then fetches the server copy, and the prepay
	 * request is sent only after that reply, so buildOrderNo sees the fresh uid. The fee is
	 * rounded from totalFee times 100, so 99.9 gives 9990.
	 */
	final void startOrder(final TrainLesson lesson, int propertyId,
							final float totalFee, final int buyAmount, final String contact, final String phone) {
		payUser = UserPrefs.loadUser(this);
		requestUser(new UserCallback() {
			@Override
			public void onUserLoaded(User user) {
				// Only the WeChat prepay request is sent from here, with coins fixed at "0".
				// As on the study-tour screen: the option's id (the sign-up listener passes it as
				// buyAmount) is the propertyId, one is bought, and the fee goes in fen.
				tripApiClient.getWeChatPrepareInfo(buyAmount,
						String.valueOf(Math.round(totalFee * 100)), "0", 1,
						buildOrderNo(lesson), contact, phone, sourceType);
			}
		});
	}

	String buildOrderNo(TrainLesson lesson) {
		// Order numbers join a 14-digit local timestamp, the lesson id and the buyer's uid with
		// hyphens, so lesson 7 and uid 42 give the timestamp followed by -7-42. payUser must be
		// set before this runs. Two orders for the same lesson and user within one second get the
		// same number.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String time = format.format(new Date());
		return time + "-" + lesson.getId() + "-" + payUser.getUid();
	}

	/**
	 * Lets requestUser hand the loaded user back to startOrder once the server replies.
	 */
	interface UserCallback {
		void onUserLoaded(User user);
	}

	private void requestUser(final UserCallback callback) {

		// A separate client with its own callback, so the user-info reply does not pass through
		// the activity's onResult dispatch.
		ApiClient apiClient = new ApiClient(context);
		apiClient
				.setCallback(new ResultCallback() {
						   @Override
						   public void onResult(String action, Object result,
												boolean success) {
							   dismissLoading();
							   if (success) {
								   // The reply is a ResponseMsg whose payload is the User; it
								   // replaces payUser before the callback runs. On failure the
								   // callback never runs, so no prepay request is sent.
								   payUser = (User) ((ResponseMsg) result).getT();
								   callback.onUserLoaded(payUser);
							   } else {
								   ToastUtils
										   .showToast(
												   context,
												   getResources()
														   .getString(
																   R.string.str_user_info_failure));
							   }
						   }
					   }

				);
		// The uid comes from the user saved in preferences, so a logged-in user is expected here.
		apiClient.getUserInfo("", UserPrefs.loadUser(context).getUid());
	}

	private void startWeChatPay(WeChatPayInfo payInfo) {
		// Copies the server's prepay fields into a WeChat request and hands it to PayManager.
		// setPackageValue is called twice, and the second call passes the constant Sign=WXPay.
		WeChatPayRequest payRequest = new WeChatPayRequest.Builder()
				.setContext(this).setPartnerId(payInfo.partnerId)
				.setPackageValue(payInfo.packageValue)
				.setPrepayId(payInfo.prepayId)
				.setPackageValue("Sign=WXPay").setNonceStr(payInfo.nonceStr)
				.setTimeStamp(payInfo.timeStamp)
				.setSign(payInfo.sign).build();
		PayManager.getInstance().sendPayRequest(payRequest);
	}

	private void startAliPay(String info) {
		// A new helper is made for each payment; it is bound to this activity and reports to the
		// shared aliPayCallback.
		final AliPayHelper helper = new AliPayHelper();
		helper.setActivity(this);
		helper.setPayCallback(aliPayCallback);
		helper.pay(info);
	}

	/**
	 * Created with the activity, so it already exists when loadData registers it and when
	 * onDestroy unregisters it.
	 */
	private WeChatPayReceiver payReceiver = new TripPayResultReceiver(this);

	private AliPayHelper.PayCallback aliPayCallback = new TripPayCallback(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_left:
				finish();
				break;

			case R.id.tv_consult: {
				ContactListDialog dialog = new ContactListDialog(ThreeGoodFamilyTripActiveDetailActivity.this);
				dialog.setListener(new TripContactDialogListener(this));
				dialog.show();
				break;
			}
			case R.id.tv_apply: {
				// A user who is not logged in is sent to the login screen; the package request
				// goes out only for logged-in users.
				if (!NavigationUtils.isLoggedIn()) {
					NavigationUtils.openLogin(context);
				} else {

					currentUser = UserPrefs.loadUser(ThreeGoodFamilyTripActiveDetailActivity.this);
					/**
					 * 判断家长用户能否报名课程
					 * 若没有子女则不能报名
					 * haveChild==2：无子女
					 */
					if (currentUser.getRolecode().equals("3") && currentUser.getHaveChild()==2){
						ToastUtils.showToast(ThreeGoodFamilyTripActiveDetailActivity.this, "暂无孩子帐号，请先添加孩子帐号");
						startActivity(new Intent(ThreeGoodFamilyTripActiveDetailActivity.this, AddChildInfo.class));
						return;
					}
					// The package options arrive in onResult, which hides this indicator and opens
					// the dialog.
					showLoading();
					tripApiClient
							.getTravelProductProperty(activeId);
				}
				break;

			}

		}
	}

	/**
	 * Builds the package dialog with a transparent background, no title and the full screen width.
	 * The title feature is requested before show, and the width is applied after show through the
	 * window attributes. The package grid is bound to the price label, so choosing a package
	 * updates the price shown.
	 */
	public void showPropertyDialog(final Activity activity, List<ProductProperty> properties) {
		LayoutInflater factory = LayoutInflater.from(ThreeGoodFamilyTripActiveDetailActivity.this);
		final View view = factory.inflate(R.layout.dialog_qzy, null);
		final Dialog dialog = new Dialog(ThreeGoodFamilyTripActiveDetailActivity.this, 0);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();

		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = display.getWidth(); // 宽度为当前手机屏幕的宽度，高度为默认
		dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
		dialog.getWindow().setAttributes(p);
		dialog.getWindow().setContentView(view);

		ImageView imv_back = (ImageView) view.findViewById(R.id.imv_back);
		ImageView imv_pic = (ImageView) view.findViewById(R.id.imv_pic);
		TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
		TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		LinearLayout llgrid = (LinearLayout) view.findViewById(R.id.ll_grid);
		EditText et_name = (EditText) view.findViewById(R.id.et_name);
		EditText et_phone = (EditText) view.findViewById(R.id.et_phone);
		GridView grid = (GridView) view.findViewById(R.id.grid);

		// The price label is passed in so the adapter can write the selected package's price into
		// it.
		final PropertyAdapter adapter = new PropertyAdapter(activity,
				properties, tv_money);
		grid.setAdapter(adapter);

		grid.setOnItemClickListener(new TripProductItemClickListener(this, adapter));

		imv_back.setOnClickListener(new DialogDismissClickListener(this, dialog));
		tv_confirm.setOnClickListener(new TripSignUpClickListener(this, et_name, et_phone, properties, dialog));
		// No image is loaded when the detail had no paths; the name and price start as the
		// header's values until a package is drawn as selected.
		if (!StringUtils.isEmpty(firstImagePath)) {
			ImageLoader.getInstance().displayImage(firstImagePath, imv_pic);
		}
		tv_money.setText(lessonMoneyView.getText().toString());
		tv_name.setText(lessonNameView.getText().toString());
	}

	/**
	 * Grid adapter for the package options; it tracks one selected index and styles that cell
	 * differently from the rest.
	 */
	public class PropertyAdapter extends BaseAdapter {

		Activity activity;
		List<ProductProperty> properties;
		/**
		 * -1 means no package is selected, so every cell draws in the grey style.
		 */
		int selectedIndex = -1;
		private TextView priceView;
		LayoutInflater inflater;

		public PropertyAdapter(Activity activity,
							   List<ProductProperty> properties, TextView priceView) {
			this.activity = activity;
			this.properties = properties;
			this.priceView = priceView;
			this.inflater = LayoutInflater.from(activity);
		}

		/**
		 * Only stores the index; the new selection shows once the grid draws its cells again.
		 */
		public void setSelectedIndex(int index) {
			this.selectedIndex = index;
		}

		@Override
		public int getCount() {
			return properties != null ? properties.size() : 1;
		}

		@Override
		public Object getItem(int position) {
			return properties.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PropertyViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_trip_datail, null);
				holder = new PropertyViewHolder();
				holder.tasteView = (TextView) convertView
						.findViewById(R.id.tv_taocan);

				convertView.setTag(holder);
			} else {
				holder = (PropertyViewHolder) convertView.getTag();
			}
			// Each cell reads price/name, so a price of 199 and a name of A give 199/A.
			holder.tasteView.setText(properties.get(position).getPrice() + "/"
					+ properties.get(position).getName());

			// Drawing the selected cell also writes its price, prefixed with ¥, into the dialog's
			// price label.
			if (selectedIndex == position) {
				priceView.setText("¥" + properties.get(position).getPrice());
				holder.tasteView
						.setBackgroundResource(R.drawable.shape_circle_white_blue_soid);
				holder.tasteView.setTextColor(Color.WHITE);
			} else {
				holder.tasteView
						.setBackgroundResource(R.drawable.shape_radius_circle_gray);
				holder.tasteView.setTextColor(Color
						.parseColor("#ff7f7f7f"));
			}

			return convertView;
		}

		class PropertyViewHolder {
			TextView tasteView;
		}
	}

	/**
	 * Keeps link navigation inside the description WebView and resizes its images after each load.
	 */
	private class HtmlPageClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Image resizing runs once the page has finished loading, when its img elements exist.
			adjustImageSize();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links open in this same WebView instead of another app; returning true marks the URL
			// as handled here.
			view.loadUrl(url);
			return true;
		}
	}

}
