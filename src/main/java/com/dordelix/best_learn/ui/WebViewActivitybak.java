/*
 * Shows server pages in one WebView, choosing the start URL in onCreate from the "code" extra and,
 * for some codes, from further extras such as subject, id, lessonId or contest type. Every page
 * goes through loadPage, which attaches the chrome client, the "star" script object and cookies
 * before loading. The stored code then steers onResume (reload, hand a pending picture path to the
 * page, or open registration and close), onDestroy time reports, and back-key handling.
 * parseUrlParams and extractQuery turn the current URL's query into a lowercase map that supplies
 * the topicid for back-key reports.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.util.CategoryType;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.StatisticsReporter;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 中心/各个模块/专题 url加载界面
 */
public class WebViewActivitybak extends BaseActivity {

	/**
	 * The annotated views are filled by ViewUtils.inject in onCreate and stay null until that
	 * call.
	 */
	@ViewInject(R.id.wv)
	WebView webView;
	@ViewInject(R.id.rl_topbar)
	RelativeLayout topBar;
	@ViewInject(R.id.tv_title)
	TextView titleView;

	/**
	 * Created in onCreate only when extras are present; loadPage sends message 0 to it, so no page
	 * may be loaded before it is set.
	 */
	Handler handler;
	@ViewInject(R.id.tv_share)
	private TextView shareView;

	/**
	 * Starts as an empty string, so when no extras arrive the string checks in onResume, onDestroy
	 * and handleBackKey compare against "" instead of failing on null.
	 */
	String code = "";
	String title = "";
	boolean isCreate = false;
	String url = "";
	String previousUrl = "";
	protected static final String TAG = WebViewActivitybak.class.getSimpleName();
	long startTime = 0; // 开始时间
	/**
	 * Set when the extras are read; onDestroy reports the interval from this moment to
	 * destruction.
	 */
	long launchTime = 0; // 加载时间
	User user = null;
	/**
	 * Read only in handleBackKey: with a code starting "jtzy", a true value makes back on the
	 * first history page ask for confirmation instead of closing.
	 */
	boolean doingHomework = false; // 作业完成状态，default：未完成
	boolean loadFailed = false;
	long elapsedTime = 0;

