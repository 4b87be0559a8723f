/*
 * Drives screens from older course-market, family, exercise, paradise and upload parts of the app
 * under Robolectric, each one started directly or from the Intent extras it reads. A test usually
 * logs in with a role, queues a canned JSON reply for an endpoint path with doc, and starts the
 * screen. It then waits for the outgoing request and checks its parameters, and checks the text,
 * toast or dialog that follows. The local helpers to and shows sit on the base class's start,
 * until and withText. A few tests give an endpoint no doc so that the screen's failure handling
 * runs.
 */
package com.dordelix.best_learn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.bdyupload.VodLocalFilesExplorerActivity;
import com.dordelix.best_learn.bdyupload.VodMainActivity;
import com.dordelix.best_learn.course_market.CourseMiyoshiEvaluationActivity;
import com.dordelix.best_learn.course_market.CourseOrgActivity3;
import com.dordelix.best_learn.course_market.CourseOrgWaitingActivity;
import com.dordelix.best_learn.course_market.DatumActivityNew;
import com.dordelix.best_learn.course_market.DifcoursesdifelementsActivity;
import com.dordelix.best_learn.course_market.ErrorJiZhongYingNewActivity;
import com.dordelix.best_learn.course_market.AddElementActivity;
import com.dordelix.best_learn.course_market.FamilySelfAssessModelActivity;
import com.dordelix.best_learn.course_market.IndexNewActivity;
import com.dordelix.best_learn.course_market.OrgDetailActivity;
import com.dordelix.best_learn.course_market.TemplateContentActivity;
import com.dordelix.best_learn.course_market.ThreegoodNewGrowingCourseFragmentActivity;
import com.dordelix.best_learn.course_market.ThreeGoodActivityDetail;
import com.dordelix.best_learn.fragment.WDYWFragment;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** The screens of other versions, started from the Intents their code reads. */
public class OtherVersionJobsTest extends AppTest {

	/**
	 * Builds an explicit Intent for the screen from the application context; callers chain
	 * putExtra on it to supply the extras the screen reads.
	 */
	private Intent to(Class<?> screen) {
		return new Intent(app, screen);
	}

	/** The shown view with the text, once the answer that brings it has arrived. */
	private View shows(Activity screen, String text) {
		// Polls rather than looking once, because the text only appears after the canned reply has
		// been parsed and bound. withText can fail with an AssertionError while the text is
		// absent, so each such failure counts as not yet rather than ending the test.
		until(() -> {
			try {
				return withText(screen, text) != null;
			} catch (AssertionError e) {
				return false;
			}
		});
		// Looks the view up again once the poll has passed, so the caller gets the view itself and
		// not only the fact that it exists.
		return withText(screen, text);
	}

	@Test
	public void familySelfAssessPutsATemplateInUse() throws Exception {
		// Role "3" is the parent login used throughout; the expected requests carry uid=7 for it.
		login("3");
		doc("trainLesson/getDynamicEvaluation.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":4,\"titleId\":40,\"title\":\"我的模板\",\"isUse\":0}]}}");
		doc("trainLesson/updateDynamicEvaluation.json", "{\"code\":1000,\"msg\":\"已启用\"}");
		FamilySelfAssessModelActivity assess = start(FamilySelfAssessModelActivity.class);
		request("getDynamicEvaluation&type=0&pageNumber=1");
		shows(assess, "我的模板");
		// The template row arrives with isUse 0, so its button reads 开始使用. After the update reply
		// the same row must read 使用中.
		withText(assess, "开始使用").performClick();
		// The request sends titleId 40, not the row id 4, which tells the two fields apart.
		request("updateDynamicEvaluation&id=40&flag=0");
		toastIs("已启用");
		withText(assess, "使用中");
	}

	@Test
	public void templateSavesATypedElement() throws Exception {
		login("3");
		TemplateContentActivity template = start(TemplateContentActivity.class);
		template.findViewById(R.id.tv_add_habit).performClick();
		// Takes the Intent the template started for a result and starts the element screen from it
		// by hand, so the result can be routed back below.
		Intent add = shadowOf(template).getNextStartedActivityForResult().intent;
		AddElementActivity element = start(AddElementActivity.class, add);
		((EditText) element.findViewById(R.id.edt_element)).setText("专注");
		element.findViewById(R.id.btn_sure).performClick();
		// Hands the element screen's result code and data back to the template, as the platform
		// would on return. Without it the save below would hold no element.
		shadowOf(template).receiveResult(add, shadowOf(element).getResultCode(), shadowOf(element).getResultIntent());
		((EditText) template.findViewById(R.id.et_name)).setText("我的模板");
		template.findViewById(R.id.btn_sure).performClick();
		String save = request("saveDynamicEvaluation");
		// The typed element is expected as "1-专注", which is a number, a dash and the text. The
		// test checks this alongside the name typed into et_name.
		assertTrue(save, save.contains("elementIds=1-专注") && save.contains("trainingName=我的模板"));
	}

