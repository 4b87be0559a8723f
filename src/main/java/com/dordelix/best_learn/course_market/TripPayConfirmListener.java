/*
 * Turns the pay button of the order dialog into an order request. It reads the chosen count from
 * the dialog and builds the order string from the lesson. Deduction, commission, traveler details
 * and the activity's sourceType then go to one of two trip API calls, chosen by the payment type,
 * before the dialog closes.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.TrainLesson;

class TripPayConfirmListener implements OrderLessonDialog.PayListener {
    final TripPayDialogCallback outer;
    private final TrainLesson lesson;
    private final int lessonType;
    private final String travelerName;
    private final String travelerPhone;

    TripPayConfirmListener(TripPayDialogCallback outer, TrainLesson lesson, int lessonType, String travelerName, String travelerPhone) {
        this.outer = outer;
        this.lesson = lesson;
        this.lessonType = lessonType;
        this.travelerName = travelerName;
        this.travelerPhone = travelerPhone;
    }

    @Override
    public void onPay(Dialog dialog, int type, float commission, int deduction) {
        // Type 1 sends the commission in hundredths as an int, rounded: 12.5 becomes 1250, and
        // 0.014 becomes 1.
        if (type == 1) {
            // Both branches pass the value from buildOrderNo into the slot named payPrice.
            String payPrice = this.outer.activity.buildOrderNo(lesson);
            this.outer.activity.tripApiClient.placeOrder(deduction, Math.round(commission * 100), payPrice, ((OrderLessonDialog)dialog).getCount(),
                    lessonType, travelerName, travelerPhone, this.outer.activity.sourceType);
        } else if (type == 2) {
            String payPrice = this.outer.activity.buildOrderNo(lesson);
            this.outer.activity.tripApiClient.placeOrderByAmount(commission, deduction, payPrice, ((OrderLessonDialog)dialog).getCount(),
                    lessonType, travelerName, travelerPhone, this.outer.activity.sourceType);
        }

        // The dialog is closed after the order call, and also when no order was placed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
