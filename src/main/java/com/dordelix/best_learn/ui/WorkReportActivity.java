/*
 * Has no layout of its own: onCreate shows the homework report dialog under the work report title,
 * and closing that dialog finishes the activity as well.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.dialog.ReqCheckHomeworkReportDialog;

/**
 * 工作报告：以作业报告对话框列出作业报告，对话框关闭时页面随之关闭
 */
public class WorkReportActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ReqCheckHomeworkReportDialog dialog = new ReqCheckHomeworkReportDialog(this);
		dialog.setTitle(getResources().getString(R.string.title_ooc_work_report));
		// Set before show, so any dismissal of the dialog ends the page.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				finish();
			}
		});
		dialog.show();
	}
}
