/*
 * Receives the current-user response, stores the user in the application and in the saved prefs,
 * then hands it to the listener when one was given. Responses that are not a ResponseMsg, or that
 * carry no payload, are ignored.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

class UserResponseHandler implements ResultCallback {
	final StrengthenClassActivity activity;
	
	UserResponseHandler(StrengthenClassActivity activity, StrengthenClassActivity.UserListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	private final StrengthenClassActivity.UserListener listener;

	@Override
	public void onResult(String api, Object json, boolean success) {
		if (json instanceof ResponseMsg) {
			ResponseMsg response = (ResponseMsg) json;
			if (response.getT() != null) {
				// The payload must be a User, or this cast fails.
				User result = (User) response.getT();

				StarApplication.getInstance().setCurrentUser(result);
				UserPrefs.saveUser(result, activity);

				if (listener != null) {
					listener.onUserLoaded(result);
				}
			}
		}
	}

}
