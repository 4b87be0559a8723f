/*
 * Keeps ResponseMsg<StudentReportRecord> as a runtime type for StudentReportHandler's Gson parse.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StudentReportRecord;

class StudentReportTypeToken extends TypeToken<ResponseMsg<StudentReportRecord>> {
    final StudentReportHandler handler;

    StudentReportTypeToken(StudentReportHandler handler) {
        this.handler = handler;
    }
}
