/*
 * Reads and writes app and account settings in SharedPreferences, each under a fixed key in one of
 * several named files. The "user" file holds the account fields, area marks, daily counters and
 * the login list. The other files are "IS_LOGIN", "is_apply", "app_info", "liuliang" and
 * "Pad_Use_Times". Every write goes through an Editor and commit, which stores synchronously.
 * saveUser and loadUser must agree on each key and type, and the login-list methods share one
 * comma-separated string.
 */
package com.dordelix.best_learn.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dordelix.best_learn.pojo.Activity;
import com.dordelix.best_learn.pojo.CitisModel;
import com.dordelix.best_learn.pojo.QuXianModel;
import com.dordelix.best_learn.pojo.ShengFenModel;
import com.dordelix.best_learn.pojo.User;

import java.util.Calendar;

public class UserPrefs {
	/**
	 * Written to the "user" file by setFirstInstall.
	 */
	private static final String KEY_IS_FIRST_INSTALL = "KEY_IS_FIRST_INSTALL";

	// Logged-in users, stored as "user#type," entries, newest first
	private static final String KEY_LOGIN_USER_INFO = "KEY_LOGIN_USER_INFO";

	/**
	 * Stored in the "user" file; getUploadPicPath returns "" until this has been called.
	 */
	public static void setUploadPicPath(Context context, String path) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("user",Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString("upLoadPicPath", path);
		editor.commit();
	}
	
	public static String getUploadPicPath(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("user",Context.MODE_PRIVATE);
		
		return sharedPreferences.getString("upLoadPicPath", "");
	}

