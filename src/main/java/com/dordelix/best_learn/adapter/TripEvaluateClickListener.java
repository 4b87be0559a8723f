/*
 * Opens ThreeGoodMyTripEvaluateActivity for one finished order, passing the lesson name, the ids
 * as strings and the first picture path, and waits for a result with request code 1111.
 */
package com.dordelix.best_learn.adapter;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.course_market.ThreeGoodMyTripEvaluateActivity;
import com.dordelix.best_learn.pojo.TrainLessonOrder;

class TripEvaluateClickListener implements View.OnClickListener {
	final FinishedTripAdapter adapter;
  private final TrainLessonOrder order;

  TripEvaluateClickListener(FinishedTripAdapter payAttentionAdapter, TrainLessonOrder order) {
    this.adapter = payAttentionAdapter;
    this.order = order;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(adapter.activity, ThreeGoodMyTripEvaluateActivity.class);
    intent.putExtra("activiName", order.getTrainLesson().getName());
    intent.putExtra("lessonId", order.getTrainLesson().getId() + "");
    // "id" carries the order's id, while "lessonId" carries the lesson's.
    intent.putExtra("id", order.getId() + "");
    // Requires the lesson's path list to hold at least one entry, or get(0) throws.
    intent.putExtra("picPath", order.getTrainLesson().getPaths().get(0));
    intent.putExtra("which", "TriP");
    adapter.activity.startActivityForResult(intent, 1111);
  }
}
