/*
 * Handles the response listing the user's coupons for a course. The courseId and type placeholders
 * appear in the URL template used as the result key. The body is parsed via UserCouponTypeToken
 * into a ResponseMsg holding a list of Coupon. The success callback forwards either the wrapper or
 * only its message, depending on the code. Request failures report null and false on every branch,
 * and no toast is shown.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.Coupon;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;

import java.util.List;

class UserCouponHandler extends AsyncHttpResponseHandler {
    final ApiClient api;

    UserCouponHandler(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String content) {
        // called when response HTTP status is "200 OK"

        ResponseMsg<List<Coupon>> data = (ResponseMsg<List<Coupon>>) GsonUtil.parseExposed(content,new UserCouponTypeToken(this).getType());
        // Code 1000 sends the wrapper with true. Any other code sends the message string with
        // false. Null data sends null. Callers must read the flag before casting the payload.
        if (data != null && data.getCode() == 1000) {
            api.notifyResult("http://client.example/ws/coursePackage.do?action=userCoupon&courseId={courseId}&type={type}", data, true);
        } else {
            api.notifyResult("http://client.example/ws/coursePackage.do?action=userCoupon&courseId={courseId}&type={type}", data != null ? data.getMsg() : null,
                    false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        if (content != null && content.contains("401")) {
            if (content.contains("Android Toast")) {
                api.notifyResult("http://client.example/ws/coursePackage.do?action=userCoupon&courseId={courseId}&type={type}", null, false);
            } else {
                api.notifyResult("http://client.example/ws/coursePackage.do?action=userCoupon&courseId={courseId}&type={type}", null, false);
            }
        } else {
            api.notifyResult("http://client.example/ws/coursePackage.do?action=userCoupon&courseId={courseId}&type={type}", null, false);
        }
    }
}
