/*
 * Handles one page of recent performance records. The pageNumber and type placeholders appear in
 * the URL template used as the result key. The body is parsed via RecentPerformanceTypeToken into
 * a ResponseMsg wrapping a PageBean of StudentReportRecord. The success callback forwards the
 * wrapper or only its message, depending on the code. Request failures report null and false on
 * every branch, with no toast. Every page uses the same template key, so results are not told
 * apart by page number here.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StudentReportRecord;
import com.dordelix.best_learn.util.GsonUtil;

class RecentPerformanceHandler extends AsyncHttpResponseHandler {
    final ApiClient api;

    RecentPerformanceHandler(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String content) {
        // called when response HTTP status is "200 OK"

        ResponseMsg<PageBean<StudentReportRecord>> data = (ResponseMsg<PageBean<StudentReportRecord>>) GsonUtil.parseExposed(content,new RecentPerformanceTypeToken(this).getType());
        // Code 1000 passes the whole paged wrapper with true. Any other code passes the message
        // string with false. Null data passes null.
        if (data != null && data.getCode() == 1000) {
            api.notifyResult("http://client.example/ws/user.do?action=getRecentPerformance&pageNumber={pageNumber}&type={type}", data, true);
        } else {
            api.notifyResult("http://client.example/ws/user.do?action=getRecentPerformance&pageNumber={pageNumber}&type={type}", data != null ? data.getMsg() : null,
                    false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        if (content != null && content.contains("401")) {
            // The body checks do not change the outcome; each path reports a null failure.
            if (content.contains("Android Toast")) {
                api.notifyResult("http://client.example/ws/user.do?action=getRecentPerformance&pageNumber={pageNumber}&type={type}", null, false);
            } else {
                api.notifyResult("http://client.example/ws/user.do?action=getRecentPerformance&pageNumber={pageNumber}&type={type}", null, false);
            }
        } else {
            api.notifyResult("http://client.example/ws/user.do?action=getRecentPerformance&pageNumber={pageNumber}&type={type}", null, false);
        }
    }
}
