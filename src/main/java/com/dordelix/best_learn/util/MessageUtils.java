/*
 * Both methods build and show an AlertDialog at once with one '确定' button, and its null listener
 * means a tap just closes the dialog.
 */
package com.dordelix.best_learn.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 提示对话框
 */
public class MessageUtils {

	/**
	 * 带标题和内容的提示框
	 */
	public static void showDialog(Activity activity, String title, String message) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	/**
	 * 只有内容的提示框
	 */
	public static void showMessage(Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton("确定", null).show();
	}
}
