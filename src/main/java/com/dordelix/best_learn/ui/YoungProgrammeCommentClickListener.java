/*
 * Click handler on an order row. It opens GoodLearningAddCommentActivity for that order, passing
 * the course package id as mLessonId, the order id, and isLittleMan set to true. The screen is
 * started through the adapter's activity with request code 1111, so that activity's
 * onActivityResult receives the result.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackageOrder;

class YoungProgrammeCommentClickListener implements View.OnClickListener {
    YoungProgrammeCommentClickListener(MyYoungProgrammeOrderActivity.OrderListAdapter orderListAdapter, CoursePackageOrder packageOrder) {
        holder = orderListAdapter;
        order = packageOrder;
    }

    public void onClick(View v) {
        Intent intent = new Intent(holder.context, GoodLearningAddCommentActivity.class);
        intent.putExtra("mLessonId", order.getCoursePackage().getId());
        intent.putExtra("orderId", order.getId());
        intent.putExtra("isLittleMan", true);
        this.holder.activity.startActivityForResult(intent, 1111);
    }

    final MyYoungProgrammeOrderActivity.OrderListAdapter holder;
    private final CoursePackageOrder order;
}
