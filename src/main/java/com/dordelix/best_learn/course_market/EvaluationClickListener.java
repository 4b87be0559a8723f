package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.StudentReportRecord;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * Opens one report record. Type 0 (evaluation report records) opens the assessment report; every
 * other type (score report records) opens the score report.
 */
class EvaluationClickListener implements View.OnClickListener {
    final EvaluationRecordActivity.StudentReportAdapter parent;
    private final StudentReportRecord record;

    EvaluationClickListener(EvaluationRecordActivity.StudentReportAdapter parent, StudentReportRecord record) {
        this.parent = parent;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        if (parent.outer.type == 0) {
            NavigationUtils.openAssessReport(parent.context, record.getId());
        } else {
            NavigationUtils.openScoreReport(parent.context, record.getId());
        }
    }
}
