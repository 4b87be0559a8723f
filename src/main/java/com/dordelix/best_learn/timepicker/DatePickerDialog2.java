/*
 * Dialog of number wheels for year, month and day, plus hour and minute wheels that stay hidden
 * until setTimeEnabled(true). The year and month wheels report each change back to the dialog,
 * which then resizes the day wheel to fit the chosen month. The confirm button builds a Date from
 * the wheel values and hands it to the listener, and either button then closes the dialog. The
 * dialog opens on the current date, with no title and no time wheels.
 */
package com.dordelix.best_learn.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dordelix.best_learn.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择对话框：年、月、日三列（可加时、分两列），确定后把选中的日期交给 DateSelectListener
 */
public class DatePickerDialog2 extends Dialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {

	public enum DatePickerType {
		YEAR_MONTH_DAY
	}

	public interface DateSelectListener {
		void onDateSelected(Date date);
	}

	private final TextView titleView;
	private final NumberPicker yearPicker;
	private final NumberPicker monthPicker;
	private final NumberPicker dayPicker;
	private final NumberPicker hourPicker;
	private final NumberPicker minutePicker;
	private DateSelectListener dateSelectListener;
	private boolean timeEnabled;

	public DatePickerDialog2(Context context, DatePickerType type) {
		super(context);
		setContentView(R.layout.dialog_date_picker2);
		titleView = (TextView) findViewById(R.id.tv_title);
		// Month and day wheels show 1-based values. They are converted to Calendar's zero-based
		// month only when a Calendar is built.
		yearPicker = initPicker(R.id.np_year, 1900, 2100);
		monthPicker = initPicker(R.id.np_month, 1, 12);
		dayPicker = initPicker(R.id.np_day, 1, 31);
		hourPicker = initPicker(R.id.np_hour, 0, 23);
		minutePicker = initPicker(R.id.np_minute, 0, 59);
		// Only year and month need a listener, since those two alone change how many days the
		// month has.
		yearPicker.setOnValueChangedListener(this);
		monthPicker.setOnValueChangedListener(this);
		((Button) findViewById(R.id.btn_sure)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_cancel)).setOnClickListener(this);
		titleView.setVisibility(View.GONE);
		setTimeEnabled(false);
		// Runs last because setDate needs every wheel and the day-range logic already in place.
		setDate(new Date());
	}

	private NumberPicker initPicker(int id, int min, int max) {
		NumberPicker picker = (NumberPicker) findViewById(id);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		return picker;
	}

	/** 选中的日期 */
	public void setDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		yearPicker.setValue(calendar.get(Calendar.YEAR));
		monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
		// The day range must be updated before the day is set: the day wheel still holds the old
		// month's maximum, and a day past that maximum would not fit. For example, moving from a
		// 30-day month to day 31 needs the maximum raised first.
		updateDayRange();
		dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
		hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
		minutePicker.setValue(calendar.get(Calendar.MINUTE));
	}

	/** 各列滚到头后是否循环 */
	public void setCyclic(boolean cyclic) {
		yearPicker.setWrapSelectorWheel(cyclic);
		monthPicker.setWrapSelectorWheel(cyclic);
		dayPicker.setWrapSelectorWheel(cyclic);
		hourPicker.setWrapSelectorWheel(cyclic);
		minutePicker.setWrapSelectorWheel(cyclic);
	}

	public void setShowTitle(boolean showTitle) {
		titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
	}

	/** 是否同时选择时、分 */
	public void setTimeEnabled(boolean timeEnabled) {
		this.timeEnabled = timeEnabled;
		hourPicker.setVisibility(timeEnabled ? View.VISIBLE : View.GONE);
		minutePicker.setVisibility(timeEnabled ? View.VISIBLE : View.GONE);
	}

	public void setDateSelectListener(DateSelectListener listener) {
		this.dateSelectListener = listener;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// NumberPicker.setMaxValue pulls the current value down when it exceeds the new maximum,
		// so day 31 becomes 30 after switching to a 30-day month.
		updateDayRange();
	}

	/** 日的范围跟随所选年月，如 2月只有 28 或 29 天 */
	private void updateDayRange() {
		Calendar calendar = Calendar.getInstance();
		// clear() removes the current time and any leftover fields, so only year, month and day 1
		// decide the month's length.
		calendar.clear();
		calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
		// A leap-year February gives 29 and other Februaries give 28, so the day wheel never
		// offers a day the month lacks.
		dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_sure && dateSelectListener != null) {
			Calendar calendar = Calendar.getInstance();
			// Because of clear(), a date picked without time wheels comes out at midnight. With
			// time enabled, the seconds and milliseconds are zero.
			calendar.clear();
			calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
			if (timeEnabled) {
				calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
				calendar.set(Calendar.MINUTE, minutePicker.getValue());
			}
			dateSelectListener.onDateSelected(calendar.getTime());
		}
		// Any click, including confirm with no listener set, reaches dismiss, so the dialog always
		// closes after a button press.
		dismiss();
	}
}
