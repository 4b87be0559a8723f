/*
 * Handles the server reply to a password change made from ChangePasswordNewActivity. On success,
 * unless the activity's childKey is "KEY_CHILD", it writes the new password into the locally saved
 * user, shows a success toast and opens LoginActivity with request code 16. On failure it only
 * shows a failure toast.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.LoginActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

/**
 * 
 * 修改密码回调接口
 * 
 */
class ChangePasswordCallback extends AsyncHttpResponseHandler {

	final ChangePasswordNewActivity activity;
	private final String password;

	ChangePasswordCallback(ChangePasswordNewActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void onSuccess(String responseBody) {
		// When childKey is "KEY_CHILD" the reply is ignored: nothing is saved, no toast is shown
		// and no screen is opened.
		if (activity.childKey != null
				&& "KEY_CHILD".equals(activity.childKey)) {
			return;
		} else {
			// The saved user is loaded and saved again so that its stored password becomes the one
			// given to this callback's constructor.
			User user = UserPrefs.loadUser(activity);
			user.setPassword(password);
			UserPrefs.saveUser(user, activity);
			ToastUtils.showToast(activity, activity.getResources()
					.getString(R.string.tip_modify_success));

			Intent backIntent = new Intent();
			backIntent.setClass(activity, LoginActivity.class);
			activity.startActivityForResult(backIntent, 16);
		}

	}

	@Override
	public void onFailure(Throwable error, String content) {
		ToastUtils.showToast(activity, activity.getResources()
				.getString(R.string.tip_modify_failure));
	}

}
