/*
 * Receives the date picked in the custom date picker and writes it into the text view given at
 * construction, formatted by the bill activity's static formatDate; the stored activity is not
 * read here.
 */
package com.dordelix.best_learn.course_market;

import android.widget.TextView;

import com.dordelix.best_learn.timepicker.DatePickerDialog2;

import java.util.Date;

class DatePickCallback implements DatePickerDialog2.DateSelectListener {
    final CourseThreeGoodBillActivity activity;
    private final TextView dateView;

    DatePickCallback(CourseThreeGoodBillActivity activity, TextView dateView) {
        this.activity = activity;
        this.dateView = dateView;
    }

    @Override
    public void onDateSelected(Date date) {
        dateView.setText(CourseThreeGoodBillActivity.formatDate(date));
    }
}
