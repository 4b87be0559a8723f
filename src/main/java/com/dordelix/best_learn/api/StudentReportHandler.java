/*
 * Handles the response for one student report fetched by id, reported under that endpoint's URL
 * template. The body is parsed via StudentReportTypeToken into a ResponseMsg wrapping a
 * StudentReportRecord. The success callback forwards the wrapper with true, or the message with
 * false, depending on the code. Request failures report null and false on every branch, with no
 * toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StudentReportRecord;
import com.dordelix.best_learn.util.GsonUtil;

class StudentReportHandler extends AsyncHttpResponseHandler {
    final ApiClient api;

    StudentReportHandler(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String content) {
        // called when response HTTP status is "200 OK"

        ResponseMsg<StudentReportRecord> data = (ResponseMsg<StudentReportRecord>) GsonUtil.parseExposed(content,new StudentReportTypeToken(this).getType());
        // Code 1000 gives (data, true). Another code gives (data.getMsg(), false). Null data gives
        // (null, false).
        if (data != null && data.getCode() == 1000) {
            api.notifyResult("http://client.example/ws/user.do?action=getStudentReport&id={id}", data, true);
        } else {
            api.notifyResult("http://client.example/ws/user.do?action=getStudentReport&id={id}", data != null ? data.getMsg() : null,
                    false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        if (content != null && content.contains("401")) {
            if (content.contains("Android Toast")) {
                api.notifyResult("http://client.example/ws/user.do?action=getStudentReport&id={id}", null, false);
            } else {
                api.notifyResult("http://client.example/ws/user.do?action=getStudentReport&id={id}", null, false);
            }
        } else {
            api.notifyResult("http://client.example/ws/user.do?action=getStudentReport&id={id}", null, false);
        }
    }
}
