/*
 * Opens the evaluation screen for one lesson order. It passes the lesson name, the lesson id and
 * order id as strings, the first picture path and a fixed source tag, and starts the screen for a
 * result from the adapter's activity.
 */
package com.dordelix.best_learn.adapter;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.course_market.ThreeGoodMyTripEvaluateActivity;
import com.dordelix.best_learn.pojo.TrainLessonOrder;

/**
 * 
 * 类名称:OrderEvaluateClickListener 功能描述:套餐评价click
 *
 */
class OrderEvaluateClickListener implements View.OnClickListener {
	final TrainLessonOrderAdapter adapter;
	private final TrainLessonOrder order;

	/**
	 * @param tloa
	 * @param order
	 *            订单对象
	 */
	OrderEvaluateClickListener(TrainLessonOrderAdapter tloa,
			TrainLessonOrder order) {
		super();
		adapter = tloa;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				ThreeGoodMyTripEvaluateActivity.class);
		intent.putExtra("activiName", order.getTrainLesson().getName());
		intent.putExtra("lessonId",
				new StringBuilder(String.valueOf(order.getTrainLesson()
						.getId())).toString());
		intent.putExtra("id",
				new StringBuilder(String.valueOf(order.getId())).toString());
		// Needs at least one picture path; a null or empty path list makes this line throw.
		intent.putExtra("picPath", order.getTrainLesson().getPaths().get(0));
		intent.putExtra("which", "StudySlab");
		// The result returns to the activity's onActivityResult with request code 1111.
		adapter.activity.startActivityForResult(intent, 1111);
	}
}
