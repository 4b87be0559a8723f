/*
 * Click handler for one row of the element list. It records the row's adapter position as the
 * activity's insertIndex, then asks the activity to open the add-element flow for the row's
 * evaluation type, passing the evaluation as well.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.adapter.CommonAdapter;
import com.dordelix.best_learn.pojo.DynamicEvaluation;

class AddElementClickListener implements View.OnClickListener {final TemplateContentActivity.ElementAdapter adapter;
    private final CommonAdapter.CommonViewHolder holder;
    private final DynamicEvaluation evaluation;
    AddElementClickListener(TemplateContentActivity.ElementAdapter adapter, CommonAdapter.CommonViewHolder holder, DynamicEvaluation evaluation) {
        this.adapter = adapter;
        this.holder = holder;
        this.evaluation = evaluation;
    }
    @Override
    public void onClick(View view) {
        // insertIndex is set before openAddElement is called, so it already holds the clicked
        // row's position when the add flow starts.
        adapter.activity.insertIndex = holder.getPosition();
        adapter.activity.openAddElement(evaluation.getType(), false, evaluation);
    }
}