	@Test
	public void familyDynamicsQuestionnaireSavesTheRatings() throws Exception {
		login("3");
		doc("trainLesson/getDynamicEvaluationDetialById.json", "{\"code\":1000,\"t\":{\"habit\":[{\"id\":12,\"content\":\"按时起床\",\"selection\":2}]}}");
		doc("evaluation/saveDynamicEvaluation.json", "{\"code\":1000,\"msg\":\"已保存\"}");
		FamilyDynamicsQuestionActivity rate = start(FamilyDynamicsQuestionActivity.class,
				to(FamilyDynamicsQuestionActivity.class).putExtra("stype", 1).putExtra("state", 2));
		request("getDynamicEvaluationDetialById&flag=0");
		shows(rate, "按时起床");
		// Selection 2 of the habit row is expected to show as 良, and the same value comes back in
		// the save as "12-2,": question id 12, a dash, the selection, and a trailing comma.
		withText(rate, "良");
		rate.findViewById(R.id.tv_sure).performClick();
		String save = request("saveDynamicEvaluation");
		assertTrue(save, save.contains("questions=12-2,") && save.contains("flag=0"));
		toastIs("已保存");
	}

	@Test
	public void appealsAreListedAndAnswered() throws Exception {
		login("3");
		doc("user/getAllPromiseAppeal.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":3,\"content\":\"作业没批改\",\"status\":\"NO_HANDLE\"}]}}");
		doc("user/replyAppeal.json", "{\"code\":1000}");
		AppealListActivity appeals = start(AppealListActivity.class);
		request("getAllPromiseAppeal&uid=7&pageNum=1");
		shows(appeals, "作业没批改");
		appeals.findViewById(R.id.tv_appeal_del).performClick();
		// Confirms the delete dialog; only the positive button leads to the delAppeal request
		// awaited next.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		request("delAppeal&appealId=3");
		// The reply screen reads appealId as a String extra, and the reply request must echo it
		// together with the typed text.
		AppealDealActivity deal = start(AppealDealActivity.class, to(AppealDealActivity.class).putExtra("appealId", "3"));
		((EditText) deal.findViewById(R.id.et_appeal_reply)).setText("已补批");
		deal.findViewById(R.id.btn_reply).performClick();
		String reply = request("replyAppeal");
		assertTrue(reply, reply.contains("appealId=3") && reply.contains("reply=已补批"));
		toastIs(app.getString(R.string.tip_resolve_apply_success));
	}

	@Test
	public void childRatingOfParentsIsSentForTheParentAndStaysWhenSavingFails() throws Exception {
		login("3");
		// Only the fetch is given a reply, so saveDynamicEvaluation gets no doc and saving fails.
		doc("trainLesson/getDynamicEvaluationDetialById.json", "{\"code\":1000,\"t\":{\"result\":[{\"id\":15,\"content\":\"陪伴学习\",\"selection\":1}]}}");
		FamilyDynamicsQuestionActivity rate = start(FamilyDynamicsQuestionActivity.class,
				to(FamilyDynamicsQuestionActivity.class).putExtra("stype", 1).putExtra("state", 1));
		request("getDynamicEvaluationDetialById&flag=1");
		shows(rate, "陪伴学习");
		rate.findViewById(R.id.tv_sure).performClick();
		String save = request("saveDynamicEvaluation");
		assertTrue(save, save.contains("questions=15-1,") && save.contains("flag=1"));
		// Leaves time for the failed save to be handled before checking that the screen stayed
		// open with the rating still in it.
		idle(300);
		assertTrue(!rate.isFinishing());
	}

	@Test
	public void appealListReportsAFailedLoad() throws Exception {
		login("3");
		// With no doc for getAllPromiseAppeal the load fails and the list must report it with the
		// defeat tip.
		start(AppealListActivity.class);
		request("getAllPromiseAppeal");
		toastIs(app.getString(R.string.tip_resolve_apply_defeat));
	}

