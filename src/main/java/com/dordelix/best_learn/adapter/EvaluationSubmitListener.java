/*
 * Handles a tap on an evaluation row's button inside DynamicEvaluationAdapter: it shows the
 * owner's loading state, records the row position, and passes the evaluation's title id to
 * owner.requestHelper.delDynamicEvaluation.
 */
package com.dordelix.best_learn.adapter;

import android.view.View;

import com.dordelix.best_learn.pojo.DynamicEvaluation;

class EvaluationSubmitListener implements View.OnClickListener {
    private final DynamicEvaluation evaluation;
    private final CommonAdapter.CommonViewHolder task;
    final DynamicEvaluationAdapter owner;

    EvaluationSubmitListener(DynamicEvaluationAdapter owner, CommonAdapter.CommonViewHolder task, DynamicEvaluation evaluation) {
        this.owner = owner;
        this.task = task;
        this.evaluation = evaluation;
    }

    @Override
    public void onClick(View v) {
        owner.showLoading();
        // The position is read from the holder at tap time, not at bind time, and is stored on the
        // owner before the request is made.
        owner.selectedIndex = task.getPosition();
        owner.requestHelper.delDynamicEvaluation(evaluation.getTitleId());
    }
}
