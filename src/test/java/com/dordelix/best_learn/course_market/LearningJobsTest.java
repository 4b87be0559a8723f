/*
 * Each test serves canned server answers with doc, signs in (mostly as role "3"), opens a screen
 * and then checks what it asks for and what it shows. Requests are awaited and checked with
 * request, sent and requests; screen text is awaited with shows; dialogs and toasts are read once
 * they appear. startedLesson is the shared path for the tests that open a lesson's comment or
 * rating screen from the started-classes list. Two tests delete a served answer to make a later
 * load fail, and the last test rebuilds the activity to check that the tab reloads its own list.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.GoodLearningAddCommentActivity;
import com.dordelix.best_learn.ui.ImageViewScaleActivity;
import com.dordelix.best_learn.ui.MessageDetailActivity;
import com.dordelix.best_learn.ui.MessageListActivity;
import com.dordelix.best_learn.ui.NightCourseCommentDetailActivity;
import com.dordelix.best_learn.ui.ThreeGoodGroupCommentTeacherActivity;

/** My courses, comment messages, teachers' comments, sign-ins, reports, rating. */
public class LearningJobsTest extends MineTabScreens {

	/**
	 * One enrolled lesson whose type is filled in by String.format. Later checks depend on its
	 * numbers: trainLesson id 5 is sent as lessonId=5, uid 12 as teacherUid=12 and enrollInfo id 8
	 * as enrollId=8.
	 */
	private static final String LESSONS = "{\"code\":1000,\"t\":{\"dataList\":[{\"enrollInfo\":{\"id\":8,\"enrollTime\":\"2020-01-01\"},"
			+ "\"trainLesson\":{\"id\":5,\"uid\":12,\"type\":%d,\"knowledgeName\":\"分数\",\"startTime\":\"9:00\",\"classroom\":\"A1\","
			+ "\"extras\":{\"realname\":\"王\",\"curTimes\":\"3\"}}}]}}";
	/**
	 * Two grade groups holding one item each. The item ids 61 and 62 become the keys of the grades
	 * field sent by teacherRatingSendsEveryGrade.
	 */
	private static final String TEMPLATE = "{\"code\":1000,\"t\":{\"comment1\":[{\"id\":61,\"content\":\"按时完成\"}],"
			+ "\"comment2\":[{\"id\":62,\"content\":\"成绩进步\"}]}}";

	/**
	 * Serves LESSONS with the given type, opens the started-classes row of the mine tab and waits
	 * for its first page. Once the lesson name shows, it clicks the button with the given id and
	 * returns the screen that click starts.
	 */
	private <T extends Activity> T startedLesson(int type, Class<T> screen, int button) throws Exception {
		doc("trainLesson/getExcellentLesson.json", String.format(LESSONS, type));
		MineCourseActivity courses = fromMine("3", R.id.tv_have_begin_class, MineCourseActivity.class);
		// The started-classes list always asks with type=2, whatever type the served lesson
		// carries.
		request("getExcellentLesson&type=2&pageNumber=1");
		shows(courses, "分数");
		// view returns the first shown view with the id, which is the button in the first, and
		// only, row.
		view(courses, button).performClick();
		return next(screen);
	}

	@Test
	public void myCoursesShowWaitingLessons() throws Exception {
		// Type 1 marks the served lesson as waiting to begin.
		doc("trainLesson/getExcellentLesson.json", String.format(LESSONS, 1));
		MineCourseActivity courses = fromMine("3", R.id.tv_wait_begin_class, MineCourseActivity.class);
		// The waiting-classes row asks for type=1, page 1.
		request("getExcellentLesson&type=1&pageNumber=1");
		// The search for the button starts from the teacher text's parent, so it finds the button
		// in this lesson's row and not in some other view.
		View row = (View) shows(courses, app.getString(R.string.str_class_teacher) + "王").getParent();
		assertFalse("评价老师 shows on a waiting lesson", row.findViewById(R.id.btn_operation2).isShown());
	}

	@Test
	public void myCoursesSayWhenThereAreNone() throws Exception {
		// An empty dataList must lead to the no-data toast rather than to an empty list with no
		// message.
		doc("trainLesson/getExcellentLesson.json", "{\"code\":1000,\"t\":{\"dataList\":[]}}");
		fromMine("3", R.id.tv_wait_begin_class, MineCourseActivity.class);
		request("getExcellentLesson&type=1&pageNumber=1");
		toastIs("抱歉,暂无数据!");
	}

