/*
 * Toggles voice recording in the dialog with one button. Each press flips the recorder's finished
 * flag and the button text.
 */
package com.dordelix.best_learn.ui;

import android.view.View;
import android.widget.TextView;

import com.dordelix.best_learn.R;

/**
 * 评论夜课菜单录音(对话框)切换事件监听器
 * @see com.dordelix.best_learn.ui.NightCourseCommentDetailActivity.VoiceRecordDialog
 */
class RecordToggleClickListener2 implements View.OnClickListener {
	final NightCourseCommentDetailActivity.VoiceRecordDialog recorder;
	private final View view;
	RecordToggleClickListener2(NightCourseCommentDetailActivity.VoiceRecordDialog recorder, View view) {
		this.recorder = recorder;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		// finished is false while idle: this press starts recording, keeps the returned file path
		// and sets the flag to true.
		if (!recorder.finished) {
			recorder.recordedFilePath = recorder.startRecording();
			recorder.finished = true;
			((TextView) view.findViewById(R.id.btn_rcd)).setText("停止录音");
		} else {
			// The next press stops recording and resets the flag; the stored path is kept.
			recorder.stopRecording();
			recorder.finished = false;
			((TextView) view.findViewById(R.id.btn_rcd)).setText("开始录音");
		}
	}
}
