/*
 * Lets the signed-in user change the account password: initViews fills name, phone and avatar from
 * the locally stored user and registers the screen with an ApiClient, the submit handler validates
 * the three password fields, and changePassword posts the new password with an encrypted auth
 * header. When started with the extra "KEY_CHILD" set to "KEY_CHILD", it also asks the server for
 * data, and a successful MY_CHILD_URL reply replaces currentUser with the returned User, so later
 * validation and the submitted uid both use that user.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CircleImageView;

public class ChangePasswordNewActivity  extends BaseActivity implements ResultCallback{
	String tag = ChangePasswordNewActivity.class.getSimpleName();
	@ViewInject(R.id.tv_name)
	private TextView nameView;
	@ViewInject(R.id.avatar)
	private CircleImageView avatarView;
	@ViewInject(R.id.et_account)
	private EditText accountEdit;
	@ViewInject(R.id.change_newPsw)
	private EditText newPasswordEdit;//新密码
	@ViewInject(R.id.changeAgain_newPsw)
	private EditText confirmPasswordEdit;//确认新密码
	@ViewInject(R.id.change_oldPsw)
	private EditText oldPasswordEdit;//旧密码
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	
	private ApiClient apiClient;
	private ChangePasswordCallback changeCallback;
	/**
	 * Loaded from UserPrefs in initViews and possibly replaced in onResult; the old-password check
	 * in validateInputs and the uid sent on submit both read this object.
	 */
	User currentUser;
	String childKey;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword_new);
		ViewUtils.inject(this);
		initViews();
	}
		private void initViews() {
			titleView.setText(getResources().getString(R.string.title_spirit_bi_modify_password));
			currentUser = UserPrefs.loadUser(this);
			if (!TextUtils.isEmpty(currentUser.getPetName())) {
				nameView.setText(currentUser.getPetName());
			}
			
			// The account field is prefilled with the stored phone; only when there is no phone is
			// it explicitly enabled for typing.
			if (!TextUtils.isEmpty(currentUser.getPhone())) {
				accountEdit.setText(currentUser.getPhone());
			}else{
				accountEdit.setEnabled(true);
			}
			loadAvatar();
			apiClient = new ApiClient(context);
			// Registering as listener is what routes server replies to onResult.
			apiClient.addListener(this);		
			
			childKey = getIntent().getStringExtra("KEY_CHILD");
			// Only the exact extra value "KEY_CHILD" triggers this request; any other value or no
			// extra leaves currentUser as loaded from UserPrefs.
			if (childKey != null && "KEY_CHILD".equals(childKey) && currentUser != null) {
				apiClient.loadPromises(String.valueOf(currentUser.getUid()));
			}
		}
	
		private void loadAvatar() {
			User user = UserPrefs.loadUser(context);
			if (user != null) {
				String avater = user.getAvatar();
				ImageLoader.getInstance().displayImage(avater, avatarView);
			}
		}
	
	@OnClick({R.id.changePsw_promitBtn,R.id.tv_back})
	public void viewOnClick(View view){
		switch (view.getId()) {
		case R.id.changePsw_promitBtn:
			String newPsw = newPasswordEdit.getText().toString();
			String twiceNewPsw = confirmPasswordEdit.getText().toString();
			String oldPsw = oldPasswordEdit.getText().toString();
			long uid = currentUser.getUid();
			// Network availability is checked only after every field check passes, so a bad entry
			// is reported even when offline.
			if (validateInputs(newPsw, twiceNewPsw ,oldPsw, currentUser.getPassword())) {
				if (FormValidator.isNetworkAvailable(this)) {
					changePassword(uid,newPsw);
				} else {
					ToastUtils.showToast(this, getResources().getString(R.string.tip_please_check_network));
				}
			}
			break;
		case R.id.tv_back:
			finish();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * @param newPsw 新密码
	 * @param twiceNewPsw 确认新密码
	 * @param oldPsw 旧密码
	 * @param pwd 当前保存的密码
	 * @return 输入是否有效
	 */
	public boolean validateInputs(final String newPsw,String twiceNewPsw, String oldPsw,String pwd) {
		// Checks run in a fixed order and stop at the first failure, which shows one toast and
		// returns false: old password (empty, under 6 characters, not equal to currentUser's
		// password), then new password (empty, under 6), then confirmation (empty, under 6), then
		// new equals confirmation. For example an old entry "abc12" fails on length before it is
		// compared, and 6 characters is the shortest length accepted.
		if (TextUtils.isEmpty(oldPsw)) {
			ToastUtils.showToast(this, "请输入旧密码！");
			return false;
		} else if (oldPsw.length() < 6) {
			ToastUtils.showToast(this, getResources().getString(R.string.title_spirit_bi_more_othan_6));
			return false;
		}else if( !oldPsw.equals(currentUser.getPassword())){
			ToastUtils.showToast(this, getResources().getString(R.string.title_spirit_bi_orgin_password_error));
			return false;
		} else if (TextUtils.isEmpty(newPsw)) {
			ToastUtils.showToast(this, "请输入新密码！");
			return false;
		} else if (newPsw.length() < 6) {
			ToastUtils.showToast(this, getResources().getString(R.string.title_spirit_bi_more_than_6));
			return false;
		} else if (TextUtils.isEmpty(twiceNewPsw)) {
			ToastUtils.showToast(this, "请再次输入新密码！");
			return false;
		} else if (twiceNewPsw.length() < 6) {
			ToastUtils.showToast(this, "确认密码长度要大于6位数");
			return false;
		} else if(!newPsw.equals(twiceNewPsw)){
			ToastUtils.showToast(this, getResources().getString(R.string.title_spirit_bi_password_not_same));
			return false;
		}else {
			return true;
		}
		
	}

	/**
	 * Sends a form POST with "uid" and the new password as "pwd", and hands the reply to
	 * ChangePasswordCallback, which is given the new password too. The auth header is the stored
	 * username and password joined by ":" and encrypted with CryptoUtil, and is left out when no
	 * user is stored.
	 */
	public void changePassword(long uid,final String pwd) {
		AsyncHttpClient client = ApiClient.applyProxy(new AsyncHttpClient());
		User user = UserPrefs.loadUser(this);
		if (user != null) {
			String auth = user.getUsername() + ":" + user.getPassword();
			client.addHeader("auth", CryptoUtil.encrypt(auth, "YOUR_AUTH_KEY"));
		}
		RequestParams params = new RequestParams();
		params.add("uid", String.valueOf(uid));
		params.add("pwd", pwd);
		// loopj 1.4.4 reaches its handler through a weak reference, so the screen holds it.
		changeCallback = new ChangePasswordCallback(this,pwd);
		client.post("http://client.edu-portal.example/ws/user.do?action=setPwd", params, changeCallback);
	}
	@Override
	public void onResult(String url, Object response, boolean success) {
		// Only MY_CHILD_URL replies are handled. A successful reply carrying a User replaces
		// currentUser and prefills the old-password field with that user's password, so the
		// old-password check passes unless the field is edited; a reply without a User, or a
		// failure, shows the no-children toast.
		if(url.equals(ApiUrls.MY_CHILD_URL )){
			if (success) {
				// SUCCESS
				ResponseMsg msg = (ResponseMsg) response;				
				this.currentUser = (User) msg.getT();			
				if (currentUser != null) {
					oldPasswordEdit.setText(currentUser.getPassword());
				}else {
					ToastUtils.showToast(context, getResources().getString(R.string.title_spirit_have_no_chidlren_and_add));
				}			
			} else {
				// FAILURE
				ToastUtils.showToast(context, getResources().getString(R.string.title_spirit_have_no_chidlren_and_add));
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 16 opens IndexHomeActivity whatever the result code, without finishing this
		// screen; other codes do nothing.
		switch (requestCode) {
		case 16:
			Intent loginIntent = new Intent(this, IndexHomeActivity.class);
			startActivity(loginIntent);
			break;
		default:
			break;
		}
	}

}
