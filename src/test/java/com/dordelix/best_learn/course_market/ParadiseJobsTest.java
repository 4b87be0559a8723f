/*
 * Drives the home screen's message box and the paradise screen's four grid tiles end to end:
 * canned server answers are registered first, a screen is started or clicked open, and the
 * outgoing requests, opened activities, intent extras, toasts and views are then checked. The
 * timeBox helper is the shared entry path: it opens the message box from the home screen and waits
 * for its two-message page, which three tests then build on. Grid positions map to tiles as the
 * tests use them: 0 the timed game, 1 the browser, 2 expert lectures, 3 school songs.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.DownFileService;
import com.dordelix.best_learn.ui.BrowserWebViewActivity;
import com.dordelix.best_learn.ui.SpecVideoPlayActivity;
import com.dordelix.best_learn.ui.YiLeYuanWebViewActivity;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.UserPrefs;

/** The time box, the happy paradise, school songs and expert lectures. */
public class ParadiseJobsTest extends AppTest {
	/**
	 * One page holding two messages, ids 3 and 4, so tests can delete one or both and open the
	 * first.
	 */
	private static final String BOX = "{\"pageCount\":1,\"dataList\":[{\"id\":3,\"context\":\"您预约了益乐园\"},{\"id\":4,\"context\":\"作业已批改\"}]}";

