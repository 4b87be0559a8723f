package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.StudentReportRecord;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * Opens one report record. Only type 0 shows the detail screen. Every other type opens the
 * evaluation screen.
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
            NavigationUtils.openReportDetail(parent.context, record.getId());
        } else {
            NavigationUtils.openReportEvaluation(parent.context, record.getId());
        }
    }
}
