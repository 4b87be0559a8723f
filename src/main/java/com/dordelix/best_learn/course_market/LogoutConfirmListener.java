/*
 * Both dialog callbacks dismiss the dialog first when it is non-null. Only onSure goes on to log
 * out.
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

/**
 * Confirms logout from the settings screen: drops this user's push tag, stops push, clears the
 * stored user and login state, opens the login screen and closes settings.
 */
class LogoutConfirmListener implements CommonDialog.CommonDialogListener {

	final DatumActivityNew activity;

	LogoutConfirmListener(DatumActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onSure(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
		User u = StarApplication.getInstance().getCurrentUser();
		// With no current user, no tag is deleted, but push, the stored user and the login state
		// are still reset.
		if (u != null) {
			Set<String> sets = new HashSet<String>();
			// The tag is "uid_" plus the user's uid, so uid 42 gives "uid_42". deleteTags is
			// called with sequence 0.
			sets.add("uid_" + u.getUid());
			JPushInterface.deleteTags(activity, 0, sets);
		}
		// stopPush runs only when push is not already stopped.
		if (!JPushInterface.isPushStopped(activity)) {
			JPushInterface.stopPush(activity.getApplicationContext());
		}
		StarApplication.getInstance().setCurrentUser((User) null);
		UserPrefs.setLoggedIn(false, activity);
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("tabType", 1);
		intent.putExtra("exit", "exit");
		activity.startActivity(intent);
		// Finishing after startActivity removes settings from the back stack behind the login
		// screen.
		activity.finish();
	}

	@Override
	public void onCancel(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
