/*
 * Click handler for one course package bill row that opens the bill details screen. The order it
 * was built with supplies the package id and enroll info id as intent extras, and the outer
 * activity starts the screen.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackageOrder;
import com.dordelix.best_learn.util.StringChecker;

class PackageOrderClickListener implements View.OnClickListener {
    final CourseThreeGoodBillActivity.BillAdapter parent;
    private final CoursePackageOrder order;

    PackageOrderClickListener(CourseThreeGoodBillActivity.BillAdapter parent, CoursePackageOrder order) {
        this.parent = parent;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (!StringChecker.isEmpty("" + parent.outer.lessonId)) {
            Intent intent = new Intent(parent.context, ThreegoodBillDatailsActivity.class);
            // These extra keys, packageId and enrollInfoId, are the names the details screen must
            // read back.
            intent.putExtra("packageId", order.getId());
            intent.putExtra("enrollInfoId", order.getEnrollInfoId());
            parent.outer.startActivity(intent);
        }
    }
}
