/*
 * Robolectric tests that walk the growth-moment screens with canned answers: listing, praising,
 * commenting on and playing a moment, uploading and publishing a video, and exchanging praises for
 * coins. Each test queues answers with doc, drives taps, and checks request lines with request,
 * toasts with toastIs and text with shown or withText. Publishing tests write a small real file
 * whose path goes in the intent's "url" extra. The two exchange tests vary only praiseCount in the
 * shared VIDEO record, and the count decides which dialog appears.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.videoplay.MainActivityVideoPlay;

/** Growth moments, publishing one, and my growth moments and exchange record. */
public class GrowthTimeJobsTest extends AppTest {
	/**
	 * VIDEO is a moment with id 9 and praiseCount 3. The exchange tests swap in other counts by
	 * replacing the praiseCount text.
	 */
	private static final String VIDEO = "{\"id\":9,\"title\":\"学骑车\",\"praiseCount\":3,\"accessCount\":40,\"type\":1,"
			+ "\"url\":\"http://vod.test/9.mp4\",\"createTime\":\"2016-05-01\"}";

	@Test
	public void growthMomentsListOpensADetailWhoseCommentIsSentAndWhoseVideoPlays() throws Exception {
		login("3");
		doc("growthTime/growthTimeList.json", "{\"code\":1000,\"t\":{\"dataList\":[" + VIDEO + "]}}");
		doc("publicClass/publicClassCommentList.json", "{\"code\":1000,\"t\":{\"recordCount\":1,\"dataList\":"
				+ "[{\"content\":\"真棒\",\"user\":{\"petName\":\"小红妈妈\"}}]}}");
		doc("publicClass/savePublicClassComment.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":\"\"}");
		IndexHomeActivity home = start(IndexHomeActivity.class);
		home.findViewById(R.id.tv_more_vedio).performClick();
		MoreGrowthTimeActivity list = next(MoreGrowthTimeActivity.class);
		request("growthTimeList&pageNumber=1");
		((View) shown(list, "学骑车").getParent()).findViewById(R.id.rl_video).performClick();
		GrowthTimeDetailActivity detail = next(GrowthTimeDetailActivity.class);
		request("publicClassCommentList&pageNumber=1&videoId=9");
		shown(detail, "真棒");
		((EditText) detail.findViewById(R.id.et_input)).setText("加油");
		detail.findViewById(R.id.tv_send).performClick();
		// The comment is matched in the form part of the request line, with the video id and the
		// typed text.
		request("savePublicClassComment form: videoId=9&content=加油");
		toastIs("评论成功");
		detail.findViewById(R.id.iv_play).performClick();
		next(MainActivityVideoPlay.class);
		// Starting playback records an access for source 9 with type 6.
		request("addAccessInfo&srcId=9&type=6");
	}

	@Test
	public void praisingAMomentRaisesItsCountByOne() throws Exception {
		login("3");
		doc("growthTime/growthTimeList.json", "{\"code\":1000,\"t\":{\"dataList\":[" + VIDEO + "]}}");
		doc("growthTime/addPraise.json", "{\"code\":1000,\"t\":\"ok\"}");
		MoreGrowthTimeActivity list = start(MoreGrowthTimeActivity.class);
		// The view showing the praise count 3 is the one tapped to praise.
		shown(list, "3").performClick();
		request("addPraise&videoId=9&type=1");
		toastIs("点赞成功");
		// After success the count reads 4, one more than VIDEO's 3.
		withText(list, "4");
	}

	@Test
	public void publishingAMomentUploadsTheVideoAndSendsItsAddressAndTitle() throws Exception {
		login("3");
		doc("growthTime/saveGrowthTimeVideo.json", "{\"code\":1000,\"t\":\"\"}");
		File video = data.newFile("ride.mp4");
		// The upload needs an existing file with some content.
		Files.write(video.toPath(), new byte[] { 1, 2, 3 });
		Intent intent = new Intent(app, PublishCzTimeActivity.class).putExtra("url", video.getPath()).putExtra("type", 11);
		PublishCzTimeActivity publish = start(PublishCzTimeActivity.class, intent);
		((EditText) publish.findViewById(R.id.et_publish_video_name)).setText("第一次骑车");
		publish.findViewById(R.id.tv_publish_video_confirm).performClick();
		String line = request("saveGrowthTimeVideo");
		// The video's address comes from the upload step and must be sent along with the typed
		// title.
		assertTrue(line, line.contains("&url=http://vod.example/") && line.contains("&title=第一次骑车"));
		// Publishing ends on the growth list, opened with an empty "val" extra.
		assertEquals("", next(MoreGrowthTimeActivity.class).getIntent().getStringExtra("val"));
	}

