/*
 * Shows one study-slab activity product and carries the user from its details to a paid
 * enrollment. initView reads the product id, starts the detail request and registers a pay
 * broadcast receiver. onResult then tells every ApiClient response apart by its request URL
 * template. The detail response fills the lesson, organization, banner and comment views from the
 * first lesson of the returned OrgClasses. Tapping apply fetches product properties for a bottom
 * dialog, and prepay responses are handed to startWeChatPay or startAliPay. The receiver
 * registered in initView is unregistered in onDestroy.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.dialog.ContactListDialog;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.ProductProperty;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.ui.ImageViewScaleActivity;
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
 * The activity is its own ApiClient callback, so every response of presenter lands in onResult and
 * can only be told apart by the URL string it carries.
 */
public class ThreeGoodStudySlabActiveDetailActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {
	/**
	 * Log tag, used when the lesson description cannot be scaled or loaded.
	 */
	static final String TAG = ThreeGoodStudySlabActiveDetailActivity.class.getSimpleName();
	private String pictureUrl;
	@ViewInject(R.id.btn_left)
	ImageButton btnLeft;
	@ViewInject(R.id.tv_title)
	TextView tvTitle;

	@ViewInject(R.id.tv_lesson_name)
	TextView tvLessonName;
	@ViewInject(R.id.tv_lesson_money)
	TextView tvLessonMoney;
	@ViewInject(R.id.tv_recommend_total_apply)
	TextView tvRecommendTotalApply;
	@ViewInject(R.id.tv_location)
	TextView tvLocation;

	/**
	 * Built in initView with this activity as callback; used for the detail and property requests.
	 */
	ApiClient presenter;
	/**
	 * Stays -1 when the intent has no "id" extra, and is then sent as-is to both the detail and
	 * the property request.
	 */
	int productId;
	/**
	 * Null until a successful detail response; bindLessonData and loadHtmlDescription dereference
	 * it, so they may only run after onResult has stored it.
	 */
	OrgClasses orgClasses;

	@ViewInject(R.id.banner)
	Banner banner;

	@ViewInject(R.id.iv_org_pic)
	ImageView orgPicView;
	@ViewInject(R.id.tv_org_name)
	TextView tvOrgName;
	@ViewInject(R.id.tv_org_desc)
	TextView tvOrgDesc;
	@ViewInject(R.id.tv_org_comment_num)
	TextView tvOrgCommentNum;
	@ViewInject(R.id.tv_org_watch_num)
	TextView tvOrgWatchNum;
	@ViewInject(R.id.webView)
	WebView webView;
	/**
	 * Set by requestPayInfo; requestOrderNum reads its uid, so an order number can only be built
	 * after requestPayInfo has run.
	 */
	User currentUser;
	@ViewInject(R.id.mlv_result)
	MyListView commentListView;
	
	@ViewInject(R.id.iv_divider)
	ImageView dividerView;
	@ViewInject(R.id.tv_load_more)
	TextView loadMoreView;

	@ViewInject(R.id.tv_active_comment_num)
	TextView tvActiveCommentNum;

	int pendingCount;
	/**
	 * Both coordinates stay 0.0 until initView copies the application's last known location; they
	 * go with the detail request.
	 */
	double longitude = 0.0;
	double latitude = 0.0;
	TrainLesson lesson = new TrainLesson();

