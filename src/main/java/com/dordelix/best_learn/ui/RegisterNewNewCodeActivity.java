/*
 * Runs the child-account sign-up screen through one ApiClient that reports every reply to
 * onResult. The get-SMS button is allowed once the daily quota permits. It then makes a fresh uuid
 * and requests a picture code. That reply opens a code-entry dialog, and a later reply from
 * ApiUrls.VERIFY_CODE_URL starts a 60-second Timer countdown. The register button validates the
 * form, fetches the public IP on an AsyncTask, then submits registration; its reply opens a
 * red-packet dialog. The countdown Timer, the username and uuid fields and the SMS button's state
 * are shared by these steps, and onDestroy cancels the timer and unhooks the listener.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.AndroidSystemInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.PreferenceUtil;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CustomToast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONObject;

/**
 * All ApiClient replies arrive through the single onResult, so each callback is told apart only by
 * its url.
 */
public class RegisterNewNewCodeActivity extends BaseActivity implements ResultCallback {
	/**
	 * Stored user loaded in initViews; onResult works with a local User taken from the reply
	 * instead.
	 */
	User user;
	@ViewInject(R.id.register_user)
	private EditText userInput;
	@ViewInject(R.id.register_child)
	private EditText childInput;
	@ViewInject(R.id.register_pass)
	private EditText passwordInput;
	@ViewInject(R.id.register_get_msg_authentication)
	Button getMsgButton;
	@ViewInject(R.id.register_input_msg_authentication)
	private EditText authCodeInput;
	@ViewInject(R.id.register_invite_cod)
	private EditText inviteCodeInput;

	@ViewInject(R.id.tv_title)
	TextView tvTitle;