	@Test
	public void anUploadedVideoGoesToTheScreenItsTypeNames() throws Exception {
		File video = data.newFile("song.mp4");
		Files.write(video.toPath(), new byte[] { 1, 2, 3 });
		// Type 13 decides which screen follows the upload, here UserCzTimeActivity.
		Intent intent = new Intent(app, PublishCzTimePicActivity.class).putExtra("url", video.getPath()).putExtra("type", 13);
		PublishCzTimePicActivity upload = start(PublishCzTimePicActivity.class, intent);
		upload.findViewById(R.id.tv_upload_video_confirm).performClick();
		toastIs("上传文件成功");
		UserCzTimeActivity mine = next(UserCzTimeActivity.class);
		mine.findViewById(R.id.tv_user_cz_time_play).performClick();
		// The play button passes the uploaded address on as "videoUrl".
		assertTrue(next(MainActivityVideoPlay.class).getIntent().getStringExtra("videoUrl").startsWith("http://vod.example/"));
	}

	@Test
	public void aThreeGoodVideoUploadedInAFreshStartOpensItsPublishing() throws Exception {
		File video = data.newFile("run.mp4");
		Files.write(video.toPath(), new byte[] { 1, 2, 3 });
		Intent intent = new Intent(app, PublishThreeGoodActivity.class).putExtra("url", video.getPath());
		PublishThreeGoodActivity publish = start(PublishThreeGoodActivity.class, intent);
		((EditText) publish.findViewById(R.id.et_publish_video_name)).setText("跑步");
		// A fresh start has shown no toast yet, so the upload thread's toast is the first.
		Field shared = ToastUtils.class.getDeclaredField("toast");
		shared.setAccessible(true);
		// The field is static, so the null receiver clears the class-wide value and ToastUtils
		// behaves as if no toast had been made.
		shared.set(null, null);
		publish.findViewById(R.id.tv_publish_video_confirm).performClick();
		toastIs("上传文件成功");
		// After a successful upload this screen forwards to the publishing screen.
		next(PublishCzTimeActivity.class);
	}

	@Test
	public void growingCourseCategoriesLeaveRoomForTheOrgsBelow() throws Exception {
		doc("trainLesson/getCategoryAndOrg.json", "{\"code\":1000,\"t\":{\"categoryList\":[{\"id\":3,\"categoryName\":\"钢琴\"}],"
				+ "\"pageBean\":{\"dataList\":[{\"orgInfo\":{\"id\":9,\"websiteName\":\"星光琴行\"},\"lessons\":[]}]}}}");
		ThreeGoodgGrowingCourseActivity growing = start(ThreeGoodgGrowingCourseActivity.class);
		shown(growing, "钢琴");
		shown(growing, "星光琴行");
	}

	@Test
	public void myMomentsExchangeWholeFiveHundredPraisesAndListTheRecords() throws Exception {
		login("3");
		// 1200 praises hold two whole blocks of 500, so 1000 praises can be exchanged.
		doc("growthTime/myGrowthTimeList.json", "{\"code\":1000,\"t\":{\"dataList\":[" + VIDEO.replace("\"praiseCount\":3", "\"praiseCount\":1200") + "]}}");
		doc("growthTime/exchangeCoins.json", "{\"code\":1000,\"msg\":\"兑换成功\"}");
		doc("growthTime/exchangeRecord.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"videoName\":\"学骑车\",\"changeCoins\":\"50\"}]}}");
		IndexHomeActivity home = start(IndexHomeActivity.class);
		home.findViewById(R.id.radio_mine).performClick();
		idle(100);
		home.findViewById(R.id.rl_mine_growth_time).performClick();
		MineGrowthTimeActivity mine = next(MineGrowthTimeActivity.class);
		request("myGrowthTimeList&pageNumber=1");
		((View) shown(mine, "学骑车").getParent()).findViewById(R.id.tv_exchange).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Exchanging those 1000 praises is offered as 50 coins.
		assertEquals("可兑换成50星币", ((TextView) dialog.findViewById(R.id.tv_coins_num)).getText().toString());
		dialog.findViewById(R.id.tv_sure).performClick();
		// Only the whole multiple, 1000, is sent, not all 1200 praises.
		request("exchangeCoins&videoId=9&praise=1000");
		toastIs("兑换成功");
		mine.findViewById(R.id.tv_right).performClick();
		GrowthTimeExchangeRecordActivity records = next(GrowthTimeExchangeRecordActivity.class);
		request("exchangeRecord&pageNumber=1");
		// The record's changeCoins "50" is shown with a unit appended.
		shown(records, "50个");
	}

	@Test
	public void aMomentWithTooFewPraisesOffersNoExchange() throws Exception {
		login("3");
		// With a single praise there is no whole block to exchange.
		doc("growthTime/myGrowthTimeList.json", "{\"code\":1000,\"t\":{\"dataList\":[" + VIDEO.replace("\"praiseCount\":3", "\"praiseCount\":1") + "]}}");
		MineGrowthTimeActivity mine = start(MineGrowthTimeActivity.class);
		((View) shown(mine, "学骑车").getParent()).findViewById(R.id.tv_exchange).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog still opens, but it is a layout without the coin-amount view.
		assertEquals(null, dialog.findViewById(R.id.tv_coins_num));
	}
}
