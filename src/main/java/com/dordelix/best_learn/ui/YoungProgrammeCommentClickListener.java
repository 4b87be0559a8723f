package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackageOrder;

class YoungProgrammeCommentClickListener implements View.OnClickListener {
    YoungProgrammeCommentClickListener(MyYoungProgrammeOrderActivity.OrderListAdapter orderListAdapter, CoursePackageOrder packageOrder) {
        holder = orderListAdapter;
        order = packageOrder;
    }

    /**
     * Opens the add-comment screen for the package id and order id, marked with isLittleMan.
     * Request code 1111 identifies this launch in the host's onActivityResult.
     */
    public void onClick(View v) {
        Intent localIntent = new Intent(holder.context, GoodLearningAddCommentActivity.class);
        localIntent.putExtra("mLessonId", order.getCoursePackage().getId());
        localIntent.putExtra("orderId", order.getId());
        localIntent.putExtra("isLittleMan", true);
        this.holder.activity.startActivityForResult(localIntent, 1111);
    }

    final MyYoungProgrammeOrderActivity.OrderListAdapter holder;
    private final CoursePackageOrder order;
}
