/*
 * Runs a sign-up screen where the user enters an account (checked by length as a phone number), a
 * password, a child name and an SMS code, and picks a province, city, county and year from
 * dialogs. The region dialogs are filled from the local database. Requesting a code goes through
 * the ApiClient and, on success, starts a 60-second countdown; the daily request count is kept in
 * UserPrefs under the key "register". Submitting validates the form, then RegisterSubmitTask
 * fetches public IP details off the main thread and calls registerUser. Both network replies
 * return through onResult, which tells them apart by URL prefix.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.AndroidSystemInfo;
import com.dordelix.best_learn.pojo.BasicData;
import com.dordelix.best_learn.pojo.CitisModel;
import com.dordelix.best_learn.pojo.QuXianModel;
import com.dordelix.best_learn.pojo.ShengFenModel;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.DbUtilsProvider;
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
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Implements ResultCallback so the ApiClient registered in initServices delivers replies to both
 * requests to onResult on this instance.
 */
public class RegisterActivity extends BaseActivity implements ResultCallback{

	@ViewInject(R.id.register_user)
	private EditText userNameInput;
	@ViewInject(R.id.register_child) 
	private EditText childNameInput;
	@ViewInject(R.id.register_pass)
	private EditText passwordInput;
	@ViewInject(R.id.register_get_msg_authentication)
	Button authCodeButton;
	@ViewInject(R.id.register_input_msg_authentication)
	private EditText authCodeInput;
	@ViewInject(R.id.register_invite_cod)
	private EditText inviteCodeInput;
	@ViewInject(R.id.aream_shengfen)
	TextView provinceView;
	@ViewInject(R.id.aream_xianqu)
	TextView countyView;
	@ViewInject(R.id.tv_year)
	TextView yearView;
	@ViewInject(R.id.aream_citis)
	TextView citisView;
	
