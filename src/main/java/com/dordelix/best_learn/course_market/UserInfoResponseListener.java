/*
 * Handles the user-info response. A non-null user inside a ResponseMsg becomes the app's current
 * user, is saved to preferences and is then passed to the optional callback.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

class UserInfoResponseListener implements ResultCallback {
	private final ThreeGoodStudySlabActiveDetailActivity.UserCallback callback;
	final ThreeGoodStudySlabActiveDetailActivity activity;

	UserInfoResponseListener(ThreeGoodStudySlabActiveDetailActivity aThreeGoodStudySlabActiveDetailActivity,
		ThreeGoodStudySlabActiveDetailActivity.UserCallback callback) {
		this.activity = aThreeGoodStudySlabActiveDetailActivity;
		this.callback = callback;
	}

	@Override
	public void onResult(String tag, Object result, boolean success) {
		// The success flag is ignored. Any other result type, or an empty payload, ends the call
		// silently and the callback never runs.
		if (result instanceof ResponseMsg) {
			ResponseMsg responseMsg = (ResponseMsg) result;
			if (responseMsg.getT() != null) {
				User currentUser = (User) responseMsg.getT();
				// The application and the saved prefs are both updated before the callback, so the
				// callback sees the fresh user.
				StarApplication.getInstance().setCurrentUser(currentUser);
				UserPrefs.saveUser(currentUser, activity.context);
				if (callback != null) {
					callback.onUserLoaded(currentUser);
				}
			}
		}

	}
}
