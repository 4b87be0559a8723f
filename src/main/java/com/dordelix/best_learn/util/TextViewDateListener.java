/*
 * Date callback that writes the picked date into its TextView, formatted by DateUtil.formatDate as
 * yyyy-MM-dd; DateUtil.showDatePicker registers it.
 */
package com.dordelix.best_learn.util;

import android.widget.TextView;

import com.dordelix.best_learn.timepicker.DatePickerDialog2;

import java.util.Date;

class TextViewDateListener implements DatePickerDialog2.DateSelectListener {

	private final TextView textView;

	TextViewDateListener(TextView textView) {
		this.textView = textView;
	}

	@Override
	public void onDateSelected(Date aDate) {
		String dateStr = DateUtil.formatDate(aDate);
		textView.setText(dateStr);
	}
};
