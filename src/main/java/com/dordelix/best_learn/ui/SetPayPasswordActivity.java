/*
 * Sets or changes the user's payment password. initViews loads the stored user and, when it has no
 * pay password yet, hides the old-password row and clears hasOldPwd so that field is not required.
 * The confirm button checks the trimmed fields, shows progress and sends both passwords through
 * ApiClient. onResult then closes the progress dialog, toasts the outcome and finishes the screen
 * on success.
 */
package com.dordelix.best_learn.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

/**
 * 设置支付密码
 */
public class SetPayPasswordActivity extends BaseActivity implements ResultCallback {
	private static final String TAG = SetPayPasswordActivity.class.getSimpleName();
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.tv_more)
	private TextView moreTextView;
	@ViewInject(R.id.tv_more1)
	private TextView moreTextView1;
	@ViewInject(R.id.et_old_pwd)
	private EditText oldPwdInput;// 原来的密码
	@ViewInject(R.id.et_set_pay_pwd)
	private EditText newPwdInput;// 新密码
	@ViewInject(R.id.et_confirm_pay_pwd)
	private EditText confirmPwdInput;// 密码确认
	private ProgressDialog progressDialog;
	private ApiClient api;
	private User user;

	@ViewInject(R.id.ll_old_pwd)
	LinearLayout oldPwdLayout;
	/**
	 * False when the stored user has no pay password; the old-password field is then neither shown
	 * nor checked.
	 */
	private boolean hasOldPwd = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pay_password);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		if (titleView != null) {
			titleView.setText(getResources().getString(R.string.title_set_pay_pwd));
		}
		moreTextView.setVisibility(View.INVISIBLE);
		moreTextView1.setVisibility(View.INVISIBLE);

		api = new ApiClient(this);
		api.addListener(this);
		user = UserPrefs.loadUser(getContext());
		if (StringChecker.isEmpty(user.getPayPwd())) {
			oldPwdLayout.setVisibility(View.GONE);
			hasOldPwd = false;
		}
	}

	/**
	 * tv_more and tv_more1 are bound here but have no case below, so their clicks do nothing;
	 * initViews also makes both invisible.
	 */
	@OnClick({ R.id.tv_back, R.id.btn_confirm, R.id.tv_more, R.id.tv_more1 })
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.btn_confirm:
			Log.i(TAG, "btn_confirm======>>>点击");
			String oldPwd = oldPwdInput.getText().toString().trim();
			String newPwd = newPwdInput.getText().toString().trim();
			String confirmPwd = confirmPwdInput.getText().toString().trim();
			// Stops at the first failure with one toast, in order: old password when required,
			// new, confirmation, then equality; values are trimmed, so spaces alone count as
			// empty.
			if (hasOldPwd && StringChecker.isEmpty(oldPwd)) {
				ToastUtils.showToast(context, getResources().getString(R.string.inPutOldPsw));
				return;
			} else if (StringChecker.isEmpty(newPwd)) {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_password_length_not_be_null));
				return;
			} else if (StringChecker.isEmpty(confirmPwd)) {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_password_length_not_be_null));
				return;
			} else if (!confirmPwd.equals(newPwd)) {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_pwd_and_again_pwd_not_the_same));
				return;
			}
			showProgress();
			// When hasOldPwd is false, oldPwd is whatever the hidden field holds.
			api.setPayPassword(oldPwd, newPwd);
			break;

		}
	}

	@Override
	public void dismissProgress() {
		// Nulling the field after cancel makes a second call do nothing.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = null;
	}

	@Override
	public void showProgress() {
		// Dismisses first so at most one dialog is held; it is indeterminate and cancelable with
		// Back.
		dismissProgress();
		progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.tip_loading_data), true, true);
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		// Every reply closes the progress dialog, including replies for other urls.
		dismissProgress();
		if (success) {
			String setPayPwdUrl = "http://client.example/ws/user.do?action=setPayPwd&oldPayPwd={oldPayPwd}&payPwd={payPwd}";
			// Only a reply whose url equals this template text, placeholders included, is handled.
			if (setPayPwdUrl.equals(url)) {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_set_success));
				finish();
			}
		} else {
			String setPayPwdUrl = "http://client.example/ws/user.do?action=setPayPwd&oldPayPwd={oldPayPwd}&payPwd={payPwd}";
			if (setPayPwdUrl.equals(url)) {
				if (result != null) {
					// A non-null failure result is cast to String and shown as the message.
					ToastUtils.showToast(context, (String) result);
				} else {
					ToastUtils.showToast(context, getResources().getString(R.string.tip_set_failure));
				}

			}
		}
	}
}
