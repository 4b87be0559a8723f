/*
 * Shows a dialog saying the secret has not been bought; its only button closes the activity
 * through FinishActivityListener.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

/** Show secret-not-bought dialog. */
class NotBoughtDialogClickListener implements View.OnClickListener {
	NotBoughtDialogClickListener(ThreeGoodMySecretActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity, 3).setMessage("您还没有购买三好成长蜜籍,请先购买");
		dialog.setPositiveButton("确定", new FinishActivityListener(this));
		dialog.create().show();
	}

	final ThreeGoodMySecretActivity activity;
}
