/*
 * Start and stop toggle for ThreeGoodGroupCommentActivity's voice recording dialog. Each click
 * flips the dialog's recording flag, either starting a recording or finishing the current one. It
 * then relabels the btn_rcd view in the given layout to stop (停止录音) or start (开始录音).
 */
package com.dordelix.best_learn.ui;

import android.view.View;
import android.widget.TextView;

import com.dordelix.best_learn.R;

class RecordToggleClickListener3 implements View.OnClickListener {

	final ThreeGoodGroupCommentActivity.VoiceRecordDialog recordDialog;
	private final View view;

	RecordToggleClickListener3(
			ThreeGoodGroupCommentActivity.VoiceRecordDialog recordDialog,
			View view) {
		this.recordDialog = recordDialog;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The recording flag alone picks the branch, so it must track the recorder's real state.
		if (!recordDialog.recording) {
			recordDialog.recordedPath = recordDialog.startRecording();
			recordDialog.recording = true;

			TextView btn_rcd = (TextView) (view.findViewById(R.id.btn_rcd));
			btn_rcd.setText("停止录音");

		} else {
			recordDialog.finishRecording();
			recordDialog.recording = false;

			TextView btn_rcd = (TextView) (view.findViewById(R.id.btn_rcd));
			btn_rcd.setText("开始录音");

		}
	}

}
