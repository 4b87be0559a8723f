/*
 * Handles the reply of the course-package order request with appointId and couponId in its
 * template. onSuccess turns the body into ResponseMsg<String> through CoursePackageOrderTypeToken
 * and parseExposed. It reports code 1000 as success with the payload, shows getMsg() for 1001, and
 * reports other codes or an unparsed body as failure. onFailure reports failure on every path and
 * shows the please-login-again string for the 401 case.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CoursePackageOrderHandler extends AsyncHttpResponseHandler {
    /**
     * Holder of onResult and of the context needed for toasts and string resources.
     */
    final ApiClient owner;

    CoursePackageOrderHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String body) {
        // The token is created with this handler as owner; only its getType() result matters for
        // parsing.
        final ResponseMsg responseMsg = (ResponseMsg) GsonUtil.parseExposed(body, new CoursePackageOrderTypeToken(this).getType());
        // Code 1000 means success; 1001 carries a message to show the user.
        if (responseMsg != null && responseMsg.getCode() == 1000) {
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}", responseMsg.getT(), true);
        } else if (responseMsg != null && responseMsg.getCode() == 1001) {
            // Here the server message replaces the result callback; onResult is not called for
            // code 1001.
            ToastUtils.showToast(owner.context, responseMsg.getMsg());
        } else {
            // When responseMsg is null, the ternary passes null instead of calling getT() on it.
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}", responseMsg != null ? responseMsg.getT() : null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Both substrings must appear in non-null content; a failure with null content goes
        // straight to the plain failure report.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}", null, false);
            ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}", null, false);
        }
    }
}
