/*
 * Robolectric tests for the contest tab and the paper-list, web-page and answer-upload screens it
 * leads to. contestTab signs in a parent, fixes the location fields on the application object,
 * opens the home on the contest radio and returns the fragment held in R.id.content. Tests then
 * click its public layout fields. OK and PAPERS build reply bodies for doc. The web-page tests
 * fetch the JavaScript bridge registered as "star" and call its methods directly, as page script
 * would.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.dialog.LeadRegisterDialog;
import com.dordelix.best_learn.dialog.PhotoDialogHelper;
import com.dordelix.best_learn.ui.ThreegoodComprehenActivity;
import com.dordelix.best_learn.ui.UpLoadPicActivity;
import com.dordelix.best_learn.ui.UpLoadPicActivityNew;
import com.dordelix.best_learn.ui.WebViewActivity;
import com.dordelix.best_learn.util.UserPrefs;

public class ContestJobsTest extends RowWaits {
	/**
	 * OK stops right after "t":, so each use appends the t value and the closing brace; for
	 * example, OK + "0}" gives a reply whose t is 0.
	 */
	static final String OK = "{\"code\":1000,\"msg\":\"ok\",\"t\":";
	/**
	 * Two papers with ids 5 and 6; only the first has an author.
	 */
	static final String PAPERS = OK + "{\"dataList\":[{\"id\":5,\"name\":\"期末卷\",\"author\":\"王老师\"},{\"id\":6,\"name\":\"月考卷\"}]}}";

	/** The contest tab of the home, for a parent whose region is known. */
	private ContestFragment contestTab() {
		login("3");
		// The location is set before the tab opens. The banner request then sends the values held
		// in province and city as city=成都市 and area=武侯区.
		StarApplication.getInstance().latitude = 30.6;
		StarApplication.getInstance().longitude = 104.1;
		StarApplication.getInstance().address = "四川省";
		StarApplication.getInstance().province = "成都市";
		StarApplication.getInstance().city = "武侯区";
		IndexHomeActivity home = start(IndexHomeActivity.class);
		home.findViewById(R.id.radio_competition).performClick();
		// A short idle lets the tab's fragment attach before it is looked up.
		idle(100);
		return (ContestFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	@Test
	public void contestTabShowsBannerAndUnreadRankingDot() throws Exception {
		// Two banner items; isReadRankNotice answering 0 means unread, so the red dot shows.
		doc("coursePackage/getStarActivityList.json", OK + "[{\"path\":\"http://pics.test/1.png\",\"flag\":4},{\"path\":\"http://pics.test/2.png\",\"flag\":5}]}");
		doc("bbsws/isReadRankNotice.json", OK + "0}");
		ContestFragment tab = contestTab();
		assertTrue(request("action=getStarActivityList").contains("city=成都市&area=武侯区"));
		request("action=isReadRankNotice");
		await(() -> tab.redDotImage.getVisibility() == View.VISIBLE && tab.banner.getChildCount() > 0);
		// The banner's first child is a ViewPager with one page per item, here 2.
		assertEquals(2, ((ViewPager) tab.banner.getChildAt(0)).getAdapter().getCount());
	}

	@Test
	public void contestBannerOpensTheAdvertisedOrg() throws Exception {
		// A flag-0 item whose url is "9" opens OrgDetailActivity with KEY_ORG_ID 9, so that url is
		// read as an organisation id.
		doc("coursePackage/getStarActivityList.json", OK + "[{\"path\":\"http://pics.test/1.png\",\"flag\":0,\"url\":\"9\"}]}");
		ContestFragment tab = contestTab();
		request("action=getStarActivityList");
		await(() -> tab.banner.getChildCount() > 0);
		((ViewPager) tab.banner.getChildAt(0)).getChildAt(0).performClick();
		assertEquals(9, next(OrgDetailActivity.class).getIntent().getIntExtra("KEY_ORG_ID", -1));
	}

	@Test
	public void entryWithoutGradeAsksForItAndSavesTheChoice() throws Exception {
		// A grade of "0" counts as unset. The tip and grade dialog appear, and picking grade 3
		// saves it before the comprehensive screen opens.
		doc("user/getChildGrade.json", OK + "\"0\"}");
		doc("user/updateChildGrade.json", OK + "\"ok\"}");
		ContestFragment tab = contestTab();
		tab.questionLayout.performClick();
		request("action=getChildGrade");
		toastIs("请选择孩子年级");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.tv_grade3).performClick();
		dialog.findViewById(R.id.tv_sure).performClick();
		request("action=updateChildGrade&grade=3");
		next(ThreegoodComprehenActivity.class);
	}

	@Test
	public void entryWithoutChildAccountOpensAddChild() throws Exception {
		// An empty grade string means there is no child account, so AddChildInfo opens with its
		// tip.
		doc("user/getChildGrade.json", OK + "\"\"}");
		contestTab().safetyLayout.performClick();
		next(AddChildInfo.class);
		assertEquals("暂无孩子帐号，请先添加孩子帐号", toast());
	}

	@Test
	public void contestEntryListsPapersOfItsType() throws Exception {
		doc("user/getChildGrade.json", OK + "\"3\"}");
		doc("bbsws/getExamPaperList.json", PAPERS);
		contestTab().infoTechLayout.performClick();
		SanHaoJingSaiListActivity list = next(SanHaoJingSaiListActivity.class);
		// The information-technology entry lists papers of type 6, starting at page 1.
		assertTrue(request("action=getExamPaperList").contains("ptype=6&pageNumber=1"));
		shown(list, "出题人：王老师");
		// The adapter counts one row more than the two papers.
		assertEquals(2, list.listView.getAdapter().getCount() - 1);
		withText(list, "语数英竞赛");
	}

	@Test
	public void comprehensivePapersListTheirType() throws Exception {
		doc("bbsws/getExamPaperList.json", PAPERS);
		ThreegoodComprehenActivity screen = start(ThreegoodComprehenActivity.class);
		// The comprehensive screen loads two paper types, 7 and 9, each on page 1, and its pager
		// has one page per type.
		assertTrue(request("action=getExamPaperList").contains("ptype=7&pageNumber=1"));
		request("ptype=9&pageNumber=1");
		shown(screen, "月考卷");
		assertEquals(2, ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter().getCount());
	}

	@Test
	public void paperOpensInWebPageAndPauseReportsTime() throws Exception {
		login("3");
		doc("bbsws/getExamPaperList.json", PAPERS);
		Intent intent = new Intent(app, SanHaoJingSaiListActivity.class).putExtra("type", 0).putExtra("title", "竞赛题库");
		SanHaoJingSaiListActivity list = start(SanHaoJingSaiListActivity.class, intent);
		ListView papers = list.listView;
		// Position 1 is the first paper (id 5), since the adapter's extra row sits at position 0.
		papers.performItemClick(row(papers, 1), 1, 1);
		WebViewActivity page = next(WebViewActivity.class);
		WebView web = (WebView) page.findViewById(R.id.wv);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("consolidate.do?action=getExamPaper&id=5"));
		withText(page, "竞赛题库");
		WebViewActivity.JsBridge bridge = (WebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("star");
		// Pausing paper 5 with key 7 asks for confirmation; the positive button sends
		// goOnDoHomework with both values.
		bridge.pauseDoHomework("5", "7");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		String line = request("action=goOnDoHomework");
		assertTrue(line, line.contains("paperId=5") && line.contains("uniqueKey=7"));
	}

	/** A comprehensive paper opened in the web page as its list opens it. */
	private WebView paperPage() {
		// The same extras the list passes when it opens a comprehensive paper: contest type 7 and
		// paper id 5.
		Intent intent = new Intent(app, WebViewActivity.class).putExtra("isCreate", true).putExtra("title", "期末卷")
				.putExtra("code", "XXDD_FDGG_ZSJS").putExtra("KEY_CONTEST_TYPE", 7).putExtra("id", 5);
		return (WebView) start(WebViewActivity.class, intent).findViewById(R.id.wv);
	}

	@Test
	public void scoreShareSendsThePaperResultLink() throws Exception {
		login("3");
		// lastShare is cleared so the assertion can only see a share made by this test.
		OnekeyShare.lastShare = null;
		WebView web = paperPage();
		((WebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("star")).share("5", "7", "90");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		// The shared link carries the paper id, the unique key and the score in that order.
		assertTrue(OnekeyShare.lastShare.get("url").endsWith("paperId=5&uniqueKey=7&uid=0&score=90"));
	}

	@Test
	public void childScoreIsNotOfferedForSharing() throws Exception {
		// Role code 4 signs in a child, who is not shown the share dialog.
		login("4");
		WebView web = paperPage();
		((WebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("star")).share("5", "7", "90");
		assertFalse(ShadowDialog.getLatestDialog() instanceof LeadRegisterDialog);
	}

	@Test
	public void aLinkToAnotherSiteOpensWithoutTheBridge() throws Exception {
		login("3");
		WebView web = paperPage();
		// A link to another site is loaded directly, and the "star" bridge is no longer present on
		// the web view.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.test/1");
		assertEquals("http://news.test/1", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(web).getJavascriptInterface("star"));
	}

	@Test
	public void answerPicturesUploadAndGoBackToThePage() throws Exception {
		login("3");
		// The upload reply is a bare path, not JSON; it becomes the saved picture path.
		doc("homework/uploadAnswerImage.json", "/upload/a1.png");
		WebView web = paperPage();
		((WebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("star")).UploadAnswerImages();
		UpLoadPicActivityNew upload = next(UpLoadPicActivityNew.class);
		GridView grid = (GridView) upload.findViewById(R.id.gridView);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
		// The picker is opened with select_mode 1.
		assertEquals(1, pick.intent.getIntExtra("select_mode", -1));
		File picture = data.newFile("answer.png");
		ArrayList<String> picked = new ArrayList<String>(Arrays.asList(picture.getPath()));
		shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
		assertTrue(request("action=uploadAnswerImage").contains("parts: [uid, imgFile]"));
		View save = withText(upload, "完成");
		// Save is clicked on each poll until the stored path matches, so a click made before the
		// upload finishes is simply repeated.
		await(() -> {
			save.performClick();
			return "/upload/a1.png".equals(UserPrefs.getUploadPicPath(app));
		});
		// The progress bar reaches 100 once the upload is done.
		assertEquals(100, ((ProgressBar) upload.findViewById(R.id.changeHead_pgress)).getProgress());
	}

	@Test
	public void fourAnswerPicturesUploadAndTheFirstThreeAreSaved() throws Exception {
		login("3");
		doc("homework/uploadAnswerImage.json", "/upload/a1.png");
		UpLoadPicActivityNew upload = start(UpLoadPicActivityNew.class);
		GridView grid = (GridView) upload.findViewById(R.id.gridView);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
		ArrayList<String> picked = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			picked.add(data.newFile("answer" + i + ".png").getPath());
		}
		shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
		// All four picked pictures are uploaded, one request each.
		await(() -> requests("action=uploadAnswerImage") == 4);
		View save = withText(upload, "完成");
		await(() -> {
			save.performClick();
			// Only three paths are saved, joined by commas.
			return "/upload/a1.png,/upload/a1.png,/upload/a1.png".equals(UserPrefs.getUploadPicPath(app));
		});
		// After a longer idle, another click still leaves exactly three paths stored.
		idle(1000);
		save.performClick();
		assertEquals("/upload/a1.png,/upload/a1.png,/upload/a1.png", UserPrefs.getUploadPicPath(app));
	}

	@Test
	public void cameraAnswerPictureIsUploadedAndSaved() throws Exception {
		login("3");
		doc("homework/uploadAnswerImage.json", "/upload/a1.png");
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		UpLoadPicActivity upload = start(UpLoadPicActivity.class);
		// The first image slot opens the photo dialog; its first option starts the camera.
		upload.findViewById(R.id.changeHead_img0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.radio1).performClick();
		Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
		picture(PhotoDialogHelper.photoPath, 8, 6);
		shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
		View save = withText(upload, "完成");
		await(() -> {
			save.performClick();
			return "/upload/a1.png".equals(UserPrefs.getUploadPicPath(app));
		});
	}

	@Test
	public void rankingNoticeLoadsTheLatestNotice() throws Exception {
		doc("user/getChildGrade.json", OK + "\"3\"}");
		// Notice id 42 makes the page load the forum post with topicid=42.
		doc("bbsws/getNoticeId.json", OK + "42}");
		doc("bbsws/isReadRankNotice.json", OK + "0}");
		ContestFragment tab = contestTab();
		request("action=isReadRankNotice");
		// rankNoticeRead is set once the read-state reply is handled; the notice entry is tapped
		// only after that.
		await(() -> tab.rankNoticeRead != null);
		tab.noticeLayout.performClick();
		WebViewActivity page = next(WebViewActivity.class);
		// Opening the notice first marks it read, then asks for the notice id.
		request("action=changeIsReadRankNotice");
		request("action=getNoticeId");
		WebView web = (WebView) page.findViewById(R.id.wv);
		await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("bbsws.do?action=postpage&topicid=42"));
		withText(page, "排名公告");
	}

	@Test
	public void winnersEntryOpensTheWinnersPage() throws Exception {
		doc("user/getChildGrade.json", OK + "\"3\"}");
		contestTab().rankingLayout.performClick();
		WebViewActivity page = next(WebViewActivity.class);
		WebView web = (WebView) page.findViewById(R.id.wv);
		// The winners page opens the forum list by its forum code, page 1, titled "获奖名单".
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("forumcode=XXDD_XXSQ_GRJZ_GRB&pageNumber=1"));
		withText(page, "获奖名单");
	}
}
