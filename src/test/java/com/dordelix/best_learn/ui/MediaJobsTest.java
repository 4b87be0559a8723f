/*
 * Exercises the media screens. These are a pupil's video under a countdown, a remote video player
 * and its touch gestures, a zoomable picture fetched over HTTP, and a web page whose "star"
 * JavaScript interface opens other screens. Robolectric shadows read the video URI, fire
 * completion by hand and fetch the registered bridge object. Gestures are MotionEvents built at
 * chosen times. Time passes only through idle, so each countdown and animation wait is set by the
 * numbers given.
 */
package com.dordelix.best_learn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.course_market.IndexHomeActivity;
import com.dordelix.best_learn.course_market.MoreGrowthTimeActivity;
import com.dordelix.best_learn.widget.ZoomImageView;
import com.dordelix.best_learn.widget.videoplay.MainActivityVideoPlay;

/** A video within the watch-time budget, a picture full screen, and the web page and its bridge. */
public class MediaJobsTest extends AppTest {
	/**
	 * Base64 picture bytes, decoded and written as p.png under data's root before the screen
	 * requests /p.png.
	 */
	private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

	@Test
	public void aPupilsVideoStopsWhenTheBudgetEndsAndSavesTheMinutesLeft() throws Exception {
		login("4");
		Intent intent = new Intent(app, SpecVideoPlayActivity.class).putExtra("voiceTime", "10")
				.putExtra("videoAbsoluteUrl", "http://vod.test/2.mp4").putExtra("videoUrl", "v/2.mp4").putExtra("timeToCountDown", 3);
		ActivityController<SpecVideoPlayActivity> play = Robolectric.buildActivity(SpecVideoPlayActivity.class, intent).setup();
		// Idles 3200, just past the countdown of 3, after which the budget toast has shown and the
		// screen is finishing.
		idle(3200);
		assertEquals(app.getString(R.string.tip_timeiscome_endplay), toast());
		assertTrue(play.get().isFinishing());
		play.pause();
		// Pausing reports time=9, one below the voiceTime of 10.
		request("updateLimit&uid=7&type=1&time=9");
	}

	@Test
	public void aRemoteVideoPlaysWithItsTimesShownAndClosesWhenItEnds() throws Exception {
		Intent intent = new Intent(app, MainActivityVideoPlay.class).putExtra("videoAbsoluteUrl", "http://vod.test/5.mp4")
				.putExtra("videoUrl", "http://vod.test/5.mp4");
		MainActivityVideoPlay player = start(MainActivityVideoPlay.class, intent);
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
		assertEquals("http://vod.test/5.mp4", video.getVideoURIString());
		idle(600);
		assertEquals("00:00", ((TextView) player.findViewById(R.id.total_time_tv)).getText().toString());
		// Completion is fired by hand through the shadow's listener, and the player finishes.
		video.getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
	}

	@Test
	public void aSlowUpwardSwipeOnTheLeftOfAVideoRaisesTheBrightness() throws Exception {
		Intent intent = new Intent(app, MainActivityVideoPlay.class).putExtra("videoAbsoluteUrl", "http://vod.test/5.mp4")
				.putExtra("videoUrl", "http://vod.test/5.mp4");
		// A brightness of 102 out of 0 to 255 is 0.4 as a window fraction, so the check passes
		// only if the swipe raises it.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
		MainActivityVideoPlay player = start(MainActivityVideoPlay.class, intent);
		VideoView video = (VideoView) player.findViewById(R.id.videoView);
		long t = SystemClock.uptimeMillis();
		// Touching at x=10 puts the gesture on the left. Twenty moves 20 apart lift y from 150 to
		// 50, 100 pixels over 400.
		video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 150, 0));
		for (int i = 1; i <= 20; i++) {
			video.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 10, 150 - 5 * i, 0));
		}
		assertTrue(player.getWindow().getAttributes().screenBrightness > 0.4f);
	}

	@Test
	public void aPictureIsDownloadedShownAndZoomedByADoubleTap() throws Exception {
		Files.write(new File(data.getRoot(), "p.png").toPath(), Base64.decode(PNG, Base64.DEFAULT));
		Intent intent = new Intent(app, ImageViewScaleActivity.class).putExtra("imagePath", "http://pics.test/p.png");
		ImageViewScaleActivity picture = start(ImageViewScaleActivity.class, intent);
		request("GET /p.png");
		ZoomImageView image = (ZoomImageView) picture.findViewById(R.id.imageView);
		await(() -> image.getDrawable() != null);
		idle(100);
		float fitted = image.getScale();
		long t = SystemClock.uptimeMillis();
		// Down at t, up at t+60, down at t+150 and up at t+210 make two quick taps at the same
		// point, read as a double tap.
		for (long at : new long[] { t, t + 60, t + 150, t + 210 }) {
			int action = at == t || at == t + 150 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
			image.dispatchTouchEvent(MotionEvent.obtain(t, at, action, 10, 10, 0));
		}
		// Idles 1500 before reading the scale, which should then be twice the fitted one.
		idle(1500);
		assertEquals(2 * fitted, image.getScale(), 0.01);
	}

	@Test
	public void theAwardsPageLoadsAndItsBridgeOpensGrowthMoments() throws Exception {
		login("3");
		doc("user/getChildGrade.json", "{\"code\":1000,\"t\":\"3\"}");
		IndexHomeActivity home = start(IndexHomeActivity.class);
		home.findViewById(R.id.radio_competition).performClick();
		idle(100);
		// The awards entry first asks for the child's grade, then opens the web page.
		home.findViewById(R.id.ll_jsb).performClick();
		request("getChildGrade");
		WebViewActivity web = next(WebViewActivity.class);
		WebView page = (WebView) web.findViewById(R.id.wv);
		assertEquals("获奖名单", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("action=showalltopic&forumcode=XXDD_XXSQ_GRJZ_GRB&pageNumber=1"));
		// The page's bridge is registered as "star", and its login phone comes back masked in the
		// middle.
		WebViewActivity.JsBridge star = (WebViewActivity.JsBridge) shadowOf(page).getJavascriptInterface("star");
		assertEquals("1380****000", star.getLoginPhone());
		// Asking the bridge to upload opens growth moments and closes the web screen.
		star.uploadGrowthTime();
		next(MoreGrowthTimeActivity.class);
		assertTrue(web.isFinishing());
	}

	@Test
	public void aContestScoreSharedFromThePageOffersRegistration() throws Exception {
		login("3");
		Intent intent = new Intent(app, WebViewActivity.class).putExtra("code", "dopaper").putExtra("id", 12);
		WebViewActivity web = start(WebViewActivity.class, intent);
		WebViewActivity.JsBridge star = (WebViewActivity.JsBridge) shadowOf((WebView) web.findViewById(R.id.wv)).getJavascriptInterface("star");
		// Sharing a score of 90 for paper 12 opens a dialog, and its no button leads to
		// registration.
		star.share("12", "k1", "90");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
		next(RegisterActivity.class);
	}
}
