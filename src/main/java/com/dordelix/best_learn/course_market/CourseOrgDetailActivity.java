/*
 * Shows a training lesson's detail page. It reads the lesson and organization passed in the
 * launching intent, requests the lesson detail (regular or reinforcement form) and, when the
 * intent lacks it, the organization info. Every lessonApi response arrives in onResult, which
 * matches it by its request URL template and moves on to binding views, WeChat or Alipay payment,
 * enrollment messages or RedPacketDialogActivity. The application's LocationService is started in
 * onCreate, paused in onStop and resumed in onRestart, and the user and destination coordinates
 * feed the map-navigation links. A pay-result broadcast receiver is registered during view setup
 * and unregistered in onDestroy.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.adapter.KnowledgeAdapter;
import com.dordelix.best_learn.adapter.KnowledgePointAdapter2;
import com.dordelix.best_learn.adapter.StatisticsAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.ContactListDialog;
import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.LessonReply;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NameFormatter;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ShareUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.MyGridView;
import com.dordelix.best_learn.widget.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Serves as the ResultCallback for lessonApi and as the WeChat event handler passed to
 * handleIntent in loadIntentData; user-info requests use separate ApiClient instances with their
 * own listener classes.
 */
public class CourseOrgDetailActivity extends BaseActivity implements
		IWXAPIEventHandler,
		ResultCallback {
	static final String TAG = CourseOrgDetailActivity.class.getSimpleName();

	@ViewInject(R.id.mgv_comment_list)
	MyGridView commentGridView;

	/**
	 * Not injected; both grids are looked up in initViews after ViewUtils.inject has run.
	 */
	MyGridView yaosuGridView, knowledgeGridView;
	@ViewInject(R.id.tv_title_course_market)
	TextView courseTitleView;

	@ViewInject(R.id.tv_course_price)
	TextView priceView;

	@ViewInject(R.id.tv_show_price)
	TextView showPriceView;

	@ViewInject(R.id.tv_have_apply)
	TextView appliedCountView;

	@ViewInject(R.id.btn_right)
	ImageButton rightButton;

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.tv_comment)
	TextView commentView;

	@ViewInject(R.id.tv_course_desc)
	TextView descriptionView;

	@ViewInject(R.id.iv_logo)
	ImageView logoView;

	@ViewInject(R.id.iv_thumbnail)
	ImageView thumbnailView;

	@ViewInject(R.id.tv_org_name)
	TextView orgNameView;
	@ViewInject(R.id.tv_org_address)
	TextView orgAddressView;
	@ViewInject(R.id.tv_count)
	TextView countView;
	@ViewInject(R.id.ll_stren)
	LinearLayout strenLayout;
	@ViewInject(R.id.ll_stren11)
	LinearLayout strenLayout11;
	@ViewInject(R.id.ll_knowledge)
	LinearLayout knowledgeLayout;
	@ViewInject(R.id.tv_count_course)
	TextView courseCountView;
	@ViewInject(R.id.rl_apply_stren_course)
	RelativeLayout applyStrenLayout;
	@ViewInject(R.id.view_line1)
	View lineView;
	/**
	 * Set from the launching intent; when it carries organization info, that info fills the header
	 * and map destination and no organization request is sent.
	 */
	OrgClasses orgClasses = null;
	TrainLesson trainLesson = null;
	ApiClient lessonApi = null;
	User loginUser = null;
	double userLongitude = 0.0;
	double userLatitude = 0.0;
	private double destLongitude = 0.0;
	private double destLatitude = 0.0;
	private String destAddress;

	String defaultPrizeText = "恭喜您获得一张月饼券";
	String defaultNoteText = "同时为公益捐款10元！";
	/**
	 * -1 means no lesson chosen yet; it is replaced by the intent lesson's id and then by detailId
	 * when one applies, and is the id sent for detail, organization info and access recording.
	 */
	int selectedLessonId = -1;
	/**
	 * Id for the reinforcement-detail request; -1 selects the regular detail request instead.
	 */
	int detailId = -1;
	/**
	 * Decides in loadIntentData whether the strengthening sections and their apply button are
	 * shown.
	 */
	private Boolean isReinforce = false;
	/**
	 * When set, the intent's lessonId extra becomes the detail id and the strengthening apply
	 * button opens the bound-organization list.
	 */
	private Boolean isError = false;

	/**
	 * Registered in registerPayReceiver and unregistered in onDestroy, so each must run exactly
	 * once per activity instance.
	 */
	private WeChatPayReceiver payReceiver = new CoursePayResultReceiver(this);

	String lessonName = "";
	String lessonDescription = "";
	String orgPicture;
	/**
	 * Id placed in the share image link; stays -1 until bindLesson runs.
	 */
	int shareLessonId = -1;
	private List<ElementStatisticsCount> elementCounts = new ArrayList<ElementStatisticsCount>();
	private StatisticsAdapter elementAdapter = null;
	@ViewInject(R.id.mlv_result)
	MyListView resultListView;
	OrderLessonDialog orderDialog = null;
	AlertDialog payWarningDialog = null;

	// 支付宝支付回调
	private AliPayHelper.PayCallback payCallback = new CoursePayCallback(this);

	/*** 微信支付 ***/
	IWXAPI wxApi;
	/**
	 * 0 until a lesson detail arrives in onResult; sent with the user id when fetching user info
	 * for applying or paying.
	 */
	int organizationId;
	/**
	 * Starts as the intent's putonId extra and is overwritten by the loaded lesson's common lesson
	 * id.
	 */
	int putonId;
	int lessonId;
	int knowledgeId;
	User currentUser;
	/**
	 * Set by initDeviceInfo and sent with Alipay order requests; null before that.
	 */
	String deviceUuid;

	private LocationService locationService;
	/**
	 * Origin name and region text inserted into the map app links.
	 */
	String startName, region;
	OrganizationInfo organizationInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initLocation runs before the layout is set because it needs only the intent and the
		// application's LocationService, not any view.
		super.onCreate(savedInstanceState);
		initLocation();
		setContentView(R.layout.activity_course_org_detail);
		// Injection must precede initViews, which dereferences the injected fields at once.
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		rightButton.setVisibility(View.VISIBLE);

		yaosuGridView = (MyGridView) findViewById(R.id.grid_yaosu);

		knowledgeGridView = (MyGridView) findViewById(R.id.grid_knowledge);

		// Both counters start at zero; bindLesson later replaces courseCountView's number with the
		// lesson's access count, while countView stays invisible.
		countView.setVisibility(View.INVISIBLE);
		countView
				.setText(getResources().getString(R.string.str_count_clikc)
						.replace("{count}", String.valueOf(0)));

		courseCountView.setVisibility(View.VISIBLE);
		courseCountView
				.setText(getResources().getString(R.string.str_count_clikc)
						.replace("{count}", String.valueOf(0)));
		loadIntentData();

		registerPayReceiver();
	}

	/**
	 * Listens for the three course-pay actions; from API 33 the receiver is registered with
	 * RECEIVER_NOT_EXPORTED so broadcasts from other apps do not reach it, and earlier versions
	 * lack that overload.
	 */
	private void registerPayReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_PAY_COURSE");
		filter.addAction("ACTION_PAY_PACKAGE_COURSE");
		filter.addAction("ACTION_PAY_PACKAGE_SECREATE");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(payReceiver, filter);
		}
	}

	/**
	 * Reads the launch extras, picks which detail request to send and either shows organization
	 * info from the intent or requests it; the responses return through onResult.
	 */
	private void loadIntentData() {
		orgClasses = (OrgClasses) getIntent().getSerializableExtra("KEY_ORG");
		trainLesson = (TrainLesson) getIntent().getSerializableExtra(
				"KEY_COURSE");

		if (trainLesson != null) {
			selectedLessonId = trainLesson.getId();
		}

		lessonApi = new ApiClient(context);
		lessonApi.addListener(this);

		// User coordinates are copied once from the application here; they become the route origin
		// in navigateToAmap.
		userLongitude = StarApplication.getInstance().longitude;
		userLatitude = StarApplication.getInstance().latitude;

		// The loading indicator shown here is dismissed by the first response that reaches
		// onResult.
		showLoading();
		putonId = getIntent().getIntExtra("putonId", 0);
		lessonId = getIntent().getIntExtra("lessonId", 0);
		knowledgeId = getIntent().getIntExtra("knowledgeId", 0);
		detailId = getIntent().getIntExtra("id", -1);
		isReinforce = getIntent().getBooleanExtra("isStren", false);
		isError = getIntent().getBooleanExtra("isError", false);
		// Example: isError with a lessonId extra of 15 gives detailId 15, so the reinforcement
		// detail for lesson 15 is requested even without an id extra; a missing lessonId extra
		// gives 0, which still counts as set.
		if (isError) {
			detailId = lessonId;
		}
		if (isReinforce) {
			strenLayout.setVisibility(View.VISIBLE);
			strenLayout11.setVisibility(View.VISIBLE);
			applyStrenLayout.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
		} else {
			strenLayout.setVisibility(View.GONE);
			strenLayout11.setVisibility(View.GONE);
			applyStrenLayout.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
		}
		// detailId overrides the lesson from the KEY_COURSE extra; with neither, the regular
		// detail request goes out with -1.
		if (detailId != -1) {
			selectedLessonId = detailId;
			lessonApi.loadReinforceLessonDetail(selectedLessonId);
		} else {
			lessonApi.getLessonDetail(selectedLessonId);
		}

		// Either this block fills the header from the intent, or the request in the else branch
		// leads to updateOrgInfo filling the same views.
		if (orgClasses != null && orgClasses.getOrgInfo() != null) {
			titleView.setText(orgClasses.getOrgInfo().getWebsiteName());
			commentView.setText(orgClasses.getOrgInfo().getCommentNum()
					+ getResources().getString(R.string.str_person_comment));
			orgNameView.setText(orgClasses.getOrgInfo().getWebsiteName());
			orgAddressView.setText(orgClasses.getOrgInfo().getAddress());
			ImageLoader.getInstance().displayImage(
					orgClasses.getOrgInfo().getPicture(), logoView);
			orgPicture = orgClasses.getOrgInfo().getPicture();
			ImageLoader.getInstance().displayImage(orgPicture, thumbnailView);
		} else {
			lessonApi.loadOrgInfoByLessonId(userLongitude, userLatitude,
					selectedLessonId);
		}
		// 无论是正常的详情还是提优或补弱的课程都记录一次访问
		lessonApi.recordAccess(selectedLessonId, 2);

		// Hands the launching intent to the WeChat SDK with this activity as handler, so onReq or
		// onResp run when the intent carries a WeChat message.
		wxApi = WXAPIFactory.createWXAPI(this, null);
		wxApi.handleIntent(getIntent(), this);
	}

	/**
	 * Called from onResult after a detail response; fills title, prices, description, counts and
	 * the grids, and records the lesson name, description and share id that the share button uses.
	 */
	private void bindLesson(TrainLesson l) {
		lessonName = l.getName();
		courseTitleView.setText(lessonName);
		priceView.setText("￥" + l.getPrice());

		showPriceView.setText("￥" + l.getShowPrice());
		showPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

		// The struck-through original price is hidden when it equals the selling price; nothing
		// here makes it visible again once hidden.
		if (l.getPrice() == l.getShowPrice()) {
			showPriceView.setVisibility(View.GONE);
		}
		lessonDescription = l.getDescription();
		descriptionView.setText(lessonDescription);
		shareLessonId = l.getId();
		appliedCountView.setText(getResources().getString(
				R.string.str_have_apply)
				+ " " + l.getCurrentCount());
		courseCountView.setText(getResources().getString(
				R.string.str_count_clikc).replace("{count}",
				String.valueOf(l.getAccessCount())));
		yaosuGridView.setNumColumns(3);
		yaosuGridView.setFocusable(false);
		yaosuGridView.setAdapter(new KnowledgePointAdapter2(context, l
				.getSetCourseComments()));

		// The knowledge section appears only for a non-empty list; null and empty both hide it.
		if (l.getKnowledges() != null && l.getKnowledges().size() > 0) {
			knowledgeLayout.setVisibility(View.VISIBLE);
			knowledgeGridView.setNumColumns(3);
			knowledgeGridView.setFocusable(false);
			knowledgeGridView.setAdapter(new KnowledgeAdapter(context, l
					.getKnowledges()));
		} else {
			knowledgeLayout.setVisibility(View.GONE);
		}
		commentGridView.setNumColumns(1);
		commentGridView.setFocusable(false);
		commentGridView.setAdapter(new CommentAdapter(context, l.getComments()));

		// Map destination comes from the intent's organization when present; otherwise
		// updateOrgInfo sets it when the organization response arrives.
		if (orgClasses != null && orgClasses.getOrgInfo() != null) {
			destLongitude = orgClasses.getOrgInfo().getLongitude();
			destLatitude = orgClasses.getOrgInfo().getLatitude();
			destAddress = orgClasses.getOrgInfo().getAddress();
		}

		// 绑定成绩统计
		if (l.getElementCount() != null) {
			// Statistics are bound only when the lesson carries counts; otherwise the list keeps
			// whatever adapter it already had.
			elementCounts = l.getElementCount();
			elementAdapter = new StatisticsAdapter(this, elementCounts);
			resultListView.setFocusable(false);
			resultListView.setAdapter(elementAdapter);
		}
	}

	/**
	 * One handler for every listed clickable view, dispatched by view id.
	 */
	@OnClick({ R.id.tv_back, R.id.rl_consult, R.id.tv_apply, R.id.rl_apply,
			R.id.iv_location, R.id.tv_comment_more, R.id.btn_back,
			R.id.btn_right, R.id.rl_apply_stren_course })
	public void viewOnclick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
		case R.id.btn_back:
			finish();
			break;

		case R.id.btn_right:
			String title = lessonName;
			String description = lessonDescription;
			// The {id} placeholder is replaced by shareLessonId, so lesson 42 gives a link ending
			// in &id=42; before bindLesson the id is -1.
			String imageUrl = "http://client.example/ws/share.do?action=shareLessonDetialCommon&id={id}"
							.replace("{id}", String.valueOf(shareLessonId));
			String url = null;
			String orgLogoUrl = orgPicture;
			ShareUtils.showShareWithImage(this, title, description, imageUrl,
					url, orgLogoUrl);
			break;

		case R.id.rl_consult:
			Log.i(TAG, "======>>>rl_consult click");
			ContactListDialog contactDialog = new ContactListDialog(this);
			contactDialog.setListener(new CallPhoneListener(this));
			contactDialog.show();
			break;

		// Logged-out users go to login; otherwise user info for the stored uid and organizationId
		// is requested, and UserInfoCallback handles that response instead of onResult.
		case R.id.tv_apply:
		case R.id.rl_apply:
			ApiClient api = new ApiClient(context);

			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(CourseOrgDetailActivity.this);
			} else {
				api.addListener(new UserInfoCallback(this));
				User u = UserPrefs.loadUser(context);
				api.getUserInfoByOid(u.getUid(), organizationId);
			}
			break;

		case R.id.iv_location:
			// Navigation prefers the app with package com.autonavi.minimap, then Baidu Map, then
			// the Baidu web geocoder page in a browser.
			if (isAppInstalled("com.autonavi.minimap")) {
				navigateToAmap();
			} else if (isAppInstalled("com.baidu.BaiduMap")) {
				navigateToBaiduMap();
			} else {
				openWebMap();
			}
			break;

		case R.id.tv_comment_more:
			// The full comment list opens only for a loaded lesson whose id is not -1.
			if (trainLesson != null && trainLesson.getId() != -1) {
				NavigationUtils.openCourseCommentList(getContext(),
						trainLesson.getId(), true);
			}
			break;
		case R.id.rl_apply_stren_course:
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(CourseOrgDetailActivity.this);
			} else {
				// Error-mode entries open the bound-organization list. Other entries
				// open statistics for the common lesson when one is set, else for this lesson,
				// once a lesson is loaded.
				if (isError) {
					NavigationUtils.openHaveBindOrg(context);
				} else if (trainLesson != null) {
					if (trainLesson.getCommonLessonId() != 0) {
						NavigationUtils.openStatisticalList(context,
								trainLesson.getCommonLessonId());
					} else {
						NavigationUtils.openStatisticalList(context,
								trainLesson.getId());
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the bound lesson's first comments, each with poster name and role, rating, time and an
	 * optional reply.
	 */
	class CommentAdapter extends BaseAdapter {
		List<LessonComment> comments = new ArrayList<LessonComment>();
		Context context;

		public CommentAdapter(Context context, List<LessonComment> o) {
			super();
			this.context = context;
			this.comments = o;
		}

		@Override
		public int getCount() {
			// Caps the rows at three: five comments give 3 rows, two give 2.
			return comments.size() < 3 ? comments.size() : 3;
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
			LessonComment lessonComment = comments.get(position);
			// A new row view is inflated for every call; convertView is not reused.
			View v = View.inflate(context,
					R.layout.item_course_comment_detail, null);

			ImageView logoView = (ImageView) v.findViewById(R.id.iv_logo);
			TextView nameView = (TextView) v.findViewById(R.id.tv_username);
			TextView scoreView = (TextView) v.findViewById(R.id.tv_score);
			TextView commentView = (TextView) v.findViewById(R.id.tv_comment);
			TextView timeView = (TextView) v.findViewById(R.id.tv_time);
			TextView replyTitleView = (TextView) v
					.findViewById(R.id.tv_reply_title);
			TextView replyView = (TextView) v.findViewById(R.id.tv_reply);
			RatingBar ratingBar = (RatingBar) v.findViewById(R.id.rb_score);

			nameView.setText(lessonComment.getPoster() != null ? lessonComment.getPoster().getUsername() : "");
			scoreView
					.setText(context.getResources().getString(R.string.str_edu_score));
			commentView.setText(lessonComment.getContent());
			timeView.setText(lessonComment.getCreateTime());
			ratingBar.setRating(lessonComment.getSatisfy());
			ratingBar.setFocusable(false);

			if (lessonComment.getReply() != null) {
				LessonReply lessonReply = lessonComment.getReply();
				// The replier name falls back to *** when the replier or its username is missing;
				// empty reply text hides both reply views, otherwise the reply shows as name :
				// content.
				String replyName = "***";
				if (lessonReply.getReplyer() != null
						&& !StringChecker.isEmpty(lessonReply.getReplyer()
								.getUsername())) {
					replyName = lessonReply.getReplyer().getUsername();
				}
				if (StringChecker.isEmpty(lessonReply.getContent())) {
					replyTitleView.setVisibility(View.GONE);
					replyView.setVisibility(View.GONE);
				} else {
					replyTitleView.setVisibility(View.VISIBLE);
					replyView.setVisibility(View.VISIBLE);
					replyName += " : " + lessonReply.getContent();
				}
				replyView.setText(replyName);
			}

			// 在用户名后追加发表者的角色
			String role = "";
			// Role codes 3, 2 and 4 map to the parent, teacher and child strings, and any other
			// code leaves the parentheses empty; the name passes through NameFormatter before the
			// role is appended.
			if (lessonComment.getPoster() != null) {

				if (lessonComment.getPoster().getRolecode().equals("3")) {
					role = context.getResources().getString(R.string.str_user_role_parent);
				} else if (lessonComment.getPoster().getRolecode().equals("2")) {
					role = context.getResources().getString(R.string.str_user_role_teacher);
				} else if (lessonComment.getPoster().getRolecode().equals("4")) {
					role = context.getResources().getString(R.string.str_user_role_child);
				}

				nameView.setText(NameFormatter.formatName(nameView.getText().toString())
						+ " (" + role + ")");
			}

			// A comment without a poster passes a null image URI to the loader.
			ImageLoader.getInstance().displayImage(
					lessonComment.getPoster() != null ? lessonComment.getPoster().getAvatar() : null, logoView);
			return v;
		}
	}

	/**
	 * Builds a device id from the Android ID, the telephony device id and the SIM serial strings,
	 * then fetches fresh user info and hands it to OrgPayDialogCallback.
	 */
	final void initDeviceInfo() {
		currentUser = UserPrefs.loadUser(CourseOrgDetailActivity.this);
		TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice = "null";
		String tmSerial = "null";
		try {
			tmDevice = "" + tm.getDeviceId();
			tmSerial = "" + tm.getSimSerialNumber();
		} catch (SecurityException e) {
			// Without phone-state access (always so from Android 10 on) both read as a null value.
		}
		String androidId = ""
				+ android.provider.Settings.Secure.getString(
						getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
		// The Android ID hash fills the high 64 bits and the low 64 bits combine the device-id
		// hash with the SIM-serial hash, so the same three strings always yield the same UUID.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		this.deviceUuid = deviceUuid.toString();

		requestUserThen(new OrgPayDialogCallback(CourseOrgDetailActivity.this));
	}

	/**
	 * Shows the pay warning dialog, reusing one AlertDialog across calls; the sure button goes to
	 * DismissAndLoadListener and cancel to DismissClickListener2.
	 */
	final void showPayWarningDialog() {
		View layout = getLayoutInflater().inflate(R.layout.pay_warnning_dialog,
				null);
		TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
		TextView tvSure = (TextView) layout.findViewById(R.id.tv_sure);

		if (payWarningDialog == null) {
			payWarningDialog = new AlertDialog.Builder(context).create();
		}
		tvSure.setOnClickListener(new DismissAndLoadListener(this));
		tvCancel.setOnClickListener(new DismissClickListener2(
				CourseOrgDetailActivity.this));
		// 获取Dialog的Window
		Window mWindow = payWarningDialog.getWindow();
		mWindow.setWindowAnimations(R.style.PopupAnimation);

		// The custom layout is set on the window after show() because AlertDialog installs its own
		// content when first shown and would replace an earlier one.
		payWarningDialog.show();
		payWarningDialog.getWindow().setContentView(layout);

		// 获取屏幕宽高
		Display defaultDisplay = getWindowManager().getDefaultDisplay();

		// 获取dialog的布局参数后，设置宽度
		WindowManager.LayoutParams wlParams = mWindow.getAttributes();
		// Example: a 1080-pixel-wide display gives 939 (1080 × 0.87 = 939.6, truncated by the
		// cast).
		wlParams.width = (int) (defaultDisplay.getWidth() * 0.87); // 宽度为屏幕的87%
		payWarningDialog.getWindow().setAttributes(wlParams);
	}

	// 判断是否安装了某个包名的手机软件
	private boolean isAppInstalled(String packagename) {
		// An app counts as installed when the package manager knows its package.
		try {
			getPackageManager().getPackageInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Builds a route link from the user's coordinates and startName to the organization's
	 * coordinates and address, URI-encoding both names, and starts it only if the app is still
	 * installed.
	 */
	private void navigateToAmap() {
		Uri uri = Uri
				.parse("androidamap://route?sourceApplication=softname&slat="
						+ userLatitude + "&slon=" + userLongitude + "&sname="
						+ Uri.encode(startName) + "&dlat=" + destLatitude + "&dlon="
						+ destLongitude + "&dname=" + Uri.encode(destAddress)
						+ "&dev=0&m=0&t=1&showType=1");
		Intent intent = new Intent();
		intent.setData(uri);
		if (isAppInstalled("com.autonavi.minimap")) {
			startActivity(intent);
			Log.i("GasStation", "高德地图客户端已经安装");
		} else {
			Log.d("GasStation", "没有安装高德地图客户端");
		}
	}

	/**
	 * Driving-directions link from startName to the destination address within region, all three
	 * URI-encoded; started only if the app is still installed.
	 */
	private void navigateToBaiduMap() {
		Uri uri = Uri
				.parse("baidumap://map/direction?" + "origin=" + Uri.encode(startName)
						+ "&destination=" + Uri.encode(destAddress) + "&mode=driving&region="
						+ Uri.encode(region));
		Intent intent = new Intent();
		intent.setData(uri);
		if (isAppInstalled("com.baidu.BaiduMap")) {
			startActivity(intent);
			Log.e("GasStation", "百度地图客户端已经安装");
		} else {
			Log.e("GasStation", "没有安装百度地图客户端");
		}
	}

	/**
	 * Used when neither map app is installed: opens the web geocoder for the destination address
	 * in whatever handles ACTION_VIEW.
	 */
	private void openWebMap() {
		String origin = "address=" + Uri.encode(destAddress);
		String end = "&output=html&src=yhc";
		Uri uri = Uri.parse("http://api.map.baidu.com/geocoder?" + origin + end);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * Sends a user-info request on its own ApiClient whose only listener is a UserRefreshCallback
	 * wrapping callback, so the response bypasses onResult; a stored user must exist because its
	 * uid is read directly.
	 */
	private void requestUserThen(UserCallback callback) {
		ApiClient api = new ApiClient(context);
		api.addListener(new UserRefreshCallback(this, callback));
		User u = UserPrefs.loadUser(context);
		showLoading();
		api.getUserInfoByOid(u.getUid(), organizationId);
	}

	/**
	 * Registers with the WeChat SDK and sends a pay request built from the server's prepay fields;
	 * the package value is the fixed Sign=WXPay that WeChat app payments use.
	 */
	private void payWithWeChat(WeChatPayInfo info) {
		// 将该app注册到微信
		IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
		wxapi.registerApp("YOUR_WECHAT_APP_ID");

		WeChatPayRequest request = new WeChatPayRequest.Builder().setContext(this)
				.setAppId(info.appId).setPartnerId(info.partnerId)
				.setPrepayId(info.prepayId).setPackageValue("Sign=WXPay")
				.setNonceStr(info.nonceStr).setTimeStamp(info.timeStamp)
				.setSign(info.sign).build();

		PayManager.getInstance().sendPayRequest(request);
	}

	/**
	 * The Alipay payment outcome is delivered to payCallback.
	 */
	private void startAliPay(String orderInfo) {
		AliPayHelper aliPay = new AliPayHelper();
		aliPay.setActivity(this);
		aliPay.setPayCallback(payCallback);
		aliPay.pay(orderInfo);
	}

	/**
	 * First step of the Alipay chain: alipayOrder sends the order to the server, and onResult
	 * passes the returned order string to startAliPay; deviceUuid comes from initDeviceInfo.
	 */
	void startPay(TrainLesson lesson, float payFee, int lessonId) {
		String payName = lesson.getName() == null ? "优学荟课程报名" : lesson.getName();
		String subject = lesson.getName() == null ? "优学荟课程报名" : lesson.getName();
		String orderNo = buildOrderNo(lesson);

		lessonApi.alipayOrder(payName, subject, orderNo, payFee, lessonId,
				deviceUuid);
	}

	/**
	 * Order number is a 14-digit local timestamp, a 10-digit random suffix, then -lessonId-uid;
	 * lesson 42 and uid 7 give <14 digits><10 digits>-42-7.
	 */
	private String buildOrderNo(TrainLesson lesson) {
		String dateStr = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
				.format(new Date());
		String randomStr = randomOrderSuffix();
		return dateStr + randomStr + "-" + lesson.getId() + "-"
				+ UserPrefs.loadUser(context).getUid();
	}

	/**
	 * Example: Math.random() returning 0.5 gives (4.5 + 1) × 10^9 = 5500000000, and the range
	 * keeps every result at exactly ten digits.
	 */
	private String randomOrderSuffix() {
		// 10^9 ~ 10^10 - 1
		long orderSuffix = (long) ((Math.random() * 9 + 1) * 1000000000L);
		return String.valueOf(orderSuffix);
	}

	/**
	 * Receives the refreshed user from requestUserThen.
	 */
	interface UserCallback {
		void onUserLoaded(User u);
	}

	@Override
	public void onResult(String url, Object data, boolean success) {
		// Every response ends the loading indicator, including ones that no branch below handles.
		dismissLoading();

		// 获得信息
		if ("http://client.example/ws/trainLesson.do?action=lessonDetail&id={id}".endsWith(url)
				|| "http://client.example/ws/trainLesson.do?action=reinforceLessonDetail&id={id}".endsWith(url)) {
			// Detail responses match when the template string ends with the reported url, while
			// most later branches need exact equality; both regular and reinforcement detail set
			// trainLesson, organizationId and putonId before binding.
			if (success) {
				TrainLesson t = (TrainLesson) data;
				trainLesson = t;
				if (trainLesson != null) {
					organizationId = trainLesson.getOid();
					putonId = trainLesson.getCommonLessonId();
					bindLesson(trainLesson);
				} else {
					ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
				}
			}
		} else if ("http://client.example/wxpay/topay.do?lessonId={lessonId}&deviceCode={deviceCode}".equals(url)
				|| "http://client.example/wxpay/topay.do?lessonId={lessonId}&coins={coins}&deviceCode={deviceCode}".equals(url)
				|| "http://client.example/wxpay/topay.do?lessonId={lessonId}&coins={coins}&payFee={payFee}&deviceCode={deviceCode}".equals(url)) {
			// Any of the three WeChat prepay variants leads to payWithWeChat with the returned
			// WeChatPayInfo.
			if (success) {
				payWithWeChat((WeChatPayInfo) data);
			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_wechat_prepare_pay_info_failure));
			}
		} else if ("http://client.example/ws/alipayOrderInfo.do?body={body}&subject={subject}&out_trade_no={out_trade_no}&total_fee={total_fee}&passback_params={passback_params}&deviceCode={deviceCode}".equals(url)) {
			if (success) {
				startAliPay((String) data);
			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
			}
		} else if ("http://client.example/ws/trainLesson.do?action=enrollFreeLesson&lessonId={lessonId}".equals(url)) {
			// Free enrollment shows the server's message string whether the call succeeded or not.
			if (success) {
				String msg = (String) data;
				ToastUtils.showToast(context, msg);
			} else {
				String msg = (String) data;
				ToastUtils.showToast(context, msg);
			}
		} else if ("http://client.example/ws/trainLesson.do?action=getOrgInfoByLessonId&longitude={longitude}&latitude={latitude}&lessonId={lessonId}".endsWith(url)) {
			// Organization info arrives only when the intent had none; it updates the header and
			// the map destination.
			if (success) {
				organizationInfo = (OrganizationInfo) data;
				if (organizationInfo != null) {
					updateOrgInfo();
				}
			}
		} else if ("http://client.example/ws/user.do?action=getPacket&type=1".equals(url)) {
			// Red packet of type 1: when the response carries one, its id and style open
			// RedPacketDialogActivity.
			if (success) {
				ResponseMsg packetData = (ResponseMsg) data;
				if (packetData.getT() != null) {
					RedPacket packet = (RedPacket) packetData.getT();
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
	 * Fills the same header views as loadIntentData's intent path and also sets the map
	 * destination.
	 */
	private void updateOrgInfo() {
		if (organizationInfo != null) {
			destLongitude = organizationInfo.getLongitude();
			destLatitude = organizationInfo.getLatitude();
			destAddress = organizationInfo.getAddress();

			titleView.setText(organizationInfo.getWebsiteName());
			commentView.setText(organizationInfo.getCommentNum()
					+ getResources().getString(R.string.str_person_comment));
			this.orgNameView.setText(organizationInfo.getWebsiteName());
			this.orgAddressView.setText(organizationInfo.getAddress());
			ImageLoader.getInstance().displayImage(
					organizationInfo.getPicture(), logoView);
			orgPicture = organizationInfo.getPicture();
			ImageLoader.getInstance().displayImage(
					organizationInfo.getPicture(), thumbnailView);
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Every WeChat response is shown as a long toast and logged before its type is checked.
		Toast.makeText(context,
				"onResp===>>>get resp.getType : " + resp.getType(),
				Toast.LENGTH_LONG).show();
		Log.d(TAG, "onResp===>>>get resp.getType : " + resp.getType());

		// 5: 微信支付结果
		if (resp.getType() == 5) {
			Log.d(TAG, "onPayFinish,errCode=" + resp.errCode);

			AlertDialog.Builder builder = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT);
			builder.setTitle(getResources().getString(R.string.tip_tip));
		}
	}

	@Override
	public void onReq(BaseReq req) {
		Toast.makeText(context,
				"onReq===>>>get baseReq.getType : " + req.getType(),
				Toast.LENGTH_LONG).show();
		Log.d(TAG, "onReq===>>>get baseReq.getType : " + req.getType());
	}

	// ====================百度地图定位===============================
	public void startLocation() {
		if (locationService != null) {
			locationService.start();
		}
	}

	/**
	 * Registers the location listener and sets a one-hour scan span (3600000 ms) on the default
	 * option; a from extra of 0 selects that default option, 1 the service's own option, and other
	 * values leave the option unchanged before the service starts.
	 */
	public void initLocation() {
		// 获取locationservice实例
		locationService = ((StarApplication) getApplication()).locationService;
		// 注册监听
		locationService.registerListener(locationListener);
		locationService.getDefaultLocationClientOption().setScanSpan(3600000);

		int type = getIntent().getIntExtra("from", 0);
		if (type == 0) {
			locationService
					.setLocationOption(locationService.getDefaultLocationClientOption());
		} else if (type == 1) {
			locationService.setLocationOption(locationService.getOption());
		}
		startLocation();
	}

	private BDLocationListener locationListener = new CourseOrgLocationListener(
			this);

	/**
	 * Pairs with onStop: the listener is registered again and location updates restart when the
	 * activity comes back.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		locationService.registerListener(locationListener);
		startLocation();
	}

	@Override
	protected void onStop() {
		// Stops updates when the screen leaves view. The listener registered in initLocation is
		// removed here and registered again in onRestart.
		locationService.unregisterListener(locationListener);
		// 注销掉监听
		locationService.stop();
		// 停止定位服务
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in registerPayReceiver; a receiver still registered when the
		// activity is destroyed would leak.
		unregisterReceiver(payReceiver);
		super.onDestroy();
	}
}
