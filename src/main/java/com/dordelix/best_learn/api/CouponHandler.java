/*
 * Reports the outcome of a request that claims a coupon for a course, keyed by that endpoint's URL
 * template. The body is parsed into a ResponseMsg with a String payload via CouponTypeToken. The
 * wrapper is passed to ApiClient.notifyResult on both outcomes of the success callback; only the
 * flag changes. Request failures report null and false on every branch, and no toast is shown.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;

class CouponHandler extends AsyncHttpResponseHandler {
    final ApiClient api;

    CouponHandler(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String content) {
        // called when response HTTP status is "200 OK"

        ResponseMsg<String> data = (ResponseMsg<String>) GsonUtil.parseExposed(content,new CouponTypeToken(this).getType());
        // Success means a parsed wrapper whose code equals 1000. For example, code 1000 yields
        // (data, true). Any other code, or null data, yields (data, false), so callers may still
        // read the server message from the wrapper.
        if (data != null && data.getCode() == 1000) {
            api.notifyResult("http://client.example/ws/coursePackage.do?action=getCoupon&couponId={couponId}&courseId={courseId}", data, true);
        } else {
            api.notifyResult("http://client.example/ws/coursePackage.do?action=getCoupon&couponId={couponId}&courseId={courseId}", data,
                    false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        if (content != null && content.contains("401")) {
            if (content.contains("Android Toast")) {
                api.notifyResult("http://client.example/ws/coursePackage.do?action=getCoupon&couponId={couponId}&courseId={courseId}", null, false);
            } else {
                api.notifyResult("http://client.example/ws/coursePackage.do?action=getCoupon&couponId={couponId}&courseId={courseId}", null, false);
            }
        } else {
            api.notifyResult("http://client.example/ws/coursePackage.do?action=getCoupon&couponId={couponId}&courseId={courseId}", null, false);
        }
    }
}
