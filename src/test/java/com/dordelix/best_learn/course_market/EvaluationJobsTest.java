/*
 * Each test stages JSON replies with doc and opens a screen from the mine tab or through an
 * intent. It then makes the clicks a user would and checks the request sent, the text shown or a
 * progress value. STATS repeats COUNT four times, and each entry is one comment out of a total of
 * 4, which the screens render as 25. Agreement tests share APPOINTS, a format string that the
 * tests fill with a type and a status to change which tab or button applies.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ThreeGoodElementStatistics;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.NightCourseCommentDetailActivity;
import com.dordelix.best_learn.ui.StatisticalListBothActivity;
import com.dordelix.best_learn.ui.ThreeGoodAppointActivity;
import com.dordelix.best_learn.ui.ThreeGoodAppointDatailActivity;
import com.dordelix.best_learn.ui.ThreeGoodGroupCommentActivity;
import com.dordelix.best_learn.ui.ThreegoodPackageNewActivity;
import com.dordelix.best_learn.util.GsonUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** Evaluations of the child, the parent's evaluation, summaries, agreements, reinforcement. */
public class EvaluationJobsTest extends MineTabScreens {

	private static final String COUNT = "{\"commentCount\":1,\"totleCommentCount\":4}";
	private static final String STATS = "{\"element\":\"专注\",\"elementId\":3,\"elementCount\":[" + COUNT + "," + COUNT + "," + COUNT + "," + COUNT + "]}";
	/**
	 * The first %d is the agreement's type and the second its status. Id 91 and target 5 return as
	 * appointId or id 91 and in the target text.
	 */
	private static final String APPOINTS = "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":91,\"type\":%d,\"status\":%d,\"target\":5,"
			+ "\"content\":\"奖励\",\"trainLesson\":{\"name\":\"分数\"},\"setCourseComment\":{\"content\":\"专注\"}}]}}";

	@Test
	public void childEvaluationsOpenTheCommentAndRecordTheView() throws Exception {
		// maxElementCount is 4, and the single element has commentCount 2.
		doc("trainLesson/getCourseCommentDataByParent.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":21,\"lessonId\":5,\"enrollId\":8,"
				+ "\"lessonName\":\"分数\",\"maxElementCount\":4,\"elementCount\":[{\"commentCount\":2,\"setCourseComment\":{\"content\":\"专注\"}}]}]}}");
		CheckParentsEvaluateActivity evaluations = fromMine("2", R.id.rl_check_parent_evaluate, CheckParentsEvaluateActivity.class);
		request("getCourseCommentDataByParent&pageNumber=1");
		shows(evaluations, "专注");
		// The bar holds the raw commentCount 2, not a percentage.
		assertEquals(2, ((ProgressBar) view(evaluations, R.id.pb)).getProgress());
		view(evaluations, R.id.tv_check_comment).performClick();
		Intent opened = next(NightCourseCommentDetailActivity.class).getIntent();
		// The opened comment gets the row's id 21 and the parent flag. The view is then recorded
		// with the row's lessonId 5, enrollId 8 and comment id 21.
		assertEquals(21, opened.getIntExtra("courseCommentResultId", 0));
		assertTrue(opened.getBooleanExtra("isParents", false));
		request("saveCommentViewRecord&lessonId=5&enrollId=8&commentId=21");
	}

