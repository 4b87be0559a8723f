/*
 * Drives the advertised-course and public-class screens in Robolectric. Each test stages canned
 * JSON replies with doc, opens a screen from the home page or from an intent, then checks the
 * query the screen sent and the text it shows. OK is the shared success envelope, and each staged
 * reply closes it with its own t value. AD is one course whose id 21 and url 12 come back later as
 * videoId and lessonId. Tests that need a signed-in user call login first, while the guest tests
 * leave it out and expect LoginActivity instead.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.ui.LoginActivity;
import com.dordelix.best_learn.ui.SpecVideoPlayActivity;

public class CourseVideoJobsTest extends RowWaits {
	static final String OK = "{\"code\":1000,\"msg\":\"ok\",\"t\":";
	static final String AD = "{\"id\":21,\"name\":\"小小钢琴家\",\"url\":\"12\",\"accessCount\":5,\"praiseCount\":2,\"videoUrl\":\"http://video.test/21.mp4\"}";
	static final String COMMENTS = OK + "{\"recordCount\":1,\"dataList\":[{\"content\":\"孩子很喜欢\",\"user\":{\"petName\":\"乐乐妈\"}}]}}";

	private IndexHomeActivity home() {
		// The region fields go out one level shifted: address is sent as province, province as
		// city and city as area, which is why the list query expects
		// province=四川省&city=成都市&area=武侯区.
		StarApplication.getInstance().address = "四川省";
		StarApplication.getInstance().province = "成都市";
		StarApplication.getInstance().city = "武侯区";
		return start(IndexHomeActivity.class);
	}

	private MoreGoodCourseGiveActivity goodCourses() throws Exception {
		// Stages a one-row advertisement list and opens it from the home page's more-recommend
		// link. It returns only once the course name is on screen, so every caller starts from a
		// loaded list.
		doc("trainLesson/getAdvertisementList.json", OK + "{\"dataList\":[" + AD + "]}}");
		home().findViewById(R.id.tv_more_recommend).performClick();
		MoreGoodCourseGiveActivity list = next(MoreGoodCourseGiveActivity.class);
		assertTrue(request("action=getAdvertisementList").contains("name=&pageNumber=1&province=四川省&city=成都市&area=武侯区"));
		shown(list, "小小钢琴家");
		return list;
	}

	@Test
	public void advertisedCourseOpensAndPlaysItsVideo() throws Exception {
		login("3");
		MoreGoodCourseGiveActivity list = goodCourses();
		// Row 1 holds the single ad. Clicking its video area opens the course detail, which asks
		// for the organisation using the ad's url value 12 as lessonId.
		row(list.listView, 1).findViewById(R.id.rl_video).performClick();
		CourseDetailActivity detail = next(CourseDetailActivity.class);
		assertTrue(request("action=getOrgInfoByLessonId").contains("lessonId=12"));
		withText(detail, "小小钢琴家");
		detail.playButton.performClick();
		SpecVideoPlayActivity player = next(SpecVideoPlayActivity.class);
		VideoView video = (VideoView) player.findViewById(R.id.specVideoVideoView);
		// The player is given the ad's videoUrl exactly as it appears in AD.
		assertEquals("http://video.test/21.mp4", shadowOf(video).getVideoPath());
	}

	@Test
	public void praisingAnAdvertisedCourseCountsIt() throws Exception {
		login("3");
		doc("growthTime/addPraise.json", OK + "\"ok\"}");
		MoreGoodCourseGiveActivity list = goodCourses();
		row(list.listView, 1).findViewById(R.id.tv_praise_num).performClick();
		// videoId is the ad's id 21, and type=1 marks the praise as one for an advertised course.
		assertTrue(request("action=addPraise").contains("videoId=21&type=1"));
		toastIs("点赞成功");
		// AD starts with praiseCount 2, so after the staged success the row must show 2 + 1 = 3.
		withText(list, "3");
	}

	@Test
	public void praisingAsAGuestAsksToLogIn() throws Exception {
		MoreGoodCourseGiveActivity list = goodCourses();
		row(list.listView, 1).findViewById(R.id.tv_praise_num).performClick();
		next(LoginActivity.class);
	}

	@Test
	public void anErrorReplyIsNotShownAsNoVideos() throws Exception {
		// Code 1001 is not the success code 1000, so this reply counts as an error.
		doc("trainLesson/getAdvertisementList.json", "{\"code\":1001,\"msg\":\"服务器繁忙\"}");
		home().findViewById(R.id.tv_more_recommend).performClick();
		next(MoreGoodCourseGiveActivity.class);
		request("action=getAdvertisementList");
		// Waits for the loading dialog to close, then expects no toast at all, so the error reply
		// is not reported as an empty video list.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(toast());
	}

	private Intent videoIntent(Class<?> screen) {
		// Builds the intent the way a list row would: the parsed AD under KEY_COURSE_AD and a
		// click type of 3. Both detail screens in these tests read these same extras.
		Advertisement ad = new Gson().fromJson(AD, Advertisement.class);
		return new Intent(app, screen).putExtra("KEY_COURSE_AD", ad).putExtra("KEY_ARG_COUNT_CLICK_TYPE", 3);
	}

	@Test
	public void homeVideoShowsCommentsAndTakesOne() throws Exception {
		login("3");
		doc("publicClass/publicClassCommentList.json", COMMENTS);
		doc("publicClass/savePublicClassComment.json", "{\"code\":1000,\"msg\":\"ok\"}");
		IndexFragmentVideoDetailActivity video = start(IndexFragmentVideoDetailActivity.class, videoIntent(IndexFragmentVideoDetailActivity.class));
		// The first comment page is asked for the ad's id 21 as soon as the screen starts.
		assertTrue(request("action=publicClassCommentList").contains("pageNumber=1&videoId=21"));
		shown(video, "孩子很喜欢");
		withText(video, "乐乐妈");
		video.inputEdit.setText("很好看");
		video.findViewById(R.id.tv_send).performClick();
		String line = request("action=savePublicClassComment");
		// Passing the line as the assertion message shows the whole query when either parameter is
		// missing.
		assertTrue(line, line.contains("videoId=21") && line.contains("content=很好看"));
		toastIs("评论成功");
	}

	@Test
	public void homeVideoCommentNeedsLogin() throws Exception {
		IndexFragmentVideoDetailActivity video = start(IndexFragmentVideoDetailActivity.class, videoIntent(IndexFragmentVideoDetailActivity.class));
		video.inputEdit.setText("很好看");
		video.findViewById(R.id.tv_send).performClick();
		next(LoginActivity.class);
	}

	@Test
	public void openCoursesListAndTakeComments() throws Exception {
		login("3");
		doc("publicClass/listPublic.json", OK + "{\"dataList\":[" + AD + "]}}");
		doc("publicClass/publicClassCommentList.json", COMMENTS);
		doc("publicClass/savePublicClassComment.json", "{\"code\":1000,\"msg\":\"评论成功\"}");
		MoreOpenCourseActivity list = start(MoreOpenCourseActivity.class);
		request("action=listPublic&pageNumber=1");
		shown(list, "小小钢琴家");
		// Row 1 of the refreshable list is the single staged public class.
		row(list.refreshableListView, 1).findViewById(R.id.rl_video).performClick();
		OpenCourseDetailActivity detail = next(OpenCourseDetailActivity.class);
		request("action=publicClassCommentList&pageNumber=1&videoId=21");
		// The total label comes from recordCount 1 in the staged comment reply.
		shown(detail, "共1条评价");
		withText(detail, "孩子很喜欢");
		((EditText) detail.findViewById(R.id.et_input)).setText("讲得清楚");
		detail.findViewById(R.id.tv_send).performClick();
		assertTrue(request("action=savePublicClassComment").contains("content=讲得清楚"));
		toastIs("评论成功");
	}

	@Test
	public void consultingBeforeTheOrgIsKnownKeepsTheCourseOpen() throws Exception {
		login("3");
		// No organisation reply is staged here, so the organisation stays unknown when consult is
		// pressed. The page must stay open rather than finish.
		CourseDetailActivity detail = start(CourseDetailActivity.class, videoIntent(CourseDetailActivity.class));
		request("action=getOrgInfoByLessonId");
		detail.findViewById(R.id.rl_consult).performClick();
		assertFalse(detail.isFinishing());
	}
}
