/*
 * Writes the date chosen in a DatePickerDialog2 into the given EditText, formatted by
 * PersonnalInfoActivity.formatDate.
 */
package com.dordelix.best_learn.course_market;

import android.widget.EditText;

import com.dordelix.best_learn.timepicker.DatePickerDialog2;

import java.util.Date;

class DateSelectedListener implements DatePickerDialog2.DateSelectListener {
	final PersonnalInfoActivity activity;
	private final EditText text;

	DateSelectedListener(PersonnalInfoActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	public void onDateSelected(Date date) {
		this.text.setText(PersonnalInfoActivity.formatDate(date));
	}
}