	@Test
	public void classTimeOpensTheDailyEnglishWords() throws Exception {
		login("4");
		doc("exercise/getlessonlist.json", "{\"code\":1000,\"t\":[{\"id\":11}]}");
		doc("exercise/getwords.json", "[{\"word\":\"apple\",\"meaning\":\"苹果\"}]");
		DayBattleHardenedActivity drills = start(DayBattleHardenedActivity.class, to(DayBattleHardenedActivity.class)
				.putExtra("Practice_questions", 2).putExtra("Gradeid", 3).putExtra("unitid", 8).putExtra("termtype", 1));
		GridView classTimes = (GridView) drills.findViewById(R.id.GridView);
		// The class-time grid only gets an adapter after getlessonlist has answered, so it cannot
		// be tapped before then.
		until(() -> classTimes.getAdapter() != null);
		classTimes.performItemClick(null, 0, 0);
		DayEnglishLianActivity english = next(DayEnglishLianActivity.class);
		String words = request("getwords");
		assertTrue(words, words.contains("gradeid=3&termtype=1&lessonid=11&unitid=8"));
		shows(english, "苹果");
	}

	@Test
	public void dailyEnglishAwardsFlowersOnlyForTheLastWordWrittenRight() throws Exception {
		login("4");
		doc("exercise/getwords.json", "[{\"word\":\"apple\",\"meaning\":\"苹果\"}]");
		DayEnglishLianActivity english = start(DayEnglishLianActivity.class);
		shows(english, "苹果");
		EditText input = (EditText) english.findViewById(R.id.et_lianzifayin);
		// The first attempt is misspelled and the second is right. Only the word written right may
		// earn flowers, so exactly one addMyFruit request is allowed.
		input.setText("apply");
		english.findViewById(R.id.btn_lianzilianyin_next).performClick();
		input.setText("apple");
		english.findViewById(R.id.btn_lianzilianyin_next).performClick();
		request("addMyFruit");
		// Waits so that a second, unwanted addMyFruit request would have time to show up before
		// the count is checked.
		idle(500);
		assertEquals(1, requests("addMyFruit"));
	}

