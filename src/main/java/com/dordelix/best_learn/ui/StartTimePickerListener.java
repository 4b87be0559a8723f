/*
 * Time-picker callback that logs the pick and writes the chosen start time into the activity's
 * start time text as hour:minute.
 */
package com.dordelix.best_learn.ui;

import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.TimePicker;

class StartTimePickerListener implements TimePickerDialog.OnTimeSetListener {

    final VoiceGameManagerActivity activity;

    StartTimePickerListener(VoiceGameManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Log.i(VoiceGameManagerActivity.TAG, "======>>>tv_select_starttime onTimeSet");
        // Values are not zero-padded: 8:00 shows as "8:0" and 10:15 as "10:15".
        activity.startTimeText.setText(new StringBuilder().append(hourOfDay)
                .append(":").append(minute).toString());
    }
}
