/*
 * Exercises homework and related parent-side screens: the homework lists and answering with text
 * or a photo, marked answers, reports opened from push, the error book's two routes to
 * reinforcement, the old bank's today page and its late replies, the companion-app download, and a
 * retried report page. Helpers build the common paths. homework opens the lists from the mine tab,
 * push feeds the receiver directly, and errorBook walks from the lesson list to a lesson's
 * knowledge points. today builds JinRiActivity under a controller so a test can destroy it, and
 * listed waits for its replies before reading the rows.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.MyFruitVO;
import com.dordelix.best_learn.service.MyJPushReceiver;
import com.dordelix.best_learn.ui.ErrorCenterActivity;
import com.dordelix.best_learn.ui.ErrorCourseListActivity;
import com.dordelix.best_learn.ui.HomeWorkRemarkActivity;
import com.dordelix.best_learn.ui.SignownKnowledgeActivity;
import com.dordelix.best_learn.ui.StatisticalListBothActivity;
import com.dordelix.best_learn.ui.WorkReportActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.jpush.android.api.JPushInterface;

/** Homework lists, answers, marks, reports from push, the error book, the old bank's today page with its error counts, the companion app. */
public class HomeworkJobsTest extends MineTabScreens {

	/**
	 * One submitted work: id 51 is sent as workId, while answerId 52 is what detail pages fetch
	 * by.
	 */
	private static final String WORKS = "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":51,\"answerId\":52,\"title\":\"口算练习\",\"name\":\"数学\","
			+ "\"petname\":\"小明\",\"score\":\"90\"}]}}";
	private static final String REPORT = "{\"code\":1000,\"t\":{\"id\":81,\"commnonLessonName\":\"数学思维\",\"lessonId\":5,\"goodElement\":"
			+ "[{\"content\":\"专注\"}],\"badElement\":[{\"content\":\"粗心\"}],\"reinforceLesson\":[],\"invitations\":[]}}";
	/**
	 * Knowledge-point reply with the type left as %d; errorBook fills it, and type decides what
	 * the strengthen button does.
	 */
	private static final String POINTS = "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":44,\"knowledgeName\":\"通分\",\"type\":%d,\"lessonid\":5}]}}";
	private static final String FRUIT = "{\"total_flowers\":\"5\",\"total_star\":\"2\",\"tatal_redheart\":\"1\",\"list\":[{\"title\":\"口算\",\"type\":1,\"flowers\":5}]}";

	/**
	 * The homework lists need the getHomeworkResult reply set before the mine-tab row opens them.
	 */
	private HomeWorkRemarkActivity homework() throws Exception {
		doc("user/getHomeworkResult.json", WORKS);
		return fromMine("3", R.id.rl_zuoye, HomeWorkRemarkActivity.class);
	}

