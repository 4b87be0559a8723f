/*
 * Checks work the app hands to services, broadcasts and other apps. This covers a child's usage
 * window that ends by starting a shutdown screen, data use saved at shutdown and reported at
 * login, the data-use query, contacting and sharing a lesson, and recording a growth video.
 * Started services and activities are read from the Robolectric application shadow, and byte
 * counts are set through ShadowTrafficStats. The lessonDetail helper loads lesson 5 and waits for
 * its title; the contact helper then taps one consult row on that screen. The window test mixes
 * wall-clock sleeps, a forced garbage collection and looper idling before its checks.
 */
package com.dordelix.best_learn.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTrafficStats;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.camera.crtest.CrMainActivity;
import com.dordelix.best_learn.course_market.CourseOrgDetailActivity;
import com.dordelix.best_learn.course_market.MoreGrowthTimeActivity;
import com.dordelix.best_learn.course_market.PublishCzTimeActivity;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.LiuLiangActivity;
import com.dordelix.best_learn.ui.LoginActivity;
import com.dordelix.best_learn.util.UserPrefs;

public class SystemJobsTest extends AppTest {

	@Test
	public void childLoginStartsUsageWindowThatShutsTheDeviceAtItsEnd() throws Exception {
		// The user signed in with "4" gets invite_uid 3, which is saved back before LoginActivity
		// starts; the time request then carries uid=3.
		User child = login("4");
		child.setInvite_uid(3);
		UserPrefs.saveUser(child, app);
		doc("yipark/getTime.json", "{\"start_time\":\"06:30\",\"end_time\":\"22:30\",\"type\":3}");
		start(LoginActivity.class);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(TimeControlService.class.getName(), started.getComponent().getClassName());
		// The service is built from the same Intent that LoginActivity started, and its start
		// command is run by hand.
		TimeControlService service = Robolectric.buildService(TimeControlService.class, started).create().get();
		service.onStartCommand(started, 0, 1);
		// Waits up to 200 sleeps of 50 ms, ten seconds of wall time, for the time request to be
		// counted.
		for (int i = 0; i < 200 && requests("getTime&uid=3&type=3") == 0; i++) {
			Thread.sleep(50);
		}
		Thread.sleep(1000);
		// The reply waits for the main looper; the client holds its handler only weakly meanwhile.
		for (WeakReference<Object> probe = new WeakReference<>(new Object()); probe.get() != null;) {
			System.gc();
		}
		request("getTime&uid=3&type=3");
		// The saved window ending at 22:30 shows that the reply has been handled.
		until(() -> "22:30".equals(UserPrefs.getPadUseTimes(app)[1]));
		assertArrayEquals(new String[] { "06:30", "22:30" }, UserPrefs.getPadUseTimes(app));
		assertTrue(service.remainingSeconds > 0);
		// Zeroing the countdown ends the window. The loop below gives it up to 100 rounds of
		// idle(100) to start the shutdown activity, skipping started intents that have no
		// component.
		service.remainingSeconds = 0;
		for (int i = 0; i < 100; i++) {
			Intent shutdown = shadowOf(app).getNextStartedActivity();
			if (shutdown != null && shutdown.getComponent() != null) {
				assertEquals("com.android.CustSysShutdown.MainActivity", shutdown.getComponent().getClassName());
				return;
			}
			idle(100);
		}
		throw new AssertionError("the end of the window started no shutdown");
	}

	/**
	 * Signs in as "3", scripts lesson 5 and opens its detail screen. It returns only after the
	 * title shows the name from the reply.
	 */
	private CourseOrgDetailActivity lessonDetail() throws Exception {
		login("3");
		doc("trainLesson/reinforceLessonDetail.json", "{\"code\":1000,\"t\":{\"id\":5,\"name\":\"钢琴课\",\"description\":\"一对一\",\"comments\":[],\"setCourseComments\":[]}}");
		CourseOrgDetailActivity detail = start(CourseOrgDetailActivity.class,
				new Intent(app, CourseOrgDetailActivity.class).putExtra("id", 5).putExtra("isStren", false));
		request("reinforceLessonDetail&id=5");
		TextView name = (TextView) detail.findViewById(R.id.tv_title_course_market);
		until(() -> "钢琴课".equals(name.getText().toString()));
		return detail;
	}