	@Test
	public void youngReaderReplyRefreshesTheReaderList() throws Exception {
		login("3");
		doc("trainLesson/getCourseCommentData.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":21,\"teaUid\":4,\"lessonName\":\"阅读\"}]}}");
		doc("trainLesson/saveCommentReply.json", "{\"code\":1000}");
		CheckYoungEvaluateActivity young = start(CheckYoungEvaluateActivity.class);
		// The adapter fills only after the reply arrives. Waiting for its count keeps getView from
		// running on an empty list.
		await(() -> young.adapter.getCount() == 1);
		young.adapter.getView(0, null, young.listView).findViewById(R.id.btn_pinglun).performClick();
		Dialog reply = dialogWith(R.id.btn_dlg_msg);
		((EditText) reply.findViewById(R.id.et_dlg_share_import)).setText("谢谢老师");
		reply.findViewById(R.id.btn_dlg_msg).performClick();
		assertTrue(request("action=saveCommentReply").contains("谢谢老师"));
		// A saved reply makes the list load its first page again, so the type 13 query is seen
		// twice.
		await(() -> requests("getCourseCommentData&pageNumber=1&type=13") == 2);
	}

	@Test
	public void parentPicksAChildToEvaluate() throws Exception {
		doc("trainLesson/getChildList.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"uid\":15,\"petName\":\"小明\",\"xcpname\":\"数学\",\"xcpid\":5,\"enrollId\":8}]}}");
		ParentsThreeGoodEvaluationActivity children = fromMine("3", R.id.rl_parent_evaluate, ParentsThreeGoodEvaluationActivity.class);
		request("getChildList&parentUid=7&pageNumber=1");
		shows(children, "小明");
		children.findViewById(R.id.tv_sure).performClick();
		// Confirming before any child is chosen only gives the choose-student toast.
		assertEquals("请选择学生!", toast());
		ListView list = ((PullToRefreshListView) children.findViewById(R.id.lv_content)).getRefreshableView();
		list.performItemClick(list.getChildAt(1), 1, 0);
		// The child at list position 1 is the staged child uid 15. The test waits for the
		// selection to land before confirming.
		until(() -> children.selectedStudent != null);
		children.findViewById(R.id.tv_sure).performClick();
		User child = (User) next(ThreeGoodGroupCommentActivity.class).getIntent().getSerializableExtra("user");
		assertEquals(15, child.getUid());
	}

	@Test
	public void evaluationHistoryListsTheRecords() throws Exception {
		doc("historyComment/getCommentDataByParams.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":21,\"lessonName\":\"分数\",\"user\":{\"petName\":\"小明\"}}]}}");
		ParentsThreeGoodEvaluationActivity children = fromMine("3", R.id.rl_parent_evaluate, ParentsThreeGoodEvaluationActivity.class);
		children.findViewById(R.id.tv_right).performClick();
		HistoryEvaluateRecordActivity history = next(HistoryEvaluateRecordActivity.class);
		// The first history load sends every filter empty.
		request("getCommentDataByParams&pageNumber=1&name=&petname=&startTime=&endTime=&searchName=");
		shows(history, "学生:小明");
	}

	@Test
	public void parentEvaluationSendsGradesForTheChild() throws Exception {
		doc("yxhUser/getTemplateDetialForCourse.json", "{\"code\":1000,\"t\":{\"comment1\":[{\"id\":61,\"content\":\"按时完成\"}]}}");
		doc("trainLesson/saveCommentByParent.json", "{\"code\":1000,\"t\":\"\"}");
		login("3");
		User child = new User();
		child.setUid(15);
		// xcpid 5 is sent as lessonId for the template. uid 15 and enrollId 8 go out with the
		// saved evaluation.
		child.setXcpid(5);
		child.setEnrollId(8);
		child.setPetName("小明");
		ThreeGoodGroupCommentActivity comment = start(ThreeGoodGroupCommentActivity.class,
				new Intent(app, ThreeGoodGroupCommentActivity.class).putExtra("user", child));
		request("getTemplateDetialForCourse&lessonId=5");
		shows(comment, "按时完成");
		((RatingBar) view(comment, R.id.rb_star_evaluate)).setRating(3);
		((EditText) comment.findViewById(R.id.et_content)).setText("进步大");
		comment.findViewById(R.id.tv_sure).performClick();
		// After a three-star rating, template item 61 is sent as the pair 61-2.
		sent("saveCommentByParent", "uid=15", "enrollId=8", "content=进步大", "grades=61-2");
		// The screen finishes after saving and sets the static commentSaved flag, which other
		// screens can read.
		until(comment::isFinishing);
		assertTrue(ThreeGoodGroupCommentActivity.commentSaved);
		assertTrue(comment.isFinishing());
	}

