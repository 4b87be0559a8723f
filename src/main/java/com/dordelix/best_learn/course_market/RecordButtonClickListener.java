/*
 * Toggles audio recording in the assignment's record dialog on each tap, using the dialog's
 * recording flag as the state. Starting stores the path that startRecording returns in audioPath,
 * and stopping calls finishRecording. The btn_rcd label switches between stop and start text to
 * match the state.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.TextView;

import com.dordelix.best_learn.R;

/** Toggles recording state and updates button label. */
class RecordButtonClickListener implements View.OnClickListener {
    final AssignmentActivity.RecordAudioDialog holder;
    private final View buttonView;

    RecordButtonClickListener(AssignmentActivity.RecordAudioDialog audioDialog, View view) {
        holder = audioDialog;
        buttonView = view;
    }

    @Override
    public void onClick(View view) {
        if (!holder.recording) {
            holder.audioPath = holder.startRecording();
            holder.recording = true;
            ((TextView) buttonView.findViewById(R.id.btn_rcd)).setText("停止录音");
        } else {
            holder.finishRecording();
            holder.recording = false;
            ((TextView) buttonView.findViewById(R.id.btn_rcd)).setText("开始录音");
        }
    }
}