	/**
	 * Opens the consult dialog, taps the given row and returns the activity Intent that the tap
	 * started.
	 */
	private Intent contact(CourseOrgDetailActivity detail, int row) {
		detail.findViewById(R.id.rl_consult).performClick();
		ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
		rows.getAdapter().getView(row, null, rows).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void contactServiceByQqOrPhone() throws Exception {
		CourseOrgDetailActivity detail = lessonDetail();
		Intent qq = contact(detail, 0);
		assertEquals(Intent.ACTION_VIEW, qq.getAction());
		// Row 0 opens a QQ chat link and row 1 opens a phone dialer with the service number.
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=1000000001", qq.getDataString());
		Intent phone = contact(detail, 1);
		assertEquals(Intent.ACTION_DIAL, phone.getAction());
		assertEquals("tel:075500000000", phone.getDataString());
	}

	@Test
	public void shareLessonToWeChat() throws Exception {
		CourseOrgDetailActivity detail = lessonDetail();
		detail.findViewById(R.id.btn_right).performClick();
		// The share takes its title and text from the loaded lesson, and its link ends with the
		// lesson id 5.
		assertEquals("钢琴课", OnekeyShare.lastShare.get("title"));
		assertEquals("一对一", OnekeyShare.lastShare.get("text"));
		assertTrue(OnekeyShare.lastShare.get("url").endsWith("shareLessonDetialCommon&id=5"));
	}

	@Test
	public void dataUseSavedAtShutdownAndReportedAtLogin() throws Exception {
		ShadowTrafficStats.setTotalRxBytes(3000);
		ShadowTrafficStats.setTotalTxBytes(1000);
		// The 4000 saved is the sum of 3000 bytes received and 1000 sent.
		app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
		idle(50);
		assertEquals(4000, UserPrefs.getTotalTraffic(app));
		ShadowTrafficStats.setTotalRxBytes(500);
		ShadowTrafficStats.setTotalTxBytes(200);
		login("3");
		start(LoginActivity.class);
		// After login the report sends 700, which is 500 received plus 200 sent at that moment,
		// and stores it as the current traffic.
		request("getUserBytes&uid=7&bytes=700&did=");
		assertEquals(700, UserPrefs.getCurrentTraffic(app));
	}

	@Test
	public void dataUseQueryShowsParentAndChild() throws Exception {
		login("3");
		doc("user/getUserMobileBytes.json", "{\"childBytes\":\"120kb\",\"parentBytes\":\"-300kb\",\"role\":3}");
		LiuLiangActivity query = start(LiuLiangActivity.class);
		request("getUserMobileBytes&uid=7&role=3");
		TextView child = (TextView) query.findViewById(R.id.liuliang_xiaohai);
		until(() -> "120kb".equals(child.getText().toString()));
		assertEquals("120kb", child.getText().toString());
		// The parent value arrives as -300kb and is shown without the minus sign.
		assertEquals("300kb", ((TextView) query.findViewById(R.id.liuliang_daren)).getText().toString());
	}

	@Test
	public void growthVideoOpensTheCamera() throws Exception {
		login("3");
		MoreGrowthTimeActivity growth = start(MoreGrowthTimeActivity.class);
		growth.findViewById(R.id.btn_right).performClick();
		Dialog choose = ShadowAlertDialog.getLatestDialog();
		assertEquals("录制视频", ((TextView) choose.findViewById(R.id.radio1)).getText().toString());
		choose.findViewById(R.id.radio1).performClick();
		CrMainActivity camera = next(CrMainActivity.class);
		SurfaceView preview = (SurfaceView) camera.findViewById(R.id.sv_preview);
		// Every callback of the preview's fake holder is told that the surface exists, so the
		// camera screen can start.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		TextView record = (TextView) camera.findViewById(R.id.tv_record);
		record.performClick();
		// The first tap starts recording and turns the label to cr_stop. The second tap stops it
		// and shows the result row.
		assertEquals(app.getString(R.string.cr_stop), record.getText().toString());
		record.performClick();
		LinearLayout result = (LinearLayout) camera.findViewById(R.id.ll_result);
		assertEquals(View.VISIBLE, result.getVisibility());
		result.getChildAt(1).performClick();
		Intent publish = shadowOf(app).getNextStartedActivity();
		assertEquals(PublishCzTimeActivity.class.getName(), publish.getComponent().getClassName());
		// The second child of the result row opens the publish screen with an .mp4 path and type
		// 11.
		assertTrue(publish.getStringExtra("url").endsWith(".mp4"));
		assertEquals(11, publish.getIntExtra("type", 0));
	}
}
