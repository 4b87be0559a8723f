/*
 * Opens the comment page for a course package order, passing the package id, order id and a flag
 * that marks the little-man flow.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackageOrder;
import com.dordelix.best_learn.ui.GoodLearningAddCommentActivity;

/** Open slab comment page. */
class AddCommentClickListener2 implements View.OnClickListener {
	AddCommentClickListener2(ThreeGoodMySlabOrderActivity.OrderAdapter holder, CoursePackageOrder order) {
		this.holder = holder;
		this.order = order;
	}

	@Override
	public void onClick(View view) {
		// The holder's activity supplies both the context for the intent and the activity that
		// starts it.
		Intent intent = new Intent(this.holder.activity.context, GoodLearningAddCommentActivity.class);
		intent.putExtra("mLessonId", this.order.getCoursePackage().getId());
		intent.putExtra("orderId", this.order.getId());
		intent.putExtra("isLittleMan", true);
		// Request code 1111 routes the comment page's result back to this activity's
		// onActivityResult.
		this.holder.activity.startActivityForResult(intent, 1111);
	}

	private final CoursePackageOrder order;

	final ThreeGoodMySlabOrderActivity.OrderAdapter holder;
}
