/*
 * Carries out logout once the user confirms the dialog. It removes the user's push tag, stops push
 * delivery, clears the session and logged-in flag, opens the login screen when launched from
 * settings, then finishes the activity. Cancel only dismisses the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.dialog.CommonDialog;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.LoginActivity;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.HashSet;
import java.util.Set;

class LogoutDialogListener implements CommonDialog.CommonDialogListener {

	final SettingActivity activity;
	
	LogoutDialogListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSure(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
		
		// The user is read before setCurrentUser(null) because the tag name comes from the uid, so
		// uid 42 gives the tag "uid_42".
		User u = StarApplication.getInstance().getCurrentUser();
		if (u != null) {
			String uid = "uid_" + u.getUid();
			Set<String> sets = new HashSet<String>();
			sets.add(uid);
			JPushInterface.deleteTags(activity.context, 0, sets);
		}
		
		if(!JPushInterface.isPushStopped(activity.context)){
			JPushInterface.stopPush(activity.getApplicationContext());
		}
		
		StarApplication.getInstance().setCurrentUser((User) null);
		UserPrefs.setLoggedIn(false, activity);
		// The login screen opens only when activity.context is a SettingActivity; otherwise the
		// activity just finishes with the session already cleared.
		if (activity.context != null) {
			if (activity.context instanceof SettingActivity) {
				Intent intent = new Intent(activity,
						LoginActivity.class);
				intent.putExtra("type",
						1);
				intent.putExtra("tabType",
						1);
				intent.putExtra("exit", "exit");
				activity.startActivity(intent);
			}
		}
		activity.finish();
	}

	@Override
	public void onCancel(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