	private ApiClient api;
	/**
	 * Null until the first successful SMS request; each startCountdown makes a new Timer with its
	 * own thread, so the old one must be cancelled before a new countdown starts.
	 */
	Timer countdownTimer = null;
	int countdownSeconds = 60;
	/**
	 * Stays -1 until showRedPacketDialog copies the invite uid from a non-null registered user.
	 */
	int inviteUid = -1;
	String registeredUsername = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_new_register1);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		tvTitle.setText("注册");
		api = new ApiClient(this);
		api.addListener(this);
		user = UserPrefs.loadUser(this);
	}

	
	/**
	 * Set only by the get-SMS branch and passed to the picture-code dialog; the register branch
	 * reads the input into a local of the same name.
	 */
	String username;
	/**
	 * 32 hex characters, a random UUID of 36 characters with its four dashes removed; sent with
	 * the picture-code request and given to RegisterTask, and null if the get-SMS branch never
	 * ran.
	 */
	String uuid;
	String verifyCodePic;

	@OnClick({ R.id.register_btn, R.id.register_get_msg_authentication, R.id.tv_straight_login,R.id.iv_back })
	public void OnViewClick(View v) {
		switch (v.getId()) {
		case R.id.register_get_msg_authentication:
			// The stored user's login fields must pass before any daily quota is consulted.
			if (validateLoginFields()) {
				// The same "register" key goes to incrementDailyCount only after an SMS request
				// succeeds, so failed requests do not use up the day's count.
				Boolean isOpen = UserPrefs.shouldShowToday(this, "register");
				if (isOpen == false) {
					ToastUtils.showToast(this, this.getResources().getString(R.string.tip_haveto_comeback_tomorrow));
					return;
				} else {
					getMsgButton.setEnabled(true);
					username = userInput.getText().toString();
					uuid = UUID.randomUUID().toString().replaceAll("-", "");
					api.getVerifyCodePic(uuid);
				}
			}
			break;
		case R.id.register_btn:

			// Needs the full register validation and validateMinLength6 on the SMS code returning
			// false; the timer is stopped and the button reset before the password check, so a
			// rejected password still ends the countdown.
			if (validateRegisterInput() && !FormValidator.validateMinLength6(authCodeInput, getResources().getString(R.string.tip_authentication))) {
				if (countdownTimer != null) {
					countdownTimer.cancel();
				}
				getMsgButton.setEnabled(true);

				getMsgButton.setText(getResources().getString(R.string.register_get_msg_authentication));

				String username = userInput.getText().toString();
				String password = passwordInput.getText().toString();
				String smsCode = authCodeInput.getText().toString();
				String refereeCode = inviteCodeInput.getText().toString();
				if (FormValidator.validatePassword(this, password)) {
					if (StringChecker.isEmpty(refereeCode)) {
						refereeCode = "";
					}
					RegisterTask task;
					AndroidSystemInfo info = DeviceUtils.getDeviceInfo(this);
					String childName = childInput.getText().toString();
					// Reached after the countdown was already cancelled, so an empty code resets
					// the button without registering; no loading message is showing yet, so
					// nothing needs dismissing.
					if (StringChecker.isEmpty(smsCode)) {
						ToastUtils.showToast(context, "请输入验证码");
						return;
					}
					showLoadingMessage(getResources().getString(R.string.tip_registing_please_wait));
					// sourceType 0, location "0-0-0" and channel "0" are fixed here; the IP
					// address is added later by the task.
					task = new RegisterTask(username, password, smsCode, info.getDevice(), 0, refereeCode, childName, "0-0-0", "0", uuid);
					task.execute(0);
				}
			}

			break;
		case R.id.tv_straight_login:
			finish();
			break;
		case R.id.iv_back:
			this.finish();
			break;
		}
	}

	/**
	 * True only when validateNotEmpty and validateMinLength6 both return false and
	 * validatePhoneLength returns true; && stops at the first failing check, so later checks do
	 * not run.
	 */
	private boolean validateLoginFields() {
		return !FormValidator.validateNotEmpty(userInput, getResources().getString(R.string.tip_login_name)) && !FormValidator.validateNotEmpty(passwordInput, getResources().getString(R.string.tip_password))
				&& !FormValidator.validateMinLength6(passwordInput, getResources().getString(R.string.tip_password)) && FormValidator.validatePhoneLength(userInput);
	}

	/**
	 * Same chain as validateLoginFields with one more validateNotEmpty, on the child name, checked
	 * last.
	 */
	private boolean validateRegisterInput() {
		return !FormValidator.validateNotEmpty(userInput, getResources().getString(R.string.tip_login_name)) && !FormValidator.validateNotEmpty(passwordInput, getResources().getString(R.string.tip_password))
				&& !FormValidator.validateMinLength6(passwordInput, getResources().getString(R.string.tip_password)) && FormValidator.validatePhoneLength(userInput)
				&& !FormValidator.validateNotEmpty(childInput, getResources().getString(R.string.tip_child));
	}


	@Override
	public void onResult(String url, Object result, boolean success) {
		// Runs before the url dispatch, so a reply for any url closes the loading message.
		dismissLoading();
		String register_user_url = "http://client.example/ws/user.do?action=add";
		String invite_register_url = "http://client.example/ws/user.do?action=yxhRegister3";
		// Both registration endpoints are handled alike; startsWith lets query parameters follow
		// the base url.
		if (url.startsWith(register_user_url) || url.startsWith(invite_register_url)) {
			if (success) {
				User user = (User) result;
				if (countdownTimer != null) {
					countdownTimer.cancel();
				}
				getMsgButton.setEnabled(true);
				getMsgButton.setText(getResources().getString(R.string.register_get_msg_authentication));

				showRedPacketDialog(user, this);

				CustomToast alertDialog = CustomToast.make(this, getResources().getString(R.string.reg_success));
				alertDialog.show();

			} else {
				String message = (String) result;
				if (!StringChecker.isEmpty(message)) {
					CustomToast alertDialog = CustomToast.make(this, message);
					alertDialog.show();
				} else {
					CustomToast alertDialog = CustomToast.make(this, "注册失败");
					alertDialog.show();
				}

			}
		} else if (url.startsWith(ApiUrls.VERIFY_CODE_URL)) {

			// Cancelled before branching, so success and failure both stop a running countdown;
			// success then starts a fresh one.
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}

			if (success) {
				CustomToast alertDialog = CustomToast.make(this, getResources().getString(R.string.tip_valid20));
				alertDialog.setGravity(Gravity.CENTER, 0, 0);
				alertDialog.show();
				UserPrefs.incrementDailyCount(this, "register");
				startCountdown();
			} else {
				getMsgButton.setEnabled(true);
				if (result != null) {
					String e = result.toString();
					// Takes the text between the last colon plus two and the last quote, e.g.
					// {"msg":"bad"} has colon at 6 and last quote at 11, giving substring(8, 11) =
					// bad; text with neither, like timeout, gives start 1 > end -1, so the whole
					// string is shown.
					int start = e.lastIndexOf(":") + 2;
					int end = e.lastIndexOf("\"");
					ToastUtils.showToast(this, start <= end ? e.substring(start, end) : e);
				} else {
					ToastUtils.showToast(this, getResources().getString(R.string.tip_submit_data_defeat));
				}
				getMsgButton.setText(getResources().getString(R.string.register_repeat_get_msg_authentication));
			}
		} else if (url.startsWith("http://client.example/ws/user.do?action=getVerifyCodePic&UUID={UUID}")) {
			if (success) {
				ResponseMsg responseMsg = (ResponseMsg) result;
				// getT carries the picture-code image location; the dialog opens only when it is a
				// non-empty string.
				if (responseMsg.getT() != null) {
					verifyCodePic = (String) responseMsg.getT();
					if (!StringChecker.isEmpty(verifyCodePic)) {
						showVerificationCodeDialog(this, username, 0, verifyCodePic);
					}
				}
			}
		}
	}

	/**
	 * Builds a summary of the new child account with its name, password and money, plus OK and
	 * cancel handlers, sized to 87% of the display width.
	 */
	final void showRegisterSuccessDialog(User user, Activity activity) {
		View view = activity.getLayoutInflater().inflate(R.layout.register_success_dialog, null);
		TextView tvAcc = (TextView) view.findViewById(R.id.tv_acc);
		TextView tvPwd = (TextView) view.findViewById(R.id.tv_pwd);
		TextView tvCon1 = (TextView) view.findViewById(R.id.tv_content1);
		TextView tvCon2 = (TextView) view.findViewById(R.id.tv_content2);
		TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
		TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final AlertDialog switch_dialog = builder.create();
		switch_dialog.setCanceledOnTouchOutside(false);
		tvAcc.setText("孩子账号：" + user.getUsername());
		tvPwd.setText("孩子密码：" + user.getPassword());
		// The money value is cast to int, so any fractional part is dropped before it is shown.
		final Spanned spanned1 = Html.fromHtml("<FONT color='#201f1f'>1、您的</FONT><FONT color='#Fb467d'>" + (int) user.getMoney() + "</FONT><FONT color='#201f1f'>星币已经存入三好银行，请去优学荟" + "APP—【我的】查看</FONT>");
		final Spanned spanned2 = Html.fromHtml("<FONT color='#201f1f'>2、进入设置</FONT><FONT color='#Fb467d'>完善相关信息</FONT><FONT color='#201f1f'>，让孩子得到更多学习资源，还可获得</FONT><FONT color='#Fb467d'>600朵红花</FONT>");
		tvCon1.setText(spanned1);
		tvCon2.setText(spanned2);

		tvSure.setOnClickListener(new RegisterNewCodeDismissFinishListener(this, switch_dialog));
		tvCancel.setOnClickListener(new RegisterNewCodeCloseListener(this, switch_dialog));

		Window dialogWindow = switch_dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.PopupAnimation);

		switch_dialog.show();
		// Set after show(), so the custom view replaces the content AlertDialog builds when first
		// shown.
		switch_dialog.getWindow().setContentView(view);

		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// E.g. a 1080-pixel-wide display gives (int) 939.6 = 939.
		p.width = (int) (display.getWidth() * 0.87);
		switch_dialog.getWindow().setAttributes(p);
	}

	/**
	 * Saves the new account's invite uid and username into fields before attaching the confirm
	 * listener; outside touches do not close this dialog, which is 70% of the display wide.
	 */
	private void showRedPacketDialog(User user, Activity activity) {
		View view = activity.getLayoutInflater().inflate(R.layout.red_register_dialog_layout, null);
		TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final AlertDialog switch_dialog = builder.create();
		switch_dialog.setCanceledOnTouchOutside(false);
		if (user != null) {
			inviteUid = user.getInviteUid();

			registeredUsername = user.getUsername();
		}

		tvSure.setOnClickListener(new RegisterNewCodeGetCodeListener(this, activity, switch_dialog));

		Window dialogWindow = switch_dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.PopupAnimation);

		switch_dialog.show();
		switch_dialog.getWindow().setContentView(view);

		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width = (int) (display.getWidth() * 0.7);
		switch_dialog.getWindow().setAttributes(p);
	}

	/**
	 * Runs the task once per second starting at once, on the Timer's own background thread;
	 * countdownSeconds is reset first so each countdown starts from 60.
	 */
	public void startCountdown() {
		countdownSeconds = 60;
		countdownTimer = new Timer();
		countdownTimer.scheduleAtFixedRate(new RegisterNewCodeCountDownTask(this), 0, 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the Timer thread ticking after the screen is gone; removing the listener keeps
		// later replies from reaching this destroyed activity.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		if (api != null) {
			api.removeListener(this);
		}
		dismissLoading();
	}

	/**
	 * Inner class, so it uses the activity's api and context: it looks up the IP off the main
	 * thread and submits registration on the main thread in onPostExecute.
	 */
	class RegisterTask extends AsyncTask<Integer, Integer, String> {
		String username;
		String password;
		String authCode;
		String deviceId;
		int sourceType;
		String inviteCode;
		String childName;
		String location;
		String channel;
		String requestId;

		public RegisterTask(String username, String password, String authCode, String deviceId, int sourceType, String inviteCode, String childName, String location, String channel, String requestId) {
			this.username = username;
			this.password = password;
			this.authCode = authCode;
			this.deviceId = deviceId;
			this.sourceType = sourceType;
			this.inviteCode = inviteCode;
			this.childName = childName;
			this.location = location;
			this.channel = channel;
			this.requestId = requestId;
		}

		@Override
		protected String doInBackground(Integer... params) {
			// Blocking network call on the AsyncTask worker thread; it returns "" on any failure
			// and registration still goes ahead with that value.
			String ipAddr = fetchIpAddress();
			return ipAddr;
		}

		@Override
		protected void onPreExecute() {
			showProgress();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			submitRegister(result);
			super.onPostExecute(result);
		}

		protected void submitRegister(String ipAddr) {
			dismissProgress();
			int channelId = 0;
			try {
				// Any parse failure, such as a non-numeric channel or a null from getChannel
				// failing at trim, leaves channelId at 0.
				channelId = Integer.valueOf(PreferenceUtil.getChannel(context).trim());
			} catch (Exception e) {
			}
			api.registerUser(username, password, authCode, deviceId, ipAddr, channelId, inviteCode, childName, location, channel);
		}
	}

	// Looks up the public IP address and its location; returns "" on any failure.
	public static String fetchIpAddress() {
		String t = "";
		HttpURLConnection connection = null;
		BufferedReader reader = null;
		try {
			URL url = new URL("http://ip.taobao.com/service/getIpInfo2.php?ip=myip");
			connection = (HttpURLConnection) url.openConnection();
			connection.setUseCaches(false);
			// Only HTTP 200 is read; any other status gives "".
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = connection.getInputStream();
				reader = new BufferedReader(new InputStreamReader(in));
				StringBuilder strber = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null)
					strber.append(line + "\n");

				JSONObject jsonObject = new JSONObject(strber.toString());
				String code = jsonObject.getString("code");
				// The service's code must be "0"; if any field read below is absent, getString
				// throws JSONException and the catch returns "".
				if (code.equals("0")) {
					JSONObject data = jsonObject.getJSONObject("data");
					t = data.getString("ip") + "(" + data.getString("country") + data.getString("area") + "区" + data.getString("region") + data.getString("city") + data.getString("isp") + ")";
					Log.e("提示", "您的IP地址是：" + t);
				} else {
					t = "";
					Log.e("提示", "IP接口异常，无法获取IP地址！");
				}
			} else {
				t = "";
				Log.e("提示", "网络连接异常，无法获取IP地址！");
			}
		} catch (Exception e) {
			t = "";
			Log.e("提示", "获取IP地址时出现异常，异常信息是：" + e.toString());
		} finally {
			// Runs whether or not the read succeeded: the reader is closed, then the connection is
			// released.
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}

		return t;
	}

	public void showVerificationCodeDialog(Activity activity, String username, int moneyId, String verifyCodePic) {
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_verification_code_message, null);
		TextView tvSure = (TextView) view.findViewById(R.id.btn_dlg_msg);
		ImageView dialog_close = (ImageView) view.findViewById(R.id.finish_mes_dialog);
		ImageView iv_verification_code = (ImageView) view.findViewById(R.id.iv_img_code1);
		EditText et_ver_code = (EditText) view.findViewById(R.id.et_dlg_share_import);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		AlertDialog dialogAlert = builder.create();
		dialogAlert.show();
		dialogAlert.getWindow().setContentView(view);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in the custom view bring up the soft
		// keyboard.
		dialogAlert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		// Universal Image Loader fetches the picture from the location returned by
		// getVerifyCodePic and fills the view when it arrives.
		ImageLoader.getInstance().displayImage(verifyCodePic, iv_verification_code);

		tvSure.setOnClickListener(new VerifyCodePicClickListener(this, et_ver_code, activity, username, dialogAlert, iv_verification_code));
		dialog_close.setOnClickListener(new DialogDismissListener(this, dialogAlert));

		Window dialogWindow = dialogAlert.getWindow();
		dialogWindow.setWindowAnimations(R.style.PopupAnimation);

		dialogAlert.show();
		dialogAlert.getWindow().setContentView(view);

		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// Dialog is 80% of the display width, e.g. 1080 pixels gives 864.
		p.width = (int) (display.getWidth() * 0.8);
		dialogAlert.getWindow().setAttributes(p);

	}
}
