package com.dordelix.best_learn.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dordelix.best_learn.timepicker.DatePickerDialog2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	
	// Shows a date picker that writes the chosen date into the text view
	public static void showDatePicker(Context context, final TextView textView) {
		DatePickerDialog2 mDateTimePicker = new DatePickerDialog2(context,
				DatePickerDialog2.DatePickerType.YEAR_MONTH_DAY);
		mDateTimePicker.setDate(new Date());
		mDateTimePicker.setCyclic(false);
		mDateTimePicker.setShowTitle(true);
		mDateTimePicker.show();
		mDateTimePicker.setDateSelectListener(new TextViewDateListener(textView));
	}

	/**
	 * @param date
	 * @return the date as yyyy-MM-dd
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatDate(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * @param offset months to add to the current date
	 * @return the shifted month as yyyy-MM
	 */
	public static String formatMonthOffset(int offset){
		Date curDate = new Date();
		Date dateOfNow = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(curDate);
		calendar.add(Calendar.MONTH, offset);
		dateOfNow = calendar.getTime();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		return format.format(dateOfNow);
	}
	
}
