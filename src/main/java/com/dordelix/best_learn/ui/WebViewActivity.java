/*
 * Shows pages from the app's web server inside a WebView, building the URL in onCreate from the
 * "code" extra and the other extras of the launching Intent. Each URL goes through loadPage, which
 * attaches the JsBridge under the name "star" only when the URL's host is in OWN_HOSTS, then sets
 * cookies and starts the load. Page script calls back through JsBridge to open other screens, show
 * share and pause dialogs, or set homework flags that handleBack later reads. handleBack, onResume
 * and onDestroy branch on pageCode to decide whether to reload, go back, finish or report viewing
 * time to StatisticsReporter. initWebView has to run before loadPage, because it loads the user
 * that JsBridge reads and installs the WebViewClient.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.course_market.GrowRedPacketDialogActivity;
import com.dordelix.best_learn.course_market.MoreGrowthTimeActivity;
import com.dordelix.best_learn.course_market.ThreeGoodHeadLineActivity;
import com.dordelix.best_learn.dialog.DefaultLeadRegisterDialog;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.CategoryType;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ShareUtils;
import com.dordelix.best_learn.util.StatisticsReporter;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 网页浏览界面
 * 
 */
public class WebViewActivity extends BaseActivity {

	/**
	 * Log tag used by both JsBridge.share overloads.
	 */
	protected static final String TAG = WebViewActivity.class.getSimpleName();
	// 显示网页的控件
	@ViewInject(R.id.wv)
	WebView webView;

	/**
	 * Made visible only for "RedPacket" pages. Its click shares a link built from redPacketId.
	 */
	@ViewInject(R.id.iv_share)
	private ImageView shareButton;

	/**
	 * Hidden for "RedPacket" pages. Otherwise its click simply finishes the activity.
	 */
	@ViewInject(R.id.iv_finish)
	private ImageView finishButton;

	/**
	 * Its background is changed only for the "KEY_STARSSHINE_USAGE" page.
	 */
	@ViewInject(R.id.rl_topbar)
	RelativeLayout topBar;

	/**
	 * Set from the "title" extra or from a fixed text, depending on the branch onCreate takes.
	 */
	@ViewInject(R.id.tv_title)
	TextView titleView;

	// 接收消息
	Handler handler;
	// 页面id
	String pageCode = "";
	// 页面标题
	String pageTitle = "";
	boolean isCreate = false;
	/**
	 * Last URL built by onCreate and passed to loadPage. It stays "" when no branch matches, and
	 * then nothing is loaded.
	 */
	String currentUrl = "";
	String reservedText = "";
	// 红包ID
	int redPacketId;
	// 打点时间-开始
	long enterTime = 0;
	// 页面打开时间
	long openTime = 0;
	/**
	 * Loaded from UserPrefs in initWebView. JsBridge.getLoginId and getLoginPhone read it.
	 */
	User user = null;
	// 是否正在做作业
	boolean homeworkStarted = false;
	// 是否暂停了
	boolean homeworkPaused = false;
	// 暂停时间
	long pauseTime = 0;
	/**
	 * Created by JsBridge.pauseDoHomework as a modal dialog. It is handed, through the bridge, to
	 * ContestScoreListener and ContinueHomeworkRunnable.
	 */
	AlertDialog pauseDialog = null;
	boolean unusedFlag = false;
	/**
	 * Created in onCreate. It is used only for the contest type 60 page, which fetches a notice id
	 * through it.
	 */
	ApiClient helper = null;
	/**
	 * When true on a "dopaper" page, onResume opens registration and finishes instead of
	 * refreshing.
	 */
	boolean finishOnResume = false;
	boolean unusedFlag2 = false;

	/**
	 * Chooses among the three red-packet URL variants, 0, 1 and 2.
	 */
	private int pageType = 0;

	// 本应用服务器页面所在的主机，只有这些页面可以调用javascript接口
	static final List<String> OWN_HOSTS = Arrays.asList("client.study-portal.example",
			"client.example", Uri.parse(UrlConstant.baseUrl).getHost());