	@Test
	public void commentReplyMessageOpensDetailAndSendsReply() throws Exception {
		// The message's commentId 21 and its own id 31 should come back as the commentId and
		// replyId of the detail request.
		doc("trainLesson/getCommentReplyByUid.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":31,\"commentId\":21,"
				+ "\"content\":\"已阅\",\"createTime\":\"2020-02-02\",\"user\":{\"petName\":\"王老师\"}}]}}");
		doc("trainLesson/getCommentDetial.json", "{\"code\":1000,\"t\":{\"id\":21,\"lessonName\":\"分数\",\"lessonComments\":[{\"id\":41,"
				+ "\"commentId\":21,\"content\":\"表现好\",\"poster\":{\"uid\":9,\"petName\":\"王老师\"},\"reply\":{\"replyer\":{\"petName\":\"家长\"}}}]}}");
		doc("user/getMyInfo.json", "{\"code\":1000,\"t\":{\"uid\":7,\"petName\":\"小明家长\"}}");
		// commentCount 1 is what the mine fragment is expected to store in its static field.
		doc("user/getRecordAndWorkCount.json", "{\"code\":1000,\"t\":{\"commentCount\":1}}");
		login("3");
		IndexHomeActivity home = start(IndexHomeActivity.class, new Intent(app, IndexHomeActivity.class).putExtra("tabType", 3));
		// The mine tab must have read the served count before the click. Otherwise the later check
		// that it is cleared would pass without proving anything.
		until(() -> MineFragment.commentCount == 1);
		home.findViewById(R.id.tv_wait_begin_class).performClick();
		next(MineCourseActivity.class).findViewById(R.id.iv_right).performClick();
		MessageListActivity list = next(MessageListActivity.class);
		click(list, "已阅");
		// Checked straight after the click: opening the message is what sets the static count back
		// to 0.
		assertEquals(0, MineFragment.commentCount);
		MessageDetailActivity detail = next(MessageDetailActivity.class);
		request("getCommentDetial&commentId=21&replyId=31");
		shows(detail, "表现好");
		// The comment button opens the reply dialog; dialog() returns the latest alert dialog.
		view(detail, R.id.imv_comment).performClick();
		((EditText) dialog().findViewById(R.id.et_dlg_share_import)).setText("谢谢老师");
		dialog().findViewById(R.id.btn_dlg_msg).performClick();
		// Each expected field traces to the served detail: toUid=21 is its commentId, type=41 the
		// lesson comment's id and id=9 the poster's uid.
		sent("saveCommentReply", "toUid=21", "content=谢谢老师", "type=41", "id=9");
		// The dialog has to close once the reply is accepted. until waits for that, and the assert
		// then confirms it.
		until(() -> !dialog().isShowing());
		assertFalse(dialog().isShowing());
	}

	@Test
	public void teacherCommentShowsProblemsMessageAndAudio() throws Exception {
		// commonF points at an mp3 and personalF has id 0. The param text is expected to show up
		// as a dialog message.
		doc("aflatunLesson/getCommentDetailParentById.json", "{\"code\":1000,\"t\":{\"id\":21,\"u1\":{},\"u2\":{\"petName\":\"王老师\"},"
				+ "\"commonProblem\":\"坐姿不正\",\"imgFs\":[],\"videos\":[],\"commonF\":{\"id\":3,\"path\":\"http://files.test/a.mp3\"},"
				+ "\"personalF\":{\"id\":0},\"param\":\"请家长签字\",\"slist\":[{\"id\":1,\"type\":1,\"content\":\"按时完成\",\"selection\":1}]}}");
		login("3");
		Intent intent = new Intent(app, NightCourseCommentDetailActivity.class).putExtra("courseCommentResultId", 21)
				.putExtra("courseName", "分数").putExtra("isRead", 0).putExtra("isShow", false).putExtra("isParents", true);
		NightCourseCommentDetailActivity detail = start(NightCourseCommentDetailActivity.class, intent);
		// isRead=0 in the request comes from the isRead extra on the Intent.
		request("getCommentDetailParentById&id=21&isRead=0");
		shows(detail, "坐姿不正");
		shows(detail, "按时完成");
		// The note sent in param shows as the message of an alert dialog.
		assertEquals("请家长签字", shadowOf(dialog()).getMessage());
		// iv_problem1 holds the common file. Because it is audio, clicking it asks whether to play
		// rather than opening the viewer.
		view(detail, R.id.iv_problem1).performClick();
		assertEquals("是否开始播放此音频？", shadowOf(dialog()).getMessage());
	}