	DbUtils dbUtils ;
	private ApiClient registerService;
	/**
	 * Ids of the chosen province, county, city and year; 0 means nothing is chosen yet.
	 * checkFormInput rejects 0, and the city and county handlers use it to demand the parent
	 * choice first.
	 */
	int provinceId = 0;
	int countyId = 0;
	int cityId = 0;
	int yearId = 0;
	User user;
	/**
	 * Rows behind the most recently shown region dialog; ChoiceClickListener turns the dialog
	 * index back into an id through these, so they must line up with the items array that was
	 * displayed.
	 */
	List<ShengFenModel>provinces;
	List<CitisModel>cities;
	List<QuXianModel> counties;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_register);
		// Injection must follow setContentView, because the annotated ids are looked up in the
		// inflated layout; the @OnClick bindings are wired by the same call.
		ViewUtils.inject(this);
		this.initServices();
	}
	
	private void initServices() {
		registerService = new ApiClient(this);
		registerService.addListener(this);
		user = UserPrefs.loadUser(this);
		this.dbUtils = DbUtilsProvider.getDbUtils(this);
	}

	@OnClick({R.id.register_get_msg_authentication,R.id.rl_province,R.id.rl_city,R.id.rl_counties,R.id.rl_year,R.id.register_btn,R.id.btn_back})
	public void OnViewClick(View v){
		switch (v.getId()) {
		case R.id.register_get_msg_authentication: {
			if(!checkAccountInput()){
				return;
			}
			// shouldShowToday reads the per-day counter that onResult increments under the same
			// "register" key after each successful code request.
			if(!UserPrefs.shouldShowToday(RegisterActivity.this,"register")){
				ToastUtils.showToast(RegisterActivity.this, getResources().getString(R.string.tip_haveto_comeback_tomorrow));
				return;
			}
			this.showProgress(getResources().getString(R.string.tip_getting_msg_authentication));
			// The button stays disabled while the request runs; onResult re-enables it on failure,
			// and submit and registration success also re-enable it.
			authCodeButton.setEnabled(false);
			String account = userNameInput.getText().toString();
			registerService.sendVerifyCode(account);
		}break;
		case R.id.register_btn: {
			// As in checkAccountInput, a true result from a FormValidator check counts as a
			// failure, so this branch also catches an SMS code shorter than six characters.
			if(!checkFormInput() || FormValidator.validateMinLength6(authCodeInput, getResources().getString(R.string.tip_authentication))){
				ToastUtils.showToast(RegisterActivity.this, getResources().getString(R.string.tip_check_infomation_is_correct));
				break;
			}
			// Any running countdown is stopped and the code button reset before submitting, so the
			// timer no longer rewrites the label.
			if(countdownTimer!=null){
				countdownTimer.cancel();
			}
			authCodeButton.setEnabled(true);
			authCodeButton.setText(getResources().getString(R.string.register_get_msg_authentication));
			this.showProgress(getResources().getString(R.string.tip_registing_please_wait));
			String account = userNameInput.getText().toString();
			String password = passwordInput.getText().toString();
			String authCode = authCodeInput.getText().toString();
			String inviteCode = inviteCodeInput.getText().toString();
			if(FormValidator.validatePassword(this, password)){
				String isc = "";
				if(!StringChecker.isEmpty(inviteCode)){
					isc = inviteCode;
				}
				AndroidSystemInfo asi = DeviceUtils.getDeviceInfo(this);
				String childName = childNameInput.getText().toString();
				// Joins the three region ids with dashes, for example provinceId 3, cityId 45 and
				// countyId 612 give "3-45-612".
				String garde = provinceId+"-"+cityId+"-"+countyId;
				
				String year = yearId + "";
				String sqMsg = "";
				// sqMsg is empty, so the last argument is just the year id as text; type is fixed
				// at 0, and a blank invite code is sent as an empty string.
				new RegisterSubmitTask(account,password,authCode,asi.getDevice(),0,isc,childName,garde,sqMsg+year).execute(0);
			}
			 
		}break;
		case R.id.rl_province: {
		
			try {
				 // Loads every province row; if the result is null or empty, a toast is shown
				 // instead of a dialog, and a DbException leaves the screen unchanged.
				 provinces = dbUtils.findAll(ShengFenModel.class);
				if(provinces==null||provinces.size()==0){
					CustomToast.make(this,  getResources().getString(R.string.title_spirit_bi_have_no_data)).show();
					return;
				}
			String [] items = new String[provinces.size()];
				for(int i=0;i<provinces.size();i++){
					items[i] = provinces.get(i).getProvincename();
				}
				this.showChoiceDialog(getResources().getString(R.string.title_spirit_bi_province), items, 1);
				
			} catch (DbException e) {
				
				
			}
		}break;
		case R.id.rl_city  :{
			if(provinceId==0){
				CustomToast.make(this,  getResources().getString(R.string.title_spirit_bi_choose_province)).show();
				return;
			}
			try {
				// Only cities whose provinceid column equals the chosen province are offered.
				Selector selector = Selector.from(CitisModel.class).where("provinceid","=",provinceId);
				 cities = dbUtils.findAll(selector);
				if(cities==null||cities.size()==0){
					CustomToast.make(this,  getResources().getString(R.string.title_spirit_bi_have_no_data)).show();
					return;
				}
				
			String [] items = new String[cities.size()];
				for(int i=0;i<cities.size();i++){
					items[i] = cities.get(i).getCityname();
				}
				this.showChoiceDialog(getResources().getString(R.string.title_spirit_bi_city),items,2);
				
			
				
			} catch (DbException e) {
				
				
			}
		}break;
		case R.id.rl_counties :{
			if(provinceId==0){
				CustomToast.make(this,  getResources().getString(R.string.title_spirit_bi_choose_province)).show();
				return;
			}
			if(cityId==0){
				CustomToast.make(this,  getResources().getString(R.string.title_spirit_bi_choose_city)).show();
				return;
			}
			
			
				// Counties are filtered by cityid alone; the earlier province check only enforces
				// the order of choices.
				Selector selector = Selector.from(QuXianModel.class).where("cityid","=",cityId);
				try {
					counties = dbUtils.findAll(selector);
					if(counties==null||counties.size()==0){
						CustomToast.make(this,  getResources().getString(R.string.title_spirit_bi_have_no_data)).show();
						return;
					}
				String [] items = new String[counties.size()];
					for(int i=0;i<counties.size();i++){
						items[i] = counties.get(i).getAreaname();
					}
					this.showChoiceDialog(getResources().getString(R.string.title_spirit_bi_country),items,3);
				
					
				} catch (DbException e) {
					
				}
		}break;
		case R.id.rl_year:
			showYearDialog();
			break;
			
		case R.id.btn_back:{
				this.finish();
		}
			
		}
	
		
		
	}
	
	/**
	 * The year choices come from the grade_arrays resource, and RegisterGradeSelectListener
	 * receives this activity together with those same items.
	 */
	private void showYearDialog(){
		String[] items = getResources().getStringArray(R.array.grade_arrays);
		
		AlertDialog dialog = new AlertDialog.Builder(RegisterActivity.this,AlertDialog.THEME_HOLO_LIGHT).setTitle(getResources().getString(R.string.tip_submit_choose_year))
				.setIcon(
				android.R.drawable.ic_dialog_info).setItems(items, new RegisterGradeSelectListener(this, items)).setNegativeButton(getResources().getString(R.string.tip_cancel),
				null).create();
				dialog.show();
				}
	
	/**
	 * kind tells ChoiceClickListener which level to update: the callers pass 1 for province, 2 for
	 * city and 3 for county.
	 */
	public void showChoiceDialog(String Titles,String[] items,int kind){
		AlertDialog dialog = new	 AlertDialog.Builder(RegisterActivity.this,AlertDialog.THEME_HOLO_LIGHT).setTitle(getResources().getString(R.string.tip_submit_choose)+Titles).setIcon(
				android.R.drawable.ic_dialog_info).setItems(items, new ChoiceClickListener	(kind,items)).setNegativeButton(getResources().getString(R.string.tip_cancel),
								 null).create();
				dialog.show();
		
	}
	
	/**
	 * Stores the province, city or county picked in the choice dialog and
	 * clears the dependent selections when the parent changes.
	 */
	class ChoiceClickListener implements DialogInterface.OnClickListener{

		int kind;
		String items[];
		
	
		
		public ChoiceClickListener(int kind, String[] items) {
			this.kind = kind;
			this.items = items;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(kind==1){
				// Only a different province clears the city and county. For example, with province
				// 3 and city 45 chosen, picking province 7 sets cityId and countyId to 0 and
				// blanks both labels, while picking 3 again keeps them.
				if(provinceId!=provinces.get(which).getProvinceid()){
					countyId = 0;
					cityId = 0;
					cities=null;
					counties=null;
					citisView.setText("");
					countyView.setText("");
					
				}
				provinceId = provinces.get(which).getProvinceid();
				provinceView.setText(items[which]);
				
			}else if(kind == 2){
				// A new city clears only the county, which depends on it.
				if(cityId!=cities.get(which).getCityid()){
					countyView.setText("");
					countyId = 0;
					counties=null;
				}
				cityId = cities.get(which).getCityid();
				citisView.setText(items[which]);
			}else if(kind==3){
				// The county has no dependent level, so it is stored without clearing anything.
				countyId = counties.get(which).getAreaid();
				countyView.setText(items[which]);
			}
			
		}
		
	}
	
	
	/**
	 * Checks run in a fixed order and the first failure ends the method; the password must be
	 * non-empty and at least six characters, and the account must pass the phone-length check.
	 */
	private boolean checkAccountInput() {
		if (FormValidator.validateNotEmpty(userNameInput, getResources().getString(R.string.tip_login_name))) {
			return false;
		}
		if (FormValidator.validateNotEmpty(passwordInput, getResources().getString(R.string.tip_password))) {
			return false;
		}
		if (FormValidator.validateMinLength6(passwordInput, getResources().getString(R.string.tip_password))) {
			return false;
		}
		if (!FormValidator.validatePhoneLength(userNameInput)) {
			return false;
		}

		return true;
	}
	/**
	 * Adds the checks needed only for the final submit: a child name, all three region ids and a
	 * year.
	 */
	private boolean checkFormInput(){
		if(!checkAccountInput())
			return false;
		if (FormValidator.validateNotEmpty(childNameInput, getResources().getString(R.string.tip_child))) {
			return false;
		}
	
		if (provinceId == 0||cityId==0||countyId==0) {
			return false;
		}
		
		if(yearId==0){
			return false;
		}
		return true;
	}

	ProgressDialog progressDialog;

	/**
	 * Cancels any earlier dialog before showing a new one, so at most one progress dialog is
	 * referenced; the new dialog is indeterminate and can be cancelled by the user.
	 */
	public void showProgress(String msg) {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = ProgressDialog.show(RegisterActivity.this, null, msg, true, true);
	}
	/**
	 * Clearing the reference keeps a later showProgress from cancelling a dialog that is already
	 * gone.
	 */
	public void dismissProgress2() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = null;
	}

	@Override
	public void onResult(String url, Object result, boolean isOk) {
		
		// The progress dialog is dismissed first, whichever request this reply belongs to.
		this.dismissProgress2();
		
		// Both registration endpoints return a User, which carries the server message in BasicData
		// when registration fails.
		if (url.startsWith("http://client.example/ws/user.do?action=add")||(url.startsWith("http://client.example/ws/user.do?action=yxhRegister3"))) {
			User user = (User) result;
			if (isOk) {
				if(countdownTimer!=null){
					countdownTimer.cancel();
				}
				authCodeButton.setEnabled(true);
				authCodeButton.setText(getResources().getString(R.string.register_get_msg_authentication));
				showRegisterSuccess(user);
				CustomToast.make(RegisterActivity.this, getResources().getString(R.string.reg_success)).show();
			} else {
				// On failure without a User or BasicData, no message is shown.
				if (user != null) {
					BasicData basicData = user.getBasicDatas();
					if (basicData != null) {
						CustomToast.make(RegisterActivity.this, basicData.getMsg()).show();
					}
				}
				return;
			}
		} else if(url.startsWith(ApiUrls.VERIFY_CODE_URL)){
			// Any reply to a code request stops the old countdown; only a successful reply starts
			// a new one.
			if(countdownTimer!=null){
				countdownTimer.cancel();
			}
			if (isOk) {
				CustomToast customToast = CustomToast.make(RegisterActivity.this,  getResources().getString(R.string.tip_valid20));
				customToast.setGravity(Gravity.CENTER, 0, 0);
				customToast.show();
				UserPrefs.incrementDailyCount(RegisterActivity.this, "register");
				this.startCountdown();
			}else{
				authCodeButton.setEnabled(true);
				if (result != null) {
					// take the message text out of the raw server response
					String rs = result.toString();
					// For a reply such as {"code":"1","msg":"bad"}, the last colon plus two skips
					// the colon and opening quote, and the last quote ends the text, giving bad.
					// If no quote is found, msgEnd is -1 and the generic failure text is shown
					// instead.
					int msgStart = rs.lastIndexOf(":")+2, msgEnd = rs.lastIndexOf("\"");
					ToastUtils.showToast(RegisterActivity.this, msgStart <= msgEnd ? rs.substring(msgStart, msgEnd) : getResources().getString(R.string.tip_submit_data_defeat));
				} else {
					ToastUtils.showToast(RegisterActivity.this, getResources().getString(R.string.tip_submit_data_defeat));
				}
				
				authCodeButton.setText(getResources().getString(R.string.register_repeat_get_msg_authentication));
			}
			
		}
		
			
		
	}

	private void showRegisterSuccess(User user) {
		// The title template's {username} and {password} placeholders are filled from the returned
		// User; confirming goes to RegisterExitClickListener with this activity.
		new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT).setTitle(context.getResources().getString(R.string.tip_resgister_success_user)
		.replace("{username}", user.getUsername()).replace("{password}",user.getPassword()))
		.setPositiveButton(context.getResources().getString(R.string.tip_sure), new RegisterExitClickListener(this))
				.create().show();
	}
	/**
	 * Package-level so RegisterCountDownTask, which is handed this activity, can reach it;
	 * startCountdown resets it to 60 on each start.
	 */
	int countdownSeconds = 60;
	
	Timer countdownTimer = null;
	
	public void startCountdown(){
		this.countdownSeconds = 60;
		// A fresh Timer is created on each start; the task first runs at once and then every 1000
		// ms.
		countdownTimer=new Timer();
		countdownTimer.scheduleAtFixedRate(new RegisterCountDownTask(this),0,1000);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown and detaches this activity from the ApiClient it joined in
		// initServices.
		if(countdownTimer!=null){
			countdownTimer.cancel();
		}
		if(registerService!=null){
			registerService.removeListener(this);
		}
	}

	/**
	 * Looks up the client's IP information in the background, then submits the registration.
	 */
	class RegisterSubmitTask extends AsyncTask<Integer, Void, String>{
		
		
		String account;
		String password;
		String authCode;
		String device;
		int type;
		String inviteCode;
		
		@Override
		protected void onPostExecute(String result) {
			
			
			
			// onPostExecute runs on the main thread, so the registration request is issued from
			// there with the IP text gathered in the background.
			this.submitRegister(result);
			
		}
		
		@Override
		protected String doInBackground(Integer... params) {
			// The blocking HTTP lookup must run here, because Android forbids network access on
			// the main thread.
			return this.requestIp(params);
		}
		@Override
		protected void onPreExecute() {
			RegisterActivity.this.showProgress();
			super.onPreExecute();
		}
		
		 String childName;
		 String gradeInfo;
		String extraInfo;
		
		/**
		 * The value passed as sid_imei is stored as extraInfo; the submit handler passes the year
		 * id text in that position.
		 */
		public RegisterSubmitTask(String account, String password,
				String authCode, String device, int type, String inviteCode,
				String childName, String grade, String sid_imei) {
			this.account = account;
			this.password = password;
			this.authCode = authCode;
			this.device = device;
			this.type = type;
			this.inviteCode = inviteCode;
			this.childName = childName;
			this.gradeInfo = grade;
			this.extraInfo = sid_imei;
		}
		
		protected String requestIp(Integer [] params){
			return fetchIpInfo();
			
		}
		protected void submitRegister(String ipInfo){
			RegisterActivity.this.dismissProgress();
			// The channel from preferences is parsed as an int; any failure, such as a missing or
			// non-numeric value, leaves t at 0, and t is what goes to registerUser after ipInfo.
			int t = 0;
			try{
				t=Integer.valueOf(PreferenceUtil.getChannel(context).trim());
			}catch(Exception e){}
			
			registerService.registerUser(account,password,authCode,device,ipInfo,t,inviteCode,childName,gradeInfo,extraInfo);
			super.onPostExecute(ipInfo);
			
		}

	}
	
	
	// Queries the public IP and its location from the Taobao IP service; returns "" on any failure.
	public static String fetchIpInfo() {
		String ipInfo = "";
		HttpURLConnection httpUrl = null;
		BufferedReader reader = null;
		try {
			URL url = new URL("http://ip.taobao.com/service/getIpInfo2.php?ip=myip");
			httpUrl = (HttpURLConnection) url.openConnection();
			httpUrl.setUseCaches(false);
			// Any status other than 200 produces the empty result without reading a body.
			if (httpUrl.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = httpUrl.getInputStream();
				reader = new BufferedReader(new InputStreamReader(is));
				StringBuilder sb = new StringBuilder();
				String line = "";
				// Reads the whole body line by line before parsing it as one JSON object.
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				JSONObject obj = new JSONObject(sb.toString());
				// Only a "code" of "0" counts as success; the details are then read from the
				// nested "data" object.
				if (obj.getString("code").equals("0")) {
					JSONObject data = obj.getJSONObject("data");
					// Builds the IP followed by country, area, a fixed character, region, city and
					// ISP in parentheses, all taken from the data fields.
					ipInfo = data.getString("ip") + "(" + data.getString("country") + data.getString("area") + "区" + data.getString("region")
							+ data.getString("city") + data.getString("isp") + ")";
					Log.e("提示", "您的IP地址是：" + ipInfo);
				} else {
					ipInfo = "";
					Log.e("提示", "IP接口异常，无法获取IP地址！");
				}
			} else {
				ipInfo = "";
				Log.e("提示", "网络连接异常，无法获取IP地址！");
			}
		} catch (Exception e) {
			ipInfo = "";
			Log.e("提示", "获取IP地址时出现异常，异常信息是：" + e.toString());
		} finally {
			// The reader is closed before the connection is disconnected, and close errors are
			// ignored so the result is still returned.
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ignored) {
				}
			}
			if (httpUrl != null) {
				httpUrl.disconnect();
			}
		}
		return ipInfo;
	}

	
	
}
