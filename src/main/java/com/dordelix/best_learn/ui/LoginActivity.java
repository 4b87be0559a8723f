/*
 * Drives the login screen: it prefills saved credentials, validates input, sends the login through
 * ApiClient and handles every server reply in onResult, choosing the branch by request URL. At
 * startup it also fills the province, city and district tables, either from bundled JSON assets
 * when a UserPrefs flag says a level is missing or from the server when all three are stored. For
 * a stored user with a positive uid it reports the traffic used since the last saved snapshot. A
 * successful login stores the user, tags push with the uid, then requests a red packet or a
 * notice, and that reply picks the next screen.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.TrafficStats;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.IndexHomeActivity;
import com.dordelix.best_learn.course_market.RedPacketDialogActivity;
import com.dordelix.best_learn.dialog.LoginUserDialog;
import com.dordelix.best_learn.pojo.CitisModel;
import com.dordelix.best_learn.pojo.Notice;
import com.dordelix.best_learn.pojo.QuXianModel;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.ShengFenModel;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.TimeControlService;
import com.dordelix.best_learn.util.DbUtilsProvider;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class LoginActivity extends BaseActivity implements ResultCallback {
	private static final String TAG = LoginActivity.class.getSimpleName();
	@ViewInject(R.id.login_user)
	EditText userNameEdit;
	@ViewInject(R.id.login_pass)
	EditText passwordEdit;
	@ViewInject(R.id.login_forget)
	TextView forgetPasswordLink;// 忘记密码
	int intentCode = -1;

	int pendingCode = -1;
	/**
	 * Read from the "exit" extra; only the exact value "exit" makes Back open the home screen
	 * instead of finishing.
	 */
	String exitAction = "";
	/**
	 * Overwritten in init by the "type" extra, which defaults to 0. The values 1 and 2 request a
	 * red packet after login, and any other value requests a notice; only 1 also opens the display
	 * page when no packet comes back.
	 */
	private int loginType = 1;
	/**
	 * After the post-login reply, 2 opens the home screen and any other value finishes this
	 * activity; the value is also forwarded to the home and display pages.
	 */
	private int tabType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_login);
		ViewUtils.inject(this);
		this.init();
		currentUser = UserPrefs.loadUser(context);
		// Only role code "4" starts the time-control service and registers the shutdown receiver;
		// onDestroy unregisters the receiver only when it was registered here.
		if (currentUser != null && currentUser.getRolecode().equals("4")) {

			Intent intent2 = new Intent(LoginActivity.this, TimeControlService.class);
			startService(intent2);
			shutdownReceiver = new AutoShutdownReceiver();
			IntentFilter filter = new IntentFilter("com.dordelix.best_learn.action.SHUT_DOWN");
			registerReceiver(shutdownReceiver, filter);
		}
		activityContext = LoginActivity.this;
		intentCode = this.getIntent().getIntExtra("code", -1);
	}

	Context activityContext;

	private void openRegister() {
		Intent intent = new Intent(this.context, RegisterNewNewCodeActivity.class);
		this.startActivity(intent);
	}

	public void init() {

		if (getIntent() != null) {
			loginType = getIntent().getIntExtra("type", 0);
			tabType = getIntent().getIntExtra("tabType", 1);
			exitAction = getIntent().getStringExtra("exit");
		}
		// 给忘记密码的链接加上下划线
		TextPaint tp = forgetPasswordLink.getPaint();
		tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
		loginPresenter = new ApiClient(this);
		loginPresenter.registerCallback(this);
		dbUtils = DbUtilsProvider.getDbUtils(this);

		User user = UserPrefs.loadUser(this);
		// 读取本地保存的用户名和密码，填入页面
		String s = UserPrefs.getFirstLoginUser(context);
		// Saved value is "name#password"; "u#p" fills both fields, while a value without '#' sets
		// the name, then the array index fails and the password stays empty because the exception
		// is swallowed.
		if (s != null && !"".equals(s)) {
			try {
				userNameEdit.setText(s.split("#")[0]);
				passwordEdit.setText(s.split("#")[1]);
			} catch (Exception e) {
			}
		}

		TelephonyManager tm = (TelephonyManager) this.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

		String tmDevice, tmSerial, androidId;
		tmDevice = "null";
		tmSerial = "null";
		try {
			tmDevice = "" + tm.getDeviceId();
			tmSerial = "" + tm.getSimSerialNumber();
		} catch (SecurityException e) {
			// Without phone-state access (always so from Android 10 on) both read as a null value.
		}
		androidId = "" + Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// Builds the device id from hashes only: the android id hash fills the high 64 bits, and
		// the phone id hash shifted left 32 is OR'd with the SIM serial hash for the low bits.
		// Unreadable values hash as the text "null", so the id stays the same across runs while
		// its inputs do not change.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String deviceId = deviceUuid.toString();

		// Traffic is reported only for a stored user with a positive uid.
		if (user != null && user.getUid() > 0) {
			this.reportTrafficStats(user.getUid(), deviceId);
		}
		// 本地地区数据都已导入时才向服务器同步，否则先在后台导入
		if (UserPrefs.isAreaSaved(this, 1) && UserPrefs.isAreaSaved(this, 2)
				&& UserPrefs.isAreaSaved(this, 3)) {
			// Both requests go through loginPresenter; their lists come back to the city and area
			// branches of onResult.
			startLocalSync();
			startNetworkSync();

		} else {
			// When any level flag is missing, no server sync is requested in this call and the
			// work is handed to a background thread instead.
			new Thread(new LoginRunnable(this)).start();
		}
	}

	public void startLocalSync() {
		loginPresenter.requestCityData();
	}

	public void startNetworkSync() {
		loginPresenter.requestAreaData();
	}

	/**
	 * Each level is checked and loaded on its own, and its flag is set only when the loader
	 * returns true, so a failed level is tried again on the next check while levels already loaded
	 * are skipped.
	 */
	public void loadAssetData() {

		// 若无数据，加载本地数据，存入表格
		if (!UserPrefs.isAreaSaved(this, 1)) {
			// 存入ShengFenModel表
			if (this.loadProvinces(this)) {
				UserPrefs.saveArea(this, 1);
			}
		}
		if (!UserPrefs.isAreaSaved(this, 2)) {
			// 存入CitisModel表
			if (this.loadCities(this)) {
				UserPrefs.saveArea(this, 2);
			}
		}
		if (!UserPrefs.isAreaSaved(this, 3)) {
			// 存入QuXianModel表
			if (this.loadAreas(this)) {
				UserPrefs.saveArea(this, 3);
			}
		}
	}

	/**
	 * Parses the whole asset into a list, then replaces the table with deleteAll followed by
	 * saveAll. Any exception, whether from reading, parsing or the database, returns false so the
	 * caller leaves the flag unset.
	 */
	public boolean loadProvinces(Context context) {
		Gson gson = new Gson();
		boolean status = false;
		try {
			InputStream inputStream = context.getAssets().open("shengfen.json");
			InputStreamReader reader = new InputStreamReader(inputStream);

			List<ShengFenModel> citis = gson.fromJson(reader, new ShengFenListType(this).getType());
			reader.close();
			inputStream.close();
			dbUtils.deleteAll(ShengFenModel.class);
			dbUtils.saveAll(citis);
			status = true;
		} catch (Exception e) {

		}
		return status;
	}

	/**
	 * Same replace-all import as loadProvinces, for the city asset and table.
	 */
	public boolean loadCities(Context context) {
		Gson gson = new Gson();
		boolean status = false;
		try {
			InputStream inputStream = context.getAssets().open("allcity.json");
			InputStreamReader reader = new InputStreamReader(inputStream);

			List<CitisModel> citis = gson.fromJson(reader, new CitisListType(this).getType());
			reader.close();
			inputStream.close();
			dbUtils.deleteAll(CitisModel.class);
			dbUtils.saveAll(citis);
			status = true;
		} catch (Exception e) {

		}
		return status;
	}

	/**
	 * Same replace-all import as loadProvinces, for the district asset and table.
	 */
	public boolean loadAreas(Context context) {
		Gson gson = new Gson();
		boolean status = false;
		try {
			InputStream inputStream = context.getAssets().open("allarea.json");
			InputStreamReader reader = new InputStreamReader(inputStream);

			List<QuXianModel> quxian = gson.fromJson(reader, new QuXianListType(this).getType());
			reader.close();
			inputStream.close();
			dbUtils.deleteAll(QuXianModel.class);
			dbUtils.saveAll(quxian);
			status = true;
		} catch (Exception e) {

		}
		return status;
	}

	/**
	 * Reports the bytes sent and received since the last saved snapshot, not the lifetime totals.
	 */
	@SuppressWarnings("deprecation")
	private void reportTrafficStats(long userid, String deviceId) {

		long mobileRxBytes = TrafficStats.getMobileRxBytes();
		long mobileTxBytes = TrafficStats.getMobileTxBytes();
		long totalRxBytes = TrafficStats.getTotalRxBytes();
		long totalTxBytes = TrafficStats.getTotalTxBytes();
		System.out.println("获取手机通过 2G/3G 接收的字节流量总数" + formatBytes(mobileRxBytes));
		System.out.println("获取手机通过 2G/3G 发出的字节流量总数" + formatBytes(mobileTxBytes));
		System.out.println("获取手机通过所有网络方式接收的字节流量总数" + formatBytes(totalRxBytes));
		System.out.println("获取手机通过所有网络方式发送的字节流量总数" + formatBytes(totalTxBytes));

		// Let T be total rx plus tx now, C the stored current value and S the stored total. The
		// difference below reduces to T minus C; for example C=1000 and T=1500 report 500, and T
		// is saved as the new C.
		long mTotalRxBytes = totalRxBytes + totalTxBytes;
		long mTotalTxBytes = UserPrefs.getCurrentTraffic(this) + UserPrefs.getTotalTraffic(this);
		UserPrefs.setCurrentTraffic(this, mTotalRxBytes);
		// 用户流量相差大小
		long currentValue = (mTotalRxBytes + UserPrefs.getTotalTraffic(this)) - mTotalTxBytes;

		// A negative delta, such as T=200 against C=1000, means the device counters dropped below
		// the snapshot. It is reported as 15 and the stored current is reset to 0, replacing the T
		// saved just above.
		if (currentValue < 0) {
			currentValue = 15;
			UserPrefs.setCurrentTraffic(this, 0L);
		}

		loginPresenter.reportTraffic("" + userid,"" + currentValue, deviceId);
	}

	/**
	 * Finds the first unit from B to TB where the scaled value is under 1024 and formats it to at
	 * most two decimals: 1536 gives "1.5KB" and 5 gives "5B". Returns null for 1024 TB or more.
	 */
	public static String formatBytes(long bytes) {
		String retStr = null;
		DecimalFormat df = new DecimalFormat("#.##");
		String[] unitArr = new String[] { "B", "KB", "MB", "GB", "TB" };
		for (int i = 0; i < unitArr.length; i++) {
			double temp = divideByUnit(bytes, i);
			if (temp < 1024) {
				retStr = df.format(temp) + unitArr[i];
				return retStr;
			}
		}
		return retStr;
	}

	private static double divideByUnit(long bytes, int count) {
		return bytes / Math.pow(1024, count);
	}

	@Override
	public void onBackPressed() {
		// This path starts the home screen with tab 1 but does not finish this activity.
		if (!TextUtils.isEmpty(exitAction) && exitAction.equals("exit")) {
			// 跳到首页
			tabType = 1;
			openHome();
		} else {
			finish();
		}
	}

	private void openHome() {
		Intent intent = new Intent();
		intent.setClass(LoginActivity.this, IndexHomeActivity.class);
		intent.putExtra("tabType", tabType);
		intent.putExtra("exit", exitAction);
		startActivity(intent);
	}

	@OnClick({ R.id.iv_selector, R.id.login_btn, R.id.reg_btn, R.id.login_forget })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.iv_selector:
			// The picker dialog opens only when saved login info exists; otherwise a toast
			// explains there is none.
			String s = UserPrefs.getLoginUserInfo(context);
			if (TextUtils.isEmpty(s)) {
				ToastUtils.showToast(context, context.getResources().getString(R.string.tip_have_no_user_login_info));
			} else {
				dialog = new LoginUserDialog(context);
				dialog.setOnUserSelectedListener(new LoginUserCallback(LoginActivity.this));
				dialog.show();
			}
			break;
		case R.id.login_btn:
			// Steps run in order: field checks, then network, then password rules; the first
			// failure stops the login and no request is sent.
			if (this.checkLoginInput()) {
				if (!FormValidator.isNetworkAvailable(this)) {
					ToastUtils.showToast(LoginActivity.this,
							getResources().getString(R.string.tip_login_please_check_your_network));
					return;
				}
				String userName = userNameEdit.getText().toString();
				String password = passwordEdit.getText().toString();
				if (FormValidator.validatePassword(this, password)) {
					showLoadingMessage(getResources().getString(R.string.tip_login_logining));
					loginPresenter.loginSecure(userName, password);
					// Kept so the success branch of onResult can store it and pass it to the
					// display page and the notice request.
					pendingPassword = password;
				}

			}
			break;
		case R.id.reg_btn:// 跳到注册页面
			openRegister();
			break;
		case R.id.login_forget:
			Intent intent = new Intent(LoginActivity.this, LostPasswordActivity.class);
			startActivity(intent);
			break;
		}
	}

	private String pendingPassword;
	User currentUser;
	LoginUserDialog dialog;

	@Override
	public void onDestroy() {
		// Unregistering is skipped when the role check in onCreate never registered the receiver.
		if (shutdownReceiver != null) {
			unregisterReceiver(shutdownReceiver);
		}
		try {
			// Removes this activity from whichever client loginPresenter points to now, which
			// after a login with type 1 or 2 is the client created in onResult.
			loginPresenter.unregisterCallback(LoginActivity.this);

		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	public class AutoShutdownReceiver extends BroadcastReceiver {
		public final String tag = AutoShutdownReceiver.class.getSimpleName();

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.dordelix.best_learn.action.SHUT_DOWN".equals(action)) {
				Log.i(tag, "MainActivity======>>>get the receiver from shutdown command");
				try {
					// Failures are swallowed; for example, starting the activity throws when no
					// app provides that component.
					launchShutdownActivity();
				} catch (Exception e) {

				}
			}
		}

	}

	private AutoShutdownReceiver shutdownReceiver;

	private void launchShutdownActivity() {

		// Targets an activity in another package by its explicit component name.
		ComponentName componentName = new ComponentName("com.android.CustSysShutdown",
				"com.android.CustSysShutdown.MainActivity");
		Intent intent = new Intent();
		intent.setComponent(componentName);
		this.startActivity(intent);

	}

	DbUtils dbUtils;
	User loginUser;

	private boolean checkLoginInput() {
		// The conditions are joined with &&, so evaluation stops at the first failing check and
		// the later validators are not called.
		return !FormValidator.validateNotEmpty(this.userNameEdit, this.getResources().getString(R.string.tip_login_name))
				&& !FormValidator.validateNotEmpty(this.passwordEdit, this.getResources().getString(R.string.tip_password))
				&& FormValidator.validatePhoneLength(this.userNameEdit)
				&& !FormValidator.validateMinLength6(this.passwordEdit, this.getResources().getString(R.string.tip_password));
	}

	ApiClient loginPresenter;
	AlertDialog alertDialog = null;

	// 按请求地址分发服务器返回结果
	@Override
	public void onResult(String url, Object result, boolean success) {
		// The loading indicator is dismissed for every reply, before dispatch.
		this.dismissLoading();
		// Login and install replies are matched by the prefix of their templated URL, the notice
		// and packet replies by exact equality, and city and area replies by equality with ApiUrls
		// constants.
		if (url.startsWith("http://client.example/ws/user.do?action=login2&phone={phone}&password={password}")) {
			if (success) {
				ResponseMsg ssr = (ResponseMsg) result;
				// Success needs a non-null payload and code 1000; otherwise the server's message
				// is shown, or a generic failure when the response itself is null.
				if (ssr != null && ssr.getT() != null && ssr.getCode() == 1000) {
					loginUser = (User) ssr.getT();
					// An inactive account (isactive 0) gets only a toast; nothing is stored and no
					// follow-up request is made.
					if (loginUser.getIsactive() == 0) {
						ToastUtils.showToast(this, getResources().getString(R.string.tip_account_is_disabled));
					} else {
						if (StarApplication.getInstance() != null) {
							// The typed password is attached to the returned user before it is
							// saved in the application and in preferences.
							this.loginUser.setPassword(this.pendingPassword);
							StarApplication.getInstance().setCurrentUser(this.loginUser);
							StarApplication.getInstance().saveUser(this.loginUser);
						}
						UserPrefs.saveUser((User) ssr.getT(), this);
						UserPrefs.setLoggedIn(true, this);
						UserPrefs.savePassword(this.pendingPassword, this);
						UserPrefs.addLoginUser(((User) ssr.getT()).getUsername(), pendingPassword, context);
						if (JPushInterface.isPushStopped(context)) {
							JPushInterface.resumePush(getApplicationContext());
						}

						Set<String> tags = new HashSet<String>();
						// Tags the push registration with "uid_" plus the uid, for example
						// "uid_42", and then checks that tag's binding state.
						tags.add("uid_" + loginUser.getUid());
						JPushInterface.addTags(context, 0, tags);
						JPushInterface.getAllTags(this, 0);
						JPushInterface.getAlias(this, 0);
						JPushInterface.checkTagBindState(this, 0, "uid_" + loginUser.getUid());

						if (loginType == 1 || loginType == 2) {
							// The packet request goes through a newly created client, which is
							// registered to this activity before the call.
							loginPresenter = new ApiClient(this);
							loginPresenter.registerCallback(this);
							loginPresenter.getPacket();
						} else {
							loginPresenter.getNotices(loginUser.getUid(), ((User) ssr.getT()).getUsername(), pendingPassword);
						}
					}

				} else {
					ToastUtils.showToast(this, ssr != null ? ssr.getMsg() : getResources().getString(R.string.tip_login_failed));
				}

			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_login_failed));
			}
		} else if (url.startsWith("http://client.example/ws/user.do?action=clientInstallInfo&version={version}&where={where}")) {
			if (success) {
				UserPrefs.setFirstInstall(false, this.context);
				ToastUtils.showToast(this, getResources().getString(R.string.tip_sucess_sends_the_client_information));
			} else {
				UserPrefs.setFirstInstall(true, this.context);
				ToastUtils.showToast(this, getResources().getString(R.string.tip_failure_to_send_the_client_informationr));
			}
		}

		else if (url.equals(ApiUrls.NEW_CITY_DATA_URL) || url.equals(ApiUrls.ALL_CITY_DATA_URL)) {
			List<CitisModel> citis = (List<CitisModel>) result;
			if (citis.size() > 0) {
				try {
					// Only rows with is_system equal to 1 are replaced, so other rows survive; the
					// city flag is set even when the list is empty.
					dbUtils.delete(CitisModel.class, WhereBuilder.b("is_system", "=", 1));
					dbUtils.saveAll(citis);
				} catch (DbException e) {
					e.printStackTrace();
				}

			}
			UserPrefs.saveArea(this, 2);
		} else if (url.equals(ApiUrls.NEW_AREA_DATA_URL) || url.equals(ApiUrls.ALL_AREA_DATA_URL)) {
			List<QuXianModel> quxians = (List<QuXianModel>) result;
			if (quxians.size() > 0) {
				try {
					// Replaces only the is_system=1 district rows. Unlike the city branch, this
					// branch sets no flag.
					dbUtils.delete(QuXianModel.class, WhereBuilder.b("is_system", "=", 1));
					dbUtils.saveAll(quxians);
				} catch (DbException e) {
					e.printStackTrace();
				}

			}

		} else if ("http://client.example/ws/notice.do?action=getNotice&uid={uid}".equals(url)) {
			if (success) {
				ResponseMsg message = (ResponseMsg) result;
				if (message.getT() != null) {
					Notice notice = (Notice) message.getT();
					NavigationUtils.openNoticeDialog(this, notice);
				}
			}
			// The navigation below runs whether or not a notice was shown.
			if (tabType == 2) {
				this.openHome();
			} else {
				finish();
			}

		} else if ("http://client.example/ws/user.do?action=getPacket".equals(url)) {
			if (success) {
				ResponseMsg message = (ResponseMsg) result;
				// A returned packet opens its dialog activity. With no packet, or on failure, the
				// display page opens only for login type 1; after either case the tabType check
				// below still opens home or finishes.
				if (message.getT() != null) {
					RedPacket packet = (RedPacket) message.getT();
					Intent intent = new Intent(LoginActivity.this, RedPacketDialogActivity.class);
					intent.putExtra("ID", packet.getId());
					intent.putExtra("packetStyle", packet.getPacketStyle());
					startActivity(intent);
				} else {
					if (loginType == 1) {
						this.openDisplayPage();
					}
				}
			} else {
				if (loginType == 1) {
					this.openDisplayPage();
				}
			}
			if (tabType == 2) {
				this.openHome();
			} else {
				finish();
			}
		}
	}

	private void openDisplayPage() {
		// isSkip 0 selects the first display page and any other value the second; both receive the
		// same uid, name, password and tab extras.
		if (this.loginUser.isSkip() == 0) {
			Intent intent = new Intent();
			intent.putExtra("uid", loginUser.getUid());
			intent.putExtra("userName", loginUser.getUsername());
			intent.putExtra("currentPassword", pendingPassword);
			intent.putExtra("tabType", tabType);
			intent.setClass(LoginActivity.this, DisplayPageActivity1.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("uid", loginUser.getUid());
			intent.putExtra("userName", loginUser.getUsername());
			intent.putExtra("currentPassword", pendingPassword);
			intent.putExtra("tabType", tabType);
			intent.setClass(LoginActivity.this, DisplayPageActivity2.class);
			startActivity(intent);
		}
	}
}
