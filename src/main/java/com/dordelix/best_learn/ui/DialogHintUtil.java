/*
 * Static helper that asks the user to log in. The positive button opens the login screen through
 * NavigationUtils, and the negative button, having no listener, only closes the dialog.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dordelix.best_learn.util.NavigationUtils;

/**
 * 提示类对话框
 */
public class DialogHintUtil {

	/**
	 * 提示需要先登录，确定后打开登录页
	 */
	public static void showLoginDialog(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage("请先登录")
				.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						NavigationUtils.openLogin(activity);
					}
				}).setNegativeButton("取消", null).show();
	}
}