	@Test
	public void evaluationSummaryShowsTheHabitStatistics() throws Exception {
		doc("threeGoodElement/getLessonCommmentStatistics.json", "{\"code\":1000,\"t\":{\"goodHabit\":[" + STATS + "],\"goodResult\":[],\"goodAttainment\":[]}}");
		login("3");
		NightCourseCommentDetailActivity detail = start(NightCourseCommentDetailActivity.class,
				new Intent(app, NightCourseCommentDetailActivity.class).putExtra("courseCommentResultId", 21));
		detail.findViewById(R.id.tv_all).performClick();
		ThreeGoodEvaluateActivity summary = next(ThreeGoodEvaluateActivity.class);
		request("getLessonCommmentStatistics&id=21");
		shows(summary, "专注");
		ProgressBar bar = (ProgressBar) view(summary, R.id.pb_excellent);
		// 1 comment out of 4 gives 25, and the bar must fill its parent's full width.
		assertEquals(25, bar.getProgress());
		assertEquals("bar width", ((View) bar.getParent()).getWidth(), bar.getWidth());
	}

	@Test
	public void resultElementWithoutCommentsYetShowsNoProgress() throws Exception {
		// Zero comments out of zero must show 0 progress.
		doc("threeGoodElement/getLessonCommmentStatistics.json", "{\"code\":1000,\"t\":{\"goodHabit\":[],\"goodResult\":["
				+ STATS.replace(COUNT, "{\"commentCount\":0,\"totleCommentCount\":0}") + "],\"goodAttainment\":[]}}");
		login("3");
		ThreeGoodEvaluateActivity summary = start(ThreeGoodEvaluateActivity.class, new Intent(app, ThreeGoodEvaluateActivity.class).putExtra("id", 21));
		request("getLessonCommmentStatistics&id=21");
		shows(summary, "专注");
		assertEquals(0, ((ProgressBar) view(summary, R.id.pb_excellent)).getProgress());
	}

	@Test
	public void agreementOnAWeakElementIsSaved() throws Exception {
		doc("threeGoodElement/getElementOrder.json", "{\"code\":1000,\"t\":{\"statistic\":[" + STATS + "],\"comments\":[]}}");
		doc("threeGoodElement/saveAppoint.json", "{\"code\":1000,\"msg\":\"ok\"}");
		login("3");
		ThreeGoodEvaluateActivity summary = start(ThreeGoodEvaluateActivity.class, new Intent(app, ThreeGoodEvaluateActivity.class).putExtra("id", 21));
		summary.findViewById(R.id.tv_right).performClick();
		ThreeGoodAppointActivity appoint = next(ThreeGoodAppointActivity.class);
		request("getElementOrder&id=21");
		click(appoint, "专注");
		// Clicking the element shows 25 (1 of 4) and opens its agreement detail.
		assertEquals(25, ((ProgressBar) view(appoint, R.id.progress)).getProgress());
		ThreeGoodAppointDatailActivity detail = next(ThreeGoodAppointDatailActivity.class);
		// The current count of excellent marks is 1, from the element's commentCount.
		shows(detail, "目前1个优");
		((EditText) detail.findViewById(R.id.edt_excellent_num)).setText("3");
		detail.findViewById(R.id.edt_please_choose).performClick();
		shadowOf(dialog()).clickOnItem(0);
		((EditText) detail.findViewById(R.id.edt_coins_num)).setText("20");
		detail.findViewById(R.id.btn_appoint).performClick();
		// The target 3 is above the current 1. Choice item 0 is sent as type=1, elementId 3 comes
		// from STATS, and appointId 21 is the id the summary was opened with.
		sent("saveAppoint", "type=1", "uid=7", "coins=20", "excellentNum=3", "elementId=3", "appointId=21");
		toastIs("约定已完成!");
	}

