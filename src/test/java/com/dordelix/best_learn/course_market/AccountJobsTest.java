/*
 * Robolectric tests that drive the account screens through their real views: login and remembered
 * accounts, registration with picture and SMS codes, password reset and change, profile, head
 * picture, child accounts, settings, organisation binding, invitations, feedback, the guide,
 * notices and the payment password. Each test first sets up server replies with doc, then types
 * and clicks. It then checks what request captured, which screen opened, the toast shown and the
 * state left in UserPrefs. Tests that need a signed-in user call login with a role code before
 * opening any screen. The mineTab, loginFromMineTab and settings helpers reach screens the way a
 * user would, and they depend on that order.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.dialog.PhotoDialogHelper;
import com.dordelix.best_learn.ui.DisplayPageActivity1;
import com.dordelix.best_learn.ui.LoginActivity;
import com.dordelix.best_learn.ui.LostPasswordActivity;
import com.dordelix.best_learn.ui.OrgNoticeActivity;
import com.dordelix.best_learn.ui.OrgNoticeDetailActivity;
import com.dordelix.best_learn.ui.PromitLostPswActivity;
import com.dordelix.best_learn.ui.RegisterNewActivity;
import com.dordelix.best_learn.ui.RegisterNewNewCodeActivity;
import com.dordelix.best_learn.ui.SetPayPasswordActivity;
import com.dordelix.best_learn.ui.UnBindOrgActivity;
import com.dordelix.best_learn.util.UserPrefs;

public class AccountJobsTest extends JobWaits {

	/**
	 * Casts the found view to EditText and replaces its whole text, so the id must name an
	 * EditText in that screen's layout.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Clicks the list row that holds the view. */
	private static void clickRow(View view) {
		// In list rows the click listener sits on a container, not on the text view a test finds
		// by its text, so this climbs parents until one has a listener. Some ancestor must carry
		// one.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** The home opened on the mine tab of a signed-in user. */
	private IndexHomeActivity mineTab() {
		// Extra tabType 3 makes the home open straight on the mine tab. Callers sign in first,
		// because a signed-out user is sent to the login screen.
		return start(IndexHomeActivity.class, new Intent(app, IndexHomeActivity.class).putExtra("tabType", 3));
	}

	/**
	 * With nobody signed in, tapping the mine radio opens LoginActivity instead of the tab. Each
	 * login test enters through this path.
	 */
	private LoginActivity loginFromMineTab() {
		IndexHomeActivity home = start(IndexHomeActivity.class);
		home.findViewById(R.id.radio_mine).performClick();
		return opened(LoginActivity.class);
	}

	@Test
	public void guestLogsInFromTheMineTabAndSeesTheShowcase() throws Exception {
		// A successful reply (code 1000) for an active user (isactive 1) with uid 9; the getPacket
		// reply lets the follow-up call after login succeed.
		doc("user/login2.json", "{\"code\":1000,\"t\":{\"uid\":9,\"username\":\"13800000000\",\"rolecode\":\"3\",\"isactive\":1,\"skip\":0}}");
		doc("user/getPacket.json", "{\"code\":1000}");
		LoginActivity login = loginFromMineTab();
		type(login, R.id.login_user, "13800000000");
		type(login, R.id.login_pass, "secret1");
		login.findViewById(R.id.login_btn).performClick();
		// The form carries the typed phone and password, in that order, as phone=…&password=….
		assertTrue(request("action=login2").contains("phone=13800000000&password=secret1"));
		DisplayPageActivity1 showcase = opened(DisplayPageActivity1.class);
		// The uid from the reply (9) reaches the showcase as a long extra; the default 0 would
		// show that no uid was passed.
		assertEquals(9, showcase.getIntent().getLongExtra("uid", 0));
		assertTrue(UserPrefs.isLoggedIn(app));
		assertEquals(9, UserPrefs.loadUser(app).getUid());
		// The first successful login is remembered as phone and password joined by '#'.
		assertEquals("13800000000#secret1", UserPrefs.getFirstLoginUser(app));
		assertTrue(login.isFinishing());
	}

	@Test
	public void rememberedAccountsFillTheLoginForm() throws Exception {
		// Two accounts are remembered; the form is then filled from the one added last,
		// 13900000002.
		UserPrefs.addLoginUser("13900000001", "first1", app);
		UserPrefs.addLoginUser("13900000002", "second2", app);
		LoginActivity login = loginFromMineTab();
		assertEquals("13900000002", ((EditText) login.findViewById(R.id.login_user)).getText().toString());
		login.findViewById(R.id.iv_selector).performClick();
		ListView users = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
		assertEquals(2, users.getAdapter().getCount());
		// Position 1 yields the account added first, so with two entries the picker lists the
		// newest first. Choosing a row fills both the phone and its password.
		users.performItemClick(null, 1, 1);
		assertEquals("13900000001", ((EditText) login.findViewById(R.id.login_user)).getText().toString());
		assertEquals("first1", ((EditText) login.findViewById(R.id.login_pass)).getText().toString());
	}

	@Test
	public void loginAskedByAScreenShowsTheLatestNoticeThenReturns() throws Exception {
		// This reply has no skip field. The login is started from the message entry, not the mine
		// tab, and the login screen ends only after the notice opens.
		doc("user/login2.json", "{\"code\":1000,\"t\":{\"uid\":9,\"username\":\"13800000000\",\"rolecode\":\"3\",\"isactive\":1}}");
		doc("notice/getNotice.json", "{\"code\":1000,\"t\":{\"id\":31,\"title\":\"开学啦\",\"content\":\"九月一日开学\"}}");
		IndexHomeActivity home = start(IndexHomeActivity.class);
		home.findViewById(R.id.rl_message).performClick();
		LoginActivity login = opened(LoginActivity.class);
		type(login, R.id.login_user, "13800000000");
		type(login, R.id.login_pass, "secret1");
		login.findViewById(R.id.login_btn).performClick();
		// After login the notice is asked for the new user's uid, taken from the reply (9).
		assertTrue(request("action=getNotice").contains("uid=9"));
		NoticeDialogActivity notice = opened(NoticeDialogActivity.class);
		withText(notice, "开学啦");
		// The finish happens after the notice screen starts, so the test waits for it rather than
		// asserting at once.
		await(login::isFinishing);
	}

	@Test
	public void loginOpensAndSendsWhenThePhoneStateIsRefused() throws Exception {
		// The phone-state permission is refused here; login must still send the same form.
		shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_user, "13800000000");
		type(login, R.id.login_pass, "secret1");
		login.findViewById(R.id.login_btn).performClick();
		assertTrue(request("action=login2").contains("phone=13800000000&password=secret1"));
	}

	@Test
	public void refusedLoginShowsTheServersReason() throws Exception {
		// A non-1000 code is refused, and the msg text of the reply is shown as the toast.
		doc("user/login2.json", "{\"code\":1001,\"msg\":\"密码错误\"}");
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_user, "13800000000");
		type(login, R.id.login_pass, "wrong12");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("密码错误", shownToast());
		assertFalse(UserPrefs.isLoggedIn(app));
	}

	@Test
	public void disabledAccountIsToldSoAndStaysSignedOut() throws Exception {
		// isactive 0 means a disabled account: the login is answered with a tip and nothing is
		// stored.
		doc("user/login2.json", "{\"code\":1000,\"t\":{\"uid\":9,\"username\":\"13800000000\",\"rolecode\":\"3\",\"isactive\":0}}");
		LoginActivity login = loginFromMineTab();
		type(login, R.id.login_user, "13800000000");
		type(login, R.id.login_pass, "secret1");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals(login.getString(R.string.tip_account_is_disabled), shownToast());
		assertFalse(UserPrefs.isLoggedIn(app));
		// Because no user was stored, the mine tab still routes to login afterwards.
		start(IndexHomeActivity.class).findViewById(R.id.radio_mine).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newAccountIsRegisteredAfterPictureAndSmsCodes() throws Exception {
		// The picture-code reply gives the image URL in t. The register reply carries a uid but no
		// code field.
		doc("user/getVerifyCodePic.json", "{\"code\":1000,\"t\":\"http://pics.test/code.png\"}");
		doc("user/verifycode2.json", "{\"code\":1000,\"msg\":\"ok\"}");
		doc("user/yxhRegister3.json", "{\"uid\":12,\"username\":\"13800000001\",\"inviteUid\":3}");
		LoginActivity login = loginFromMineTab();
		login.findViewById(R.id.reg_btn).performClick();
		RegisterNewNewCodeActivity register = opened(RegisterNewNewCodeActivity.class);
		type(register, R.id.register_user, "13800000001");
		type(register, R.id.register_pass, "abc123");
		type(register, R.id.register_child, "豆豆");
		// The SMS button must read its idle label before it is tapped.
		withText(register, "获取验证码");
		register.findViewById(R.id.register_get_msg_authentication).performClick();
		// The picture-code dialog is found by its input field; "x7k2" is typed as the picture code
		// and sent with the SMS request.
		Dialog captcha = dialogWith(R.id.et_dlg_share_import);
		((EditText) captcha.findViewById(R.id.et_dlg_share_import)).setText("x7k2");
		captcha.findViewById(R.id.btn_dlg_msg).performClick();
		assertTrue(request("action=verifycode2").contains("phone=13800000001"));
		await(() -> !captcha.isShowing());
		// A successful SMS request is confirmed with a two-line toast about its 20-minute
		// validity.
		assertEquals("验证码获取成功\n验证码20分钟内有效", shownToast());
		type(register, R.id.register_input_msg_authentication, "123456");
		register.findViewById(R.id.register_btn).performClick();
		String form = request("action=yxhRegister3");
		// The register form carries the phone as username, the password, the SMS code and the
		// child's name.
		assertTrue(form, form.contains("username=13800000001") && form.contains("password=abc123")
				&& form.contains("code=123456") && form.contains("childName=豆豆"));
		// The success toast comes only after the register reply is handled, so the test waits for
		// it.
		await(() -> register.getString(R.string.reg_success).equals(shownToast()));
	}

	@Test
	public void registerScreenAsksForTheSmsCode() throws Exception {
		// This older register screen calls verifycode. The '&' after the action name keeps the
		// match from also hitting verifycode2.
		doc("user/verifycode.json", "{\"code\":1000}");
		RegisterNewActivity register = start(RegisterNewActivity.class);
		type(register, R.id.register_user, "13800000001");
		type(register, R.id.register_pass, "abc123");
		register.findViewById(R.id.register_get_msg_authentication).performClick();
		assertTrue(request("action=verifycode&").contains("phone=13800000001"));
		assertEquals(register.getString(R.string.tip_valid20), shownToast());
	}

	@Test
	public void smsCodesRunOutForTheDay() throws Exception {
		// Six counted sends under the "register" key are stored before the screen opens, enough to
		// reach the screen's daily limit for SMS codes.
		for (int i = 0; i < 6; i++) {
			UserPrefs.incrementDailyCount(app, "register");
		}
		RegisterNewNewCodeActivity register = start(RegisterNewNewCodeActivity.class);
		type(register, R.id.register_user, "13800000001");
		type(register, R.id.register_pass, "abc123");
		register.findViewById(R.id.register_get_msg_authentication).performClick();
		assertEquals(register.getString(R.string.tip_haveto_comeback_tomorrow), toast());
		// Idling 200 ms gives any request time to arrive before the test asserts that none was
		// sent.
		idle(200);
		assertTrue(server.requests.toString(), server.requests.isEmpty());
	}

	@Test
	public void lostPasswordIsResetAfterThePhoneCheck() throws Exception {
		doc("user/getVerifyCodePic.json", "{\"code\":1000,\"t\":\"http://pics.test/code.png\"}");
		doc("user/verifycode2.json", "{\"code\":1000,\"msg\":\"ok\"}");
		// checkPhone answers with uid 21, which the reset screen then sends to setPwd.
		doc("user/checkPhone.json", "{\"uid\":21,\"username\":\"13800000003\"}");
		doc("user/setPwd.json", "{\"code\":1000}");
		LoginActivity login = loginFromMineTab();
		login.findViewById(R.id.login_forget).performClick();
		LostPasswordActivity lost = opened(LostPasswordActivity.class);
		type(lost, R.id.register_user, "13800000003");
		withText(lost, "获取验证码");
		lost.findViewById(R.id.register_get_msg_authentication).performClick();
		Dialog captcha = dialogWith(R.id.et_dlg_share_import);
		((EditText) captcha.findViewById(R.id.et_dlg_share_import)).setText("x7k2");
		captcha.findViewById(R.id.btn_dlg_msg).performClick();
		// The captured line is not inspected; the test only needs the SMS request to have gone out
		// before the dialog closes.
		request("action=verifycode2");
		await(() -> !captcha.isShowing());
		type(lost, R.id.register_input_msg_authentication, "654321");
		lost.findViewById(R.id.register_btn).performClick();
		// The phone check sends the phone and the SMS code together.
		assertTrue(request("action=checkPhone").contains("phone=13800000003&verifycode=654321"));
		PromitLostPswActivity reset = opened(PromitLostPswActivity.class);
		type(reset, R.id.et_new_password, "newpw12");
		type(reset, R.id.et_confirm_password, "newpw12");
		reset.findViewById(R.id.btn_submit).performClick();
		String form = request("action=setPwd");
		assertTrue(form, form.contains("uid=21") && form.contains("pwd=newpw12"));
		assertEquals(reset.getString(R.string.tip_modify_success), shownToast());
		// After a reset the login screen is opened next.
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Reaches settings from the signed-in mine tab, so callers must log in first.
	 */
	private SettingActivity settings() {
		IndexHomeActivity home = mineTab();
		home.findViewById(R.id.rl_setting).performClick();
		return opened(SettingActivity.class);
	}

	@Test
	public void passwordIsChangedAndSavedThenLoginAsked() throws Exception {
		// login("3") signs in a parent whose uid is 7 and stored password secret1, as the
		// assertions below show.
		login("3");
		doc("user/setPwd.json", "{\"code\":1000}");
		SettingActivity settings = settings();
		settings.findViewById(R.id.tab_passwd).performClick();
		ChangePasswordNewActivity change = opened(ChangePasswordNewActivity.class);
		type(change, R.id.change_oldPsw, "secret1");
		type(change, R.id.change_newPsw, "better22");
		type(change, R.id.changeAgain_newPsw, "better22");
		change.findViewById(R.id.changePsw_promitBtn).performClick();
		String form = request("action=setPwd");
		// The uid in the form is the signed-in user's (7), and pwd is the new password.
		assertTrue(form, form.contains("uid=7") && form.contains("pwd=better22"));
		assertEquals(change.getString(R.string.tip_modify_success), shownToast());
		// On success the stored user is given the new password too.
		assertEquals("better22", UserPrefs.loadUser(app).getPassword());
		// The login screen is started for a result, not as a plain start.
		assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void wrongOldPasswordChangesNothing() throws Exception {
		login("3");
		ChangePasswordNewActivity change = start(ChangePasswordNewActivity.class);
		// The old password is compared with the stored one. On a mismatch the tip is shown and the
		// stored password stays secret1.
		type(change, R.id.change_oldPsw, "notmine");
		type(change, R.id.change_newPsw, "better22");
		type(change, R.id.changeAgain_newPsw, "better22");
		change.findViewById(R.id.changePsw_promitBtn).performClick();
		assertEquals(change.getString(R.string.title_spirit_bi_orgin_password_error), toast());
		assertEquals("secret1", UserPrefs.loadUser(app).getPassword());
	}

	@Test
	public void profileShowsTheChildAndSavesThePickedBirthday() throws Exception {
		login("3");
		// The profile reply carries region ids 23, 231 and 2311 and the child's gradeid 2, which
		// the screen shows as "二年级".
		doc("user/getParentAndChildInfo.json", "{\"code\":1000,\"t\":{\"uid\":7,\"rolecode\":\"3\",\"username\":\"13800000000\",\"petName\":\"豆豆妈\","
				+ "\"province\":{\"provinceid\":23,\"provincename\":\"四川省\"},\"city\":{\"cityid\":231,\"cityname\":\"成都市\"},"
				+ "\"area\":{\"areaid\":2311,\"areaname\":\"武侯区\"},\"childOrFather\":{\"petName\":\"豆豆\",\"username\":\"c7\",\"gradeid\":2}}}");
		doc("user/saveParentAndChildInfo2.json", "{\"code\":1000}");
		IndexHomeActivity home = mineTab();
		home.findViewById(R.id.tv_mine_info).performClick();
		PersonnalInfoActivity profile = opened(PersonnalInfoActivity.class);
		shown(profile, "二年级");
		// Storage and camera permissions are granted first so that the avatar dialog's first
		// option starts the camera.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		profile.findViewById(R.id.avatar).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.radio1).performClick();
		Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
		// An 8 by 6 picture is put at the helper's photo path before the camera result is
		// delivered.
		picture(PhotoDialogHelper.photoPath, 8, 6);
		shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
		// The head picture goes up as a multipart request with a uid part and an imgFile part.
		assertTrue(request("action=uploadHeaderImage").contains("parts: [uid, imgFile]"));
		assertEquals("豆豆", ((EditText) profile.findViewById(R.id.et_children_name)).getText().toString());
		profile.findViewById(R.id.et_choose_age).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((NumberPicker) picker.findViewById(R.id.np_year)).setValue(2016);
		((NumberPicker) picker.findViewById(R.id.np_month)).setValue(3);
		((NumberPicker) picker.findViewById(R.id.np_day)).setValue(9);
		picker.findViewById(R.id.btn_sure).performClick();
		type(profile, R.id.et_children_name, "小豆");
		// The right-hand title button saves the profile.
		profile.findViewById(R.id.tv_right).performClick();
		String form = request("action=saveParentAndChildInfo2");
		// The region ids from the profile reply are sent back unchanged, along with the role code
		// 3 of the signed-in parent.
		assertTrue(form, form.contains("petName=小豆") && form.contains("age=2016-03-09") && form.contains("provinceId=23")
				&& form.contains("cityId=231") && form.contains("areaId=2311") && form.contains("roleCode=3"));
		// The profile screen closes after the save reply.
		await(profile::isFinishing);
	}

	@Test
	public void headPictureFromTheCameraIsUploaded() throws Exception {
		login("3");
		// ChangeHeadPicNewActivity exposes the path its camera picture is read from, which the
		// test fills before returning the result.
		ChangeHeadPicNewActivity change = start(ChangeHeadPicNewActivity.class);
		change.findViewById(R.id.changeHead_phoneSCBtn).performClick();
		Intent camera = shadowOf(change).getNextStartedActivityForResult().intent;
		picture(change.picturePath, 8, 6);
		shadowOf(change).receiveResult(camera, Activity.RESULT_OK, null);
		assertTrue(request("action=uploadHeaderImage").contains("parts: [uid, imgFile]"));
	}

	@Test
	public void childAccountIsAddedAndTheParentMarked() throws Exception {
		login("3");
		// The add-child reply has status 1; the screen answers it with a toast and a dialog.
		doc("qun/addquser2.json", "{\"code\":1000,\"t\":{\"nickname\":\"豆豆\",\"status\":1}}");
		AddChildInfo add = start(AddChildInfo.class);
		type(add, R.id.et_name, "豆豆");
		add.findViewById(R.id.tv_confirm).performClick();
		String line = request("action=addquser2");
		// The child is created under the parent's uid 7 with role code 4.
		assertTrue(line, line.contains("nickname=豆豆&uid=7&rolecode=4"));
		assertEquals("添加成功", shownToast());
		// The stored user's haveChild flag turns to 1 once the reply is handled.
		await(() -> UserPrefs.loadUser(app).getHaveChild() == 1);
		AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
		shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(add::isFinishing);
		// Confirming the dialog finishes the screen with result code 222222.
		assertEquals(222222, shadowOf(add).getResultCode());
	}

	@Test
	public void logOutFromSettingsClearsTheUserAndOpensLogin() throws Exception {
		login("3");
		SettingActivity settings = settings();
		settings.findViewById(R.id.exit_btn).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The confirm dialog's sure button logs out; the login screen is opened with extra
		// exit="exit".
		confirm.findViewById(R.id.btn_sure).performClick();
		LoginActivity login = opened(LoginActivity.class);
		assertEquals("exit", login.getIntent().getStringExtra("exit"));
		assertFalse(UserPrefs.isLoggedIn(app));
		// Logging out clears both the stored login and the application's current user.
		assertEquals(null, StarApplication.getInstance().getCurrentUser());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void settingsShowTheQrCodeFromTheServer() throws Exception {
		login("3");
		doc("user/getQrCode.json", "{\"code\":1000,\"t\":{\"picture\":\"http://pics.test/qr.png\"}}");
		SettingActivity settings = settings();
		settings.findViewById(R.id.tab_erweima).performClick();
		QcodelActivity qr = opened(QcodelActivity.class);
		// The QR code is asked for with type 1.
		request("action=getQrCode&type=1");
		await(() -> qr.qrCode != null);
		// Once the reply's picture URL is set on the screen, that image is fetched from /qr.png.
		request("GET /qr.png");
	}

	@Test
	public void organisationIsBoundFromTheMineTab() throws Exception {
		login("3");
		// A single page (pageCount 1) holding one organisation, id 41.
		doc("organization/getAllOrg.json", "{\"code\":1000,\"t\":{\"pageCount\":1,\"dataList\":"
				+ "[{\"organizationId\":41,\"websiteName\":\"星光画室\",\"organizationInfo\":{}}]}}");
		doc("organization/setOrgJoin.json", "{\"code\":1000,\"msg\":\"绑定成功，赠送50星币\"}");
		IndexHomeActivity home = mineTab();
		home.findViewById(R.id.rl_bind_org).performClick();
		UnBindOrgActivity bind = opened(UnBindOrgActivity.class);
		type(bind, R.id.et_search, "星光");
		bind.findViewById(R.id.imv_search).performClick();
		// The search asks for page 1 with the typed text as searchParam.
		assertTrue(request("action=getAllOrg").contains("pageNumber=1&searchParam=星光"));
		// The bind button lives in the same row as the name, so it is found from that row's root
		// view.
		shown(bind, "星光画室").getRootView().findViewById(R.id.btn_bind).performClick();
		assertTrue(request("action=setOrgJoin").contains("organizationId=41"));
		// The reply's msg is shown in the result dialog.
		Dialog result = dialogWith(R.id.tv_get_flower);
		assertEquals("绑定成功，赠送50星币", ((TextView) result.findViewById(R.id.tv_get_flower)).getText().toString());
		result.findViewById(R.id.btn_sure).performClick();
		// Robolectric does not pass results between activities by itself, so the bind screen's
		// result is handed to the home by hand.
		shadowOf(home).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
		// After a bind the home's entry label changes to viewing bound organisations.
		assertEquals("查看已绑定机构", ((TextView) home.findViewById(R.id.tv_bind_org)).getText().toString());
	}

	@Test
	public void aPullAddsTheNextPageOfOrganisationsBelowTheFirst() throws Exception {
		login("3");
		// pageCount 2 tells the list that a second page exists, so a pull may load more.
		doc("organization/getAllOrg.json", "{\"code\":1000,\"t\":{\"pageCount\":2,\"dataList\":"
				+ "[{\"organizationId\":41,\"websiteName\":\"星光画室\",\"organizationInfo\":{}}]}}");
		UnBindOrgActivity bind = start(UnBindOrgActivity.class);
		type(bind, R.id.et_search, "画室");
		bind.findViewById(R.id.imv_search).performClick();
		shown(bind, "星光画室");
		doc("organization/getAllOrg.json", "{\"code\":1000,\"t\":{\"pageCount\":2,\"dataList\":"
				+ "[{\"organizationId\":42,\"websiteName\":\"月亮画室\",\"organizationInfo\":{}}]}}");
		((PullToRefreshListView) bind.findViewById(R.id.lv_content)).setRefreshing();
		request("pageNumber=2&searchParam=画室");
		shown(bind, "月亮画室");
		// The first page's row is still present after the second page is added, so pages append
		// rather than replace.
		withText(bind, "星光画室");
	}

	@Test
	public void boundOrganisationsAreListed() throws Exception {
		login("3");
		doc("organization/getOrgJoinByUid.json", "{\"code\":1000,\"t\":[{\"organizationId\":41,\"websiteName\":\"星光画室\",\"organizationInfo\":{}}]}");
		IndexHomeActivity home = mineTab();
		// Setting haveOrg to 1 on the pending user sends the bind entry to the bound list instead
		// of the search.
		StarApplication.getInstance().getPendingUser().setHaveOrg(1);
		home.findViewById(R.id.rl_bind_org).performClick();
		HaveBindOrgActivity bound = opened(HaveBindOrgActivity.class);
		shown(bound, "星光画室");
		// The bound organisation's id, 41, is shown as text in its row.
		withText(bound, "41");
	}

	@Test
	public void friendsAreInvitedWithTheUsersLinkAndTheRecordListed() throws Exception {
		login("3");
		// money 150 is shown as "150.0", so the amount is formatted as a decimal number.
		doc("invite/inviteCount.json", "{\"code\":1000,\"t\":{\"inviteCount\":3,\"money\":150}}");
		doc("invite/inviteRecord.json", "{\"code\":1000,\"t\":[{\"petName\":\"小红\",\"money\":50}]}");
		IndexHomeActivity home = mineTab();
		home.findViewById(R.id.rl_invite_reward).performClick();
		InviteFriActivity invite = opened(InviteFriActivity.class);
		await(() -> ((TextView) invite.findViewById(R.id.tv_invite_record)).getText().toString().contains("150.0"));
		invite.findViewById(R.id.tv_wx).performClick();
		// The invite link ends with the signed-in user's uid 7.
		assertTrue(OnekeyShare.lastShare.get("url").endsWith("action=inviteUser&uid=7"));
		assertTrue(OnekeyShare.lastShare.get("text").startsWith("小明家长邀请您"));
		invite.findViewById(R.id.tv_invite_record).performClick();
		InviteRecordActivity record = opened(InviteRecordActivity.class);
		shown(record, "小红");
	}

	@Test
	public void feedbackTextIsSent() throws Exception {
		login("3");
		doc("user/saveUserFeedback.json", "{\"code\":1000}");
		IndexHomeActivity home = mineTab();
		home.findViewById(R.id.rl_user_feedback).performClick();
		CourseUserFeedbackActivity feedback = opened(CourseUserFeedbackActivity.class);
		type(feedback, R.id.et_neirong, "视频卡顿");
		feedback.findViewById(R.id.tv_sure).performClick();
		// The typed text is sent as the content field.
		assertTrue(request("action=saveUserFeedback").contains("content=视频卡顿"));
		assertEquals("提交成功", shownToast());
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void feedbackPhotoFromTheCameraIsUploadedWithTheText() throws Exception {
		login("3");
		doc("user/saveUserFeedback.json", "{\"code\":1000}");
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		CourseUserFeedbackActivity feedback = start(CourseUserFeedbackActivity.class);
		feedback.findViewById(R.id.iv_graphic1).performClick();
		// The photo dialog's first option is the camera one.
		assertEquals("拍照", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.radio1)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.radio1).performClick();
		Intent camera = shadowOf(feedback).getNextStartedActivityForResult().intent;
		// The camera is started with the standard image-capture action.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		picture(PhotoDialogHelper.photoPath, 8, 8);
		shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
		type(feedback, R.id.et_neirong, "看图");
		feedback.findViewById(R.id.tv_sure).performClick();
		String line = request("action=saveUserFeedback");
		// With a photo attached, the feedback is sent as multipart with a file part beside the
		// text.
		assertTrue(line, line.contains("content=看图") && line.contains("parts: [file]"));
	}

	@Test
	public void emptyFeedbackIsNotSent() throws Exception {
		login("3");
		CourseUserFeedbackActivity feedback = start(CourseUserFeedbackActivity.class);
		feedback.findViewById(R.id.tv_sure).performClick();
		// With neither text nor picture, only a tip is shown and the screen stays open.
		assertEquals("图片文本至少选一个", toast());
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void userGuideShowsTheServersPage() throws Exception {
		login("3");
		doc("user/userGuide.json", "{\"code\":1000,\"t\":{\"starRegulation\":\"<p>欢迎使用</p>\"}}");
		IndexHomeActivity home = mineTab();
		home.findViewById(R.id.rl_user_management).performClick();
		UserGuideActivity guide = opened(UserGuideActivity.class);
		WebView web = (WebView) guide.findViewById(R.id.webview);
		await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		// The guide's HTML from starRegulation is loaded into the web view as data, not as a URL.
		assertEquals("<p>欢迎使用</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void orgNoticeOpensItsDetail() throws Exception {
		login("3");
		doc("user/getOrganizationAnnunciate.json", "{\"code\":1000,\"t\":{\"pageCount\":1,\"dataList\":"
				+ "[{\"id\":5,\"title\":\"停课通知\",\"name\":\"星光画室\",\"createTime\":\"2024-05-01\"}]}}");
		doc("user/getOrganizationAnnunciateById.json", "{\"code\":1000,\"t\":{\"id\":5,\"title\":\"停课通知\",\"content\":\"周六停课一次\"}}");
		IndexHomeActivity home = mineTab();
		home.findViewById(R.id.rl_org_notice).performClick();
		OrgNoticeActivity notices = opened(OrgNoticeActivity.class);
		// The notice row's title text has no listener of its own, so clickRow climbs to the row.
		clickRow(shown(notices, "停课通知"));
		OrgNoticeDetailActivity detail = opened(OrgNoticeDetailActivity.class);
		// The detail is fetched by the id of the tapped row, 5.
		assertTrue(request("action=getOrganizationAnnunciateById").contains("id=5"));
		shown(detail, "周六停课一次");
	}

	@Test
	public void firstPaymentPasswordIsSetWithoutAnOldOne() throws Exception {
		login("3");
		doc("user/setPayPwd.json", "{\"code\":1000}");
		SetPayPasswordActivity pay = start(SetPayPasswordActivity.class);
		// For a first payment password the old-password row is hidden, and oldPayPwd is sent
		// empty.
		assertEquals(View.GONE, pay.findViewById(R.id.ll_old_pwd).getVisibility());
		type(pay, R.id.et_set_pay_pwd, "135790");
		type(pay, R.id.et_confirm_pay_pwd, "135790");
		pay.findViewById(R.id.btn_confirm).performClick();
		assertTrue(request("action=setPayPwd").contains("oldPayPwd=&payPwd=135790"));
		assertEquals(pay.getString(R.string.tip_set_success), shownToast());
	}

	@Test
	public void differingPaymentPasswordsAreRefused() throws Exception {
		login("3");
		SetPayPasswordActivity pay = start(SetPayPasswordActivity.class);
		type(pay, R.id.et_set_pay_pwd, "135790");
		type(pay, R.id.et_confirm_pay_pwd, "135799");
		pay.findViewById(R.id.btn_confirm).performClick();
		// When the two entries differ (135790 and 135799), the tip is shown and nothing is sent.
		assertEquals(pay.getString(R.string.tip_pwd_and_again_pwd_not_the_same), toast());
		idle(200);
		assertTrue(server.requests.toString(), server.requests.isEmpty());
	}

	@Test
	public void loginTheServerFailsIsToldSo() throws Exception {
		// No reply is set up for login2 in this test, and the screen answers with its login-failed
		// tip.
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_user, "13800000000");
		type(login, R.id.login_pass, "secret1");
		login.findViewById(R.id.login_btn).performClick();
		toastIs(login.getString(R.string.tip_login_failed));
	}
}
