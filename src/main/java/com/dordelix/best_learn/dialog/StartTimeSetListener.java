/*
 * Writes a picked start time back to the use-time dialog: shown as zero-padded HH:mm and stored as
 * hour and minute to seed the next picker.
 */
package com.dordelix.best_learn.dialog;

import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.TimePicker;

class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final StartTimeClickListener clickListener;
	
	StartTimeSetListener(StartTimeClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	@Override
	public void onTimeSet(TimePicker arg0, int arg1, int arg2) {
		Log.i(PadUseTimeDialog.TAG, "======>>>tv_select_starttime onTimeSet");
		String time = clickListener.dialog.formatTime(arg1, arg2);
		clickListener.dialog.startTimeView.setText(time);
		// Parsing the formatted text yields the same numbers, e.g. 19, 0 gives "19:00" and then
		// [19, 0].
		int[] times = clickListener.dialog.parseTime(time);
		clickListener.dialog.startHour = times[0];
		clickListener.dialog.startMinute = times[1];
	}

}