	@Test
	public void agreementTargetMustBeatTheCurrentCount() throws Exception {
		login("3");
		ThreeGoodElementStatistics element = GsonUtil.parseExposed(STATS, ThreeGoodElementStatistics.class);
		ThreeGoodAppointDatailActivity detail = start(ThreeGoodAppointDatailActivity.class,
				new Intent(app, ThreeGoodAppointDatailActivity.class).putExtra("element", element));
		((EditText) detail.findViewById(R.id.edt_excellent_num)).setText("1");
		// A target of 1 only equals the current count, so it is refused.
		detail.findViewById(R.id.btn_appoint).performClick();
		assertEquals("请填写大于目前的得优个数", toast());
	}

	@Test
	public void suggestionReplyIsSaved() throws Exception {
		doc("threeGoodElement/getElementOrder.json", "{\"code\":1000,\"t\":{\"comments\":[{\"id\":23,\"teaAdvice\":\"多读书\",\"u1\":{}}]}}");
		doc("threeGoodElement/saveAdviceReply.json", "{\"code\":1000,\"t\":\"\"}");
		// Role 4 is logged in here, and the suggestion comes with an empty u1 object.
		login("4");
		ThreeGoodAppointActivity appoint = start(ThreeGoodAppointActivity.class, new Intent(app, ThreeGoodAppointActivity.class).putExtra("mId", 21));
		shows(appoint, "多读书");
		view(appoint, R.id.imv_comment).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pinglun)).setText("好的");
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
		// The reply is sent with the suggestion's id 23 and must then appear in the list.
		request("saveAdviceReply&id=23&reply=好的");
		shows(appoint, "好的");
	}

	@Test
	public void suggestionListEndsItsRefresh() throws Exception {
		login("3");
		ThreeGoodAppointActivity appoint = start(ThreeGoodAppointActivity.class, new Intent(app, ThreeGoodAppointActivity.class).putExtra("mId", 21));
		appoint.findViewById(R.id.tv_next).performClick();
		SuggestionActivity suggestion = next(SuggestionActivity.class);
		((PullToRefreshListView) suggestion.findViewById(R.id.lv_content)).setRefreshing();
		// The pull label is visible while refreshing. No reply is staged, yet after 300 ms the
		// refresh must have ended and the label be hidden.
		View label = withText(suggestion, app.getString(R.string.pull_to_refresh));
		idle(300);
		assertFalse("the list is still refreshing", label.isShown());
	}

	@Test
	public void myAgreementsAreListed() throws Exception {
		// Type 1 with status 3 is shown as waiting for exchange.
		doc("threeGoodElement/getMyappointList.json", String.format(APPOINTS, 1, 3));
		login("3");
		ThreeGoodAppointActivity appoint = start(ThreeGoodAppointActivity.class, new Intent(app, ThreeGoodAppointActivity.class).putExtra("mId", 21));
		appoint.findViewById(R.id.tv_right).performClick();
		MyAppointActivity mine = next(MyAppointActivity.class);
		request("getMyappointList&pageNumber=1");
		shows(mine, "待兑换");
	}

	@Test
	public void reinforcementIsAppliedForTheCheckedElement() throws Exception {
		// isNew 1 and type 11 are the row values that make the reinforcement button appear in this
		// test.
		doc("trainLesson/getCourseCommentData.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":21,\"lessonId\":5,\"lessonName\":\"分数\",\"isNew\":1,"
				+ "\"type\":11,\"elementCount\":[]}]}}");
		doc("resource/getElementByLessinId2.json", "{\"code\":1000,\"t\":{\"elements\":[{\"commentCount\":1,\"totleCommentCount\":4,"
				+ "\"setCourseComment\":{\"id\":33,\"content\":\"专注\"}}],\"points\":[{\"id\":44,\"knowledgeName\":\"通分\"}]}}");
		doc("trainLesson/saveReinforceLessonApply.json", "{\"code\":1000,\"t\":[]}");
		MineCourseActivity courses = fromMine("3", R.id.rl_threegood_evaluate, MineCourseActivity.class);
		request("getCourseCommentData&pageNumber=1");
		shows(courses, app.getString(R.string.str_course_name_comment) + "分数");
		view(courses, R.id.btn_apply_strength_element).performClick();
		StatisticalListBothActivity apply = next(StatisticalListBothActivity.class);
		request("getElementByLessinId2&lessonId=5");
		shows(apply, "专注");
		// The element's 1 of 4 shows as 25 on the apply screen.
		assertEquals(25, ((ProgressBar) view(apply, R.id.progress)).getProgress());
		apply.findViewById(R.id.tv_apply).performClick();
		// Applying with nothing checked only gives the choose-element toast.
		assertEquals("请选择要加强的要素或知识点!", toast());
		((CheckBox) view(apply, R.id.ck_box)).performClick();
		apply.findViewById(R.id.tv_apply).performClick();
		// Only element 33 is checked, so its id is sent and the knowledge point list stays empty.
		request("saveReinforceLessonApply&lessonId=5&elements=33&knowledgeIds=");
		toastIs("报名成功!");
	}

	@Test
	public void pendingAgreementIsAccepted() throws Exception {
		// Status 0 makes the agreement pending, so it offers the agree button.
		doc("threeGoodElement/appointList.json", String.format(APPOINTS, 1, 0));
		doc("threeGoodElement/changeAppointStatus.json", "{\"code\":1000,\"msg\":\"已同意\"}");
		AppointManageActivity manage = fromMine("3", R.id.tv_appoint_management, AppointManageActivity.class);
		request("appointList&type=1&pageNumber=1");
		shows(manage, "目标5个优");
		click(manage, "同意");
		request("changeAppointStatus&id=91&status=1");
		toastIs("已同意");
		// Fragment 1 is the agreed tab. Its views are awaited because they are built after the
		// request, and there the agree button must not show.
		View agreed = manage.fragments.get(1).getView();
		await(() -> agreed.findViewById(R.id.btn_agree) != null);
		assertFalse("同意 shows on the agreed tab", agreed.findViewById(R.id.btn_agree).isShown());
	}

	@Test
	public void agreedRewardOpensItsExchangeScreen() throws Exception {
		doc("threeGoodElement/appointList.json", String.format(APPOINTS, 2, 3));
		AppointManageActivity manage = fromMine("3", R.id.tv_appoint_management, AppointManageActivity.class);
		((ViewPager) manage.findViewById(R.id.viewpager)).setCurrentItem(3);
		// Page 3 of the pager asks for type=4. Status 3 there offers the exchange button.
		request("appointList&type=4&pageNumber=1");
		click(manage, "兑换");
		assertEquals(91, next(ThreegoodPackageNewActivity.class).getIntent().getIntExtra("appointId", 0));
	}

	@Test
	public void elementWithoutCommentsYetShowsNoProgress() throws Exception {
		// Zero comments out of zero on the agreement screen must also give 0 progress.
		doc("threeGoodElement/getElementOrder.json", "{\"code\":1000,\"t\":{\"statistic\":[" + STATS.replace(COUNT, "{\"commentCount\":0,\"totleCommentCount\":0}") + "],\"comments\":[]}}");
		login("3");
		ThreeGoodAppointActivity appoint = start(ThreeGoodAppointActivity.class, new Intent(app, ThreeGoodAppointActivity.class).putExtra("mId", 21));
		shows(appoint, "专注");
		assertEquals(0, ((ProgressBar) view(appoint, R.id.progress)).getProgress());
	}
}