	/**
	 * When the Intent carries extras, records openTime, creates the handler, configures the
	 * WebView and loads one URL chosen from pageCode. The boolean "action" extra is checked first
	 * and overrides every code-based branch. Missing int extras fall back to -1 or 0, and those
	 * values go into the URL as they are.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		// Fills the @ViewInject fields and binds onViewClick. It must run before webView,
		// titleView or any button is touched below.
		ViewUtils.inject(this);
		helper = new ApiClient(this);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// 记录打开时间
				openTime = System.currentTimeMillis();
				// 获取页面代码
				pageCode = bundle.getString("code");
				pageTitle = bundle.getString("title");
				isCreate = bundle.getBoolean("isCreate", false);
				// Must exist before any loadPage call, because loadPage sends message 0 to it.
				handler = new WebViewMessageHandler(this);
				// 初始化Web控件
				initWebView();

				// Opens the forum publish page, using pageCode itself as the forum code.
				if (bundle.getBoolean("action", false)) {
					currentUrl = "http://client.study-portal.example/ws/bbsws.do?action=publishtopic&forumcode="
							+ pageCode;
					loadPage(webView, currentUrl);
				} else if (pageCode.equals("homework")) {
					// Fills both placeholders of the template. For example homewordId 12 and type
					// 3 give "...homewordId=12&type=3", and missing extras give -1 for both.
					String title = getIntent().getStringExtra("title");
					int homewordId = getIntent().getIntExtra("homewordId", -1);
					int type = getIntent().getIntExtra("type", -1);
					this.titleView.setText(title);
					String serviceip = "http://client.study-portal.example/";
					String url = serviceip
							+ "ws/user.do?action=knowpointlist&homewordId={homewordId}&type={type}";
					url = url.replace("{homewordId}", String.valueOf(homewordId))
							.replace("{type}", String.valueOf(type));
					currentUrl = url;
					loadPage(webView, currentUrl);
				} else if (pageCode.equals("haventdo")) {
					String title = getIntent().getStringExtra("title");
					int homeworkId = getIntent().getIntExtra("homeworkid", -1);
					int uid = getIntent().getIntExtra("uid", -1);
					this.titleView.setText(title);
					String finalUrl = "http://client.study-portal.example/ws/exercise.do?action=getHistoryUserInfo&homeworkid={homeworkid}&uid={uid}";
					finalUrl = finalUrl.replace("{homeworkid}",
							String.valueOf(homeworkId)).replace("{uid}",
							String.valueOf(uid));
					currentUrl = finalUrl;
					loadPage(webView, currentUrl);
				} else if (pageCode.equals("scoreDatail")) {
					String title = getIntent().getStringExtra("title");
					int answerId = getIntent().getIntExtra("answerId", -1);
					// The uid is read as a long here, while "haventdo" reads it as an int, so the
					// caller must put the extra with the matching type.
					long uid = getIntent().getLongExtra("uid", -1);
					this.titleView.setText(title);
					String finalUrl = "http://client.study-portal.example/ws/exercise.do?action=getKnowpointHomeWork&answerId={answerId}&uid={uid}";
					finalUrl = finalUrl.replace("{answerId}",
							String.valueOf(answerId)).replace("{uid}",
							String.valueOf(uid));
					currentUrl = finalUrl;
					loadPage(webView, currentUrl);
				} else if (pageCode.equals("FEN_QI")) {
					String title = getIntent().getStringExtra("title");

					String selection = getIntent().getStringExtra("selection");
					String inviteCode = getIntent().getStringExtra(
							"inviteCode");
					int coins = getIntent().getIntExtra("coins", 0);
					int packageId = getIntent().getIntExtra("packageId", 0);
					int propertyId = getIntent().getIntExtra("propertyId", 0);
					int appointId = getIntent().getIntExtra("appointId", 0);
					int couponId = getIntent().getIntExtra("couponId", 0);
					int amount = getIntent().getIntExtra("amount", 0);
					// String.valueOf turns a float such as 12.5f into "12.5" and the default 0
					// into "0.0". A missing string extra becomes the text "null". Every value is
					// inserted as it is.
					float payFee = getIntent().getFloatExtra("payFee", 0);
					String body = getIntent().getStringExtra("body");
					String out_trade_no = getIntent().getStringExtra(
							"out_trade_no");
					this.titleView.setText(title);
					String finalUrl = "http://client.study-portal.example/ws/toAbcPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&body={body}&out_trade_no={out_trade_no}&appointId={appointId}&couponId={couponId}&amount={amount}&propertyId={propertyId}&inviteCode={inviteCode}";
					finalUrl = finalUrl
							.replace("{selection}", String.valueOf(selection))
							.replace("{coins}", String.valueOf(coins))
							.replace("{payFee}", String.valueOf(payFee))
							.replace("{amount}", String.valueOf(amount))
							.replace("{packageId}", String.valueOf(packageId))
							.replace("{propertyId}", String.valueOf(propertyId))
							.replace("{inviteCode}", String.valueOf(inviteCode))
							.replace("{appointId}", String.valueOf(appointId))
							.replace("{couponId}", String.valueOf(couponId))
							.replace("{body}", String.valueOf(body))
							.replace("{out_trade_no}",
									String.valueOf(out_trade_no));
					currentUrl = finalUrl;
					loadPage(webView, currentUrl);
				} else if (pageCode.equals("RedPacket")) {

					String title = getIntent().getStringExtra("title");
					redPacketId = getIntent().getIntExtra("ID", -1);
					// 0, 1 and 2 select the URL variants below. Any other value builds no URL, so
					// loadPage receives the empty currentUrl.
					pageType = getIntent().getIntExtra("type", 0);
					shareButton.setVisibility(View.VISIBLE);
					finishButton.setVisibility(View.GONE);
					titleView.setText(title);

					// The province stored on the application object is sent as the cityName
					// parameter.
					String cityName = StarApplication.getInstance().province;
					if (pageType == 0) {
						String url = "http://client.study-portal.example/ws/user.do?action=getAwardWeb&id={id}&cityName={cityName}";
						url = url
								.replace("{id}", String.valueOf(redPacketId))
								.replace("{cityName}", String.valueOf(cityName));
						currentUrl = url;
					} else if (pageType == 1) {
						String url = "http://client.study-portal.example/ws/user.do?action=getAwardWeb&type=1&id={id}&cityName={cityName}";
						url = url
								.replace("{id}", String.valueOf(redPacketId))
								.replace("{cityName}", String.valueOf(cityName));
						currentUrl = url;
					} else if (pageType == 2) {
						String url = "http://client.study-portal.example/ws/user.do?action=getAwardWeb&type=2&id={id}&cityName={cityName}";
						url = url
								.replace("{id}", String.valueOf(redPacketId))
								.replace("{cityName}", String.valueOf(cityName));
						currentUrl = url;
					}
					loadPage(webView, currentUrl);
				} else {
					if (pageCode.equals("XXDD_XXSQ_XTPHB")) {
						currentUrl = "http://client.study-portal.example/ws/bbsws.do?action=billboard&pageNumber=1";
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("XXDD_XXSQ_XXWYH_SQGZ")
							|| pageCode.equals("XXDD_XXSQ_XXWYH_SQWORK")
							|| pageCode.equals("XXDD_XXSQ_XXWYH_WYBPS_WYZZ")) {
						currentUrl = "http://client.study-portal.example/ws/bbsws.do?action=starCommittee&forumcode="
								+ pageCode + "&pageNumber=1";
						loadPage(webView, currentUrl);

					} else if (pageCode.equals("XXDD_XXSQ_CYWY")
							|| pageCode.equals("XXDD_XXSQ_WYMD")) {
						currentUrl = "http://client.study-portal.example/ws/bbsws.do?action=starCommittee&forumcode="
								+ pageCode + "&pageNumber=1";
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("jtzy")) {

						// "isSchooled" decides the suffix. When absent (-1) nothing is added, 5
						// adds "&type=5", and any other value, for example 0, adds
						// "&isSchooled=1".
						int subjectId = getIntent().getIntExtra("isSchooled",
								-1);

						int subject = getIntent().getIntExtra("subject", 1);
						long uid = UserPrefs.loadUser(this).getUid();
						if (subjectId == -1) {
							currentUrl = "http://client.study-portal.example/ws/make.do?action=makeHomework2&subjectid="
									+ subject + "&uid="
									+ uid;
						} else if (subjectId == 5) {
							currentUrl = "http://client.study-portal.example/ws/make.do?action=makeHomework2&subjectid="
									+ subject + "&uid="
									+ uid + "&type=5";
						} else {
							currentUrl = "http://client.study-portal.example/ws/make.do?action=makeHomework2&subjectid="
									+ subject + "&uid="
									+ uid + "&isSchooled=1";
						}

						loadPage(webView, currentUrl);
					}
					else if (pageCode.equals("blcgclassify")) {
						int subject = getIntent().getIntExtra("subject", 1);
						int type = getIntent().getIntExtra("type", 1);
						currentUrl = "http://client.study-portal.example/" + "ws/make.do?"
								+ "action=makeHomework2" + "&subjectid="
								+ subject + "&uid="
								+ UserPrefs.loadUser(this).getUid() + "&type=" + type;
						loadPage(webView, currentUrl);
					}

					else if (pageCode.equals("better_edu")) {
						String url = "http://client.study-portal.example/ws/better.do?action=postpage&topicid={topicid}";
						int topicid = getIntent().getIntExtra("topicid", -1);
						url = url.replace("{topicid}", String.valueOf(topicid));
						currentUrl = url;
						loadPage(webView, currentUrl);
					}

					else if (pageCode.equals("XXDD_FDGG_ZSJS")) {
						// Contest types 0, 6, 7 and 9 all load the same exam paper URL by id and
						// differ only in title. Type 60 fetches the notice asynchronously. Every
						// other value, including a missing extra (-1), loads the competition list.
						int KEY_CONTEST_TYPE = getIntent().getIntExtra(
								"KEY_CONTEST_TYPE", -1);
						int packetId = getIntent().getIntExtra("id", -1);
						if (KEY_CONTEST_TYPE == 6 || KEY_CONTEST_TYPE == 0) {
							if (KEY_CONTEST_TYPE == 0) {
								titleView.setText("竞赛题库");
							} else {
								titleView.setText("语数英竞赛");
							}
							String url = "http://client.study-portal.example/ws/consolidate.do?action=getExamPaper&id={id}";
							currentUrl = url.replace("{id}",
									String.valueOf(packetId));
						} else if (KEY_CONTEST_TYPE == 7) {
							titleView.setText("综合能力竞赛");
							String url = "http://client.study-portal.example/ws/consolidate.do?action=getExamPaper&id={id}";
							currentUrl = url.replace("{id}",
									String.valueOf(packetId));
						} else if (KEY_CONTEST_TYPE == 60) {
							titleView.setText("排名公告");
							// The callback is set before the request and the loading indicator is
							// shown. The return skips loadPage and the input-method code at the
							// end of onCreate.
							helper.setCallback(new WebViewResultCallback(this));
							showLoading();
							helper.getNoticeId();
							return;
						} else if (KEY_CONTEST_TYPE == 9) {
							titleView.setText("三好小当家");
							String url = "http://client.study-portal.example/ws/consolidate.do?action=getExamPaper&id={id}";
							currentUrl = url.replace("{id}",
									String.valueOf(packetId));
						}

						else {
							String url = "http://client.study-portal.example/ws/bbsws.do?action=showallCompetition&forumcode=XXDD_FDGG";
							currentUrl = url;
						}
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("XXDD_QDLY_XGTD_XXXG")) {
						String url = "http://client.study-portal.example/ws/happyreadingws.do?action=getAllHappyReadPage&forumcode={forumcode}&pageNumber=1";
						url = url.replace("{forumcode}", "XXDD_QDLY_XGTD_XXXG");
						currentUrl = url;
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("XXDD_QDLY_XGTD_WSAQ")) {
						String url = "http://client.study-portal.example/ws/happyreadingws.do?action=getAllHappyReadPage&forumcode={forumcode}&pageNumber=1";
						url = url.replace("{forumcode}", "XXDD_QDLY_XGTD_WSAQ");
						currentUrl = url;
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("XXDD_QDLY_XGTD_ZWGL")) {
						String url = "http://client.study-portal.example/ws/happyreadingws.do?action=getAllHappyReadPage&forumcode={forumcode}&pageNumber=1";
						url = url.replace("{forumcode}", "XXDD_QDLY_XGTD_ZWGL");
						currentUrl = url;
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("XXDD_QDLY_XGTD_JWLY")) {
						String url = "http://client.study-portal.example/ws/happyreadingws.do?action=getAllHappyReadPage&forumcode={forumcode}&pageNumber=1";
						url = url.replace("{forumcode}", "XXDD_QDLY_XGTD_JWLY");
						currentUrl = url;
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("XXDD_NEW_ACTIVITY")) {
						int topicid = getIntent().getIntExtra("topicid", -1);
						int paperId = getIntent().getIntExtra("paperId", -1);
						String url = "http://client.study-portal.example/ws/bbsws.do?action=postpageHobby&topicid={topicid}&paperid={paperid}";
						url = url.replace("{topicid}", String.valueOf(topicid))
								.replace("{paperid}", String.valueOf(paperId));
						currentUrl = url;
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("consolidatepaper")) {

						int paperid = getIntent().getIntExtra("id", -1);

						long uid = UserPrefs.loadUser(
								this).getUid();
						currentUrl = "http://client.study-portal.example/ws/consolidate.do?action=previewPaper&uid="
								+ uid
								+ "&id=" + paperid;
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("dopaper")) {
						int id = getIntent().getIntExtra("id", -1);
						// With no logged-in user, the contest page is opened with uid=0, and the
						// return skips the uid lookup below.
						if (StarApplication.getInstance()
								.getUser() == null) {
							String url = "http://client.study-portal.example/ws/consolidate.do?action=contest&id={id}&uid=0";
							currentUrl = url.replace("{id}", String.valueOf(id));
							loadPage(webView, currentUrl);
							return;
						}
						long uid = UserPrefs.loadUser(
								this).getUid();
						String url = "http://client.study-portal.example/ws/consolidate.do?action=getExamPaper&id={id}&uid={uid}";
						currentUrl = url.replace("{id}", String.valueOf(id))
								.replace("{uid}", String.valueOf(uid));
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("TEST_PAPERS_CHEATS")) {
						String url = "http://client.study-portal.example/ws/consolidate.do?action=viewTips&id={id}";
						int id = getIntent().getIntExtra("id", -1);
						url = url.replace("{id}", String.valueOf(id));
						currentUrl = url;
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("XXDD_WORKPAPER")) {

						String url = "http://client.study-portal.example/ws/homework.do?action=gradeReportList&id={id}";
						int id = getIntent().getIntExtra(
								"KEY_WORKPAPER_ID", -1);
						url = url.replace("{id}", String.valueOf(id));
						currentUrl = url;
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("_ctphb")) {
						currentUrl = "http://client.study-portal.example/ws/errorstatistic.do?action=errorStaPoints&pageNumber=1";
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("teacherRemark")) {
						long uid = UserPrefs.loadUser(this)
								.getUid();

						int homeworkid = getIntent().getIntExtra("homeworkid",
								0);

						// Fills the {homeworkid} and {uid} placeholders of the shared template. A
						// missing homeworkid extra becomes 0.
						currentUrl = UrlConstant.teacherRemark_xiangqing.replace(
								"{homeworkid}", homeworkid + "").replace(
								"{uid}", uid + "");
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("XXDD_XXSQ_QJZDY_QJLHD_HDBK")
							|| pageCode.equals("XXDD_XXSQ_QJZDY_QJLLC_LCBK")) {
						currentUrl = "http://client.study-portal.example/ws/bbsws.do?action=familytoEvents&forumcode="
								+ pageCode
								+ "&pageNumber=1";
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("XXDD_KCPJ")) {
						// Parameters 0 and 2 open the trainLesson comments and 1 and 3 the
						// aflatunLesson comments, all at page 1. Parameter 5 adds type=2, and any
						// other value omits pageNumber.
						String pjLessonId = getIntent()
								.getStringExtra("lessonId").trim();
						int parameter = getIntent().getIntExtra("parameter",
								-1);

						if (parameter == 0) {
							currentUrl = "http://client.study-portal.example/ws/trainLesson.do?action=getComments"
									+ "&pageNumber=1&lessonId=" + pjLessonId;
						} else if (parameter == 1) {
							currentUrl = "http://client.study-portal.example/ws/aflatunLesson.do?action=getCommentsTest"
									+ "&pageNumber=1&lessonId=" + pjLessonId;
						} else if (parameter == 2) {
							currentUrl = "http://client.study-portal.example/ws/trainLesson.do?action=getComments"
									+ "&pageNumber=1&lessonId=" + pjLessonId;
						} else if (parameter == 3) {
							currentUrl = "http://client.study-portal.example/ws/aflatunLesson.do?action=getCommentsTest"
									+ "&pageNumber=1&lessonId=" + pjLessonId;
						}

						else if (parameter == 5) {
							currentUrl = "http://client.study-portal.example/ws/trainLesson.do?action=getComments"
									+ "&pageNumber=1&type=2&lessonId="
									+ pjLessonId;
						} else {
							currentUrl = "http://client.study-portal.example/ws/trainLesson.do?action=getComments"
									+ "&lessonId=" + pjLessonId;
						}
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("XXDD_CXSJ_CJBG")) {
						getIntent().getStringExtra("KEY_USER_ID")
								.trim();
						currentUrl = "http://client.study-portal.example/ws/homework.do?action=gradeReportList";
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("XXDD_EPPJ")) {
						String pjLessonId = getIntent()
								.getStringExtra("lessonId").trim();
						currentUrl = "http://client.study-portal.example/ws/aflatunLesson.do?action=getCommentsTest"
								+ "&lessonId=" + pjLessonId;

						loadPage(webView, currentUrl);
					} else if (pageCode.equals("XXDD_WFPJ")) {
						String pjLessonId = getIntent()
								.getStringExtra("lessonId").trim();
						currentUrl = "http://client.study-portal.example/ws/aflatunLesson.do?action=getCommentsTest"
								+ "&pageNumber=1&lessonId=" + pjLessonId;
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("KEY_STARSSHINE_USAGE")) {
						// This page alone replaces the top bar background and forces the title
						// visible.
						topBar.setBackgroundResource(R.drawable.nav_common_img_dis);
						titleView.setVisibility(View.VISIBLE);
						titleView.setText(getResources().getString(
								R.string.xingdao_usage));
						currentUrl = "http://client.study-portal.example/ws/bbsws.do?action=showalltopic&forumcode=XXDD_FDGG_SHSMS"
								+ "&pageNumber=1";
						loadPage(webView, currentUrl);
					} else if (pageCode.equals("XXDD_XXSQ_GRJZ_GRB")) {
						titleView.setText("获奖名单");
						currentUrl = "http://client.study-portal.example/ws/bbsws.do?action=showalltopic&forumcode="
								+ pageCode
								+ "&pageNumber=1";
						loadPage(webView, currentUrl);

					} else if (pageCode.equals("error")) {
						// A missing knowledgeId becomes 0 in the URL. The type is always 4 here.
						int knowledgeId = getIntent().getIntExtra(
								"knowledgeId", 0);
						currentUrl = "http://client.study-portal.example/"
								+ "ws/user.do?action=getQuestiontByKnowledgeId&knowledgeId="
								+ knowledgeId + "&type=4";
						loadPage(webView, currentUrl);
					}

				}

			}

		}

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> enabledInputMethodList = imm
				.getEnabledInputMethodList();
		for (InputMethodInfo inputMethodInfo : enabledInputMethodList) {
			inputMethodInfo.getClass();
		}

		imm.getCurrentInputMethodSubtype();

		String currentInputMethodId = Settings.Secure.getString(
				getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

		List<InputMethodInfo> inputMethodList = imm
				.getEnabledInputMethodList();
		int N = inputMethodList.size();
		for (int i = 0; i < N
				&& !inputMethodList.get(i).getId()
						.equals(currentInputMethodId); i++) {
		}
	}

	// 恢复时判断数据
	@Override
	protected void onResume() {
		// On every return to the screen, reloads the page unless its code is excluded, then hands
		// any saved upload path to the page.
		super.onResume();

		// Shows registration in place of the paper page, then closes this screen.
		if (pageCode.equals("dopaper") && finishOnResume) {
			openRegister();
			this.finish();
		} else {
			// Pages with these codes keep their state across resume, so no reload is issued.
			if (!pageCode.equals("XXDD_XXSQ_QJZDY_QJLHD_HDBK")
					&& !pageCode.equals("XXDD_XXSQ_QJZDY_QJLLC_LCBK")
					&& !pageCode.equals("jtzy")) {
				// This code returns early, so the upload path check below is also skipped for it.
				if ("XXDD_QDLY_KLYD_MJZL".equals(pageCode)) {
					return;
				}
				if (!pageCode.equals("dopaper")
						&& !pageCode.equals("blcgclassify")
						&& !pageCode.equals("XXDD_FDGG_ZSJS") && !pageCode
						.startsWith("XXDD_QDLY_TZXL")) {
					webView.reload();
				}
			}

			// A non-empty path is passed to the page's onuploadSuccess function and then cleared,
			// so each upload is delivered to the page once.
			String path = UserPrefs.getUploadPicPath(this);
			// 上传图片成功进行调用
			if (!path.equals("")) {
				webView.loadUrl("javascript:onuploadSuccess('" + path
						+ "')");
				UserPrefs.setUploadPicPath(this, "");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Reports the time from openTime to now under a category chosen by pageCode prefix. Only
		// the first matching prefix reports, and other codes report nothing. super.onDestroy runs
		// last, after the report.
		if (pageCode.startsWith("XXDD_QDLY_MRMJ")) {
			StatisticsReporter.report(CategoryType.MRMJ.getCode(), openTime,
					System.currentTimeMillis(), null, WebViewActivity.this);
		} else if (pageCode.startsWith("XXDD_QDLY_TZXL")) {
			StatisticsReporter.report(CategoryType.KZXL.getCode(), openTime,
					System.currentTimeMillis(), null, WebViewActivity.this);
		}

		else if (pageCode.startsWith("XXDD_FDGG_XPYC")) {
			StatisticsReporter.report(CategoryType.XXYC.getCode(), openTime,
					System.currentTimeMillis(), null, WebViewActivity.this);
		} else if (pageCode.startsWith("XXDD_FDGG_QSMX")) {
			StatisticsReporter.report(CategoryType.QSMX.getCode(), openTime,
					System.currentTimeMillis(), null, WebViewActivity.this);
		} else if (pageCode.startsWith("XXDD_FDGG_XQAH")) {
			StatisticsReporter.report(CategoryType.XQAH.getCode(), openTime,
					System.currentTimeMillis(), null, WebViewActivity.this);
		} else if (pageCode.startsWith("XXDD_QDLY_MHTT")) {
			StatisticsReporter.report(CategoryType.MHTT.getCode(), openTime,
					System.currentTimeMillis(), null, WebViewActivity.this);
		} else if (pageCode.startsWith("jtzy")) {
			StatisticsReporter.report(CategoryType.JTZY.getCode(), openTime,
					System.currentTimeMillis(), null, WebViewActivity.this);
		}

		super.onDestroy();
	}

	@OnClick({ R.id.iv_back, R.id.iv_finish, R.id.tv_share ,R.id.iv_share})
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.tv_share:
			// The same fixed forum URL is used both as the link and, after the string resource,
			// inside the share text.
			String url = "http://client.study-portal.example/ws/bbsws.do?action=showalltopic&forumcode=XXDD_XXSQ_GRJZ_WSXW&pageNumber=1";
			String shareContent = getResources().getString(
					R.string.str_i_am_star_king)
					+ " " + "http://client.study-portal.example/ws/bbsws.do?action=showalltopic&forumcode=XXDD_XXSQ_GRJZ_WSXW&pageNumber=1";

			shareContent(shareContent, url, "");
			break;
		case R.id.iv_back:
			// Goes through onBackPressed and so through handleBack, so the on-screen back button
			// follows the same rules as the back key.
			onBackPressed();
			break;
		case R.id.iv_finish:
			WebViewActivity.this.finish();
			break;
		case R.id.iv_share:
			String shareTitle = "五天五小时 爱编程 抢1668";

			// redPacketId is set only on "RedPacket" pages. It is -1 when the "ID" extra was
			// missing and 0 on every other page.
			String shareUrl = "http://client.study-portal.example/ws/share.do?action=sharePacket&id="
							+ redPacketId;
			ShareUtils.showShare(this, shareTitle,
					shareUrl, "");
			break;
		default:
			break;
		}
	}

	/***
	 * 分享内容
	 * 
	 * @param text
	 *            分享的文本信息
	 * @param url
	 *            链接地址
	 * @param comment
	 *            一些描述
	 */
	final void shareContent(String text, String url, String comment) {
		// Builds a OnekeyShare share sheet. The title comes from a string resource, and the given
		// url is used as title URL, content URL and site URL.
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.share));
		oks.setTitleUrl(url);
		oks.setText(text);
		oks.setUrl(url);
		oks.setComment(comment);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(url);
		// 启动分享GUI
		oks.show(this);

	}

	// 此类用于接收JS调用的方法
	public class JsBridge {
		final WebViewActivity host = WebViewActivity.this;
		/**
		 * Each line of the share dialog is wrapped in a centered paragraph before it goes through
		 * Html.fromHtml.
		 */
		String alignCenterOpen = "<p align='center'>";
		String paragraphClose = "</p>";
		AlertDialog dialog = null;

		@JavascriptInterface
		public long getLoginId() {
			// Returns the uid of the user loaded in initWebView.
			return user.getUid();
		}

		@JavascriptInterface
		public void getCourseSecretList() {
			NavigationUtils
					.openSecretNew(WebViewActivity.this);
		}

		@JavascriptInterface
		public String getLoginPhone() {
			String phone = user.getPhone();
			// Masks 11-character numbers by keeping the first four and last three characters, for
			// example "12345678901" becomes "1234****901". Numbers of any other length are
			// returned unchanged.
			if (phone.length() == 11) {
				phone = phone.substring(0, 4) + "****" + phone.substring(8);
			}
			return phone;
		}

		@JavascriptInterface
		public void UploadAnswerImages() {
			// Opens the picture upload screen. onResume later passes any upload path saved in
			// UserPrefs to the page.
			Intent intent = new Intent();
			intent.setClass(WebViewActivity.this,
					UpLoadPicActivityNew.class);
			startActivity(intent);
		}

		@JavascriptInterface
		public void playAudio(String key) {
			// Starts a SubmitThread with this bridge and the key given by the page.
			new SubmitThread(this, key).start();
		}

		/**
		 * 填写成长时光
		 */
		@JavascriptInterface
		public void uploadGrowthTime() {
			// Opens the growth time screen and finishes this one, so going back does not return to
			// the web page.
			startActivity(new Intent(context, MoreGrowthTimeActivity.class));
			finish();
		}

		/**
		 * 跳到上传头条页面
		 */
		@JavascriptInterface
		public void uploadGoodNews() {
			startActivity(new Intent(context, ThreeGoodHeadLineActivity.class));
			finish();
		}

		@JavascriptInterface
		public void examPacket(String value) {
			// Integer.valueOf throws on text that is not a whole number. A value of 0 opens
			// nothing, and any other value is passed on as the original string under "val".
			int _value = Integer.valueOf(value);
			if (_value == 0) {
				return;
			}
			Intent _intent = new Intent();
			_intent.setClass(context, GrowRedPacketDialogActivity.class);
			_intent.putExtra("val", value);
			startActivity(_intent);
		}

		@JavascriptInterface
		public void toMyFruit() {
			NavigationUtils
					.openThreeGoodBank(context);
		}

		// 开始做作业
		@JavascriptInterface
		public void startDoHomework() {
			// handleBack reads this flag on "jtzy" pages with no history and asks for confirmation
			// before leaving.
			homeworkStarted = true;
		}

		@JavascriptInterface
		public void pauseDoHomework(final String paperId, final String userId) {
			// Records that the homework is paused and when, then shows a dialog that neither the
			// back key nor an outside touch can close.
			homeworkPaused = true;
			pauseTime = System.currentTimeMillis();
			pauseDialog = new AlertDialog.Builder(WebViewActivity.this)
					.setTitle(getResources().getString(R.string.tip_tip))
					.setMessage(
							getResources().getString(
									R.string.tip_please_press_continue))
					.setPositiveButton(
							getResources().getString(R.string.tip_continue),
							new ContestScoreListener(WebViewActivity.JsBridge.this, paperId, userId))
					.create();
			pauseDialog.setCancelable(false);
			pauseDialog.setCanceledOnTouchOutside(false);
			pauseDialog.show();
			// Posts ContinueHomeworkRunnable on the activity handler after 5 * 60 * 1000 = 300000
			// ms, that is five minutes.
			handler.postDelayed(new ContinueHomeworkRunnable(this, paperId, userId), 5 * 60 * 1000L);
		}

		@JavascriptInterface
		public void share(String paperId, String userId, String score) {
			Log.i(TAG,
					"WebView share the register test ------>>>paperId="
							+ paperId + ",uniqueKey=" + userId + ",score="
							+ score);
			// 角色代码为4的用户不处理
			if (StarApplication.getInstance().getCurrentUser() != null
					&& StarApplication.getInstance().getCurrentUser()
							.getRolecode().equals("4")) {
				return;
			}
			String title = "";
			try {
				if (Float.valueOf(score.trim()) >= 80
						&& Float.valueOf(score.trim()) <= 100) {
					title = context.getResources()
							.getString(
									R.string.title_share_register_test_comment_80_100);
				} else {
					title = context.getResources().getString(
							R.string.title_share_register_test_comment_80);
				}
			} catch (Exception ex) {
				title = "";
			}
			// Builds three centered paragraphs: the score line with {score} replaced, the colored
			// comment, and a second fixed line.
			String sb = alignCenterOpen
					+ context
							.getResources()
							.getString(
									R.string.title_share_register_test_first)
							.replace("{score}", score) + paragraphClose
					+ alignCenterOpen + "<FONT color='#FF4500'>" + title
					+ "</FONT>" + paragraphClose + alignCenterOpen
					+ context.getResources().getString(
							R.string.title_share_register_test_second)
					+ paragraphClose;
			Spanned fromHtml = Html.fromHtml(sb);
			DefaultLeadRegisterDialog dialog = new DefaultLeadRegisterDialog(
					context);
			dialog.setContent(fromHtml);
			// The positive button shares and the negative button leads to registration, each
			// through a listener that receives this dialog.
			dialog.setYesButton(
					context.getResources().getString(R.string.str_share),
					new OrganizationConfirmListener(
							WebViewActivity.JsBridge.this, paperId, userId,
							score, dialog));
			dialog.setNoButton(
					context.getResources().getString(R.string.str_reg),
					new DialogCancelListener(this, dialog));
			dialog.show();
		}

		@JavascriptInterface
		public void share(String paperId, String userId, String score,
				String phone) {
			Log.i(TAG,
					"WebView share the register test ------>>>paperId="
							+ paperId + ",uniqueKey=" + userId + ",score="
							+ score + ",account=" + phone);
			// 角色代码为4的用户不处理
			if (StarApplication.getInstance().getCurrentUser() != null
					&& StarApplication.getInstance().getCurrentUser()
							.getRolecode().equals("4")) {
				return;
			}
			String title = "";
			try {
				// On a parse failure the catch does nothing, so title keeps its initial "".
				if (Float.valueOf(score.trim()) >= 80
						&& Float.valueOf(score.trim()) <= 100) {
					title = context.getResources()
							.getString(
									R.string.title_share_register_test_comment_80_100);
				} else {
					title = context.getResources().getString(
							R.string.title_share_register_test_comment_80);
				}
			} catch (Exception ex) {
			}
			String sb = alignCenterOpen
					+ context
							.getResources()
							.getString(
									R.string.title_share_register_test_first)
							.replace("{score}", score) + paragraphClose
					+ alignCenterOpen

					+ "<FONT color='#FF4500'>" + title + "</FONT>"
					+ paragraphClose

					+ alignCenterOpen
					+ context.getResources().getString(
							R.string.title_share_register_test_second)
					+ paragraphClose

					+ alignCenterOpen

					+ context.getResources()
							.getString(R.string.title_share_register_test_third)
							.replace("{account}", phone) + paragraphClose;

			DefaultLeadRegisterDialog dialog = new DefaultLeadRegisterDialog(
					context);
			dialog.setContent(Html.fromHtml(sb));
			dialog.setYesButton(
					context.getResources().getString(R.string.str_share),
					new ContestOkSecondListener(
							WebViewActivity.JsBridge.this, paperId, userId,
							score, dialog));
			dialog.setNoButton(
					context.getResources().getString(R.string.str_reg),
					new ContestCancelSecondListener(
							WebViewActivity.JsBridge.this, dialog));
			dialog.show();
		}
	}

	/**
	 * 加载页面
	 * 
	 * @param url
	 */
	public void loadPage(WebView webView, String url) {

		// A new chrome client is installed on every load.
		webView.setWebChromeClient(new WebViewChromeClient(this));
		// 只给本应用服务器的页面添加javascript接口，其他网站的页面去掉它
		if (OWN_HOSTS.contains(Uri.parse(url).getHost())) {
			webView.addJavascriptInterface(new JsBridge(), "star");
		} else {
			webView.removeJavascriptInterface("star");
		}

		// Message 0 goes to WebViewMessageHandler before the load starts.
		handler.sendEmptyMessage(0);
		// Cookies are set for this URL before loadUrl, so the first request already carries them.
		DeviceUtils.setCookies(this, url);
		Log.d("url start", url);
		webView.loadUrl(url);
	}

	final void openRegister() {
		// Starts RegisterActivity without finishing this activity.
		startActivity(new Intent(context, RegisterActivity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void initWebView() {
		// Must run before any JsBridge call, since getLoginId and getLoginPhone read user.
		user = UserPrefs.loadUser(WebViewActivity.this);

		// The later calls override earlier ones. Zoom is set off and then on, so it ends up
		// supported with built-in controls, and the wide viewport stays enabled.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

		webView.getSettings().setBlockNetworkImage(false);

		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		// An initial scale of 0 leaves the WebView to choose its default scaling.
		webView.setInitialScale(0);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// Only the WebViewClient is set here. loadPage sets the chrome client.
		webView.setWebViewClient(new WebViewClientImpl(this));
	}

	@Override
	public void onBackPressed() {
		// The result of handleBack is not used, so when it returns false, as in the homework
		// confirm case, nothing else happens.
		handleBack(KeyEvent.KEYCODE_BACK);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.e("onKeyDown-->", "back");
		// A consumed key stops here. Any other key, or an unconsumed back key, goes to the default
		// handling.
		if (handleBack(keyCode))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns true when the key was consumed. The order is: no loaded URL, then statistics, then
	 * WebView history, then closing.
	 */
	private boolean handleBack(int keyCode) {

		// check whether it has been loaded url is null
		if (webView.getUrl() == null && keyCode == KeyEvent.KEYCODE_BACK) {
			// Nothing has loaded yet, so there is no history to go back through.
			finish();
			return true;
		}

		/*****
		 * 记录页面停留的时间(打点时间)
		 **************************************/
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println("end_url = " + webView.getUrl());
			// Keys come back in lower case because extractQuery lowercases the URL, which is why
			// "topicid" is looked up here.
			Map<String, String> parseQuery = parseQuery(webView.getUrl());
			// Reports time from enterTime to now with the current topicid under a category chosen
			// by pageCode prefix. A URL without topicid reports nothing.
			if (pageCode.startsWith("XXDD_XXSQ")) {
				if (parseQuery.containsKey("topicid"))
					StatisticsReporter.report(CategoryType.XXSQ.getCode(),
							enterTime, System.currentTimeMillis(),
							parseQuery.get("topicid"), WebViewActivity.this);

			}
			else if (pageCode.startsWith("XXDD_QDLY_KLYD")) {
				if (parseQuery.containsKey("topicid"))
					StatisticsReporter.report(CategoryType.KLYD.getCode(), enterTime,
							System.currentTimeMillis(), parseQuery
									.get("topicid"), WebViewActivity.this);
			}

			else if (pageCode.startsWith("XXDD_TTXS_ZXTW")) {
				if (parseQuery.containsKey("topicid"))
					StatisticsReporter.report(CategoryType.ZXTW.getCode(), enterTime,
							System.currentTimeMillis(), parseQuery
									.get("topicid"), WebViewActivity.this);
			} else if (pageCode.startsWith("jtzy")) {
				if (parseQuery.containsKey("topicid"))
					StatisticsReporter.report(CategoryType.JTZY.getCode(), enterTime,
							System.currentTimeMillis(), parseQuery
									.get("topicid"), WebViewActivity.this);
			} else if (pageCode.startsWith("homework")) {
				// finish() only schedules closing, so the history check below still runs for these
				// pages.
				finish();
			} else if (pageCode.startsWith("FEN_QI")) {
				finish();

			}
		}
		// Going back through history is skipped when the current URL contains showWCBF or
		// showStartGift, ends with submitHomework, or is the competition list on the contest page.
		// In those cases the activity closes instead.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
			webView.getUrl();
			if (!webView.getUrl().contains("showWCBF")
					&& !webView.getUrl().contains("showStartGift")) {

				// 如果页面跳转到提交作业页面，返回直接关闭
				if (webView.getUrl().endsWith("submitHomework")) {
					finish();
				} else if (webView.getUrl().indexOf(
						"action=showallCompetition") >= 0
						&& pageCode.equals("XXDD_FDGG_ZSJS")) {
					finish();
				} else {
					this.webView.goBack();
					Log.d("url end", webView.getUrl());
				}
			} else {
				finish();
			}
			return true;

		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 做作业时返回要做一个提示
			if (pageCode.startsWith("jtzy") && homeworkStarted) {
				AlertDialog dialog = new AlertDialog.Builder(WebViewActivity.this)
						.setTitle(
								getResources()
										.getString(R.string.tip_tip))
						.setMessage(
								getResources()
										.getString(
												R.string.tip_doing_homework_surequit))
						.setPositiveButton(
								getResources()
										.getString(R.string.tip_sure),
								new  FinishOnClickListener2(this))
						.setNegativeButton(
								getResources()
										.getString(R.string.str_cancel),
								new EmptyOnClickListener(this)).create();
				dialog.show();

			} else {
				finish();
				return true;
			}

		}
		// Reached for keys other than back and for the homework confirm case, so the caller falls
		// back to default handling.
		return false;
	}

	/**
	 * Splits the query into a map. For example "a.do?action=postpage&topicid=42" gives
	 * {action=postpage, topicid=42}. A pair such as "a=b=c" keeps only "b". A repeated key keeps
	 * its last value, a key with no "=" maps to "", and a URL with no query gives an empty map.
	 */
	public Map<String, String> parseQuery(String url) {

		Map<String, String> spMap = new HashMap<String, String>();

		String query = extractQuery(url);
		if (query != null) {
			String[] qPairs = query.split("[&]");
			for (String pair : qPairs) {
				String[] keyValue = pair.split("[=]");
				if (keyValue.length > 1) {
					spMap.put(keyValue[0], keyValue[1]);
				} else {
					// Only the key exists, but no value
					if (keyValue[0] != "") {
						spMap.put(keyValue[0], "");
					}
				}
			}
		}
		return spMap;
	}

	// Returns the query part
	private static String extractQuery(String url) {
		// CAUTION: Converting url to lower case
		url = url.trim().toLowerCase();

		// Splitting on "?" makes the query the text after the first "?" and before any second one.
		// For example "x?y" gives "y", while "page?" splits into just ["page"] and gives null.
		String com[] = url.split("[?]");
		// Strings of zero or one character never return a query.
		if (url.length() > 1) {
			if (com.length > 1 && com[1] != null) {
				return com[1];
			}
		}
		return null;
	}
}
