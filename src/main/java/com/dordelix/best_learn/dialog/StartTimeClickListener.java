/*
 * Opens a 24-hour time picker seeded with the dialog's start hour and minute, which are 00:00
 * until a server load or earlier pick changes them.
 */
package com.dordelix.best_learn.dialog;

import android.app.TimePickerDialog;
import android.view.View;

class StartTimeClickListener implements View.OnClickListener {

	final PadUseTimeDialog dialog;
	
	StartTimeClickListener(PadUseTimeDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View paramView) {
		new TimePickerDialog(this.dialog.activity, new StartTimeSetListener(this), this.dialog.startHour, this.dialog.startMinute, true).show();
	}

}