	@Test
	public void downloadedPaperIsDeletedAndItsTabReloaded() throws Exception {
		login("4");
		doc("consolidate/getDownloadedPapers.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"paperId\":2,\"paperName\":\"分数练习卷\"}]}}");
		DownloadTestParperActivity papers = start(DownloadTestParperActivity.class);
		request("getDownloadedPapers&pageNumber=1&type=3");
		shows(papers, "分数练习卷");
		doc("consolidate/deleteDownloadedPaper.json", "{\"code\":1000}");
		// The group views are built straight from the expandable adapter, and a null convertView
		// makes a fresh row whose tv_check acts as the delete control.
		ExpandableListView list = papers.paperListView;
		list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.tv_check).performClick();
		// The delete must name the tab's type as ptype=3, the same value as the type=3 used by the
		// list load.
		assertTrue(request("deleteDownloadedPaper&uid=7").contains("ptype=3"));
		// Deleting reloads the same tab: the page 1, type 3 load is seen a second time.
		await(() -> requests("getDownloadedPapers&pageNumber=1&type=3") == 2);
		// No load may go out in the form that puts uid right after the action, so the reload keeps
		// the tab's own query.
		assertEquals(0, requests("getDownloadedPapers&uid="));
	}

	@Test
	public void blindSpotPaperIsDownloadedFromItsRow() throws Exception {
		login("4");
		doc("myresult/getKnByknid.json", "[{\"id\":3,\"knowledgeName\":\"分数\"}]");
		doc("consolidate/getTeachers.json", "{\"code\":1000,\"t\":[{\"uid\":12,\"realName\":\"王\"}]}");
		doc("consolidate/getKnowledgePapers.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"paperId\":2,\"paperName\":\"分数练习卷\"}]}}");
		EradicateBlindSpotActivity spot = start(EradicateBlindSpotActivity.class, to(EradicateBlindSpotActivity.class).putExtra("knowledge_id", "3"));
		// The knowledge picker opens by itself when the screen starts. Each pass waits for a
		// dialog newer than the last, picks its first item and confirms, then taps the next
		// control. The first pass then opens the teacher picker and the second presses tv_sure,
		// which loads the papers.
		for (int pick : new int[] { R.id.tv_teacher, R.id.tv_sure }) {
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			// Comparing with the dialog seen before the wait makes sure the pick goes to the
			// freshly opened picker and not to an older one.
			until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			spot.findViewById(pick).performClick();
		}
		shows(spot, "分数练习卷");
		// A paper row offers both 删除 and 下载, and the download must send the paper id 2 for uid 7.
		withText(spot, "删除");
		withText(spot, "下载").performClick();
		request("downloadPaper&uid=7&paperid=2");
	}

	@Test
	public void blindSpotTeacherConfirmedWithoutAPickAsksForOne() throws Exception {
		login("4");
		doc("myresult/getKnByknid.json", "[{\"id\":3,\"knowledgeName\":\"分数\"}]");
		doc("consolidate/getTeachers.json", "{\"code\":1000,\"t\":[{\"uid\":12,\"realName\":\"王\"}]}");
		EradicateBlindSpotActivity spot = start(EradicateBlindSpotActivity.class, to(EradicateBlindSpotActivity.class).putExtra("knowledge_id", "3"));
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The knowledge dialog is kept so that the wait below can tell when the teacher dialog has
		// replaced it.
		AlertDialog knowledge = ShadowAlertDialog.getLatestAlertDialog();
		spot.findViewById(R.id.tv_teacher).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != knowledge);
		// Confirms the teacher dialog without choosing an item, which must raise the must-choose
		// tip.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		toastIs(app.getString(R.string.tip_you_must_choose_grade));
	}

	@Test
	public void errorCampCountsErrorsOfTheFirstDate() throws Exception {
		login("4");
		doc("myresult/gettimesbyuid.json", "[\"2024-05\"]");
		doc("myresult/geterrorcountbytime.json", "[{\"knowledge_id\":3,\"knowledge_name\":\"分数\",\"error_count\":2}]");
		ErrorJiZhongYingNewActivity camp = start(ErrorJiZhongYingNewActivity.class);
		// The error counts are asked for with the first date from gettimesbyuid, here "2024-05",
		// as querytime.
		request("geterrorcountbytime&uid=7&querytime=2024-05");
		shows(camp, "分数");
	}

	@Test
	public void teacherCommentsOpenTheRemarks() throws Exception {
		login("3");
		doc("homework/getRemarkInfo.json", "{\"code\":1000,\"t\":[{\"homeworkId\":5,\"remark\":\"字迹工整\",\"create_time\":\"2024-05-01\",\"mSubject\":{\"subjectname\":\"语文\"}}]}");
		TeacherCommentNewActivity menu = start(TeacherCommentNewActivity.class);
		((GridView) menu.findViewById(R.id.gv_gl)).performItemClick(null, 0, 0);
		LookRemarkActivity remarks = next(LookRemarkActivity.class);
		request("getRemarkInfo&uid=7&pageNumber=1");
		shows(remarks, "字迹工整");
	}

	@Test
	public void familyGroupShowsItsMembers() throws Exception {
		login("3");
		doc("qun/getqun.json", "{\"qid\":5,\"qusers\":[{\"uid\":8,\"nickname\":\"奶奶\",\"phone\":\"13900000000\",\"rolecode\":\"3\"}]}");
		QinRenTuanManagerHaveActiviy group = start(QinRenTuanManagerHaveActiviy.class);
		request("getqun&uid=7");
		shows(group, "奶奶");
	}

	@Test
	public void familyGroupRelativeIsUpdatedWithoutARegion() throws Exception {
		login("3");
		// Province, city and area arrive as empty objects, so the member has no region set.
		doc("qun/getqun.json", "{\"qid\":5,\"qusers\":[{\"qid\":5,\"uid\":8,\"nickname\":\"奶奶\",\"phone\":\"13900000000\",\"rolecode\":\"3\","
				+ "\"province\":{},\"city\":{},\"area\":{}}]}");
		QinRenTuanManagerHaveActiviy group = start(QinRenTuanManagerHaveActiviy.class);
		shows(group, "奶奶");
		// A FragmentPagerAdapter tags each page "android:switcher:" plus the pager's view id plus
		// the position; position 1 is the relatives page.
		View relatives = group.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_qun_manager + ":1").getView();
		ListView members = (ListView) relatives.findViewById(R.id.category_listview);
		// The listener is called directly with a null view, and a long press on member 0 opens the
		// dialog whose first item is picked next.
		members.getOnItemLongClickListener().onItemLongClick(members, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		relatives.findViewById(R.id.user_submit_btn).performClick();
		String line = request("updatequser");
		// Even without a region, the update must still send nickname and regioninfo.
		assertTrue(line, line.contains("nickname") && line.contains("regioninfo"));
	}

	@Test
	public void smallClassSignsUpForAnOpenClass() throws Exception {
		login("4");
		doc("tensmallclass/gettensmallclassbyquery.json", "{\"code\":1000,\"t\":[{\"id\":9,\"start_time\":\"2024-06-01\",\"knowledgePoint\":{\"knowledgeName\":\"分数加法\"}}]}");
		TenPsonGrad_SingleUpActivity small = start(TenPsonGrad_SingleUpActivity.class,
				to(TenPsonGrad_SingleUpActivity.class).putExtra("subject", 2));
		request("gettensmallclassbyquery&pageNumber=1&subjectid=2");
		// Before the tap, the row's promit label must read 报名. The row is found as the parent of
		// the view showing the knowledge name.
		assertEquals("报名", ((TextView) ((View) shows(small, "分数加法").getParent()).findViewById(R.id.promit)).getText().toString());
		((View) shows(small, "分数加法").getParent()).findViewById(R.id.promit).performClick();
		String signUp = request("submitsignup");
		// The sign-up must name the class id 9 from the reply and the logged-in uid 7.
		assertTrue(signUp, signUp.contains("id=9") && signUp.contains("uid=7"));
	}

	@Test
	public void myWishesOpenAWish() throws Exception {
		login("3");
		doc("user/getMyWish2.json", "{\"code\":1000,\"t\":[{\"id\":1,\"goal\":\"每天跑步\",\"promise\":\"坚持一个月\"}]}");
		ActivitySupport host = start(ActivitySupport.class);
		// WDYWFragment is placed into a plain host activity's content view, because it has no
		// screen of its own here.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WDYWFragment.newInstance()).commit();
		request("getMyWish2&uid=7");
		shows(host, "每天跑步");
		ListView list = ((PullToRefreshListView) host.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// Position 1 is used because the refreshable list puts a header row before the wishes, so
		// the first wish is offset by one.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		IDesireActivity wish = next(IDesireActivity.class);
		// The wish screen formats the tapped goal into the wish_goal string, which shows that the
		// row's data was passed on.
		withText(wish, app.getString(R.string.wish_goal, "每天跑步"));
	}

	@Test
	public void starExchangeTradesFlowersAboveThreeHundred() throws Exception {
		login("4");
		// 301 flowers is just above the limit of 300; the next test shows that 300 itself is
		// refused.
		doc("myselfws/getInfoByUid.json", "{\"code\":1000,\"t\":{\"flowers\":301,\"hearts\":20,\"stars\":5}}");
		doc("myselfws/getStarsByFlowers.json", "{\"code\":1000,\"msg\":\"ok\"}");
		ExchangeStarActivity exchange = start(ExchangeStarActivity.class);
		TextView flowers = (TextView) exchange.findViewById(R.id.tv_flower);
		until(() -> "301".equals(flowers.getText().toString()));
		assertEquals("301", flowers.getText().toString());
		exchange.findViewById(R.id.tv_flower_exchange).performClick();
		request("getStarsByFlowers");
		toastIs(app.getString(R.string.tip_exchange_success));
	}

	@Test
	public void starExchangeLeftBeforeItsReplyShowsNothing() throws Exception {
		login("4");
		doc("myselfws/getInfoByUid.json", "{\"code\":1000,\"t\":{\"flowers\":301,\"hearts\":20,\"stars\":5}}");
		doc("myselfws/getStarsByFlowers.json", "{\"code\":1000,\"msg\":\"ok\"}");
		// Built with a controller so the activity can be paused, stopped and destroyed while the
		// exchange reply is still pending.
		ActivityController<ExchangeStarActivity> screen = Robolectric.buildActivity(ExchangeStarActivity.class).setup();
		TextView flowers = (TextView) screen.get().findViewById(R.id.tv_flower);
		until(() -> "301".equals(flowers.getText().toString()));
		screen.get().findViewById(R.id.tv_flower_exchange).performClick();
		screen.get().findViewById(R.id.tv_back).performClick();
		screen.pause().stop().destroy();
		// The reply is only awaited after the screen is gone; no toast may then appear.
		request("getStarsByFlowers");
		idle(500);
		assertEquals(null, toast());
	}

	@Test
	public void oldGrowingCoursesEndEachPull() throws Exception {
		ThreegoodNewGrowingCourseFragmentActivity courses = start(ThreegoodNewGrowingCourseFragmentActivity.class);
		PullToRefreshListView orgs = (PullToRefreshListView) courses.findViewById(R.id.lv_content);
		// The category load shows a loading dialog, and the test waits until it is cleared before
		// starting a pull.
		await(() -> courses.loadingDialog == null);
		orgs.setRefreshing();
		View label = withText(courses, app.getString(R.string.pull_to_refresh));
		// The pull_to_refresh label is visible while a refresh runs, so it must be hidden again
		// once the pull on the categories has finished.
		idle(300);
		assertTrue("the categories still refresh", !label.isShown());
		courses.findViewById(R.id.rl_all_course).performClick();
		// Switching to all courses loads organisations page 1, and the next pull asks for page 2;
		// the refresh must end after that too.
		request("getMoreOrgs2&pageNumber=1");
		orgs.setRefreshing();
		request("getMoreOrgs2&pageNumber=2");
		assertTrue("the organisations still refresh", until(() -> !label.isShown()));
	}

	@Test
	public void oldGrowingCoursesOpenTheTappedSubcategorysOrganisations() throws Exception {
		doc("trainLesson/getAllCategory.json", "{\"code\":1000,\"t\":[{\"id\":3,\"categoryName\":\"艺术\","
				+ "\"smallCategory\":[{\"id\":31,\"categoryName\":\"钢琴\"},{\"id\":32,\"categoryName\":\"绘画\"}]}]}");
		ThreegoodNewGrowingCourseFragmentActivity courses = start(ThreegoodNewGrowingCourseFragmentActivity.class);
		View painting = shows(courses, "绘画");
		((GridView) painting.getParent()).performItemClick(painting, 1, 1);
		CourseOrgActivity3 orgs = next(CourseOrgActivity3.class);
		String line = request("getOrgByCategoryId&pageNumber=1");
		// The trailing space makes the match exact, so an id such as 320 would not pass for 32.
		assertTrue(line, line.contains("&id=32 "));
		withText(orgs, "绘画");
	}

	@Test
	public void starExchangeRefusesThreeHundredFlowers() throws Exception {
		login("4");
		doc("myselfws/getInfoByUid.json", "{\"code\":1000,\"t\":{\"flowers\":300,\"hearts\":20,\"stars\":5}}");
		ExchangeStarActivity exchange = start(ExchangeStarActivity.class);
		TextView flowers = (TextView) exchange.findViewById(R.id.tv_flower);
		until(() -> "300".equals(flowers.getText().toString()));
		exchange.findViewById(R.id.tv_flower_exchange).performClick();
		assertEquals(app.getString(R.string.tip_not_enough_flowers_to_change), toast());
		idle(200);
		// With only 300 flowers the exchange is refused locally: the tip toast shows and no
		// getStarsByFlowers request is ever sent.
		assertTrue(server.requests.toString(), server.requests.stream().noneMatch(line -> line.contains("getStarsByFlowers")));
	}

	@Test
	public void committeeTileOpensItsRulesPage() throws Exception {
		login("4");
		StarStarWeiYuanHui committee = start(StarStarWeiYuanHui.class);
		((GridView) committee.findViewById(R.id.GridView01)).performItemClick(null, 1, 1);
		WebViewActivity page = next(WebViewActivity.class);
		// Tile 1 of the committee grid loads the star committee rules page, checked by the end of
		// the last URL loaded into the WebView.
		assertTrue(shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl()
				.endsWith("/bbsws.do?action=starCommittee&forumcode=XXDD_XXSQ_XXWYH_SQGZ&pageNumber=1"));
	}

	@Test
	public void videoUploadSendsTheChosenFileToTheCloud() throws Exception {
		// Puts a 64-byte file in external storage so the file explorer has something to list.
		Files.write(new File(Environment.getExternalStorageDirectory(), "clip.mp4").toPath(), new byte[64]);
		VodMainActivity vod = start(VodMainActivity.class);
		vod.findViewById(R.id.btn_select_file).performClick();
		// Peeks rather than takes the started Intent, leaving it queued for next, while the test
		// still keeps it to return the result.
		Intent pick = shadowOf(vod).peekNextStartedActivityForResult().intent;
		VodLocalFilesExplorerActivity files = next(VodLocalFilesExplorerActivity.class);
		withText(files, "clip.mp4");
		((ListView) files.findViewById(R.id.itemlist)).performItemClick(null, 1, 1);
		// Returns the explorer's result to the upload screen, which starts the upload; its info
		// line must end up reading 上传完成 with a MediaId.
		shadowOf(vod).receiveResult(pick, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
		TextView info = (TextView) vod.findViewById(R.id.tv_info);
		until(() -> info.getText().toString().startsWith("上传完成"));
		assertTrue(info.getText().toString(), info.getText().toString().startsWith("上传完成，MediaId="));
	}

	@Test
	public void oldHomeFollowsAnOrganisationLink() throws Exception {
		IndexNewActivity home = start(IndexNewActivity.class, new Intent(Intent.ACTION_VIEW,
				Uri.parse("bestlearn://open?packageId=12&parameter=3"), app, IndexNewActivity.class));
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(OrgDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(12, opened.getIntExtra("KEY_ORG_ID", 0));
		assertTrue(home.isFinishing());
	}

	@Test
	public void oldMyCourseListsWaitingLessons() throws Exception {
		login("3");
		doc("trainLesson/getExcellentLesson.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"enrollInfo\":{\"id\":1,\"enrollTime\":\"2020-01-01\"},"
				+ "\"trainLesson\":{\"id\":5,\"knowledgeName\":\"分数\",\"startTime\":\"9:00\",\"extras\":{\"realname\":\"王\",\"curTimes\":\"3\"}}}]}}");
		CourseOrgWaitingActivity courses = start(CourseOrgWaitingActivity.class);
		request("getExcellentLesson&type=1&pageNumber=1");
		shows(courses, "分数");
	}

	@Test
	public void lessonElementsInAReusedRowAreThatLessons() throws Exception {
		doc("trainLesson/enrollReinforce.json", "{\"code\":1000,\"t\":[{\"id\":5,\"name\":\"钢琴\",\"setCourseComments\":[{\"content\":\"节奏感\"}]},"
				+ "{\"id\":6,\"name\":\"绘画\",\"setCourseComments\":[{\"content\":\"色彩\"}]}]}");
		DifcoursesdifelementsActivity elements = start(DifcoursesdifelementsActivity.class,
				to(DifcoursesdifelementsActivity.class).putExtra("lessonId", 5));
		request("enrollReinforce&lessonId=5");
		shows(elements, "节奏感");
		ListView list = ((PullToRefreshListView) elements.findViewById(R.id.lv_content)).getRefreshableView();
		ListAdapter lessons = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Row 0's view is passed as the convertView for row 1, as a scrolling list would reuse it.
		// The reused row must then show lesson 6's element 色彩 and not lesson 5's 节奏感.
		GridView factors = (GridView) lessons.getView(1, lessons.getView(0, null, list), list).findViewById(R.id.mgv_essential_factor);
		assertEquals("色彩", ((TextView) factors.getAdapter().getView(0, null, factors).findViewById(R.id.essentila_factor_val)).getText().toString());
	}

	@Test
	public void oldEvaluationTabsOpenEachTab() throws Exception {
		login("3");
		// Each TAG picks its own list: Institutional_evaluation loads course comments, and
		// Parent_evaluate loads excellent lessons of type 3.
		start(CourseMiyoshiEvaluationActivity.class, to(CourseMiyoshiEvaluationActivity.class).putExtra("TAG", "Institutional_evaluation"));
		request("getCourseCommentData&pageNumber=1");
		start(CourseMiyoshiEvaluationActivity.class, to(CourseMiyoshiEvaluationActivity.class).putExtra("TAG", "Parent_evaluate"));
		request("getExcellentLesson&type=3&pageNumber=1");
	}

	@Test
	public void activityDetailShowsLessonAndComments() throws Exception {
		login("3");
		doc("trainLesson/getSNOrgByLessonId.json", "{\"code\":1000,\"t\":{\"lessons\":[{\"id\":5,\"address\":\"北京路1号\",\"description\":\"夏令营\"}],"
				+ "\"comments\":[{\"content\":\"孩子很喜欢\",\"poster\":{\"petName\":\"小红妈妈\"}}]}}");
		// The detail screen reads a whole TrainLesson extra, and only its id 5 is set because only
		// that goes into the request.
		TrainLesson lesson = new TrainLesson();
		lesson.setId(5);
		ThreeGoodActivityDetail detail = start(ThreeGoodActivityDetail.class,
				to(ThreeGoodActivityDetail.class).putExtra("KEY_TRAINLESSION", lesson));
		request("getSNOrgByLessonId&lessonId=5");
		shows(detail, "北京路1号");
		withText(detail, "孩子很喜欢");
	}

	@Test
	public void oldSettingsOfferANewerVersion() throws Exception {
		login("3");
		// The version reply is served from updateyxh.php, and its update_content must appear in
		// the dialog's tv_msg.
		doc("updateyxh.php", "{\"current_version\":\"999\",\"update_content\":\"新增错题本\"}");
		DatumActivityNew settings = start(DatumActivityNew.class);
		settings.findViewById(R.id.tab_version).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新增错题本", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
	}

	@Test
	public void doneWishInAReusedRowOffersNoConfirm() throws Exception {
		login("3");
		// Wish 2 has both executeConfirm and supervisorConfirm set to 1, so it is done and its
		// status must offer no confirm dialog.
		doc("user/getMyWish2.json", "{\"code\":1000,\"t\":[{\"id\":1,\"goal\":\"每天跑步\"},{\"id\":2,\"goal\":\"每天读书\",\"executeConfirm\":1,\"supervisorConfirm\":1}]}");
		ActivitySupport host = start(ActivitySupport.class);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WDYWFragment.newInstance()).commit();
		shows(host, "每天跑步");
		ListView list = ((PullToRefreshListView) host.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		ListAdapter wishes = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(2, wishes.getCount());
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// Reuses row 0's view for the done wish; the click must open no new dialog, so the latest
		// dialog stays the one seen before.
		wishes.getView(1, wishes.getView(0, null, list), list).findViewById(R.id.item_statu).performClick();
		assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * A single waiting lesson, shared by the two rebuild tests below.
	 */
	private static final String WAITING_LESSON = "{\"code\":1000,\"t\":{\"dataList\":[{\"enrollInfo\":{\"id\":1,\"enrollTime\":\"2020-01-01\"},"
			+ "\"trainLesson\":{\"id\":5,\"knowledgeName\":\"分数\",\"startTime\":\"9:00\",\"extras\":{\"realname\":\"王\",\"curTimes\":\"3\"}}}]}}";

	@Test
	public void oldMyCourseTabsLoadTheirOwnListsAgainWhenRebuilt() throws Exception {
		login("3");
		doc("trainLesson/getExcellentLesson.json", WAITING_LESSON);
		ActivityController<CourseOrgWaitingActivity> courses =
				Robolectric.buildActivity(CourseOrgWaitingActivity.class).setup();
		// The tabs load one by one, and type 3 is the last to load, so waiting for it means the
		// first creation has settled.
		request("getExcellentLesson&type=3&pageNumber=1");
		idle(300);
		courses.recreate();
		// After recreate each of the types 1 to 3 must be loaded exactly twice, once per creation,
		// and none may be loaded as type 0.
		until(() -> requests("getExcellentLesson&type=1&pageNumber=1") == 2 && requests("getExcellentLesson&type=2&pageNumber=1") == 2
				&& requests("getExcellentLesson&type=3&pageNumber=1") == 2);
		assertEquals(0, requests("getExcellentLesson&type=0&"));
		for (int type = 1; type <= 3; type++) {
			assertEquals(2, requests("getExcellentLesson&type=" + type + "&pageNumber=1"));
		}
		shows(courses.get(), "分数");
	}

	@Test
	public void oldParentEvaluationLoadsItsListAgainWhenRebuilt() throws Exception {
		login("3");
		doc("trainLesson/getExcellentLesson.json", WAITING_LESSON);
		ActivityController<CourseMiyoshiEvaluationActivity> evaluation = Robolectric
				.buildActivity(CourseMiyoshiEvaluationActivity.class, to(CourseMiyoshiEvaluationActivity.class).putExtra("TAG", "Parent_evaluate")).setup();
		request("getExcellentLesson&type=3&pageNumber=1");
		idle(300);
		evaluation.recreate();
		// At least two loads are required here, and the wait after it gives any stray type 0 load
		// time to show before the check.
		until(() -> requests("getExcellentLesson&type=3&pageNumber=1") >= 2);
		idle(300);
		assertEquals(0, requests("getExcellentLesson&type=0&"));
		shows(evaluation.get(), "分数");
	}
}
