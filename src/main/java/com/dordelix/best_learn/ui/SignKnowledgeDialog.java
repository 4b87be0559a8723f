/*
 * Confirmation dialog that applies for a reinforcement lesson on one knowledge point. getInstance
 * sets the fields directly on the new instance. On OK, a new ApiClient bound to the host activity
 * sends the host's lessonId, empty elements and the knowledge id, with this dialog as listener.
 * onResult then closes the host's loading dialog and shows a toast for the outcome.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 错题集中营：为一个知识点申请加强课
 */
public class SignKnowledgeDialog extends DialogFragment implements ResultCallback {

	ErrorCenterActivity activity;
	String knowledgeName;
	String title;
	int knowledgeId;

	/**
	 * The host activity supplies lessonId and the loading dialog used when OK is pressed.
	 */
	public static SignKnowledgeDialog getInstance(ErrorCenterActivity activity, String knowledgeName, String title, int knowledgeId) {
		SignKnowledgeDialog dialog = new SignKnowledgeDialog();
		dialog.activity = activity;
		dialog.knowledgeName = knowledgeName;
		dialog.title = title;
		dialog.knowledgeId = knowledgeId;
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(knowledgeName)
				.setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ApiClient apiClient = new ApiClient(activity);
						apiClient.addListener(SignKnowledgeDialog.this);
						activity.showLoading();
						// Elements go out empty and the id as a string; for example, 12 becomes
						// "12".
						apiClient.saveReinforceApplyWithKnowledge(activity.lessonId, "", "" + knowledgeId);
					}
				})
				.setNegativeButton(getResources().getString(R.string.tip_cancel), null).create();
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		// Dismissed before the action check, so any reply closes the host's loading dialog.
		activity.dismissLoading();
		if ("http://client.example/ws/trainLesson.do?action=saveReinforceLessonApply&lessonId={lessonId}&elements={elements}&knowledgeIds={knowledgeIds}".equals(action)) {
			if (success) {
				ToastUtils.showToast(activity, "申请成功!");
			} else {
				ToastUtils.showToast(activity, "申请失败!");
			}
		}
	}
}
