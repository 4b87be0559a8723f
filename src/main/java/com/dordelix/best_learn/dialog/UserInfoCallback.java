/*
 * Receives the user-info reply started by RewardPayDialog.show and, when the payload is present,
 * makes that user the application's current user and saves it to preferences.
 */
package com.dordelix.best_learn.dialog;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

class UserInfoCallback implements ResultCallback {

	final RewardPayDialog dialog;

	UserInfoCallback(RewardPayDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onResult(String url, Object obj, boolean success) {
		// The url and success flag are not checked; any ResponseMsg with a non-null payload is
		// taken as a User.
		if(obj instanceof ResponseMsg){
			ResponseMsg msg = (ResponseMsg)obj;
			if(msg.getT() != null){
				User user = (User)msg.getT();
				StarApplication.getInstance().setCurrentUser(user);
				UserPrefs.saveUser(user, this.dialog.context);
			}
		}
	}

}
