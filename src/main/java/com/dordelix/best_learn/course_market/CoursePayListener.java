/*
 * Handles the pay choice from OrderLessonDialog for one package: it resets the fragment's
 * selectedTradeNo, starts a payment request chosen by payType, and then closes the dialog if it is
 * still showing.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.CoursePackage;

class CoursePayListener implements OrderLessonDialog.PayListener {
    final PayDialogLauncher parent;
    private final CoursePackage coursePackage;

    CoursePayListener(PayDialogLauncher launcher, CoursePackage coursePackage) {
        this.parent = launcher;
        this.coursePackage = coursePackage;
    }

    @Override
    public void onPay(Dialog dialog, int payType, float price, int couponId) {
        parent.fragment.selectedTradeNo = "JG0";
        // payType 1 builds a new trade number, keeps it in outTradeNo, and sends the price with it
        // through payWxPackageWithTrade.
        if (payType == 1) {
            String tradeNo = parent.fragment.buildOutTradeNo(coursePackage);
            parent.fragment.outTradeNo = tradeNo;
            // The amount is sent in hundredths of price, e.g. 12.5 becomes 1250, rounded to the
            // nearest cent.
            parent.fragment.courseRequest.payWxPackageWithTrade(coursePackage.getId(), "", 0,
                    Math.round(price * 100), tradeNo, coursePackage.getTradeNo());
        } else if (payType == 2) {
            // payType 2 pays the package price minus the class-card price, e.g. 300 minus 100
            // gives 200; any other payType sends nothing but still closes the dialog.
            float balance = coursePackage.getPricePackage() - coursePackage.getClassCardPrice();
            parent.fragment.requestPackagePay(coursePackage, balance, 0, "",
                    parent.fragment.selectedTradeNo, 1);
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