	@Test
	public void teacherCommentPicturesOpenInTheViewer() throws Exception {
		// The three imgFs fill iv_graphic1 to iv_graphic3 in order. commonF fills iv_problem1 and
		// personalF fills iv_problem2, and each one opens the viewer with its own path.
		doc("aflatunLesson/getCommentDetailParentById.json", "{\"code\":1000,\"t\":{\"id\":21,\"u1\":{},\"u2\":{\"petName\":\"王老师\"},"
				+ "\"commonProblem\":\"坐姿不正\",\"imgFs\":[{\"id\":5,\"path\":\"http://files.test/c.png\"},"
				+ "{\"id\":6,\"path\":\"http://files.test/d.png\"},{\"id\":7,\"path\":\"http://files.test/e.png\"}],\"videos\":[],\"commonF\":{\"id\":3,\"path\":\"http://files.test/a.png\"},"
				+ "\"personalF\":{\"id\":4,\"path\":\"http://files.test/b.png\"},\"slist\":[]}}");
		login("3");
		Intent intent = new Intent(app, NightCourseCommentDetailActivity.class).putExtra("courseCommentResultId", 21)
				.putExtra("courseName", "分数").putExtra("isRead", 0).putExtra("isShow", false).putExtra("isParents", true);
		NightCourseCommentDetailActivity detail = start(NightCourseCommentDetailActivity.class, intent);
		shows(detail, "坐姿不正");
		view(detail, R.id.iv_problem1).performClick();
		// next takes the screen the click started; its imagePath extra must match the picture that
		// was clicked.
		assertEquals("http://files.test/a.png", next(ImageViewScaleActivity.class).getIntent().getStringExtra("imagePath"));
		view(detail, R.id.iv_problem2).performClick();
		assertEquals("http://files.test/b.png", next(ImageViewScaleActivity.class).getIntent().getStringExtra("imagePath"));
		view(detail, R.id.iv_graphic1).performClick();
		assertEquals("http://files.test/c.png", next(ImageViewScaleActivity.class).getIntent().getStringExtra("imagePath"));
		view(detail, R.id.iv_graphic2).performClick();
		assertEquals("http://files.test/d.png", next(ImageViewScaleActivity.class).getIntent().getStringExtra("imagePath"));
		view(detail, R.id.iv_graphic3).performClick();
		assertEquals("http://files.test/e.png", next(ImageViewScaleActivity.class).getIntent().getStringExtra("imagePath"));
	}

	@Test
	public void commentRecordReplyGoesToTheTeacher() throws Exception {
		// The record's poster and teaUid are both 12, so the reply must go with id=12. The comment
		// ids 21 and 41 again become toUid and type.
		doc("trainLesson/getCourseCommentData.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":21,\"lessonName\":\"分数\",\"websiteName\":\"星学堂\","
				+ "\"lessonComments\":[{\"id\":41,\"commentId\":21,\"teaUid\":12,\"content\":\"表现好\",\"poster\":{\"uid\":12,\"petName\":\"王老师\"},"
				+ "\"reply\":{\"replyer\":{\"petName\":\"家长\"}}}]}]}}");
		login("3");
		// The comment record screen is started directly rather than from the mine tab.
		CommentRecordActivity records = start(CommentRecordActivity.class);
		shows(records, "星学堂");
		view(records, R.id.imv_comment).performClick();
		((EditText) dialog().findViewById(R.id.et_dlg_share_import)).setText("收到");
		dialog().findViewById(R.id.btn_dlg_msg).performClick();
		sent("saveCommentReply", "toUid=21", "content=收到", "type=41", "id=12");
	}

