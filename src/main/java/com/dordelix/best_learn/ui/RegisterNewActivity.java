/*
 * Registers a new account from a phone number, password, SMS code, optional invite code and child
 * name. On create it binds an ApiClient, registers itself as its listener and asks for a captcha
 * image keyed by a fresh UUID kept in requestUuid. The get-code button validates the form, checks
 * a daily allowance and requests an SMS code. The register button validates again and runs
 * RegisterTask, which looks up the public IP off the main thread and then submits everything with
 * the same UUID. Every server reply comes back through onResult, which picks the handling by the
 * request URL prefix.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.dordelix.best_learn.pojo.BasicData;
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
 * Receives every ApiClient reply in onResult, so it must stay registered as a listener until
 * onDestroy removes it.
 */
public class RegisterNewActivity extends BaseActivity implements
		ResultCallback {

	int counterC = 0;
	int counterD = 0;
	int counterE = 0;
	int counterF = 0;

	@ViewInject(R.id.tv_title)
	TextView titleView;
	/** 手机号码 */
	@ViewInject(R.id.register_user)
	private EditText userNameEdit;
	@ViewInject(R.id.register_child)
	private EditText childNameEdit;
	/** 输入密码 */
	@ViewInject(R.id.register_pass)
	private EditText passwordEdit;
	/** 获取验证码 */
	@ViewInject(R.id.register_get_msg_authentication)
	Button authButton;
	/** 输入验证码 */
	@ViewInject(R.id.register_input_msg_authentication)
	private EditText authCodeEdit;
	/** 输入邀请码 */
	@ViewInject(R.id.register_invite_cod)
	private EditText inviteCodeEdit;

	@ViewInject(R.id.iv_img_code1)
	private ImageView captchaImage;
	
	/**
	 * Created in setupViews and shared by all requests; onDestroy detaches this activity from it.
	 */
	private ApiClient registerService;

	User currentUser;
	
	/**
	 * Holds the number used for the last SMS request; the register branch reads the field again
	 * into its own local instead of using this value.
	 */
	String userName;

	/**口令标志*/
	String requestUuid;
	/**验证码图片地址*/
	String verifyCodeUrl;
	
	/**
	 * A new Timer is made by each startCountdown; it is cancelled before a submit, on successful
	 * registration, on every SMS reply and in onDestroy.
	 */
	Timer countdownTimer = null;
	int countdownSeconds = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_register1bak);
		// Must run before setupViews, otherwise the injected views such as titleView are still
		// null.
		ViewUtils.inject(this);
		setupViews();
	}

	/**
	 * 初始化数据
	 */
	private void setupViews() {

		titleView.setText("注册");

		/***注册实例化**/
		registerService = new ApiClient(this);
		// The listener is added before the first request so the captcha reply can reach onResult.
		registerService.addListener(this);
		
		/***请求验证码图片**/
		requestUuid = UUID.randomUUID().toString().replaceAll("-", "");
		registerService.getVerifyCodePic(requestUuid);
		// 读取上一用户
		currentUser = UserPrefs.loadUser(this);
	}

	@OnClick({ R.id.register_get_msg_authentication, R.id.register_btn, R.id.tv_straight_login, R.id.btn_left})
	public void OnViewClick(View v) {
		switch (v.getId()) {
		case R.id.register_get_msg_authentication:
			if(canRequestAuthCode()){
			       // The daily allowance under the key "register" is raised by incrementDailyCount
			       // only after a successful SMS request, so failed requests do not use it up.
			       if(UserPrefs.shouldShowToday(this, "register"))
			       {
			    	   userName=userNameEdit.getText().toString();
			    	   // Disabled to block repeat sends while the request is pending; the failure
			    	   // branch of the SMS reply turns it back on.
			    	   authButton.setEnabled(false);
			    	   registerService.sendVerifyCode(userName);
			       } else{
			           ToastUtils.showToast(RegisterNewActivity.this, getResources().getString(R.string.tip_haveto_comeback_tomorrow));
					}		
			}
			break;
		case R.id.register_btn:
			if (canRegister()) {
				// A true result aborts the submit, the same convention the negated checks in
				// canRegister rely on.
				if (FormValidator.validateMinLength4(authCodeEdit,
						getResources().getString(R.string.tip_authentication))) {
					return;
				}

			      // Stops any running countdown and restores the button text so a new code can be
			      // requested after this attempt.
			      if(countdownTimer!=null)
			      {
			          countdownTimer.cancel();
			      }
				authButton.setEnabled(true);
				authButton.setText(getResources().getString(
						R.string.register_get_msg_authentication));
				
				String userName = userNameEdit.getText().toString();
				String password = passwordEdit.getText().toString();
				String authenticationCode = authCodeEdit.getText().toString();
				String inviteCode = inviteCodeEdit.getText().toString();
				
				if (FormValidator.validatePassword(this, password)) {

						// An empty invite code is normalised to "" before it is sent.
						if (StringChecker.isEmpty(inviteCode)) {
							inviteCode = "";
						}

						int registerType = 0;

						    AndroidSystemInfo systemInfo = DeviceUtils.getDeviceInfo(this);
						    String modelAndOs = systemInfo.getDevice();
						    String childName = childNameEdit.getText().toString();
						    if(StringChecker.isEmpty(authenticationCode))
						    {
						        ToastUtils.showToast(context, "请输入验证码");
						        return;
						    }
						    // The loading message is closed by dismissLoading at the start of
						    // onResult.
						    showLoadingMessage(getResources().getString(
									R.string.tip_registing_please_wait));
						    String version ="0-0-0";
						    String channelInfo ="0";
						    // The form values are read now, on the main thread; the task only adds
						    // the IP address before submitting.
						    new RegisterTask(userName, password, authenticationCode,	modelAndOs, registerType, inviteCode, childName, version,channelInfo,requestUuid).execute(0);
				}
			}
			break;
		case R.id.tv_straight_login:
			finish();
			break;
			
		case R.id.btn_left:
        	finish();
        	break;
		default:
			break;
		}
	}

	/**
	 * A negated validator result means the field passed, while validatePhoneLength returns true
	 * when valid; the && chain stops at the first failing check.
	 */
	private boolean canRequestAuthCode() {
		return !FormValidator.validateNotEmpty(userNameEdit,
				getResources().getString(R.string.tip_login_name))
				&& !FormValidator.validateNotEmpty(passwordEdit,
						getResources().getString(R.string.tip_password))
						&& !FormValidator.validateMinLength6(passwordEdit,
								getResources().getString(R.string.tip_password))
								&& FormValidator.validatePhoneLength(userNameEdit);
	}
	
	/**
	 * The same checks as canRequestAuthCode, plus a non-empty child name, which only the submit
	 * needs.
	 */
	private boolean canRegister() {
		return !FormValidator.validateNotEmpty(userNameEdit,
				getResources().getString(R.string.tip_login_name))
				&& !FormValidator.validateNotEmpty(passwordEdit,
						getResources().getString(R.string.tip_password))
						&& !FormValidator.validateMinLength6(passwordEdit,
								getResources().getString(R.string.tip_password))
								&& FormValidator.validatePhoneLength(userNameEdit)
								&& !FormValidator.validateNotEmpty(childNameEdit,
										getResources().getString(R.string.tip_child));
	}

	@Override
	public void onResult(String request, Object result, boolean success) {
		// Runs for every reply, including captcha and SMS replies, even though only the submit
		// shows the loading message.
		dismissLoading();		
		// A registration reply succeeded only if the result is a ResponseMsg whose T is not null;
		// T then holds the new User.
		if(request.startsWith("http://client.example/ws/user.do?action=add")||request.startsWith("http://client.example/ws/user.do?action=yxhRegister2")){
			// The instanceof test yields null for any other result type, and the failure branch
			// below relies on that null check.
			ResponseMsg res = result instanceof ResponseMsg ? (ResponseMsg) result : null;
			if(success && res != null){
				if(res.getT()!=null)
				{
				    if(countdownTimer!=null)
	                {
	                    countdownTimer.cancel();
	                }
				    authButton.setEnabled(true);
				    authButton.setText(getResources().getString(
	                        R.string.register_get_msg_authentication));
				    
					currentUser = (User) res.getT();
					if(currentUser!=null){
						BasicData basicData = currentUser.getBasicDatas();
						if(basicData!=null){
							CustomToast.make(this,basicData.getMsg()).show();
						}
					}
					showRegisterSuccess(currentUser);
					
					CustomToast.make(this,
	                        getResources().getString(R.string.reg_success))
	                        .show();
				}else{
				    // A rejected submit gets a new UUID and a new captcha image, so the next
				    // attempt pairs with the image now shown.
				    CustomToast.make(this,res.getMsg()).show();
				    requestUuid = UUID.randomUUID().toString().replaceAll("-", "");
                    registerService.getVerifyCodePic(requestUuid);
				}
			}else{
				// Falls back to a generic failure message when there is no ResponseMsg to read.
				ToastUtils.showToast(context, res != null ? res.getMsg() : getResources().getString(R.string.tip_submit_data_defeat));
				
				  //获取新的验证码
                requestUuid = UUID.randomUUID().toString().replaceAll("-", "");
                registerService.getVerifyCodePic(requestUuid);
			}
			
		} else if(request.startsWith(ApiUrls.VERIFY_CODE_URL)){
         // Cancelled before either outcome, so a success always restarts the countdown at 60.
         if(countdownTimer!=null)
          {
              countdownTimer.cancel();
          }
		  	if(success){
		  		CustomToast toast = CustomToast
                        .make(this, getResources().getString(
                                R.string.tip_valid20));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
		  		// Counts this successful request against the daily allowance checked by
		  		// shouldShowToday.
		  		UserPrefs.incrementDailyCount(this, "register");
		  		startCountdown();
		  	}else{
		  		authButton.setEnabled(true);
		  		if(result!=null){
		  			String error = result.toString();
			  		// Takes the text between the last colon plus two characters and the last
			  		// quote: for {"msg":"abc"} the colon is at 6, start is 8 and the last quote is
			  		// at 11, giving abc. With no colon start is 1, the test fails and the whole
			  		// string is shown.
			  		int start = error.lastIndexOf(":")+2, end = error.lastIndexOf("\"");
			  		if (start >= 2 && start <= end) error = error.substring(start, end);
			  		ToastUtils.showToast(this, error);
		  		}else{
		  			ToastUtils.showToast(this, getResources().getString(R.string.tip_submit_data_defeat));
		  		}
		  		authButton.setText(getResources().getString(R.string.register_repeat_get_msg_authentication));
		  	}
		  
		} else if(request.startsWith("http://client.example/ws/user.do?action=getVerifyCodePic&UUID={UUID}")){
		    //获取验证码图片
		    if(success){
		        // T carries the captcha image URL; when it is empty or the request fails, the
		        // image already shown stays.
		        ResponseMsg res = (ResponseMsg) result;
		        if(res.getT()!=null)
                {
                    verifyCodeUrl = (String)res.getT();
                    if(!StringChecker.isEmpty(verifyCodeUrl))
                    {
                        /***添加验证码图片**/
                        ImageLoader.getInstance().displayImage(verifyCodeUrl, captchaImage);
                    }
                }
		    } 
		}
	}
	
	private void showRegisterSuccess(User user){
		// The reward figure in the red text is 50 without an invite code and 100 with one.
		String exIntro = "<FONT color='#FF0000'>恭喜注册成功!"+(TextUtils.isEmpty(inviteCodeEdit.getText().toString().trim())?50:100)+"</FONT><FONT color='#666666'>星币已经存入三好银行，请去优学荟APP—【我的】查看，进入设置完善相关信息，让孩子得到更多学习资源，还可获得</FONT><FONT color='#FF0000'>600</FONT><FONT color='#666666'>朵红花哦</FONT>";
		Spanned ssb = Html.fromHtml(exIntro);
		int type=AlertDialog.THEME_HOLO_LIGHT;
		// The title template's {username} and {password} placeholders are filled from the User
		// returned by the server.
		new AlertDialog.Builder(context, type)
                .setTitle(
                        context.getResources()
                                .getString(R.string.tip_resgister_success_user)
                                .replace("{username}", user.getUsername())
                                .replace("{password}", user.getPassword()))
                .setMessage(ssb)
				.setPositiveButton(context.getResources().getString(R.string.tip_sure), new RegisterExitDialogListener(this))
				.create().show();		
	}

	/**
	 * Copies the submit values at click time so later edits to the fields do not change what is
	 * sent.
	 */
	class RegisterTask extends AsyncTask<Integer, Void, String> {

		String userName;
		String password;
		String authenticationCode;
		String deviceStr;
		int registerType;
		String inviteCode;
		String childName;
		String version;
		String channelInfo;
		String uuid;

		public RegisterTask(String userName, String password,
				String authenticationCode, String deviceStr, int registerType,
				String inviteCode, String childName, String version, String channelInfo, String uuid) {
			this.userName = userName;
			this.password = password;
			this.authenticationCode = authenticationCode;
			this.deviceStr = deviceStr;
			this.registerType = registerType;
			this.inviteCode = inviteCode;
			this.childName = childName;
			this.version = version;
			this.channelInfo = channelInfo;
			this.uuid = uuid;
		}

		@Override
		protected void onPreExecute() {

			// Runs on the main thread before doInBackground starts.
			showProgress();
			super.onPreExecute();
		}

		/**
		 * 在后台获取ip地址
		 */
		@Override
		protected String doInBackground(Integer... params) {
			// Runs on a background thread, because fetchPublicIp does blocking network I/O.
			String ipAddress = fetchPublicIp();
			return ipAddress;
		}

		/**
		 * 提交注册信息
		 */
		@Override
		protected void onPostExecute(String ipAddress) {
			dismissProgress();
			// The register type comes from the stored channel after trimming; a value that is not
			// a number, or any exception, leaves it at 0.
			int registerType=0;
			try {
				registerType=Integer.valueOf(PreferenceUtil.getChannel(context).trim());
			} catch (Exception e) {
			}
			
			// Back on the main thread; the reply arrives later through onResult.
			registerService.registerWithUuid(userName, password, authenticationCode,
					deviceStr, ipAddress, registerType, inviteCode,
					childName, version,channelInfo, uuid);
		
			super.onPostExecute(ipAddress);
		}

	}
	
	
	public void startCountdown() {
		// Reset before scheduling so each countdown starts at 60.
		countdownSeconds = 60;
		countdownTimer = new Timer();
		// Runs right away and then every 1000 ms on the Timer's own thread, not the UI thread.
		countdownTimer.scheduleAtFixedRate(new RegisterNewCountDownTask(this),
				0, 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer and removing the listener stop late ticks and replies from reaching
		// this finished activity.
		if(countdownTimer!=null)
		{
		    countdownTimer.cancel();
		}
		if (registerService != null) {
			registerService.removeListener(this);
		}
		dismissLoading();
	}
	
		/**
	     * 获取外网IP地址
	     * 
	     * @return
	     */
	    public static String fetchPublicIp() {
	        // Stays empty when the status is not 200, when the reply's code field is not "0" or
	        // when any exception occurs, so registration still goes ahead without an IP.
	        String ipAddress = "";
	        HttpURLConnection connection = null;
	        BufferedReader bf = null;
	        try {
	            URL url = new URL("http://ip.taobao.com/service/getIpInfo2.php?ip=myip");
	            connection = (HttpURLConnection) url.openConnection();
	            // Caches are turned off so the lookup reflects the current network.
	            connection.setUseCaches(false);
	            int responseCode = connection.getResponseCode();
	            if (responseCode == HttpURLConnection.HTTP_OK) {
	                InputStream inputStream = connection.getInputStream();
	                bf = new BufferedReader(new InputStreamReader(inputStream));
	                String content = "";
	                StringBuilder sb = new StringBuilder();
	                // The whole body is collected before parsing because JSONObject needs the full
	                // text.
	                while (null != (content = bf.readLine())) {
	                    sb.append(content + "\n");
	                }
	                JSONObject json = new JSONObject(sb.toString());
	                if (json.getString("code").equals("0")) {
	                    json = json.getJSONObject("data");
	                    // Builds the IP followed by the location and provider fields in
	                    // parentheses, with 区 placed after the area.
	                    ipAddress = json.getString("ip") + "(" + json.getString("country")
	                            + json.getString("area") + "区" + json.getString("region")
	                            + json.getString("city") + json.getString("isp") + ")";
	                    Log.e("提示", "您的IP地址是：" + ipAddress);
	                } else {
	                    ipAddress = "";
	                    Log.e("提示", "IP接口异常，无法获取IP地址！");
	                }
	            } else {
	                ipAddress = "";
	                Log.e("提示", "网络连接异常，无法获取IP地址！");
	            }
	        } catch (Exception e) {
	            ipAddress = "";
	            Log.e("提示", "获取IP地址时出现异常，异常信息是：" + e.toString());
	        } finally {
	            // The reader is closed before disconnecting; an error while closing is ignored so
	            // the result is still returned.
	            if (bf != null) {
	                try { bf.close(); } catch (Exception e) { }
	            }
	            if (connection != null) {
	                connection.disconnect();
	            }
	        }
	        return ipAddress;
	    }
}
