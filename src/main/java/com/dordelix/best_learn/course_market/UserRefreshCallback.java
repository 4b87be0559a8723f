/*
 * Refreshes the stored user after a request. It hides the loading indicator on any response. When
 * a ResponseMsg carries a user, that user is put into activity.loginUser, the application's
 * current user and the saved preferences, and is then passed to the optional UserCallback, such as
 * OrgPayDialogCallback.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

class UserRefreshCallback implements ResultCallback {
	final CourseOrgDetailActivity activity;
	private final CourseOrgDetailActivity.UserCallback callback;

	UserRefreshCallback(CourseOrgDetailActivity activity, CourseOrgDetailActivity.UserCallback cb) {
		this.activity = activity;
		this.callback = cb;
	}

	@Override
	public void onResult(String url, Object obj, boolean isSuccessed) {
		activity.dismissLoading();
		if (obj instanceof ResponseMsg) {
			ResponseMsg responseMsg = (ResponseMsg) obj;
			if (responseMsg.getT() != null) {
				User user = (User) responseMsg.getT();
				activity.loginUser = user;
				// 刷新保存APP里的用户对象
				StarApplication.getInstance().setCurrentUser(user);
				// 保存User对象
				UserPrefs.saveUser(user, activity.context);
				// The callback runs only after all three stores are updated, so it finds the new
				// user in every place.
				if (callback != null) {
					callback.onUserLoaded(user);
				}
			}
		}
	}
}