	@Test
	public void signInRecordOpensItsDetail() throws Exception {
		// Status 2 is expected to show as 请假 in the list, which is the text the test clicks.
		doc("trainLesson/getPushInfoList.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":71,\"lessonName\":\"分数\","
				+ "\"recordTime\":\"2020-03-01 09:00\",\"childName\":\"小明\",\"status\":2}]}}");
		doc("trainLesson/getPushInfo.json", "{\"code\":1000,\"t\":{\"id\":71,\"teacherName\":\"王老师\",\"childName\":\"小明\",\"recordCount\":\"3\"}}");
		CourseSignInRecordActivity records = fromMine("3", R.id.rl_signin_record, CourseSignInRecordActivity.class);
		request("getPushInfoList&pageNumber=1&enrollId=0");
		click(records, "请假");
		SignDatailActivity detail = next(SignDatailActivity.class);
		// The time field is the date part of recordTime "2020-03-01 09:00", and the status 2 is
		// passed through.
		request("getPushInfo&id=71&time=2020-03-01&status=2");
		shows(detail, "王老师");
		// Built from childName 小明, recordCount "3" and the leave status.
		assertEquals("小明第3次请假", ((TextView) detail.findViewById(R.id.tv_sign_num)).getText().toString());
	}

	@Test
	public void recentPerformanceOpensTheAssessmentReport() throws Exception {
		doc("user/getRecentPerformance.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":81,\"commnonLessonName\":\"数学思维\",\"createTime\":\"2020-04-01\"}]}}");
		RecentBiaoXianActivity recent = fromMine("3", R.id.rl_recent_biaoxian, RecentBiaoXianActivity.class);
		// ll_pjbg leads from recent performance to the evaluation records, which ask with type=0.
		recent.findViewById(R.id.ll_pjbg).performClick();
		EvaluationRecordActivity records = next(EvaluationRecordActivity.class);
		request("getRecentPerformance&pageNumber=1&type=0");
		click(records, "数学思维");
		// The clicked row passes the record's id 81 on to the report.
		assertEquals(81, next(AssessReportActivity.class).getIntent().getIntExtra("id", 0));
	}

	@Test
	public void courseCommentSendsSatisfactionAndText() throws Exception {
		doc("aflatunLesson/submitParComment.json", "{\"code\":1000,\"t\":\"\"}");
		// Type 0 lesson; btn_operation1 of its row opens the course comment screen.
		GoodLearningAddCommentActivity comment = startedLesson(0, GoodLearningAddCommentActivity.class, R.id.btn_operation1);
		((RadioButton) comment.findViewById(R.id.rb_high)).setChecked(true);
		((EditText) comment.findViewById(R.id.et_content)).setText("讲得清楚");
		comment.findViewById(R.id.bt_submit).performClick();
		// rb_high is expected to be sent as satisfy=4. fileId=0 means no picture was added, and
		// orderId=-1 because the screen was not opened from an order.
		sent("submitParComment", "content=讲得清楚", "lessonId=5", "satisfy=4", "fileId=0", "orderId=-1");
		toastIs(app.getString(R.string.tip_evaluate_success));
		// After the success toast, the screen closes itself.
		assertTrue(comment.isFinishing());
	}

	@Test
	public void courseCommentNeedsASatisfaction() throws Exception {
		GoodLearningAddCommentActivity comment = startedLesson(0, GoodLearningAddCommentActivity.class, R.id.btn_operation1);
		((EditText) comment.findViewById(R.id.et_content)).setText("讲得清楚");
		comment.findViewById(R.id.bt_submit).performClick();
		// Read with toast() straight after the click, without waiting: no satisfaction was chosen,
		// so nothing is sent.
		assertEquals(app.getString(R.string.tip_please_select_your_satisfaction), toast());
	}

	@Test
	public void courseCommentNeedsATextOrAPicture() throws Exception {
		GoodLearningAddCommentActivity comment = startedLesson(0, GoodLearningAddCommentActivity.class, R.id.btn_operation1);
		((RadioButton) comment.findViewById(R.id.rb_high)).setChecked(true);
		comment.findViewById(R.id.bt_submit).performClick();
		// A satisfaction alone is refused; the screen needs either text or a picture.
		assertEquals(app.getString(R.string.tip_fill_evalution_upload), toast());
	}