	@Before
	public void mountStorage() {
		// Storage is marked mounted before every test so paths under external storage, such as the
		// downloaded song's file, can be written and found.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Reaches the message box the way a user does, by clicking the home screen's message entry,
	 * and returns only once the second message's text is on screen.
	 */
	private TimeBoxHzyNewActivity timeBox() throws Exception {
		doc("user/getTimeMachine.json", BOX);
		IndexHomeActivity home = start(IndexHomeActivity.class);
		home.findViewById(R.id.rl_message).performClick();
		TimeBoxHzyNewActivity box = next(TimeBoxHzyNewActivity.class);
		request("getTimeMachine&uid=7&page=1");
		shown(box, "作业已批改");
		return box;
	}

	private static void click(GridView grid, int position) {
		// The position is passed as both the position and the row id.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	@Test
	public void timeBoxListsMessagesAndDeletesTheCheckedOne() throws Exception {
		login("3");
		doc("user/delTimeMachine.json", "{\"code\":1000,\"t\":\"ok\"}");
		TimeBoxHzyNewActivity box = timeBox();
		// Switches the list into edit mode, which shows the per-row check boxes.
		box.findViewById(R.id.tv_right).performClick();
		// Lets the looper redraw the rows in edit mode before a row's check box is looked up.
		idle(100);
		((View) withText(box, "作业已批改").getParent()).findViewById(R.id.ck).performClick();
		box.findViewById(R.id.tv_del).performClick();
		// Only message 4 was checked, so exactly that id is sent.
		request("delTimeMachine&stringIds=4");
		toastIs("删除成功");
	}

	@Test
	public void timeBoxDeletesEveryMessageWhenAllAreSelected() throws Exception {
		login("3");
		TimeBoxHzyNewActivity box = timeBox();
		box.findViewById(R.id.tv_right).performClick();
		box.findViewById(R.id.tv_del).performClick();
		// With nothing selected, delete is refused with a toast.
		assertEquals("请至少选择一条数据", toast());
		box.findViewById(R.id.tv_select_all).performClick();
		idle(100);
		box.findViewById(R.id.tv_del).performClick();
		// Select-all must send both ids, 3 and 4, in either order; the space after them in the
		// pattern rejects any further id, so "3,4" passes and "3,4,5" fails.
		assertTrue(request("delTimeMachine&stringIds=").matches(".*stringIds=(3,4|4,3) .*"));
	}

	@Test
	public void paradiseOpensTheBrowserAtAWebsiteTheParentAllowed() throws Exception {
		User child = login("4");
		// Gives the child a parent id of 5; the allowed-sites request below must carry uid=5, the
		// parent's id, rather than the child's.
		child.setInvite_uid(5);
		UserPrefs.saveUser(child, app);
		doc("internet/getSetting.json", "{\"code\":1000,\"t\":[{\"id\":1,\"addrName\":\"科普\",\"addrUrl\":\"kepu.test/a\"}]}");
		TimeBoxHzyNewActivity box = timeBox();
		((View) withText(box, "您预约了益乐园").getParent()).performClick();
		YiLeYuanActivity paradise = next(YiLeYuanActivity.class);
		click((GridView) paradise.findViewById(R.id.GridView01), 1);
		request("internet.do?action=getSetting&uid=5");
		// The allowed sites arrive on another thread, so the test waits until their pick-list
		// dialog exists.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		BrowserWebViewActivity browser = next(BrowserWebViewActivity.class);
		assertEquals("http://kepu.test/a", shadowOf((WebView) browser.findViewById(R.id.wv)).getLastLoadedUrl());
	}

	@Test
	public void paradiseBrowserOpensItsHomeSiteWithoutTheBridge() throws Exception {
		login("3");
		YiLeYuanActivity paradise = start(YiLeYuanActivity.class);
		click((GridView) paradise.findViewById(R.id.GridView01), 1);
		WebView web = (WebView) next(BrowserWebViewActivity.class).findViewById(R.id.wv);
		assertEquals("http://www.baidu.com", shadowOf(web).getLastLoadedUrl());
		// In this browser no JavaScript interface is registered under the name "star".
		assertNull(shadowOf(web).getJavascriptInterface("star"));
	}

	@Test
	public void paradiseGameRunsForTheMinutesTheServerAllows() throws Exception {
		login("4");
		doc("yipark/getTime2.json", "30");
		YiLeYuanActivity paradise = start(YiLeYuanActivity.class);
		click((GridView) paradise.findViewById(R.id.GridView01), 0);
		// type=2 is the game's kind of allowance; the lecture test below asks with type=1.
		request("getTime2&uid=7&type=2");
		YiLeYuanWebViewActivity game = next(YiLeYuanWebViewActivity.class);
		// The server's 30 minutes become 30 × 60 = 1800 seconds of countdown.
		assertEquals(1800, game.getIntent().getIntExtra("timeToCountDown", 0));
	}

	@Test
	public void paradiseGameOutsideTheAllowedHoursIsRefused() throws Exception {
		login("4");
		// A negative allowance stands for a time outside the allowed hours, so no game screen
		// opens.
		doc("yipark/getTime2.json", "-1");
		YiLeYuanActivity paradise = start(YiLeYuanActivity.class);
		click((GridView) paradise.findViewById(R.id.GridView01), 0);
		request("getTime2&uid=7&type=2");
		toastIs(app.getString(R.string.tip_iw_not_within));
	}

	@Test
	public void schoolSongsAreListedDownloadedAndPlayed() throws Exception {
		login("4");
		// Binds the download service to a real instance's binder so the song row's download button
		// reaches a working service.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownFileService.class),
				Robolectric.buildService(DownFileService.class).create().get().onBind(null));
		doc("media/musiclist.json", "{\"pageCount\":1,\"dataList\":[{\"musicTitle\":\"校歌\",\"absoluteUrl\":\"http://songs.test/music/xiaoge.mp3\"}]}");
		// The song body is a few placeholder bytes; only the file's arrival is checked.
		doc("music/xiaoge.mp3", "ID3");
		// Removes any file left from an earlier run so the row starts in its not-yet-downloaded
		// state.
		new File(FileUtil.getMusicFilePath("校歌.mp3")).delete();
		YiLeYuanActivity paradise = start(YiLeYuanActivity.class);
		click((GridView) paradise.findViewById(R.id.GridView01), 3);
		MusicWorldNewActivity songs = next(MusicWorldNewActivity.class);
		request("musiclist&page=1");
		View row = (View) shown(songs, "校歌").getParent();
		row.findViewById(R.id.adapter_music_down).performClick();
		request("GET /music/xiaoge.mp3");
		Button down = (Button) row.findViewById(R.id.adapter_music_down);
		// The download finishes on another thread, so the test waits for the button's label to
		// change.
		await(() -> "已下载".equals(down.getText().toString()));
		assertTrue(new File(FileUtil.getMusicFilePath("校歌.mp3")).isFile());
		// Registers a 1000 ms duration and zero preparation delay for the downloaded path so the
		// shadow media player can prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FileUtil.getMusicFilePath("校歌.mp3")), new ShadowMediaPlayer.MediaInfo(1000, 0));
		row.findViewById(R.id.adapter_music_play).performClick();
		assertEquals("停止", ((Button) row.findViewById(R.id.adapter_music_play)).getText().toString());
	}

	@Test
	public void expertLecturesListVideosAndPlayOneForItsAllowedMinutes() throws Exception {
		login("4");
		doc("yipark/getTime.json", "{\"time\":30,\"type\":1}");
		doc("media/getfilmHall.json", "{\"dataList\":[{\"id\":2,\"title\":\"家庭教育\",\"url\":\"v/2.mp4\",\"absoluteUrl\":\"http://vod.test/2.mp4\"}]}");
		doc("yipark/getTime2.json", "20");
		YiLeYuanActivity paradise = start(YiLeYuanActivity.class);
		click((GridView) paradise.findViewById(R.id.GridView01), 2);
		ZhuanJiaJiangZuoNewActivity lectures = next(ZhuanJiaJiangZuoNewActivity.class);
		request("getfilmHall&page=1&formCode=XXDD_XXSQ_QJZDY_YSJT_DSDY");
		((View) shown(lectures, "家庭教育").getParent()).findViewById(R.id.adapter_specvideo_head).performClick();
		request("getTime2&uid=7&type=1");
		SpecVideoPlayActivity play = next(SpecVideoPlayActivity.class);
		assertEquals("http://vod.test/2.mp4", play.getIntent().getStringExtra("videoAbsoluteUrl"));
		// The second allowance, 20 minutes, becomes 20 × 60 = 1200 seconds.
		assertEquals(1200, play.getIntent().getIntExtra("timeToCountDown", 0));
		// The time field of the first allowance, 30, is passed on as a string.
		assertEquals("30", play.getIntent().getStringExtra("voiceTime"));
	}
}
