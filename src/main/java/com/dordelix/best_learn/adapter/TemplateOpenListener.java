/*
 * Opens TemplateContentActivity for one dynamic evaluation. The evaluation goes in the
 * "dynamicEvaluation" extra and the owner adapter's titleType in the "flag" extra.
 */
package com.dordelix.best_learn.adapter;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.course_market.TemplateContentActivity;
import com.dordelix.best_learn.pojo.DynamicEvaluation;

class TemplateOpenListener implements View.OnClickListener {
    private final DynamicEvaluation evaluation;
    final DynamicEvaluationAdapter owner;

    TemplateOpenListener(DynamicEvaluationAdapter owner, DynamicEvaluation evaluation) {
        this.owner = owner;
        this.evaluation = evaluation;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        it.setClass(owner.activity, TemplateContentActivity.class);
        it.putExtra("dynamicEvaluation", evaluation);
        // titleType is read when the row is tapped, so it uses the owner's value at that moment.
        it.putExtra("flag", owner.titleType);
        owner.activity.startActivity(it);
    }
}