	@Test
	public void teacherRatingSendsEveryGrade() throws Exception {
		doc("trainLesson/getTeaTemplateDetialForCourse.json", TEMPLATE);
		doc("trainLesson/saveComment.json", "{\"code\":1000,\"t\":\"\"}");
		// A type 13 lesson opened through btn_operation2, the teacher rating button.
		ThreeGoodGroupCommentTeacherActivity rating = startedLesson(13, ThreeGoodGroupCommentTeacherActivity.class, R.id.btn_operation2);
		// The template asked for belongs to lesson 5, the id from LESSONS.
		request("getTeaTemplateDetialForCourse&lessonId=5");
		shows(rating, "按时完成");
		((RatingBar) view(view(rating, R.id.ll_good_habbit), R.id.rb_star_evaluate)).setRating(4);
		rating.findViewById(R.id.tv_sure).performClick();
		assertEquals(app.getString(R.string.tip_please_complete_your_profile), toast());
		((RatingBar) view(view(rating, R.id.ll_good_result), R.id.rb_star_evaluate)).setRating(2);
		((EditText) rating.findViewById(R.id.et_content)).setText("耐心");
		rating.findViewById(R.id.tv_sure).performClick();
		// The star ratings map to grades: 4 stars on item 61 gives 61-1 and 2 stars on item 62
		// gives 62-3. teacherUid=12 and enrollId=8 come from LESSONS.
		sent("action=saveComment", "lessonId=5", "teacherUid=12", "enrollId=8", "content=耐心", "grades=61-1,62-3");
		toastIs(app.getString(R.string.tip_commont_on_success));
		// After the success toast, the rating screen closes.
		assertTrue(rating.isFinishing());
	}

	@Test
	public void commentRecordPageThatFailedIsAskedAgain() throws Exception {
		doc("trainLesson/getCourseCommentData.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":21,\"lessonName\":\"分数\",\"websiteName\":\"星学堂\"}]}}");
		login("3");
		CommentRecordActivity records = start(CommentRecordActivity.class);
		shows(records, "星学堂");
		// Removes the answer file that doc wrote for this path, so the next page request fails.
		new File(data.getRoot(), "trainLesson/getCourseCommentData.json").delete();
		PullToRefreshListView list = (PullToRefreshListView) records.findViewById(R.id.lv_content);
		// A pull asks for page 2, which now fails and shows the failure toast.
		list.setRefreshing();
		toastIs(app.getString(R.string.tip_get_data_failure));
		list.setRefreshing();
		// Two requests for page 2 prove that the failed page was not counted as loaded, so the
		// second pull asks for it again.
		await(() -> requests("getCourseCommentData&pageNumber=2") == 2);
	}

	@Test
	public void teacherCommentsAnsweredAfterTheScreenIsLeftAreDropped() throws Exception {
		doc("trainLesson/getCourseCommentData.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":21,\"lessonName\":\"分数\"}]}}");
		login("3");
		ActivityController<MineCourseActivity> courses = Robolectric.buildActivity(MineCourseActivity.class,
				new Intent(app, MineCourseActivity.class).putExtra("KEY_COURSE_POSITION", 2)).setup();
		shows(courses.get(), app.getString(R.string.str_course_name_comment) + "分数");
		// Without the answer file, the pull's request will fail after the screen is gone.
		new File(data.getRoot(), "trainLesson/getCourseCommentData.json").delete();
		TeacherCommentFragment comments = (TeacherCommentFragment) courses.get().fragments.get(2);
		((PullToRefreshListView) comments.getView().findViewById(R.id.lv_content)).setRefreshing();
		while (comments.pageNumber == 1) { // runs the pull's request, not its answer
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// The screen is paused, stopped and destroyed before the request's answer can be handled.
		courses.pause().stop().destroy();
		// Waits for the request to go out, then idles 300 ms so its failed answer arrives at the
		// destroyed screen. No assertion follows: the test passes when handling that late answer
		// raises nothing.
		request("getCourseCommentData&pageNumber=2");
		idle(300);
	}

	@Test
	public void myCourseTabsLoadTheirOwnListsAgainWhenRebuilt() throws Exception {
		// Type 1 fills the waiting-classes tab, the one the screen opens on without a position
		// extra.
		doc("trainLesson/getExcellentLesson.json", String.format(LESSONS, 1));
		login("3");
		ActivityController<MineCourseActivity> courses =
				Robolectric.buildActivity(MineCourseActivity.class, new Intent(app, MineCourseActivity.class)).setup();
		request("getExcellentLesson&type=1&pageNumber=1");
		shows(courses.get(), "分数");
		// recreate rebuilds the activity and its fragments, which should ask for their first page
		// again.
		courses.recreate();
		until(() -> requests("getExcellentLesson&type=1&pageNumber=1") == 2);
		// The rebuilt screen must not ask for the type=0 list at all; only the shown tab loads.
		assertEquals(0, requests("getExcellentLesson&type=0&"));
		// Exactly two requests: one before the rebuild and one after it.
		assertEquals(2, requests("getExcellentLesson&type=1&pageNumber=1"));
		shows(courses.get(), "分数");
	}
}
