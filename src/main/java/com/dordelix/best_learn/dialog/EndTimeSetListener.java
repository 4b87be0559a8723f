/*
 * Writes a picked end time back to the use-time dialog: shown as zero-padded HH:mm and stored as
 * hour and minute to seed the next picker.
 */
package com.dordelix.best_learn.dialog;

import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.TimePicker;

class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final EndTimeClickListener clickListener;
	
	EndTimeSetListener(EndTimeClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	@Override
	public void onTimeSet(TimePicker arg0, int arg1, int arg2) {
		Log.i(PadUseTimeDialog.TAG, "======>>>tv_pad_use_endtime onTimeSet");
		String time = clickListener.dialog.formatTime(arg1, arg2);
		clickListener.dialog.endTimeView.setText(time);
		// Parsing the formatted text yields the same numbers, e.g. 8, 5 gives "08:05" and then [8,
		// 5].
		int[] etimes = clickListener.dialog.parseTime(time);
		clickListener.dialog.endHour = etimes[0];
		clickListener.dialog.endMinute = etimes[1];
	}

}