	int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_study_slab_active_detail);
		// Fills every @ViewInject field from the layout just set, so it must follow setContentView
		// and precede initView, which uses those fields.
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		TextView tvConsult = (TextView) findViewById(R.id.tv_consult);
		TextView apply = (TextView) findViewById(R.id.tv_apply);
		tvConsult.setOnClickListener(this);
		apply.setOnClickListener(this);
		if (null != getIntent()) {
			productId = getIntent().getIntExtra("id", -1);
		}
		// The appointment id the study-slab home was opened with, sent with the order.
		selectedIndex = ThreeGoodStudySlabActivity.appointId;
		tvTitle.setText("三好智能详情");
		btnLeft.setOnClickListener(this);
		presenter = new ApiClient(this);
		presenter.setCallback(this);

		WebSettings settings = webView.getSettings();
		// JavaScript is needed so the javascript: URL that adjustWebImages loads can run inside
		// the page.
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		webView.setWebViewClient(new ContentWebViewClient());

		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;

		// The spinner shown here is hidden by the dismissLoading call at the top of onResult,
		// whether the request succeeds or fails.
		showLoading();
		presenter.loadTravelDetail(longitude, latitude, productId);

		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// this activity.
		registerPayReceiver();
	}

	/**
	 * Listens for the three pay actions on one receiver; a broadcast with any other action never
	 * reaches payReceiver.
	 */
	private void registerPayReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_PAY_COURSE");
		filter.addAction("ACTION_PAY_PACKAGE_COURSE");
		filter.addAction("ACTION_PAY_PACKAGE_SECREATE");
		registerReceiver(payReceiver, filter);
	}

	/**
	 * Resizes images after each page finishes, and keeps followed links inside this WebView;
	 * returning true tells WebView the client has handled the URL itself.
	 */
	private class ContentWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			adjustWebImages();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	/**
	 * Injects a script that sets every img element to 100% width and auto height, so wide images
	 * fit the view and keep their aspect ratio.
	 */
	private void adjustWebImages() {
		webView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName('img'); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "var img = objs[i];       "
				+ "img.style.width = '100%';       "
				+ "img.style.height = 'auto';   " + "}" + "})()");
	}

	/**
	 * Expects at least one lesson; every lesson field shown here, and the counts on the
	 * organization card, come from index 0.
	 */
	private void bindLessonData() {
		tvLessonName.setText(orgClasses.getLessons().get(0).getName());
		tvLessonMoney.setText("¥"
				+ String.valueOf(orgClasses.getLessons().get(0).getPrice()));

		// The string resource holds a "{count}" placeholder that is replaced textually; an enroll
		// count of 25 turns it into the same text with 25 in its place.
		tvRecommendTotalApply.setText(getResources()
				.getString(R.string.str_total_howmuch_apply)
				.replace(
						"{count}",
						String.valueOf(orgClasses.getLessons().get(0)
								.getEnrollCount())));
		tvLocation.setText(orgClasses.getLessons().get(0).getAddress());

		loadHtmlDescription();

		ImageLoader
				.getInstance()
				.displayImage(orgClasses.getOrgInfo().getPicture(), orgPicView);
		tvOrgName.setText(orgClasses.getOrgInfo().getWebsiteName());
		tvOrgDesc.setText(orgClasses.getOrgInfo().getIntroduction());
		tvOrgCommentNum.setText(getResources()
				.getString(R.string.str_comment_num)
				.replace(
						"{count}",
						String.valueOf(orgClasses.getLessons().get(0)
								.getCommentNum())));
		tvOrgWatchNum.setText(getResources()
				.getString(R.string.str_watch_num)
				.replace(
						"{count}",
						String.valueOf(orgClasses.getLessons().get(0)
								.getAccessCount())));
	}

	/**
	 * Images in the description are scaled for this screen before loading; any exception is only
	 * logged, leaving the WebView without content.
	 */
	private void loadHtmlDescription() {
		try {
			String html = ScreenUtils.scaleHtmlImages(this, orgClasses
					.getLessons().get(0).getDescription());
			loadHtml(html);
		} catch (Exception e) {
			Log.i(TAG, "initHtmlCode has some exception===>>>"
					+ e.getMessage());
		}
	}

	/**
	 * 加载HTML字符串
	 * 
	 * @param html
	 */
	private void loadHtml(String html) {
		if (webView == null) {
			return;
		}
		// The HTML is read as-is, so percent and hash signs are not URL escapes.
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	@Override
	public void onDestroy() {
		if (payReceiver != null) {
			unregisterReceiver(payReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		dismissLoading();
		if ("http://client.example/ws/travelProduct.do?action=detialTravel&longitude={longitude}&latitude={latitude}&id={id}".equals(url)) {
			if (success) {
				OrgClasses orgClasses = (OrgClasses) result;
				// A successful response with a null body leaves every view untouched.
				if (orgClasses != null) {
					this.orgClasses = orgClasses;
					// pictureUrl becomes the thumbnail in the property dialog; a lesson without
					// paths leaves it null.
					List<String> paths = orgClasses.getLessons().get(0).getPaths();
					this.pictureUrl = paths != null && !paths.isEmpty() ? paths.get(0) : null;

					bindLessonData();
					// setupBanner is called even when paths is null, so the banner's loader,
					// indicators and click listener are still configured.
					setupBanner(orgClasses.getLessons().get(0).getPaths());

					// The comment count label only appears when there is at least one comment.
					if (!orgClasses.getComments().isEmpty()) {
						setupComments(orgClasses.getComments());
						tvActiveCommentNum.setVisibility(View.VISIBLE);
					} else {
						tvActiveCommentNum.setVisibility(View.GONE);
					}
				}
			}
		} else if ("http://client.example/ws/wxTravelPayInfo.do?payFee={payFee}&coins={coins}&buyAmount={buyAmount}&out_trade_no={out_trade_no}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}&address={address}&extra={extra}".equals(url)) {
			// A successful prepay response carries the fields startWeChatPay copies into the
			// payment request.
			if (success) {
				startWeChatPay((WeChatPayInfo) result);
			} else {
				ToastUtils
						.showToast(
								context,
								getResources()
										.getString(
												R.string.tip_get_wechat_prepare_pay_info_failure));
			}
		} else if ("http://client.example/ws/aliTravelOrderInfo.do?out_trade_no={out_trade_no}&total_fee={total_fee}&coins={coins}&buyAmount={buyAmount}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}&address={address}&extra={extra}".equals(url)) {
			if (success) {
				startAliPay((String) result);
			} else {
				ToastUtils
						.showToast(
								context,
								getResources()
										.getString(
												R.string.tip_get_ali_prepare_pay_info_failure));
			}
		} else if ("http://client.example/ws/travelProduct.do?action=getProperty&id={id}".equals(url)) {
			if (success) {
				// The property request's result arrives as a plain Object and is cast back to its
				// list type.
				List<ProductProperty> properties = (List<ProductProperty>) result;
				if (properties != null) {
					showPropertyDialog(this, properties);
				}
			} else {
				ToastUtils
						.showToast(
								context,
								"获取活动套餐信息失败");
			}
		} else if ("http://client.example/ws/user.do?action=getPacket&type=1".equals(url)) {
			// A red-packet dialog opens only when the response carries a packet; its id, style and
			// a type of 1 are passed as extras.
			if (success) {
				ResponseMsg msg = (ResponseMsg) result;
				if (null != msg.getT()) {
					RedPacket packet = (RedPacket) msg.getT();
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
	 * The divider and load-more link appear only at 10 or more comments, for example shown for 10,
	 * hidden for 9; a later call with fewer comments leaves them as they were.
	 */
	private void setupComments(List<LessonComment> comments) {
		CommentAdapter adapter = new CommentAdapter(comments);
		this.commentListView.setAdapter(adapter);
		if (comments.size() >= 10) {
			dividerView.setVisibility(View.VISIBLE);
			loadMoreView.setVisibility(View.VISIBLE);
			loadMoreView.setOnClickListener(new LoadMoreClickListener(this));
		}
	}

	/**
	 * Rows are only displayed, so getItem returns null and every id is 0.
	 */
	class CommentAdapter extends BaseAdapter {
		final ThreeGoodStudySlabActiveDetailActivity activity = ThreeGoodStudySlabActiveDetailActivity.this;
		private List<LessonComment> comments;

		public CommentAdapter(List<LessonComment> comments) {
			this.comments = comments;
		}

		@Override
		public int getCount() {
			return (comments == null) ? 0 : comments.size();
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
			CommentViewHolder holder = null;
			// A recycled row keeps its holder in the view tag, so the findViewById lookups run
			// once per inflated row.
			if (convertView == null) {
				holder = new CommentViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_family_trip_active_detail, null);

				holder.avatarView = (CircleImageView) convertView
						.findViewById(R.id.avatar);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.accountView = (TextView) convertView
						.findViewById(R.id.tv_account);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.ratingBar = (RatingBar) convertView
						.findViewById(R.id.rb_star_evaluate);
				holder.descView = (TextView) convertView
						.findViewById(R.id.tv_desc);
				holder.gridView = (MyGridView) convertView
						.findViewById(R.id.gridview);

				convertView.setTag(holder);
			} else {
				holder = (CommentViewHolder) convertView.getTag();
			}

			// Guards the get(position) below; with an empty list getCount is 0 and no rows are
			// requested anyway.
			if (comments != null && comments.size() > 0) {
				LessonComment comment = comments.get(position);
				String avatarUrl = comment.getPoster().getAvatar();
				ImageLoader.getInstance().displayImage(avatarUrl,
						holder.avatarView);
				holder.nameView.setText(comment.getPoster().getPetName());

				String mobileNum = comment.getPoster().getUsername();
				// The poster's username is shown masked inside parentheses.
				mobileNum = FormatUtil.maskPhone(mobileNum);
				holder.accountView.setText("(" + mobileNum + ")");
				holder.timeView.setText(comment.getCreateTime());
				holder.ratingBar.setRating(comment.getSatisfy());
				holder.descView.setText(comment.getContent());

				// Each bind builds a fresh image grid for this comment, and the item listener is
				// given this comment so a tap refers to its own images.
				TravelPathAdapter adapter = new TravelPathAdapter(
						comment.getTravelPaths());
				holder.gridView.setAdapter(adapter);
				holder.gridView
						.setOnItemClickListener(new TravelPathClickListener(this, comment));
			}

			return convertView;
		}

		class CommentViewHolder {
			CircleImageView avatarView;
			TextView nameView;
			TextView accountView;
			TextView timeView;
			RatingBar ratingBar;
			TextView descView;
			MyGridView gridView;
		}
	}

	/**
	 * Inflates a new view on every call, ignores convertView and returns the inner ImageView, not
	 * the inflated root.
	 */
	class TravelPathAdapter extends BaseAdapter {
		private List<String> paths;

		public TravelPathAdapter(List<String> paths) {
			this.paths = paths;
		}

		@Override
		public int getCount() {
			return (paths == null) ? 0 : paths.size();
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
			convertView = LayoutInflater.from(
					ThreeGoodStudySlabActiveDetailActivity.this).inflate(
					R.layout.family_trip_comment_imageview, null);
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.iv_pic);
			ImageLoader.getInstance().displayImage(paths.get(position),
					imageView);
			return imageView;
		}
	}

	/**
	 * Opens the full-screen image viewer, passing the path under the "imagePath" extra.
	 */
	final void openImageViewer(String imagePath) {
		Intent intent = new Intent(this, ImageViewScaleActivity.class);
		intent.putExtra("imagePath", imagePath);
		startActivity(intent);
	}

	/**
	 * Loader, indicators, placeholder and click listener are set before the empty check, so an
	 * empty or null list still leaves a configured banner with no items.
	 */
	private void setupBanner(List<String> imageUrls) {
		banner.setImageLoader(new SlabActiveBannerImageLoader(this));
		banner.setSelectedIndicatorRes(R.drawable.banner_selected);
		banner.setUnSelectedIndicatorRes(R.drawable.banner_default);
		banner.setDefaultImgPlaceHolder(R.drawable.banner_image);
		banner.setOnItemClickListener(new SlabActiveBannerClickListener(this));
		if (imageUrls == null || imageUrls.size() <= 0) {
			return;
		}
		List<Banner.BannerItem> itemList = new ArrayList<Banner.BannerItem>();
		for (String url : imageUrls) {
			Banner.BannerItem item = new Banner.BannerItem();
			item.imageUrl = url;
			itemList.add(item);
		}
		banner.setItems(itemList);
	}

	/**
	 * currentUser is loaded first because requestOrderNum reads its uid when the order number is
	 * built.
	 */
	final void requestPayInfo(TrainLesson lesson, int pay_fee, float coins,
			int buyAmount, String lessonName, String tvCityName,
			String tvSchoolName, String tvTotal) {
		currentUser = UserPrefs.loadUser(this);
		fetchUser(new BuyCoursePayCallback(this, coins, lesson,
				buyAmount, lessonName, tvCityName, tvSchoolName, tvTotal));
	}

	/**
	 * Joins a 14-digit local timestamp, the lesson id and the user's uid with dashes; lesson id 12
	 * and uid 345 give the timestamp followed by "-12-345".
	 */
	String requestOrderNum(TrainLesson lesson) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String tempStr = sdf.format(new Date());
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(tempStr).append("-").append(lesson.getId()).append("-")
				.append(currentUser.getUid());
		return strBuilder.toString();
	}

	/**
	 * A separate ApiClient is used so the user-info response goes to UserInfoResponseListener,
	 * which wraps cb, instead of this activity's onResult.
	 */
	private void fetchUser(UserCallback cb) {
		ApiClient client = new ApiClient(context);
		client.setCallback(new UserInfoResponseListener(this, cb));
		client.getUserInfo("", UserPrefs.loadUser(context).getUid());
	}

	/**
	 * Lets the pay flow continue once fresh user data has been fetched by fetchUser.
	 */
	interface UserCallback {
		void onUserLoaded(User u);
	}

	/**
	 * Builds the payment request from the server's prepay fields, with the fixed package value
	 * "Sign=WXPay", and hands it to PayManager.
	 */
	private void startWeChatPay(WeChatPayInfo payInfo) {
		WeChatPayRequest request = new WeChatPayRequest.Builder()
				.setContext(this).setAppId(payInfo.appId)
				.setPartnerId(payInfo.partnerId).setPrepayId(payInfo.prepayId)
				.setPackageValue("Sign=WXPay").setNonceStr(payInfo.nonceStr)
				.setTimeStamp(payInfo.timeStamp).setSign(payInfo.sign).build();
		PayManager.getInstance().sendPayRequest(request);
	}

	/**
	 * Created with the activity, so registerPayReceiver and onDestroy always have an instance to
	 * work with.
	 */
	private WeChatPayReceiver payReceiver = new SlabPayReceiver(this);

	/**
	 * Shared by every AliPayHelper that startAliPay creates.
	 */
	private AliPayHelper.PayCallback payCallback = new PayResultListener2(this);

	/**
	 * A new helper is built per payment, bound to this activity and the shared payCallback.
	 */
	private void startAliPay(String payInfo) {
		AliPayHelper payHelper = new AliPayHelper();
		payHelper.setActivity(this);
		payHelper.setPayCallback(payCallback);
		payHelper.pay(payInfo);
	}

	private User user;

	/**
	 * Apply requires a login, and for some users a child account, before the property request
	 * starts.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_apply:
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(context);
				break;
			}

			user = UserPrefs.loadUser(this);
			// A user with role code "3" and a haveChild value of 2 is sent to AddChildInfo instead
			// of enrolling.
			if (user.getRolecode().equals("3")
					&& user.getHaveChild() == 2) {
				ToastUtils.showToast(this, "暂无孩子帐号，请先添加孩子帐号");
				startActivity(new Intent(this, AddChildInfo.class));
				break;
			}
			// The spinner is dismissed when the property response reaches onResult.
			showLoading();
			presenter.getTravelProductProperty(productId);
			break;
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_consult:
			ContactListDialog dialog = new ContactListDialog(this);
			dialog.setListener(new ContactDialogListener(this));
			dialog.show();
			break;
		}
	}

	/**
	 * Builds a full-width bottom dialog listing the product's properties; the enroll listener on
	 * the confirm button receives the form fields, properties and dialog.
	 */
	public void showPropertyDialog(Activity mContext,
			List<ProductProperty> properties) {
		View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_qzy,
				null);
		final Dialog mDialog = new Dialog(this, 0);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mDialog.requestWindowFeature(1);
		mDialog.show();
		Display display = this.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
		// Setting the width to the display width makes the dialog span the screen once the
		// attributes are applied below.
		p.width = display.getWidth();
		mDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
		mDialog.getWindow().setAttributes(p);
		mDialog.getWindow().setContentView(inflate);
		ImageView imv_back, imv_pic;
		TextView tv_confirm, tv_name, tv_money;
		LinearLayout ll_grid;
		EditText et_name, et_phone, et_address, et_other;
		GridView grid;
		imv_back = (ImageView) inflate.findViewById(R.id.imv_back);
		imv_pic = (ImageView) inflate.findViewById(R.id.imv_pic);
		tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
		tv_money = (TextView) inflate.findViewById(R.id.tv_money);
		tv_name = (TextView) inflate.findViewById(R.id.tv_name);
		ll_grid = (LinearLayout) inflate.findViewById(R.id.ll_grid);
		et_name = (EditText) inflate.findViewById(R.id.et_name);
		et_phone = (EditText) inflate.findViewById(R.id.et_phone);
		et_address = (EditText) inflate.findViewById(R.id.et_address);
		et_other = (EditText) inflate.findViewById(R.id.et_other);
		grid = (GridView) inflate.findViewById(R.id.grid);
		// The adapter gets tv_money so the dialog's price follows the selected property.
		PropertyAdapter adapter = new PropertyAdapter(mContext, properties,
				tv_money);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new SelectItemClickListener(this, adapter));
		imv_back.setOnClickListener(new DialogDismissClickListener2(this, mDialog));
		tv_confirm.setOnClickListener(new EnrollClickListener5(this,et_name, et_phone,et_address, properties, et_other, mDialog));
		if (!StringUtils.isEmpty(pictureUrl)) {
			ImageLoader.getInstance().displayImage(pictureUrl, imv_pic);
		}
		// Until a property is selected, the dialog repeats the price and name already shown on the
		// lesson header.
		tv_money.setText(tvLessonMoney.getText().toString());
		tv_name.setText(tvLessonName.getText().toString());
	}

	/**
	 * Its selectedIndex shadows the activity's field of the same name; -1 means no property is
	 * selected yet.
	 */
	public class PropertyAdapter extends BaseAdapter {
		int selectedIndex = -1;
		LayoutInflater inflater;
		Activity activity;
		List<ProductProperty> properties;
		private TextView priceView;

		public PropertyAdapter(Activity activity,
				List<ProductProperty> offDtos, TextView price) {
			this.activity = activity;
			this.properties = offDtos;
			priceView = price;
			inflater = LayoutInflater.from(activity);
		}

		/**
		 * Only stores the index; rows reflect it the next time getView runs.
		 */
		public void setSelectedIndex(int selectedIndex) {
			this.selectedIndex = selectedIndex;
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
				holder.priceText = (TextView) convertView
						.findViewById(R.id.tv_taocan);
				convertView.setTag(holder);
			} else {
				holder = (PropertyViewHolder) convertView.getTag();
			}
			// Each row reads price then name, so a price of 199 and name "A" show as "199/A".
			holder.priceText.setText(properties.get(position).getPrice() + "/"
					+ properties.get(position).getName());
			// Drawing the selected row also writes "¥" plus its price into the dialog's price
			// view; every other row is styled gray.
			if (selectedIndex == position) {
				priceView.setText("¥" + properties.get(position).getPrice());
				holder.priceText
						.setBackgroundResource(R.drawable.shape_circle_white_blue_soid);
				holder.priceText.setTextColor(0xffffffff);
			} else {
				holder.priceText
						.setBackgroundResource(R.drawable.shape_radius_circle_gray);
				holder.priceText.setTextColor(Color.parseColor("#ff7f7f7f"));
			}
			return convertView;
		}

		class PropertyViewHolder {
			TextView priceText;
		}
	}
}
