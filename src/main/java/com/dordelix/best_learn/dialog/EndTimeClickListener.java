/*
 * Opens a 24-hour time picker seeded with the dialog's end hour and minute, which are 23:59 until
 * a server load or earlier pick changes them.
 */
package com.dordelix.best_learn.dialog;

import android.app.TimePickerDialog;
import android.view.View;

class EndTimeClickListener implements View.OnClickListener {

	final PadUseTimeDialog dialog;
	
	EndTimeClickListener(PadUseTimeDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View paramView) {
		new TimePickerDialog(this.dialog.activity, new EndTimeSetListener(this), this.dialog.endHour, this.dialog.endMinute, true).show();
	}

}
