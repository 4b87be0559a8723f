/*
 * Click handler that deletes a row from one of the activity's three element adapters, chosen by
 * the evaluation's type: 1 habit, 2 attainment, 3 result.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.adapter.CommonAdapter;
import com.dordelix.best_learn.pojo.DynamicEvaluation;

class ElementRemoveClickListener implements View.OnClickListener {final TemplateContentActivity.ElementAdapter adapter;
    private final DynamicEvaluation evaluation;
    private final CommonAdapter.CommonViewHolder holder;
    ElementRemoveClickListener(TemplateContentActivity.ElementAdapter adapter, DynamicEvaluation evaluation, CommonAdapter.CommonViewHolder holder) {
        this.adapter = adapter;
        this.evaluation = evaluation;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        // Any other type removes nothing.
        switch (evaluation.getType()) {
            case 1:
                // The position is read from the holder when the click happens rather than when the
                // row was bound, so the row at that index is removed.
                adapter.activity.habitAdapter.removeAt(holder.getPosition());
                break;
            case 2:
                adapter.activity.attainmentAdapter.removeAt(holder.getPosition());
                break;
            case 3:
                adapter.activity.resultAdapter.removeAt(holder.getPosition());
                break;
        }
    }
}