	/**
	 * Calls the receiver's onReceive straight away, so no broadcast delivery or package filter is
	 * involved.
	 */
	private void push(String extra) {
		new MyJPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extra));
	}

	/**
	 * Opens the error book from the mine tab, picks the only lesson, id 5, and waits for its
	 * knowledge point before handing the screen back.
	 */
	private ErrorCenterActivity errorBook(int type) throws Exception {
		doc("user/getLessonList.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":5,\"name\":\"数学\"}]}}");
		doc("user/getKnowledgeByLessonId.json", String.format(POINTS, type));
		ErrorCourseListActivity lessons = fromMine("3", R.id.rl_error_center, ErrorCourseListActivity.class);
		request("getLessonList&searchName=&pageNumber=1");
		click(lessons, "数学");
		ErrorCenterActivity points = next(ErrorCenterActivity.class);
		// The points query is always sent with type=1, whatever type the reply then carries.
		request("getKnowledgeByLessonId&lessonId=5&pageNumber=1&type=1");
		shows(points, "通分");
		return points;
	}

	@Test
	public void homeworkListShowsWorkNotSubmitted() throws Exception {
		HomeWorkRemarkActivity lists = homework();
		// The lists open on type 3, page 1, with an empty search term.
		request("getHomeworkResult&type=3&pageNumber=1&searchName=");
		shows(lists, "口算练习");
	}

	@Test
	public void homeworkPushOpensTheListsWhileTheyAreOpen() throws Exception {
		homework();
		push("{\"extra1\":\"3\"}");
		HomeWorkRemarkActivity again = next(HomeWorkRemarkActivity.class);
		shows(again, "口算练习");
	}

	@Test
	public void homeworkAnswerIsSubmitted() throws Exception {
		doc("user/getHomeworkDatilResult.json", "{\"code\":1000,\"t\":{\"petname\":\"小明\",\"arrangeHomeWorks\":{\"title\":\"口算练习\",\"content\":\"做10题\"}}}");
		doc("user/saveHomeWorkAnswer.json", "{\"code\":1000,\"msg\":\"提交成功\"}");
		HomeWorkRemarkActivity lists = homework();
		shows(lists, "口算练习");
		view(lists, R.id.btn_answer).performClick();
		AssignmentActivity answer = next(AssignmentActivity.class);
		// The answer page loads the detail by answerId 52, not by the work id.
		request("getHomeworkDatilResult&id=52");
		shows(answer, "作业内容：做10题");
		answer.findViewById(R.id.tv_sure).performClick();
		// Submitting with nothing filled in is refused with a toast listing the four kinds of
		// content.
		assertEquals("视频、图片、音频、文字四项完成一项就可提交", toast());
		((EditText) answer.findViewById(R.id.et_content)).setText("答案是20");
		answer.findViewById(R.id.tv_sure).performClick();
		// A text-only answer is sent with an empty attachments field.
		sent("saveHomeWorkAnswer", "workId=51", "answer=答案是20", "answerId=52", "attachments=");
		toastIs("提交成功");
		assertTrue(answer.isFinishing());
	}

	@Test
	public void homeworkAnswerRefusedByTheServerShowsWhy() throws Exception {
		// A 1001 code carries the server's reason in msg, which the page shows as a toast.
		doc("user/saveHomeWorkAnswer.json", "{\"code\":1001,\"msg\":\"已截止\"}");
		login("3");
		AssignmentActivity answer = start(AssignmentActivity.class, new Intent(app, AssignmentActivity.class).putExtra("workid", 51).putExtra("answerId", 52));
		// No detail reply is set up with doc here, so the page first shows the get-data failure
		// toast.
		toastIs(app.getString(R.string.tip_get_data_failure));
		((EditText) answer.findViewById(R.id.et_content)).setText("答案是20");
		answer.findViewById(R.id.tv_sure).performClick();
		request("saveHomeWorkAnswer");
		toastIs("已截止");
		// A refused answer keeps the page open for another try.
		assertFalse(answer.isFinishing());
	}

	@Test
	public void homeworkPhotoIsUploadedAndSentWithTheAnswer() throws Exception {
		// The upload reply is plain text holding the stored file's URL, not JSON.
		doc("upload/uploadimage.json", "http://files.test/p1.jpg");
		File photo = data.newFile("p1.png");
		picture(photo.getPath(), 4, 4);
		// External storage is marked mounted before the photo flow starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		login("3");
		AssignmentActivity answer = start(AssignmentActivity.class, new Intent(app, AssignmentActivity.class).putExtra("workid", 51).putExtra("answerId", 52));
		answer.findViewById(R.id.iv_graphic1).performClick();
		// Item 0 of the source dialog is chosen, then the neutral button confirms it.
		shadowOf(dialog()).clickOnItem(0);
		dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// The picker start is recorded asynchronously, so the test polls until it appears.
		until(() -> shadowOf(answer).peekNextStartedActivityForResult() != null);
		Intent pick = shadowOf(answer).getNextStartedActivityForResult().intent;
		// The chosen file comes back as the picker's data URI with RESULT_OK, which starts the
		// upload.
		shadowOf(answer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		sent("upload.do?action=uploadimage");
		until(() -> !answer.slotPath1.isEmpty());
		// The progress text reads the bar's progress followed by a percent sign.
		assertEquals(answer.uploadProgressText.getText().toString(), answer.progressBar.getProgress() + "%");
		answer.findViewById(R.id.tv_sure).performClick();
		// The uploaded URL is sent as the attachment, and the empty text field gives answer=.
		sent("saveHomeWorkAnswer", "workId=51", "answer=", "attachments=http://files.test/p1.jpg");
	}

	@Test
	public void markedHomeworkShowsCommentAndScore() throws Exception {
		doc("user/getHomeworkDatilResult.json", "{\"code\":1000,\"t\":{\"arrangeHomeWorks\":{\"title\":\"口算练习\"},"
				+ "\"arrangeHomeWorkAnswer\":{\"answerContent\":\"20\"},\"arrangeHomeworkPostils\":{\"content\":\"全对\",\"score\":\"100\"}}}");
		HomeWorkRemarkActivity lists = homework();
		((ViewPager) lists.findViewById(R.id.viewpager)).setCurrentItem(2);
		// Moving the pager to page 2 fetches the marked list with type=2.
		request("getHomeworkResult&type=2&pageNumber=1");
		// The list score "90" is shown after the 得分: label.
		shows(lists, "得分:90");
		view(lists, R.id.ll_notread).performClick();
		AssignmentDatails2Activity marked = next(AssignmentDatails2Activity.class);
		request("getHomeworkDatilResult&id=52");
		shows(marked, "作业评语：全对");
		shows(marked, "作业评分：100");
	}

	@Test
	public void markedHomeworkWithoutTheAssignmentPartShowsTheAnswer() throws Exception {
		// With no arrangeHomeWorks part, the content line falls back to the answer text "20".
		doc("user/getHomeworkDatilResult.json", "{\"code\":1000,\"t\":{\"arrangeHomeWorkAnswer\":{\"answerContent\":\"20\"}}}");
		login("3");
		AssignmentDatails2Activity marked = start(AssignmentDatails2Activity.class,
				new Intent(app, AssignmentDatails2Activity.class).putExtra("answerId", 52));
		request("getHomeworkDatilResult&id=52");
		shows(marked, "作业内容：20");
	}

	@Test
	public void scoreReportOpensFromPushAndReturnsToMine() throws Exception {
		doc("user/getStudentReport.json", REPORT);
		login("3");
		// extra1 "11" routes to the score report, and extra2 gives the report id 81.
		push("{\"extra1\":\"11\",\"extra2\":\"81\"}");
		ScoreReportActivity report = next(ScoreReportActivity.class);
		request("getStudentReport&id=81");
		shows(report, "数学思维");
		shows(report, "粗心");
		report.findViewById(R.id.iv_back).performClick();
		// Back from a report opened by push starts the home screen on tab 3.
		assertEquals(3, next(IndexHomeActivity.class).getIntent().getIntExtra("tabType", 0));
	}

	@Test
	public void assessmentReportOpensFromPushAndAppliesForReinforcement() throws Exception {
		doc("user/getStudentReport.json", REPORT);
		login("3");
		push("{\"extra1\":\"10\",\"extra2\":\"81\"}");
		AssessReportActivity report = next(AssessReportActivity.class);
		request("getStudentReport&id=81");
		shows(report, "专注");
		report.findViewById(R.id.tv_apply_stren).performClick();
		// Applying for reinforcement passes the report's lessonId 5 to the statistics screen.
		assertEquals(5, next(StatisticalListBothActivity.class).getIntent().getIntExtra("lessonId", 0));
	}

	@Test
	public void errorBookAppliesForAKnowledgePoint() throws Exception {
		doc("trainLesson/saveReinforceLessonApply.json", "{\"code\":1000,\"t\":[]}");
		// Type 0 points make the strengthen button ask for confirmation and then apply.
		ErrorCenterActivity points = errorBook(0);
		view(points, R.id.btn_strengthen_class).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The apply sends the lesson id, no elements, and the point's id 44.
		request("saveReinforceLessonApply&lessonId=5&elements=&knowledgeIds=44");
		toastIs("申请成功!");
	}

	@Test
	public void errorBookListsLessonsToSignUpFor() throws Exception {
		doc("trainLesson/enrollReinforce.json", "{\"code\":1000,\"t\":[{\"id\":9,\"name\":\"通分加强课\"}]}");
		// Type 1 points make the same button open the sign-up list for the lesson instead.
		ErrorCenterActivity points = errorBook(1);
		view(points, R.id.btn_strengthen_class).performClick();
		SignownKnowledgeActivity signUp = next(SignownKnowledgeActivity.class);
		request("enrollReinforce&lessonId=5");
		shows(signUp, "通分加强课");
	}

	/** The old bank's today page, opened from its row, built with the fruit reply given; the error counts hold 通分. */
	private ActivityController<JinRiActivity> today(String fruit) throws Exception {
		// The today page's requests carry uid 7 and role 3 from this login.
		login("3");
		doc("user/getTodayMyFruit.json", fruit);
		doc("myresult/geterrorquestioncount.json", "[{\"knowledge_name\":\"通分\",\"question_count\":10,\"error_count\":2}]");
		start(ThreeGoodBankActivity.class).findViewById(R.id.rl_today).performClick();
		// Builds the started intent under a controller so tests can drive its lifecycle, and setup
		// runs create through resume.
		return Robolectric.buildActivity(JinRiActivity.class, shadowOf(app).getNextStartedActivity()).setup();
	}

	/** Whether the today page lists a row with the title, once its three replies are in. */
	private boolean listed(JinRiActivity today, String title) {
		// Both replies must have been requested, and then idled on, before the rows are read.
		request("geterrorquestioncount&uid=7");
		request("getTodayMyFruit&uid=7&role=3&type=1");
		idle(500);
		ListAdapter rows = ((ListView) today.findViewById(R.id.listview)).getAdapter();
		// Matches on each row's MyFruitVO title; an error row's title is the resource prefix
		// followed by the knowledge name.
		return IntStream.range(0, rows.getCount()).anyMatch(i -> title.equals(((MyFruitVO) rows.getItem(i)).getTitle()));
	}

	@Test
	public void todayListsTheErrorRowsWithTheFruitRecords() throws Exception {
		JinRiActivity today = today(FRUIT).get();
		// The error rows and the fruit records are merged into one list.
		assertTrue(listed(today, app.getString(R.string.tip_spirit_av_error_knowledgepoint) + "通分"));
		assertTrue(listed(today, "口算"));
	}

	@Test
	public void todayWithAnEmptyFruitReplyListsTheErrors() throws Exception {
		// An empty fruit reply still leaves the error row in the list.
		JinRiActivity today = today("").get();
		assertTrue(listed(today, app.getString(R.string.tip_spirit_av_error_knowledgepoint) + "通分"));
	}

	@Test
	public void todayRepliesAfterThePageIsLeftAreDropped() throws Exception {
		ActivityController<JinRiActivity> today = today(FRUIT);
		today.get().findViewById(R.id.btn_left).performClick();
		// The page is left and destroyed before either reply is answered.
		today.pause().stop().destroy();
		request("geterrorquestioncount&uid=7");
		request("getTodayMyFruit&uid=7&role=3&type=1");
		// The test has no assertion: it passes if the late replies arrive after destroy without an
		// exception.
		idle(500);
	}

	@Test
	public void companionAppIsDownloadedWhenMissing() throws Exception {
		doc("data/star_app_latest.apk", "apk");
		login("3");
		IndexHomeActivity home = start(IndexHomeActivity.class);
		GridView services = (GridView) view(home, R.id.mgv_my_course);
		// The fourth cell of the services grid opens the companion-app check.
		services.performItemClick(services.getChildAt(3), 3, 3);
		CheckStarAppActivity check = next(CheckStarAppActivity.class);
		// The check screen shows the campus error text before offering the download.
		shows(check, app.getString(R.string.str_error_campus));
		check.findViewById(R.id.btn_build).performClick();
		request("/data/star_app_latest.apk");
		toastIs(app.getString(R.string.str_download_success));
	}

	@Test
	public void homeworkReportPageThatFailedIsAskedAgain() throws Exception {
		login("3");
		start(WorkReportActivity.class);
		request("getHomeworkReports&pageNumber=1");
		// The first page of reports fails, which is shown as a toast and leaves the list able to
		// refresh.
		toastIs(app.getString(R.string.tip_get_list_failure));
		((PullToRefreshListView) dialogWith(R.id.lv_content).findViewById(R.id.lv_content)).setRefreshing();
		// Pulling to refresh asks for page 1 again, so that query has now been sent twice.
		await(() -> requests("getHomeworkReports&pageNumber=1") == 2);
	}
}
