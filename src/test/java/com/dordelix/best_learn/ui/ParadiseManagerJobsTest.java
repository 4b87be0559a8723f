/*
 * Tests the parent's paradise controls: the time limits for videos and games, and the list of
 * allowed websites. The manager helper reaches the four-tile manager grid from the home screen's
 * mine tab, and each test opens one tile. It then checks the requests sent and the toasts shown.
 */
package com.dordelix.best_learn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.course_market.IndexHomeActivity;

/** A parent manages the paradise: video and game limits, allowed websites. */
public class ParadiseManagerJobsTest extends AppTest {

	/**
	 * Gives getqun an empty reply so the manager screen can load, and waits for all four tiles to
	 * be laid out before returning the grid.
	 */
	private GridView manager() throws Exception {
		doc("qun/getqun.json", "{\"code\":1000}");
		IndexHomeActivity home = start(IndexHomeActivity.class);
		home.findViewById(R.id.radio_mine).performClick();
		// Lets the mine tab switch in before its paradise row is tapped.
		idle(100);
		home.findViewById(R.id.rl_paradise_management).performClick();
		YiLeYuanManagerActivity manager = next(YiLeYuanManagerActivity.class);
		request("getqun&uid=7");
		GridView grid = (GridView) manager.findViewById(R.id.GridView01);
		await(() -> grid.getChildCount() == 4);
		return grid;
	}

	@Test
	public void parentRaisesTheVideoMinutesAndSavesThemWithTheAllowedHours() throws Exception {
		login("3");
		doc("yipark/getTime.json", "{\"time\":30,\"type\":1,\"start_time\":\"08:00\",\"end_time\":\"20:00\"}");
		doc("yipark/updateLimit.json", "{\"code\":1000}");
		GridView grid = manager();
		// Tile 0 opens the video limits, loaded with type=1.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		VoiceGameManagerActivity limits = next(VoiceGameManagerActivity.class);
		request("getTime&uid=7&type=1");
		shown(limits, "30分钟");
		limits.findViewById(R.id.voicegame_mg_add).performClick();
		limits.findViewById(R.id.ok_btn).performClick();
		// One press of add raises 30 to 40 minutes, so each step here is 10. The save also sends
		// the allowed hours back unchanged.
		request("updateLimit&uid=7&type=1&time=40&start_time=08:00&end_time=20:00");
		shown(limits, "40" + app.getString(R.string.tip_spirit_ym_minute));
		assertEquals(app.getString(R.string.tip_spirit_ym_setting_success), toast());
	}

	@Test
	public void onlyAParentMayManageTheParadise() throws Exception {
		// Role "4" is not a parent account, so the tap is refused with a toast and the manager
		// never opens.
		login("4");
		IndexHomeActivity home = start(IndexHomeActivity.class);
		home.findViewById(R.id.radio_mine).performClick();
		idle(100);
		home.findViewById(R.id.rl_paradise_management).performClick();
		assertEquals("家长账号才能进入", toast());
	}

	@Test
	public void gameLimitsStepByOneAndNeverGoBelowZero() throws Exception {
		login("3");
		VoiceGameManagerActivity limits = start(VoiceGameManagerActivity.class,
				new android.content.Intent(app, VoiceGameManagerActivity.class).putExtra("key", 2));
		limits.findViewById(R.id.voicegame_mg_add).performClick();
		limits.findViewById(R.id.voicegame_mg_jian).performClick();
		limits.findViewById(R.id.voicegame_mg_jian).performClick();
		assertEquals("0", ((TextView) limits.findViewById(R.id.voicegame_mg_jia_jianRShow)).getText().toString());
	}

	@Test
	public void parentListsAddsAndRemovesAllowedWebsites() throws Exception {
		login("3");
		doc("internet/getSetting.json", "{\"code\":1000,\"t\":[{\"id\":8,\"addrName\":\"科普\",\"addrUrl\":\"kepu.test\"}]}");
		doc("internet/saveSetting.json", "{\"code\":1000}");
		doc("internet/delSetting.json", "{\"code\":1000}");
		GridView grid = manager();
		// Tile 2 opens the allowed websites.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		InternetManagerActivity sites = next(InternetManagerActivity.class);
		request("getSetting&uid=7");
		shown(sites, "kepu.test");
		sites.findViewById(R.id.btn_add_addr).performClick();
		AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) add.findViewById(R.id.addr_name)).setText("百科");
		((EditText) add.findViewById(R.id.addr_url)).setText("baike.test");
		add.findViewById(R.id.btn_sure).performClick();
		// The save must carry the typed name and url with the parent's uid 7.
		String saved = request("saveSetting form:");
		assertTrue(saved, saved.contains("name=百科") && saved.contains("url=baike.test") && saved.contains("uid=7"));
		((View) shown(sites, "kepu.test").getParent()).findViewById(R.id.addr_op).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		request("delSetting&id=8");
		toastIs(app.getString(R.string.tip_delete_success));
	}
}