	AlertDialog dialog = null;
	boolean pendingFlag = false;
	private ApiClient presenter = null;
	/**
	 * When true and code is "dopaper", the next onResume opens the register screen and closes this
	 * one.
	 */
	boolean finishOnResume = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.web_view);
		// Must follow setContentView so the annotated ids are found in the inflated layout.
		ViewUtils.inject(this);
		// The client gets a callback only on the contest-notice branch; the other calls through it
		// rely on no callback.
		presenter = new ApiClient(this);

		// 获取传值
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				launchTime = System.currentTimeMillis();

				code = bundle.getString("code");
				title = bundle.getString("title");
				titleView.setText(title);
				isCreate = bundle.getBoolean("isCreate", false);

				// Built before setupWebView and before any loadPage call, because loadPage posts
				// to it.
				handler = new WebViewBakMessageHandler(this);

				// Settings and the WebViewClient are applied here, so they are in force for the
				// first page loaded below.
				setupWebView();

				/** 发表帖子 */
				if (bundle.getBoolean("action", false)) {
					// The "action" flag wins over every code check: when it is set, the publish
					// page for this forum code opens whatever the code is.
					url = "http://portal.studyhub.example/ws/bbsws.do?action=publishtopic&forumcode=" + code;
					loadPage(webView, url);
				}
				/** XXDD_XXSQ_XTPHB系统排行榜 */
				else if (code.equals("XXDD_XXSQ_XTPHB")) {
					url = "http://portal.studyhub.example/ws/bbsws.do?action=billboard&pageNumber=1";
					loadPage(webView, url);
				}
				/** XXDD_XXSQ_XXWYH_WYBPS_WYZZ|XXDD_XXSQ_XXWYH_SQWORK|XXDD_XXSQ_XXWYH_SQGZ社区工作 */
				else if (code.equals("XXDD_XXSQ_XXWYH_SQGZ")
						|| code
								.equals("XXDD_XXSQ_XXWYH_SQWORK")
						|| code
								.equals("XXDD_XXSQ_XXWYH_WYBPS_WYZZ")
						|| code.equals("XXDD_XXSQ_CYWY") || code.equals("XXDD_XXSQ_WYMD")) {
					url = "http://portal.studyhub.example/ws/bbsws.do?action=starCommittee&forumcode=" + code + "&pageNumber=1";
					loadPage(webView, url);
				}
				/** 家庭作业 */
				else if (code.equals("jtzy")) {

					// A missing isSchooled (-1) gives the plain homework URL, 5 adds type=5, and
					// any other value adds isSchooled=1; e.g. isSchooled 3, subject 2, uid 100
					// ends in subjectid=2&uid=100&isSchooled=1.
					int isSchooled = getIntent().getIntExtra("isSchooled", -1);
					int subject = getIntent().getIntExtra("subject", 1);
					long uid = UserPrefs.loadUser(this).getUid();

					if (isSchooled == -1) {
						url = "http://portal.studyhub.example/ws/make.do?action=makeHomework2&subjectid=" + subject + "&uid=" + uid;
					} else if (isSchooled == 5) {
						url = "http://portal.studyhub.example/ws/make.do?action=makeHomework2&subjectid=" + subject + "&uid=" + uid + "&type=5";
					} else {
						url = "http://portal.studyhub.example/ws/make.do?action=makeHomework2&subjectid=" + subject + "&uid=" + uid + "&isSchooled=1";
					}
					loadPage(webView, url);
				}
				/** 必练错港 */
				else if (code.equals("blcgclassify")) {

					int subject = getIntent().getIntExtra("subject", 1);
					// The "type" extra defaults to 1 and is passed unchanged as the type
					// parameter.
					int mode = getIntent().getIntExtra("type", 1);
					long uid = UserPrefs.loadUser(this).getUid();

					url = "http://portal.studyhub.example/ws/make.do?action=makeHomework2&subjectid=" + subject + "&uid=" + uid + "&type=" + mode;
					loadPage(webView, url);

				}
				/** 升学堂 */
				else if (code.equals("better_edu")) {

					int topicid = getIntent().getIntExtra("topicid", -1);
					// A missing topicid yields -1, so the page is requested with topicid=-1.
					url = "http://portal.studyhub.example/ws/better.do?action=postpage&topicid={topicid}".replace("{topicid}", String.valueOf(topicid));
					loadPage(webView, url);

				}
				/** 竞赛公告 */
				else if (code.equals("XXDD_FDGG_ZSJS")) {
					int ptype = getIntent().getIntExtra("KEY_CONTEST_TYPE", -1);

					// ptype picks both the title and the competition list; 6, 7 and 9 filter by
					// ptype, while 60 asks the server for a notice id.
					if (ptype == 6) {
						titleView.setText("语数英竞赛");
						url = "http://portal.studyhub.example/ws/bbsws.do?action=showallCompetition&pageNumber=1&forumcode=XXDD_FDGG&ptype=6";
					} else if (ptype == 7) {
						titleView.setText("综合能力竞赛");
						url = "http://portal.studyhub.example/ws/bbsws.do?action=showallCompetition&pageNumber=1&forumcode=XXDD_FDGG&ptype=7";
					} else if (ptype == 60) {
						titleView.setText("竞赛公告");

						// No URL is loaded on this path: onCreate returns after the request,
						// leaving the loading indicator up and the result to the callback set on
						// the client.
						showLoading();
						presenter.setCallback(new WebViewBakResultCallback(this));
						presenter.getNoticeId();

						return;
					} else if (ptype == 9) {
						titleView.setText("安全竞赛");
						url = "http://portal.studyhub.example/ws/bbsws.do?action=showallCompetition&pageNumber=1&forumcode=XXDD_FDGG&ptype=9";
					} else {
						titleView.setText("竞赛榜");
						url = "http://portal.studyhub.example/ws/bbsws.do?action=showallCompetition&forumcode=" + "XXDD_FDGG";
					}
					loadPage(webView, url);
				}
				/** 阅读世界：校园校纲 */
				else if (code.equals("XXDD_QDLY_XGTD_XXXG")) {
					// The four reading forums share one template and differ only in the forumcode
					// put in place of {forumcode}.
					url = "http://portal.studyhub.example/ws/happyreadingws.do?action=getAllHappyReadPage&forumcode={forumcode}&pageNumber=1"
							.replace("{forumcode}", "XXDD_QDLY_XGTD_XXXG");
					loadPage(webView, url);
				}
				/** 阅读世界：温舒安全 */
				else if (code.equals("XXDD_QDLY_XGTD_WSAQ")) {

					url = "http://portal.studyhub.example/ws/happyreadingws.do?action=getAllHappyReadPage&forumcode={forumcode}&pageNumber=1"
							.replace("{forumcode}", "XXDD_QDLY_XGTD_WSAQ");
					loadPage(webView, url);
				}
				/** 阅读世界：最美国陆 */
				else if (code.equals("XXDD_QDLY_XGTD_ZWGL")) {
					url = "http://portal.studyhub.example/ws/happyreadingws.do?action=getAllHappyReadPage&forumcode={forumcode}&pageNumber=1"
							.replace("{forumcode}", "XXDD_QDLY_XGTD_ZWGL");
					loadPage(webView, url);
				}
				/** 阅读世界：寄往理想 */
				else if (code.equals("XXDD_QDLY_XGTD_JWLY")) {
					url = "http://portal.studyhub.example/ws/happyreadingws.do?action=getAllHappyReadPage&forumcode={forumcode}&pageNumber=1"
							.replace("{forumcode}", "XXDD_QDLY_XGTD_JWLY");
					loadPage(webView, url);
				}
				/** 活动报名 */
				else if (code.equals("XXDD_NEW_ACTIVITY")) {
					int topicid = getIntent().getIntExtra("topicid", -1);
					int paperId = getIntent().getIntExtra("paperId", -1);
					url = "http://portal.studyhub.example/ws/bbsws.do?action=postpageHobby&topicid={topicid}&paperid={paperid}".replace("{topicid}",
							String.valueOf(topicid)).replace("{paperid}", String.valueOf(paperId));
					loadPage(webView, url);
				}
				/** 所有的作业预览 */
				else if (code.equals("consolidatepaper")) {
					int id = getIntent().getIntExtra("id", -1);
					url = "http://portal.studyhub.example/ws/consolidate.do?action=previewPaper&uid=" + UserPrefs.loadUser(this).getUid() + "&id=" + id;
					loadPage(webView, url);
				}
				/** 查看一张试卷 */
				else if (code.equals("dopaper")) {
					int id = getIntent().getIntExtra("id", -1);

					// Without a current user the contest page is opened with uid=0 and onCreate
					// returns here, skipping the input-method checks at its end.
					if (StarApplication.getInstance().getCurrentUser() == null) {
						url = "http://portal.studyhub.example/ws/consolidate.do?action=contest&id={id}&uid=0".replace("{id}", String.valueOf(id));
						loadPage(webView, url);
						return;
					}

					long uid = UserPrefs.loadUser(this).getUid();
					url = "http://portal.studyhub.example/ws/consolidate.do?action=getExamPaper&id={id}&uid={uid}".replace("{id}", String.valueOf(id)).replace(
							"{uid}", String.valueOf(uid));

					loadPage(webView, url);

				}
				/** 考试秘笈 */
				else if (code.equals("TEST_PAPERS_CHEATS")) {
					int id = getIntent().getIntExtra("id", -1);
					url = "http://portal.studyhub.example/ws/consolidate.do?action=viewTips&id={id}".replace("{id}", String.valueOf(id));
					loadPage(webView, url);
				}
				/** 作业报告列表 */
				else if (code.equals("XXDD_WORKPAPER")) {
					int id = getIntent().getIntExtra("KEY_WORKPAPER_ID", -1);
					url = "http://portal.studyhub.example/ws/homework.do?action=gradeReportList&id={id}".replace("{id}", String.valueOf(id));
					loadPage(webView, url);
				}
				/** 错题统计榜 */
				else if (code.equals("_ctphb")) {
					url = "http://portal.studyhub.example/ws/errorstatistic.do?action=errorStaPoints&pageNumber=1";
					loadPage(webView, url);
				}
				/** 老师评语历史 */
				else if (code.equals("teacherRemark")) {
					long uid = UserPrefs.loadUser(this).getUid();
					int homeworkid = getIntent().getIntExtra("homeworkid", 0);

					// The template comes from ApiUrls; homeworkid defaults to 0 when the extra is
					// absent.
					url = ApiUrls.HISTORY_USER_INFO_URL.replace("{homeworkid}", "" + homeworkid).replace("{uid}", uid + "");

					loadPage(webView, url);
				}
				/** 自定义活动:才艺活动:活动时间... & 泡泡活动：活动简介... */
				else if (code.equals("XXDD_XXSQ_QJZDY_QJLHD_HDBK") || code.equals("XXDD_XXSQ_QJZDY_QJLLC_LCBK")) {
					url = "http://portal.studyhub.example/ws/bbsws.do?action=familytoEvents&forumcode=" + code + "&pageNumber=1";
					loadPage(webView, url);
				}
				/** 课程评价 */
				else if (code.equals("XXDD_KCPJ")) {
					String mLessonId = getIntent().getStringExtra("lessonId").trim();
					int mLessonType = getIntent().getIntExtra("parameter", -1);

					// Lesson types 0 and 2 share the trainLesson comment list, 1 and 3 share
					// aflatunLesson getCommentsTest, 5 adds type=2, and any other value gets the
					// trainLesson list without pageNumber.
					if (mLessonType == 0) {
						url = "http://portal.studyhub.example/ws/trainLesson.do?action=getComments&pageNumber=1&lessonId=" + mLessonId;
					} else if (mLessonType == 1) {
						url = "http://portal.studyhub.example/ws/aflatunLesson.do?action=getCommentsTest&pageNumber=1&lessonId=" + mLessonId;
					} else if (mLessonType == 2) {
						url = "http://portal.studyhub.example/ws/trainLesson.do?action=getComments&pageNumber=1&lessonId=" + mLessonId;
					} else if (mLessonType == 3) {
						url = "http://portal.studyhub.example/ws/aflatunLesson.do?action=getCommentsTest&pageNumber=1&lessonId=" + mLessonId;
					} else if (mLessonType == 5) {
						url = "http://portal.studyhub.example/ws/trainLesson.do?action=getComments&pageNumber=1&type=2&lessonId=" + mLessonId;
					} else {
						url = "http://portal.studyhub.example/ws/trainLesson.do?action=getComments&lessonId=" + mLessonId;
					}
					loadPage(webView, url);
				}
				/** 成绩单(海报) */
				else if (code.equals("XXDD_CXSJ_CJBG")) {
					/** 用户ID */
					getIntent().getStringExtra("KEY_USER_ID").trim();
					// The URL carries no user parameter; the same report list opens for every
					// caller.
					url = "http://portal.studyhub.example/ws/homework.do?action=gradeReportList";
					loadPage(webView, url);
				}
				/** 上课二平建平台 */
				else if (code.equals("XXDD_EPPJ")) {
					String mLessonId = getIntent().getStringExtra("lessonId").trim();
					url = "http://portal.studyhub.example/ws/aflatunLesson.do?action=getCommentsTest&lessonId=" + mLessonId;
					loadPage(webView, url);
				}
				/** 线下课 */
				else if (code.equals("XXDD_WFPJ")) {
					String lessonId = getIntent().getStringExtra("lessonId").trim();
					url = "http://portal.studyhub.example/ws/aflatunLesson.do?action=getCommentsTest&pageNumber=1&lessonId=" + lessonId;// 评论数据
					loadPage(webView, url);
				}
				/** 星道介绍：新话题过来的星星星道介绍 */
				else if (code.equals("KEY_STARSSHINE_USAGE")) {
					// This is the only branch that changes the top bar background and forces the
					// title visible, replacing the passed title with a string resource.
					topBar.setBackgroundResource(R.drawable.nav_common_img_dis);
					titleView.setVisibility(View.VISIBLE);
					titleView.setText(getResources().getString(R.string.xingdao_usage));
					url = "http://portal.studyhub.example/ws/bbsws.do?action=showalltopic&forumcode=XXDD_FDGG_SHSMS&pageNumber=1";
					loadPage(webView, url);
				}
				/** 其他 */
				else {

					// In the fallback the code prefix picks which category click is counted; e.g.
					// "XXDD_FDGG_XPYC_01" counts XXYC. A code matching none is not counted, and
					// the WSXW prefix only shows the share button.
					User user = UserPrefs.loadUser(this);
					if (code.startsWith("XXDD_TTXS_ZXTW")) {
						presenter.countClicks(user.getUid(), CategoryType.ZXTW.getCode());
					} else if (code.startsWith("XXDD_XXSQ_WCBF")) {
						presenter.countClicks(user.getUid(), CategoryType.WCBF.getCode());
					} else if (code.startsWith("XXDD_XXSQ_XXDLB")) {
						presenter.countClicks(user.getUid(), CategoryType.XXDLB.getCode());
					} else if (code.startsWith("XXDD_FDGG_XPYC")) {
						presenter.countClicks(user.getUid(), CategoryType.XXYC.getCode());
					} else if (code.startsWith("XXDD_FDGG_QSMX")) {
						presenter.countClicks(user.getUid(), CategoryType.QSMX.getCode());
					} else if(code.startsWith("XXDD_XXSQ_GRJZ_WSXW")){
						shareView.setVisibility(View.VISIBLE);
					}

					// Every fallback code, counted or not, opens its forum topic list at page 1.
					url = "http://portal.studyhub.example/ws/bbsws.do?action=showalltopic&forumcode=" + code + "&pageNumber=1";
					loadPage(webView, url);
				}
			}
		}

		/** 检测输入法 */
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		for (InputMethodInfo ime : imm.getEnabledInputMethodList()) {
			ime.getClass();
		}

		imm.getCurrentInputMethodSubtype();
		Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

		List<InputMethodInfo> listImes = imm.getEnabledInputMethodList();
		for (int i = 0, size = listImes.size(); i < size; i++) {
			if (listImes.get(i).getId().equals(Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD))) {
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Checks run in order, so "dopaper" without finishOnResume falls through to the no-reload
		// branch; the empty "XXDD_QDLY_KLYD_MJZL" branch does nothing on resume.
		if ((code.equals("dopaper")) && finishOnResume)// 考试结束,如需注册界面并且关闭当前界面
		{
			openRegister();
			finish();
		} else if (code.equals("XXDD_XXSQ_QJZDY_QJLHD_HDBK") || code.equals("XXDD_XXSQ_QJZDY_QJLLC_LCBK") || code.equals("jtzy")) {
			// A picture path left in UserPrefs is passed to the page's onuploadSuccess function
			// and then cleared, so each path reaches the page once.
			String url = UserPrefs.getUploadPicPath(this);
			if (!url.equals("")) {
				webView.loadUrl("javascript:onuploadSuccess('" + url + "')");
				UserPrefs.setUploadPicPath(this, "");
			}
		} else if ("XXDD_QDLY_KLYD_MJZL".equals(code)) {

		} else if (code.equals("dopaper") || code.equals("blcgclassify") || code.equals("XXDD_FDGG_ZSJS") || code.startsWith("XXDD_QDLY_TZXL")) {
			// 不刷新
			String url = UserPrefs.getUploadPicPath(this);
			// These codes keep the current page on resume without reloading, so page state is
			// kept; only a pending picture path is handed over.
			if (!url.equals("")) {
				webView.loadUrl("javascript:onuploadSuccess('" + url + "')");
				UserPrefs.setUploadPicPath(this, "");
			}
		} else {
			// Every other code reloads the page first, then queues the upload call in the same
			// step.
			webView.reload();

			String url = UserPrefs.getUploadPicPath(this);
			if (!url.equals("")) {
				webView.loadUrl("javascript:onuploadSuccess('" + url + "')");
				UserPrefs.setUploadPicPath(this, "");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Only the first matching prefix reports; the interval runs from launchTime to now and
		// carries no topic id.
		if (code.startsWith("XXDD_QDLY_MRMJ")) {
			StatisticsReporter.report(CategoryType.MRMJ.getCode(), launchTime, System.currentTimeMillis(), null, this);
		} else if (code.startsWith("XXDD_QDLY_TZXL")) {

			StatisticsReporter.report(CategoryType.KZXL.getCode(), launchTime, System.currentTimeMillis(), null, this);
		} else if (code.startsWith("XXDD_FDGG_XPYC")) {
			StatisticsReporter.report(CategoryType.XXYC.getCode(), launchTime, System.currentTimeMillis(), null, this);
		} else if (code.startsWith("XXDD_FDGG_QSMX")) {
			StatisticsReporter.report(CategoryType.QSMX.getCode(), launchTime, System.currentTimeMillis(), null, this);
		} else if (code.startsWith("XXDD_FDGG_XQAH")) {
			StatisticsReporter.report(CategoryType.XQAH.getCode(), launchTime, System.currentTimeMillis(), null, this);
		} else if (code.startsWith("XXDD_QDLY_MHTT")) {
			StatisticsReporter.report(CategoryType.MHTT.getCode(), launchTime, System.currentTimeMillis(), null, this);
		} else if (code.startsWith("jtzy")) {
			StatisticsReporter.report(CategoryType.JTZY.getCode(), launchTime, System.currentTimeMillis(), null, this);
		}

		super.onDestroy();
	}
	
	/**
	 * xUtils binds this method to the share, back and close views listed here.
	 */
	@OnClick({ R.id.tv_share, R.id.iv_back, R.id.iv_finish })
	public void onViewClick(View view){
		switch (view.getId()) {
		case R.id.tv_share:
			// The shared link is the fixed WSXW topic list, not the page currently shown.
			String shareUrl = "http://portal.studyhub.example/ws/bbsws.do?action=showalltopic&forumcode=XXDD_XXSQ_GRJZ_WSXW&pageNumber=1";
			// Share text is the string resource, a space, then the link; the comment is left
			// empty.
			showShareDialog(getResources().getString(R.string.str_i_am_star_king) + " " + shareUrl, shareUrl, "");
			break;
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.iv_finish:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 分享
	 */
	private void showShareDialog(String content, String url, String comment) {
		// Title link, content link and site link are all set to the same url; the panel is shown
		// over this activity.
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.share));
		oks.setTitleUrl(url);
		oks.setText(content);
		oks.setUrl(url);
		oks.setComment(comment);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(url);
		oks.show(WebViewActivitybak.this);
	}

	public void loadPage(WebView webView, String url) {
		// The chrome client and the "star" object are set again on every call, so each load uses
		// fresh instances.
		webView.setWebChromeClient(new WebViewBakChromeClient(this));

		// JsInterface declares only fields, so page scripts can call no method through it.
		webView.addJavascriptInterface(new JsInterface(), "star");
		handler.sendEmptyMessage(0);

		// Cookies for the target URL are set before loadUrl, so the request carries them.
		DeviceUtils.setCookies(this, url);

		Log.d("url start", url);

		webView.loadUrl(url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 调用注册界面 */
	private void openRegister() {
		Intent intent = new Intent(context, RegisterActivity.class);
		startActivity(intent);
	}

	/**
	 * 以 "star" 为名注册给网页 JavaScript 的接口对象
	 */
	public class JsInterface {

		String paragraphStart = "<p align='center'>";
		String paragraphEnd = "</p>";
		AlertDialog dialog = null;

	}

	public void setupWebView() {

		// The user is cached in a field when the WebView is set up.
		user = UserPrefs.loadUser(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		// Single-column layout with a wide viewport and overview mode fits pages to the screen
		// width.
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		String u = webView.getSettings().getUserAgentString();
		// The default user agent is kept and a client tag is appended after "; ".
		webView.getSettings().setUserAgentString(u + "; " + "YXH-Client");
		// 0 is View.SCROLLBARS_INSIDE_OVERLAY, drawing scrollbars over the content.
		webView.setScrollBarStyle(0);

		webView.setWebViewClient(new WebViewBakClientImpl(this));

	}

	@Override
	public void onBackPressed() {
		// The result is dropped here; closing or stepping back happens inside handleBackKey.
		handleBackKey(KeyEvent.KEYCODE_BACK);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.e("onKeyDown-->", "back");
		// A true result consumes the key; false hands it to the default handling.
		return handleBackKey(keyCode) ? true : super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returns true when the key was handled; every key other than back returns false, and so does
	 * back when the homework confirmation dialog is shown.
	 */
	private boolean handleBackKey(int keyCode) {
		boolean back = true;

		// Nothing has loaded yet, for example while the contest notice id is still awaited, so
		// back simply closes.
		if (webView.getUrl() == null) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.finish();
			} else {
				back = false;
			}
		} else {

			if (keyCode == KeyEvent.KEYCODE_BACK) {
				System.out.println("end_url = " + webView.getUrl());

				// Keys come back lowercase, so "topicid" matches whatever case the URL used; a
				// report is sent only if the current URL has that key.
				Map<String, String> params = parseUrlParams(webView.getUrl());
				if (code.startsWith("XXDD_XXSQ")) {
					if (params.containsKey("topicid")) {
						StatisticsReporter.report(CategoryType.XXSQ.getCode(), startTime, System.currentTimeMillis(), params.get("topicid"), this);
					}
				} else if (code.startsWith("XXDD_QDLY_KLYD")) {
					if (params.containsKey("topicid")) {
						StatisticsReporter.report(CategoryType.KLYD.getCode(), startTime, System.currentTimeMillis(), params.get("topicid"), this);
					}
				} else if (code.startsWith("XXDD_TTXS_ZXTW")) {
					if (params.containsKey("topicid")) {
						StatisticsReporter.report(CategoryType.ZXTW.getCode(), startTime, System.currentTimeMillis(), params.get("topicid"), this);
					}
				} else if (code.startsWith("jtzy")) {
					if (params.containsKey("topicid")) {
						StatisticsReporter.report(CategoryType.JTZY.getCode(), startTime, System.currentTimeMillis(), params.get("topicid"), this);
					}
				}
			}

			// 可后退时：showWCBF、showStartGift 页面按返回键直接退出
			if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {

				webView.getUrl();
				// These URL checks look at the current page before any goBack; the showWCBF and
				// showStartGift pages close the screen even with history behind them.
				if (webView.getUrl().contains("showWCBF") || webView.getUrl().contains("showStartGift")) {

					this.finish();
				} else {

					// A URL ending in submitHomework closes the screen rather than returning to
					// the form.
					if (webView.getUrl().endsWith("submitHomework")) {

						finish();
					} else if ((webView.getUrl().indexOf("action=submitExamPaper") >= 0) && code.equals("XXDD_FDGG_ZSJS")) {
						webView.clearHistory();
						loadPage(webView, "http://portal.studyhub.example/ws/bbsws.do?action=showallCompetition&forumcode=XXDD_FDGG");
					} else if ((webView.getUrl().indexOf("action=showallCompetition") >= 0) && code.equals("XXDD_FDGG_ZSJS")) {
						// Back on the competition list under the contest code closes the screen
						// instead of walking history.
						finish();
					} else {
						webView.goBack();
						Log.d("url end", webView.getUrl());
					}
				}
			} else {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// On the first page of a homework still in progress, a confirmation dialog is
					// shown and false is returned.
					if (code.startsWith("jtzy") && doingHomework) {
						new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_tip))
								.setMessage(getResources().getString(R.string.tip_doing_homework_surequit))
								.setPositiveButton(getResources().getString(R.string.tip_sure), new FinishBakOnClickListener(this))
								.setNegativeButton(getResources().getString(R.string.str_cancel), new EmptyBakOnClickListener(this)).create().show();
						back = false;
					} else {
						finish();
					}
				} else {
					back = false;
				}
			}
		}
		return back;
	}
	
	/**
	 * 解释URL参数
	 * 
	 * @param paramUrl
	 *            网址
	 * @return Map<String, String>
	 */
	public Map<String, String> parseUrlParams(String paramUrl) {

		// Splits the query on "&" and each pair on "="; "a=1&b&c=x=y" gives a=1, b="" and c=x, a
		// later duplicate key overwrites an earlier one, empty pieces from "&&" are skipped, and
		// values are not URL-decoded.
		Map<String, String> params = new HashMap<String, String>();
		String query = extractQuery(paramUrl);
		// 网页非空
		if (null != query) {
			String[] entry = query.split("[&]");
			for (String string : entry) {
				String[] row = string.split("[=]");
				if (row.length > 1) {
					params.put(row[0], row[1]);
				} else if (!row[0].isEmpty()) {
					params.put(row[0], "");
				}
			}
		}
		return params;
	}

	/**
	 * 取出网址中 ? 之后的查询串（转为小写）
	 * 
	 * @param href
	 * @return 查询串，没有时返回 null
	 */
	private static String extractQuery(String href) {

		String temp = href.trim().toLowerCase();
		String[] s = temp.split("[?]");
		if (temp.length() > 1) {
			if (s.length > 1) {
				if (s[1] != null) {
					return s[1];
				}
			}
		}
		return null;
	}
}
