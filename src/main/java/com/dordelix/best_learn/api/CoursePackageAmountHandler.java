/*
 * Handles the reply of the course-package order request whose template carries amount and tradeNo.
 * onSuccess parses the body as ResponseMsg<String> through CoursePackageAmountTypeToken. Depending
 * on the result code, it reports success, shows the server message, or reports failure. onFailure
 * reports failure and adds a re-login toast for the 401 case. Each onResult call passes the same
 * URL template, the payload or null, and a success flag.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CoursePackageAmountHandler extends AsyncHttpResponseHandler {
    /**
     * Target of the onResult calls; its context field is used to show toasts and read string
     * resources.
     */
    final ApiClient owner;

    CoursePackageAmountHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String body) {
        // A fresh type token is built per call; its getType() gives the parameterized
        // ResponseMsg<String> that parseExposed needs.
        final ResponseMsg responseMsg = (ResponseMsg) GsonUtil.parseExposed(body, new CoursePackageAmountTypeToken(this).getType());
        // Code 1000 means success; 1001 carries a message to show the user.
        if (responseMsg != null && responseMsg.getCode() == 1000) {
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&tradeNo={tradeNo}", responseMsg.getT(), true);
        } else if (responseMsg != null && responseMsg.getCode() == 1001) {
            // Code 1001 ends here with a toast of getMsg() and no onResult call.
            ToastUtils.showToast(owner.context, responseMsg.getMsg());
        } else {
            // For example, code 1002 with payload "x" reports ("x", false), and an unparsed body
            // reports (null, false).
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&tradeNo={tradeNo}", responseMsg != null ? responseMsg.getT() : null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // The null check guards contains(); only content holding both "401" and "Android Toast"
        // adds the login toast after the failure report.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&tradeNo={tradeNo}", null, false);
            ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&tradeNo={tradeNo}", null, false);
        }
    }
}
