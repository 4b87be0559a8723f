/*
 * Time-picker callback that logs the pick and writes the chosen end time into the activity's end
 * time text as hour:minute.
 */
package com.dordelix.best_learn.ui;

import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.TimePicker;

class EndTimePickerListener implements TimePickerDialog.OnTimeSetListener {

    final VoiceGameManagerActivity activity;

    EndTimePickerListener(VoiceGameManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Log.i(VoiceGameManagerActivity.TAG, "======>>>tv_select_endtime onTimeSet");
        // Values are not zero-padded: 9:05 shows as "9:5" and 14:30 as "14:30".
        activity.endTimeText.setText(new StringBuilder().append(hourOfDay)
                .append(":").append(minute).toString());
    }
}
