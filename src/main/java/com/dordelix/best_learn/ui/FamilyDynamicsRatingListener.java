/*
 * Rating bar listener that records a score for one DynamicEvaluation in the activity's selections
 * map, keyed by the evaluation id, and shows a matching label in a TextView. Star counts map in
 * reverse to stored values, so 4 stars stores 1 and 1 star stores 4.
 */
package com.dordelix.best_learn.ui;

import android.widget.RatingBar;
import android.widget.TextView;

import com.dordelix.best_learn.pojo.DynamicEvaluation;

/**
 * FamilyDynamicsQuestionActivity 内部类
 */
class FamilyDynamicsRatingListener implements RatingBar.OnRatingBarChangeListener {

  final FamilyDynamicsQuestionActivity activity;

  private final DynamicEvaluation evaluation;

  private final TextView scoreView;

  FamilyDynamicsRatingListener(FamilyDynamicsQuestionActivity activity,
      DynamicEvaluation evaluation, TextView scoreView) {
    super();
    this.activity = activity;
    this.evaluation = evaluation;
    this.scoreView = scoreView;
  }

  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    // The float rating is truncated, so 2.5 stars counts as 2, storing 3 with the label "中".
    int star = (int) rating;
    // Ratings that truncate to a value outside 1 to 4, such as 0 or 5, match no case and leave
    // both the map and the label unchanged.
    switch (star) {
      case 1:
        activity.selections.put(evaluation.getId(), 4);
        scoreView.setText("差");
        break;
      case 2:
        activity.selections.put(evaluation.getId(), 3);
        scoreView.setText("中");
        break;
      case 3:
        activity.selections.put(evaluation.getId(), 2);
        scoreView.setText("良");
        break;
      case 4:
        activity.selections.put(evaluation.getId(), 1);
        scoreView.setText("优");
        break;
    }
  }
}
