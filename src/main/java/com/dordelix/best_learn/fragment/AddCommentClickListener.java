/*
 * Click handler that opens the add-comment screen for one lesson of a finished package order. It
 * packs the lesson's id and parameter plus the package's order id into the intent extras. It then
 * launches through the adapter's fragment with request code 0, so the result comes back to that
 * fragment.
 */
package com.dordelix.best_learn.fragment;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.PackageCourseInfo;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.GoodLearningAddCommentActivity;

class AddCommentClickListener implements View.OnClickListener{
    final FinishedOrdersFragment.PackageOrderListAdapter holder;
    private final TrainLesson lesson;
    private final PackageCourseInfo packageInfo;

    AddCommentClickListener(FinishedOrdersFragment.PackageOrderListAdapter holder, TrainLesson lesson, PackageCourseInfo packageInfo) {
        this.holder = holder;
        this.lesson = lesson;
        this.packageInfo = packageInfo;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context only builds the intent; the launch itself goes through the
        // fragment below.
        Intent intent = new Intent(this.holder.context, GoodLearningAddCommentActivity.class);
        intent.putExtra("mLessonId", lesson.getId());
        intent.putExtra("parameter", lesson.getParameter());
        intent.putExtra("orderId", packageInfo.getOrderId());
        // Launching from the fragment rather than the context sends the result to the fragment's
        // onActivityResult, tagged with request code 0.
        holder.fragment.startActivityForResult(intent, 0);
    }
}
