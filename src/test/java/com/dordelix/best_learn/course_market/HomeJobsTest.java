/*
 * Exercises the home activity and its tabs: the home tab's location-driven lessons and ticker, the
 * update check and install, city picking with reverse geocoding, and push notifications that open
 * screens or trigger reloads. It also covers the showcase pages after login, the mine tab's
 * profile and red points for two account kinds, and the red-packet button. The tests share
 * StarApplication fields and saved prefs. located sets permission, GPS and the region fields
 * before a screen starts, because the home tab only asks for lessons when these allow. MAIN is the
 * main reply several tests load or trim.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.ui.DisplayPageActivity1;
import com.dordelix.best_learn.ui.DisplayPageActivity2;
import com.dordelix.best_learn.ui.OrgNoticeActivity;
import com.dordelix.best_learn.ui.WebViewActivity;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

public class HomeJobsTest extends JobWaits {

	/**
	 * Main reply with one public class, two ticker titles, one city with coordinates and one
	 * nearby org at 1.5 km.
	 */
	private static final String MAIN = "{\"code\":1000,\"t\":{\"ads\":[],\"publicClasses\":[{\"id\":21,\"name\":\"小小钢琴家\",\"url\":\"12\"}],\"invitations\":[{\"title\":\"头条一\"},{\"title\":\"头条二\"}],"
			+ "\"cityInfo\":[{\"cityName\":\"绵阳\",\"longitude\":104.7,\"latitude\":31.4}],"
			+ "\"orgClasses\":[{\"orgInfo\":{\"websiteName\":\"星光画室\",\"kms\":1.5},\"lessons\":[]}]}}";

	/** The device has a coarse-location grant, GPS on, and a region from an earlier fix. */
	private void located() {
		// Granting coarse location and enabling GPS before start is what lets the home tab send
		// its main request.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// address, province and city are sent as province, city and area, so these three values
		// become province=四川省&city=成都市&area=武侯区.
		StarApplication.getInstance().address = "四川省";
		StarApplication.getInstance().province = "成都市";
		StarApplication.getInstance().city = "武侯区";
	}

	@Test
	public void homeTabShowsTickerAndNearbyOrgsOfTheCity() throws Exception {
		located();
		doc("trainLesson/main.json", MAIN);
		IndexHomeActivity home = start(IndexHomeActivity.class);
		// The location label shows the province field with its trailing 市 dropped: 成都市 becomes 成都.
		assertEquals("成都", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
		request("province=四川省&city=成都市&area=武侯区");
		shown(home, "头条一");
		shown(home, "星光画室");
		assertEquals(1, ((ListView) home.findViewById(R.id.mlv_result)).getAdapter().getCount());
		// The recommend grid holds eight cells even though the reply lists one public class.
		assertEquals(8, ((GridView) home.findViewById(R.id.mgv_result)).getAdapter().getCount());
		shown(home, "小小钢琴家");
		home.findViewById(R.id.iv_recommend1).performClick();
		withText(opened(CourseDetailActivity.class), "小小钢琴家");
	}

	@Test
	public void homeTabWithoutLocationGrantAsksForNoLessons() throws Exception {
		StarApplication.getInstance().address = "四川省";
		StarApplication.getInstance().province = "成都市";
		// Without a location grant, the update check is still made, and its reply here carries
		// current_version "0".
		doc("updateyxh.php", "{\"current_version\":\"0\"}");
		start(IndexHomeActivity.class);
		request("/updateyxh.php");
		idle(200);
		// Every logged request, after 200 ms idle, lacks action=main, so no lessons were asked
		// for.
		for (String line : server.requests) {
			assertTrue(line, !line.contains("action=main"));
		}
	}

	@Test
	public void newerVersionIsOfferedAndItsPackageDownloadedAndInstalled() throws Exception {
		// The JSON holds literal backslash-r backslash-n sequences, which the dialog turns into
		// one newline in the check below.
		doc("updateyxh.php", "{\"current_version\":\"999\",\"update_content\":\"修复问题\\\\r\\\\n更快\",\"file_name\":\"http://dl.test/app/new.apk\"}");
		doc("app/new.apk", "APK");
		IndexHomeActivity home = start(IndexHomeActivity.class);
		Dialog dialog = dialogWith(R.id.tv_msg);
		assertEquals("修复问题\n更快", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
		dialog.findViewById(R.id.tv_sure).performClick();
		request("/app/new.apk");
		// The install is started only once the download finishes, so the test polls until an
		// activity start is recorded.
		await(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent is an ACTION_VIEW whose data ends with the downloaded file's name.
		assertTrue(install.getDataString(), install.getDataString().endsWith("/new.apk"));
		assertEquals(home.getString(R.string.str_download_success), toast());
	}

	@Test
	public void forcedUpdateCannotBeDismissed() throws Exception {
		// force_update 1 turns the offer into one the user cannot close.
		doc("updateyxh.php", "{\"current_version\":\"999\",\"update_content\":\"必须更新\",\"file_name\":\"http://dl.test/a.apk\",\"force_update\":1}");
		start(IndexHomeActivity.class);
		Dialog dialog = dialogWith(R.id.imv_cancel);
		assertEquals(View.GONE, dialog.findViewById(R.id.imv_cancel).getVisibility());
		// Besides the hidden close icon, the dialog itself refuses cancel.
		assertFalse(shadowOf(dialog).isCancelable());
	}

	@Test
	public void sameVersionOffersNoUpdate() throws Exception {
		// A current_version of "1" is answered with no dialog at all, checked after 300 ms of
		// idle.
		doc("updateyxh.php", "{\"current_version\":\"1\",\"update_content\":\"x\",\"file_name\":\"http://dl.test/a.apk\"}");
		start(IndexHomeActivity.class);
		request("/updateyxh.php");
		idle(300);
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void pickedCityIsGeocodedAndItsLessonsLoaded() throws Exception {
		located();
		// Removing the only public class leaves "publicClasses":[], so the first recommend slot
		// must stay hidden.
		doc("trainLesson/main.json", MAIN.replace("{\"id\":21,\"name\":\"小小钢琴家\",\"url\":\"12\"}", ""));
		// The reverse-geocode reply gives admName as province, city and area joined by commas,
		// which feed the next main request.
		doc("regeocoding", "{\"addrList\":[{\"admName\":\"四川省,绵阳市,涪城区\"}]}");
		IndexHomeActivity home = start(IndexHomeActivity.class);
		shown(home, "星光画室");
		assertFalse("recommend slot shows with no recommended course", home.findViewById(R.id.ll_recommend1).isShown());
		home.findViewById(R.id.tv_location).performClick();
		SelectCityActivity pick = opened(SelectCityActivity.class);
		GridView grid = (GridView) pick.findViewById(R.id.gv_citys);
		// The city grid shows two cells for a reply listing one city.
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		// Hands the city screen's result code and intent back to the home activity as its activity
		// result.
		shadowOf(home).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		// The geocode query puts latitude before longitude: 31.4,104.7 from the picked city.
		assertTrue(request("/regeocoding").contains("l=31.4,104.7"));
		request("province=四川省&city=绵阳市&area=涪城区");
		assertEquals("绵阳", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
		// Picking a city overwrites the shared province field with the geocoded city name.
		assertEquals("绵阳市", StarApplication.getInstance().province);
	}

	@Test
	public void openedPushNotificationOpensOrgNoticesWithTheirList() throws Exception {
		login("3");
		doc("user/getOrganizationAnnunciate.json", "{\"code\":1000,\"t\":{\"pageCount\":1,\"dataList\":"
				+ "[{\"id\":5,\"title\":\"停课通知\",\"name\":\"星光画室\",\"createTime\":\"2024-05-01\"}]}}");
		// setPackage limits the broadcast to this app, so its own push receiver handles it.
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
		// extra1 "8" is the code that routes an opened notification to the org notice list.
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"extra1\":\"8\"}");
		app.sendBroadcast(push);
		OrgNoticeActivity notices = opened(OrgNoticeActivity.class);
		request("action=getOrganizationAnnunciate&pageNumber=1");
		shown(notices, "停课通知");
	}

	@Test
	public void pushWithClassModuleTitleReloadsTheClassSettings() throws Exception {
		doc("user/getHavingClassMoudule.json", "{\"code\":1000,\"t\":{}}");
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName());
		// A received notification titled classModule triggers a reload of the class-module
		// settings.
		push.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "classModule");
		app.sendBroadcast(push);
		// The reload starts from the receiver, so a short idle lets its request go out.
		idle(50);
		request("action=getHavingClassMoudule");
	}

	@Test
	public void showcaseAfterLoginListsNearbyOrgsThenMarksTheNoticeRead() throws Exception {
		login("3");
		doc("trainLesson/getTrainLesson.json", "{\"code\":1000,\"t\":{\"pageCount\":1,\"dataList\":"
				+ "[{\"orgInfo\":{\"websiteName\":\"星光画室\",\"kms\":2},\"lessons\":[{\"name\":\"素描\",\"price\":99}]}]}}");
		doc("notice/getNotice.json", "{\"code\":1000,\"t\":{\"id\":31,\"title\":\"开学啦\",\"content\":\"九月一日开学\"}}");
		doc("notice/noticeIsRead.json", "{\"code\":1000}");
		// The showcase page takes the user id and tab from its intent; uid 7 reappears in the
		// notice request.
		Intent intent = new Intent(app, DisplayPageActivity1.class).putExtra("uid", 7L).putExtra("userName", "13800000000")
				.putExtra("currentPassword", "secret1").putExtra("tabType", 3);
		// These shared coordinates are sent as the longitude and latitude of the nearby-lesson
		// query.
		StarApplication.getInstance().longitude = 104.1;
		StarApplication.getInstance().latitude = 30.6;
		DisplayPageActivity1 page = start(DisplayPageActivity1.class, intent);
		assertTrue(request("action=getTrainLesson").contains("longitude=104.1&latitude=30.6"));
		shown(page, "星光画室");
		withText(page, "素描");
		// After the lessons, the page asks for a pending notice for uid 7, which opens the notice
		// dialog activity.
		assertTrue(request("action=getNotice").contains("uid=7"));
		NoticeDialogActivity notice = opened(NoticeDialogActivity.class);
		withText(notice, "九月一日开学");
		notice.findViewById(R.id.tv_sure).performClick();
		// Confirming marks the notice read by its id, 31 from the getNotice reply, before the
		// dialog finishes.
		assertTrue(request("action=noticeIsRead").contains("noticeId=31"));
		await(notice::isFinishing);
	}

	@Test
	public void showcaseForASkippingUserShowsTheLatestCommentAndOrgsToRate() throws Exception {
		login("3");
		// jump 1 makes this showcase show the latest course comment and one org to rate.
		doc("trainLesson/showPagePay.json", "{\"code\":1000,\"t\":{\"jump\":1,\"courseCommentResult\":{\"id\":3,\"createTime\":\"2024-05-02\","
				+ "\"trainLessonHistory\":{\"name\":\"素描\",\"websiteName\":\"星光画室\"}},\"orgTemps\":[{\"websiteName\":\"彩虹舞蹈\"}]}}");
		Intent intent = new Intent(app, DisplayPageActivity2.class).putExtra("uid", 7L).putExtra("userName", "13800000000")
				.putExtra("currentPassword", "secret1").putExtra("tabType", 3);
		DisplayPageActivity2 page = start(DisplayPageActivity2.class, intent);
		shown(page, "素描");
		withText(page, "星光画室");
		withText(page, "彩虹舞蹈");
		// The orgs to rate appear in a dialog's list, one row per entry of orgTemps.
		ListView toRate = (ListView) dialogWith(R.id.mlv_result_dialog).findViewById(R.id.mlv_result_dialog);
		assertEquals(1, toRate.getAdapter().getCount());
		request("action=getNotice");
	}

	@Test
	public void mineTabShowsTheServerProfileAndRedPoints() throws Exception {
		login("3");
		doc("user/getMyInfo.json", "{\"code\":1000,\"t\":{\"uid\":7,\"petName\":\"豆豆妈\",\"username\":\"13800000000\",\"money\":120,\"rolecode\":\"3\"}}");
		doc("user/getRecordAndWorkCount.json", "{\"code\":1000,\"t\":{\"workCount\":2,\"recordCount\":0,\"noticeCount\":0,\"commentCount\":3}}");
		IndexHomeActivity home = start(IndexHomeActivity.class, new Intent(app, IndexHomeActivity.class).putExtra("tabType", 3));
		shown(home, "豆豆妈");
		// The integer money 120 is shown as a decimal, 120.0, before the unit.
		withText(home, "120.0星币");
		// workCount 2 lights the homework red point once the count reply arrives.
		await(() -> home.findViewById(R.id.iv_homework_redpoint).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, home.findViewById(R.id.rl_parent_evaluate).getVisibility());
	}

	@Test
	public void mineTabShowsTheRecordRedPointWithoutANotice() throws Exception {
		login("3");
		doc("user/getMyInfo.json", "{\"code\":1000,\"t\":{\"uid\":7,\"petName\":\"豆豆妈\",\"rolecode\":\"3\"}}");
		// Only recordCount is non-zero here, so only the sign-record point should show.
		doc("user/getRecordAndWorkCount.json", "{\"code\":1000,\"t\":{\"workCount\":0,\"recordCount\":1,\"noticeCount\":0,\"commentCount\":0}}");
		IndexHomeActivity home = start(IndexHomeActivity.class, new Intent(app, IndexHomeActivity.class).putExtra("tabType", 3));
		// Waiting for the notice point to be hidden confirms the count reply was applied before
		// checking the record point.
		await(() -> home.findViewById(R.id.iv_orgnotice_redpoint).getVisibility() == View.GONE);
		View record = home.findViewById(R.id.iv_signrecord_redpoint);
		assertTrue("the record red point does not show", record != null && record.isShown());
	}

	@Test
	public void childAccountSeesNoParentRowsAndCannotManageTheParadise() throws Exception {
		// This account, logged in with "4", hides both parent-evaluation rows.
		login("4");
		IndexHomeActivity home = start(IndexHomeActivity.class, new Intent(app, IndexHomeActivity.class).putExtra("tabType", 3));
		assertEquals(View.GONE, home.findViewById(R.id.rl_parent_evaluate).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.rl_check_parent_evaluate).getVisibility());
		home.findViewById(R.id.rl_paradise_management).performClick();
		// Entering paradise management is refused with a toast, and no activity is started.
		assertEquals("家长账号才能进入", toast());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void redPacketButtonShowsForAPendingPacketAndSpendsItOnce() throws Exception {
		User user = login("3");
		// A pending packet id of 12 is saved to prefs before start, since the home screen reads
		// the saved user.
		user.setHavePacket(12);
		UserPrefs.saveUser(user, app);
		IndexHomeActivity home = start(IndexHomeActivity.class);
		View button = home.findViewById(R.id.btn_hongbao);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
		// The packet id goes to the web view under "ID".
		assertEquals(12, open.getIntExtra("ID", 0));
		// Opening the packet clears havePacket in the saved user, so the button is not offered
		// again for it.
		assertEquals(0, UserPrefs.loadUser(app).getHavePacket());
	}

	@Test
	public void messageBadgeFollowsTheTimeMachineCount() throws Exception {
		login("3");
		// A time-machine count of 4 makes the message badge visible.
		doc("trainLesson/getTimeMachineCount.json", "{\"code\":1000,\"t\":4}");
		IndexHomeActivity home = start(IndexHomeActivity.class);
		await(() -> home.findViewById(R.id.imv_message).getVisibility() == View.VISIBLE);
	}

	@Test
	public void cityPickLeftByItsBackArrowKeepsTheHome() throws Exception {
		located();
		doc("trainLesson/main.json", MAIN);
		IndexHomeActivity home = start(IndexHomeActivity.class);
		shown(home, "星光画室");
		home.findViewById(R.id.tv_location).performClick();
		SelectCityActivity pick = opened(SelectCityActivity.class);
		// Leaving by the back arrow returns a result that the home screen must treat as no choice.
		pick.findViewById(R.id.iv_back).performClick();
		shadowOf(home).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		// The label keeps its first city when the pick is abandoned.
		assertEquals("成都", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
	}
}
