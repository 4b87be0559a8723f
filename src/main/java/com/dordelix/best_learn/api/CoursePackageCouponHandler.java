/*
 * Handles the reply of the course-package order request whose template carries appointId and
 * couponId, the same template CoursePackageOrderHandler uses. onSuccess parses the body with
 * CoursePackageCouponTypeToken into ResponseMsg<String>. It then branches on the code: 1000
 * reports the payload as success, 1001 only toasts the message, and anything else reports failure.
 * onFailure always reports failure and, for the 401 case, also shows the login prompt.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CoursePackageCouponHandler extends AsyncHttpResponseHandler {
    /**
     * Owner that receives results; its context is also used for ToastUtils and resource lookups.
     */
    final ApiClient owner;

    CoursePackageCouponHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String body) {
        // The raw ResponseMsg cast drops the generic type; getT() is passed on as-is to onResult.
        final ResponseMsg responseMsg = (ResponseMsg) GsonUtil.parseExposed(body, new CoursePackageCouponTypeToken(this).getType());
        // Code 1000 means success; 1001 carries a message to show the user.
        if (responseMsg != null && responseMsg.getCode() == 1000) {
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}", responseMsg.getT(), true);
        } else if (responseMsg != null && responseMsg.getCode() == 1001) {
            // No onResult follows on this branch, so the owner is left without a result for code
            // 1001.
            ToastUtils.showToast(owner.context, responseMsg.getMsg());
        } else {
            // A null response or an unexpected code such as 1005 reports false, with the payload
            // when present and null otherwise.
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}", responseMsg != null ? responseMsg.getT() : null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // The failure is reported before the toast, so the owner sees false even when the login
        // prompt appears.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}", null, false);
            ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}", null, false);
        }
    }
}
