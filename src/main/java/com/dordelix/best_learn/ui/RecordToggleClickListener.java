/*
 * Click handler that toggles audio recording on an AudioRecordDialog, using its isRecording flag
 * to choose start or stop and updating the dialog's record button label to match.
 */
package com.dordelix.best_learn.ui;

import android.view.View;
import android.widget.TextView;

import com.dordelix.best_learn.R;

/**
 * AudioRecordDialog 内部类
 */
class RecordToggleClickListener implements View.OnClickListener {

	final GoodLearningAddCommentActivity.AudioRecordDialog recorder;
	
	private final View view;
	

    RecordToggleClickListener(GoodLearningAddCommentActivity.AudioRecordDialog audioRecordDialog, View view) {
    	this.recorder = audioRecordDialog;
	    this.view = view;
    }


	@Override
    public void onClick(View arg0) {
		if (!recorder.isRecording) {
			// The path returned by startRecording is stored in audioPath before the flag is set.
			recorder.audioPath = recorder.startRecording();
			recorder.isRecording = true;
			((TextView) view.findViewById(R.id.btn_rcd)).setText("停止录音");
		} else {
			// Stopping leaves audioPath as it is, so the last recording's path stays on the dialog
			// after the toggle.
			recorder.stopRecording();
			recorder.isRecording = false;
			((TextView) view.findViewById(R.id.btn_rcd)).setText("开始录音");
		}
    }
}
