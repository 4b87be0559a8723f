/*
 * Builds a Calendar from the picker's year, month and day and writes it as text into the
 * activity's timeView.
 */
package com.dordelix.best_learn.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Writes the picked day, as yyyy-MM-dd, into the requirement screen's time field.
 */
class DatePickListener implements DatePickerDialog.OnDateSetListener {

	final ExperiencePavilionRequirementActivity activity;

	DatePickListener(ExperiencePavilionRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// DatePicker and Calendar both number months from 0, so monthOfYear passes through
		// unchanged and index 0 prints as 01. The time of day left in the Calendar is dropped by
		// the pattern.
		calendar.set(year, monthOfYear, dayOfMonth);
		activity.timeView.setText(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
	}
}
