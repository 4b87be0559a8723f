/*
 * Gives Gson the nested ResponseMsg<PageBean<StudentReportRecord>> type at runtime, which a plain
 * Class object could not express.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StudentReportRecord;

class RecentPerformanceTypeToken extends TypeToken<ResponseMsg<PageBean<StudentReportRecord>>> {
    final RecentPerformanceHandler handler;

    RecentPerformanceTypeToken(RecentPerformanceHandler handler) {
        this.handler = handler;
    }
}