	/**
	 * Each area has its own key, "aream" followed by the number, which holds the number itself.
	 * The result is true only when that entry equals area; with nothing stored, the default -1 is
	 * compared instead.
	 */
	public static boolean isAreaSaved(Context context, int area) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		return sharedPreferences.getInt("aream" + area, -1) == area;
	}
	
	/**
	 * Returns the result of commit, which is false if the write could not be stored.
	 */
	public static boolean saveArea(Context context, int area) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		return sharedPreferences.edit().putInt("aream" + area, area).commit();
	}
	
	/**
	 * True unless the counter for the key was already raised more than 5 times on the same day.
	 */
	public static boolean shouldShowToday(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		int lastTimes = sharedPreferences.getInt(key, 0);
		int lastTime = sharedPreferences.getInt(key + "day", 0);
		Calendar nowCalendar = Calendar.getInstance();
		// Day stamp year*1000 + day of year, unique per calendar day because the day of the year
		// never exceeds 366. For day 45 the stamp is year*1000 + 45.
		int today = nowCalendar.get(Calendar.YEAR) * 1000 + nowCalendar.get(Calendar.DAY_OF_YEAR);
		// After six increments on the same day, the count is 6 and the stamp matches, so this
		// returns false. A new day returns true even before incrementDailyCount resets the count.
		return (lastTime != today || lastTimes <= 5);
	}

	/**
	 * Raises the counter for the key, restarting it when the day has changed.
	 */
	public static void incrementDailyCount(Context context, String key) {
		// key and key + "day" share the "user" file with the account fields, so key must not equal
		// any of their names.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		int lastTimes = sharedPreferences.getInt(key, 0);
		int lastTime = sharedPreferences.getInt(key + "day", 0);
		Calendar nowCalendar = Calendar.getInstance();
		int today = nowCalendar.get(Calendar.YEAR) * 1000 + nowCalendar.get(Calendar.DAY_OF_YEAR);
		// On a new day the count restarts at 0 and the stamp is rewritten, so the first call of
		// each day stores 1.
		if(lastTime != today){
			lastTimes = 0;
			editor.putInt(key + "day", today);
		}
		lastTimes++;
		editor.putInt(key, lastTimes);
		editor.commit();
	}
	
	/**
	 * @param user
	 * @param context
	 */
	public static void saveUser(User user, Context context) {
		// Writes each field under its own key. Spellings such as "moneny" must match what loadUser
		// reads, or stored values come back as defaults.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		Editor edit = sharedPreferences.edit();
		edit.putLong("uid", user.getUid());
		edit.putString("username", user.getUsername());
		edit.putInt("invite_uid", user.getInvite_uid());
		System.out.println("\u5c5e\u6027"+user.getUid());
		edit.putString("regtime", user.getRegtime());
		edit.putString("rolecode", user.getRolecode());
		edit.putString("phone", user.getPhone());
		edit.putString("password", user.getPassword());
		edit.putString("avatar", user.getAvatar());
		edit.putInt("isactive", user.getIsactive());
		edit.putInt("gradeid", user.getGradeid());
		edit.putInt("xtgpId", user.getXtgpId());
		edit.putInt("xcpid", user.getXcpid());
		edit.putInt("enrollId", user.getEnrollId());
		
		edit.putFloat("flowers", user.getFlowers());
		
		edit.putFloat("moneny", user.getMoney());
		edit.putString("app_version", user.getApp_version());
		
		edit.putString("happyPromise", user.getHappyPromise());
		edit.putString("petName", user.getPetName());
		
		// A missing province, city or area is replaced on the passed user itself with a new model,
		// so its ID can be read below.
		if(user.getProvince()==null){
			user.setProvince(new ShengFenModel());
		}
		if(user.getCity()==null){
			user.setCity(new CitisModel());
		}
		if(user.getArea()==null){
			user.setArea(new QuXianModel());
		}
		
		edit.putInt("provinceid", user.getProvince().getProvinceid());
		edit.putInt("cityid", user.getCity().getCityid());
		edit.putInt("areaid", user.getArea().getAreaid());
		edit.putInt("sponsor", user.getSponsor());
		edit.putString("address", user.getAddress());
		edit.putString("defaultPass", user.getDefaultPass());
		
		edit.putInt("haveChild", user.getHaveChild());
		edit.putFloat("rechargeRate", user.getRechargeRate());
		
		edit.putInt("havePacket", user.getHavePacket());
		edit.putInt("skip", user.getSkip());
		edit.putInt("isDone", user.getIsDone());
		edit.putString("payPwd", user.getPayPwd());
		
		edit.commit();
	}
	/**
	 * A null password is stored as "".
	 */
	public static void savePassword(String pwd, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		Editor edit = sharedPreferences.edit();
		edit.putString("password", pwd==null?"":pwd);
		edit.commit();
	}
	/**
	 * putBoolean takes a primitive, so a null isLogin throws NullPointerException when it is
	 * unboxed.
	 */
	public static void setLoggedIn(Boolean isLogin, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"IS_LOGIN", Context.MODE_PRIVATE);
		Editor edit = sharedPreferences.edit();
		edit.putBoolean("isLogin", isLogin);
		edit.commit();
	}
	
	/**
	 * Returns false until setLoggedIn has stored true.
	 */
	public static boolean isLoggedIn(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"IS_LOGIN", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean("isLogin", false);
	}
	
	public static void setApplied(boolean isApply,Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"is_apply", Context.MODE_PRIVATE);
		Editor edit = sharedPreferences.edit();
		edit.putBoolean("isApply", isApply);
		edit.commit();
	}
	
	/**
	 * Returns false until setApplied has stored true.
	 */
	public static boolean isApplied(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"is_apply", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean("isApply",false);
	}

	/**
	 * Builds a user from the stored values.
	 * @param context
	 * @return
	 */
	public static User loadUser(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		// Missing keys give defaults: 0 for numbers, and "" or "0" for strings depending on the
		// field. payPwd is the exception and defaults to null.
		User user = new User();
		user.setUid(sharedPreferences.getLong("uid", 0));
		user.setUsername(sharedPreferences.getString("username", ""));
		user.setInvite_uid(sharedPreferences.getInt("invite_uid", 0));
		user.setRegtime(sharedPreferences.getString("regtime", "0"));
		user.setRolecode(sharedPreferences.getString("rolecode", "0"));
		user.setPhone(sharedPreferences.getString("phone", ""));
		user.setPassword(sharedPreferences.getString("password", ""));
		user.setAvatar(sharedPreferences.getString("avatar", "0"));
		user.setIsactive(sharedPreferences.getInt("isactive", 0));
		user.setXtgpId(sharedPreferences.getInt("xtgpId", 0));
		user.setXcpid(sharedPreferences.getInt("xcpid", 0));
		user.setEnrollId(sharedPreferences.getInt("enrollId", 0));
		user.setGradeid(sharedPreferences.getInt("gradeid", 0));
		user.setFlowers(sharedPreferences.getFloat("flowers", 0));
		user.setMoney(sharedPreferences.getFloat("moneny", 0));
		user.setApp_version(sharedPreferences.getString("app_version", "0"));
		user.setHappyPromise(sharedPreferences.getString("happyPromise", ""));
		user.setPetName(sharedPreferences.getString("petName", ""));
		// Each location model is created if absent before its ID is copied in from the stored
		// value.
		if(null==user.getArea()){
			user.setArea(new QuXianModel());
		}
		user.getArea().setAreaid(sharedPreferences.getInt("areaid", 0));
		if(null==user.getProvince()){
			user.setProvince(new ShengFenModel());
		}
		user.getProvince().setProvinceid(sharedPreferences.getInt("provinceid", 0));
		if(null==user.getCity()){
			user.setCity(new CitisModel());
		}
		user.getCity().setCityid(sharedPreferences.getInt("cityid", 0));
		
		user.setSponsor(sharedPreferences.getInt("sponsor", 0));
		user.setAddress(sharedPreferences.getString("address", ""));
		user.setDefaultPass(sharedPreferences.getString("defaultPass", ""));
		user.setHaveChild(sharedPreferences.getInt("haveChild", 0));
		user.setRechargeRate(sharedPreferences.getFloat("rechargeRate", 0));
		user.setIsDone(sharedPreferences.getInt("isDone", 0));
		user.setSkip(sharedPreferences.getInt("skip", 0));
		user.setHavePacket(sharedPreferences.getInt("havePacket", 0));
		user.setActivity((Activity) sharedPreferences.getStringSet("activity", null));
		
		user.setPayPwd(sharedPreferences.getString("payPwd", null));

		return user;
	}

	/**
	 * After this commit, isFirstLaunch returns false.
	 */
	public static void setFirstLaunchDone(Context context) {
		SharedPreferences appInfo = context.getSharedPreferences("app_info",
				Context.MODE_PRIVATE);
		Editor editor = appInfo.edit();
		editor.putBoolean("first", false);
		editor.commit();
	}

	/**
	 * @param context
	 * @return true until setFirstLaunchDone has been called
	 */
	public static boolean isFirstLaunch(Context context) {
		SharedPreferences appInfo = context.getSharedPreferences("app_info",
				Context.MODE_PRIVATE);
		return appInfo.getBoolean("first", true);
	}

	/**
	 * @param context
	 * @param totalTraffic
	 */
	public static void setLastTraffic(Context context, long totalTraffic) {
		// Stored as "lastLiuLiang", which is the value getTotalTraffic returns.
		SharedPreferences traffic = context.getSharedPreferences("liuliang",
				Context.MODE_PRIVATE);
		Editor mEditor = traffic.edit();
		mEditor.putLong("lastLiuLiang", totalTraffic);
		mEditor.commit();
	}

	/**
	 * @param context
	 * @return
	 */
	public static long getTotalTraffic(Context context) {
		SharedPreferences traffic = context.getSharedPreferences("liuliang",
				Context.MODE_PRIVATE);
		// Returns 0 until setLastTraffic has stored a value.
		long total = traffic.getLong("lastLiuLiang", 0);
		return total;
	}
	
	/**
	 * @param context
	 * @param traff
	 */
	public static void setCurrentTraffic(Context context, long traff) {
		// Kept under "currLiuLiang", separate from the value written by setLastTraffic.
		SharedPreferences traffic = context.getSharedPreferences("liuliang",
				Context.MODE_PRIVATE);
		Editor mEditor = traffic.edit();
		mEditor.putLong("currLiuLiang", traff);
		mEditor.commit();
	}
	
	/**
	 * @param context
	 * @return
	 */
	public static long getCurrentTraffic(Context context) {
		SharedPreferences traffic = context.getSharedPreferences("liuliang",
				Context.MODE_PRIVATE);
		return traffic.getLong("currLiuLiang", 0);
	}

	/**
	 * @param context
	 * @param time start and end time; ignored unless it has at least two entries
	 */
	public static void savePadUseTimes(Context context, String[] time) {
		// Only the first two entries are stored; a null or shorter array changes nothing.
		if(time==null||time.length<2) return;
		SharedPreferences timeSet = context.getSharedPreferences("Pad_Use_Times",Context.MODE_PRIVATE);
		Editor mEditor = timeSet.edit();
		mEditor.putString("start_time", time[0]);
		mEditor.putString("end_time", time[1]);
		mEditor.commit();
	}
	

	public static String[] getPadUseTimes(Context context) {
		SharedPreferences timeSet = context.getSharedPreferences("Pad_Use_Times",Context.MODE_PRIVATE);
		// Each missing entry falls back on its own: "00:00" for the start and "23:59" for the end.
		return new String[]{timeSet.getString("start_time", "00:00"),timeSet.getString("end_time", "23:59")};
	}
	
	
	public static void setFirstInstall(boolean first, Context context) {
		SharedPreferences info = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		Editor editor = info.edit();
		editor.putBoolean(KEY_IS_FIRST_INSTALL, first);
		editor.commit();
	}

	/*
	 * Puts the user in front of the stored login list, dropping an older entry for it
	 */
	public static void addLoginUser(String user, String loginType,
			Context context) {
		SharedPreferences sp = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		// Each entry has the form user#type and ends with a comma.
		String oldUsers = sp.getString(KEY_LOGIN_USER_INFO, "");
		// contains also matches when another stored name ends with user. removeLoginUser then
		// drops only entries that start with exactly user#.
		if (oldUsers.contains(user + "#")) {
			removeLoginUser(user, context);
			// Re-read so the list no longer holds the removed entry before the new one is
			// prepended.
			oldUsers = sp.getString(KEY_LOGIN_USER_INFO, "");
		}

		// With "a#1,b#2," stored, adding b with type 3 removes b#2 and stores "b#3,a#1,".
		String text = user + "#" + loginType + "," + oldUsers;

		SharedPreferences info = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		Editor editor = info.edit();
		editor.putString(KEY_LOGIN_USER_INFO, text);
		editor.commit();
	}

	public static void removeLoginUser(String user, Context context) {
		SharedPreferences sp = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		String oldUsers = sp.getString(KEY_LOGIN_USER_INFO, "");
		// split drops trailing empty strings, so the final comma yields no empty entry; each kept
		// entry is written back with its comma.
		String[] users = oldUsers.split(",");
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < users.length; i++) {
			// Matches whole names only: removing "bo" leaves "bob#1" in place.
			if (users[i].startsWith(user + "#")) {
				continue;
			}
			builder.append(users[i] + ",");
		}
		String text = builder.toString();

		SharedPreferences info = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		Editor editor = info.edit();
		editor.putString(KEY_LOGIN_USER_INFO, text);
		editor.commit();
	}
	
	/**
	 * @param context
	 * @return all stored login entries, comma separated
	 */
	public static String getLoginUserInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);

		String info = sp.getString(KEY_LOGIN_USER_INFO, "");

		return info;
	}
	
	/**
	 * @param context
	 * @return the most recently added login entry
	 */
	public static String getFirstLoginUser(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		String str = sp.getString(KEY_LOGIN_USER_INFO, "");
		// Returns the full user#type entry of the newest login, or "" when nothing is stored.
		return str.split(",")[0];
	}
	
}
