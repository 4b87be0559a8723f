/*
 * Handles the response for coupons looked up by package name. A successful body is parsed into a
 * ResponseMsg holding a list of Coupon, using CouponByPackageNameTypeToken for the generic type.
 * The whole wrapper goes to ApiClient.notifyResult with true, keyed by the endpoint's URL
 * template. A failed request is always reported as null and false. A login-again toast is added
 * when the body mentions both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Coupon;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class CouponByPackageNameHandler extends AsyncHttpResponseHandler {
    final ApiClient api;

    CouponByPackageNameHandler(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String content) {
        // called when response HTTP status is "200 OK"
        Log.v(ApiClient.TAG, "getCourseList===>>onSuccess");
        ResponseMsg<List<Coupon>> data = (ResponseMsg<List<Coupon>>) GsonUtil.parseExposed(content, new CouponByPackageNameTypeToken(this).getType());
        // There is no check of the code field here, so callers that need to tell server-side
        // errors apart must inspect the wrapper themselves.
        api.notifyResult("http://client.example/ws/coursePackage.do?action=getCouponByPackageName&name={name}", data, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        Log.v(ApiClient.TAG, "login3===>>onFailure");
        // A null body skips both contains calls and falls straight to the plain failure report.
        // This avoids a NullPointerException.
        if (content != null && content.contains("401")) {
            if (content.contains("Android Toast")) {
                api.notifyResult("http://client.example/ws/coursePackage.do?action=getCouponByPackageName&name={name}", null, false);
                ToastUtils.showToast(api.context,
                        api.context.getResources().getString(R.string.please_login_again));
            } else {
                api.notifyResult("http://client.example/ws/coursePackage.do?action=getCouponByPackageName&name={name}", null, false);
            }
        } else {
            api.notifyResult("http://client.example/ws/coursePackage.do?action=getCouponByPackageName&name={name}", null, false);
        }
    }
}
