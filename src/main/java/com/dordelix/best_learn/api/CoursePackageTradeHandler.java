/*
 * Handles the reply of the course-package order request whose template carries tradeNo, appointId
 * and packageId. onSuccess parses the body into ResponseMsg<String> with
 * CoursePackageTradeTypeToken. Code 1000 is reported as success with the payload, 1001 becomes a
 * toast, and the rest are reported as failure. onFailure reports failure and adds the re-login
 * toast when the content matches the 401 case.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CoursePackageTradeHandler extends AsyncHttpResponseHandler {
    /**
     * Receiver of the onResult calls and source of the context used for toasts.
     */
    final ApiClient owner;

    CoursePackageTradeHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String body) {
        // Parsing happens on each success callback, with a new token object built every time.
        final ResponseMsg responseMsg = (ResponseMsg) GsonUtil.parseExposed(body, new CoursePackageTradeTypeToken(this).getType());
        // Code 1000 means success; 1001 carries a message to show the user.
        if (responseMsg != null && responseMsg.getCode() == 1000) {
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?body={body}&subject={subject}&total_fee={total_fee}&coins={coins}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&tradeNo={tradeNo}&appointId={appointId}&packageId={packageId}", responseMsg.getT(), true);
        } else if (responseMsg != null && responseMsg.getCode() == 1001) {
            // Only the toast is shown for 1001; the owner receives no onResult here.
            ToastUtils.showToast(owner.context, responseMsg.getMsg());
        } else {
            // For example, a reply with code 2000 and payload "p" gives onResult(template, "p",
            // false).
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?body={body}&subject={subject}&total_fee={total_fee}&coins={coins}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&tradeNo={tradeNo}&appointId={appointId}&packageId={packageId}", responseMsg != null ? responseMsg.getT() : null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Content must be non-null and contain both "401" and "Android Toast" for the login prompt
        // to appear after the failure report.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?body={body}&subject={subject}&total_fee={total_fee}&coins={coins}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&tradeNo={tradeNo}&appointId={appointId}&packageId={packageId}", null, false);
            ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?body={body}&subject={subject}&total_fee={total_fee}&coins={coins}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&tradeNo={tradeNo}&appointId={appointId}&packageId={packageId}", null, false);
        }
    }
}
