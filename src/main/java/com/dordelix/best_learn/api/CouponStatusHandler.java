/*
 * Reports the outcome of the coupon status change to ApiClient. The success body is parsed with
 * CouponStatusTypeToken into ResponseMsg<String> and accepted only when its code is 1000. Failures
 * send null with false. A body holding both session markers also triggers the re-login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CouponStatusHandler extends AsyncHttpResponseHandler {
	private static final String URL_UPDATE_COUPON =
			"http://client.example/ws/coupon.do?action=changeStatus&id={id}&status={status}";

	final ApiClient listener;
	CouponStatusHandler(ApiClient listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<String> result = GsonUtil.parseExposed(content, new CouponStatusTypeToken(this).getType());
        // Here the whole ResponseMsg is forwarded on code 1000, not just getT(), so the listener
        // reads message and payload from the wrapper. Any other code, or a null result, yields
        // null with false.
        if (result != null && result.getCode() == 1000) {
            listener.onResult(URL_UPDATE_COUPON, result, true);
        }
        else {
            listener.onResult(URL_UPDATE_COUPON, null, false);
        }
	}

	@Override
	public void onFailure(Throwable error, String content) {
        boolean isAppError = false;
        if (content != null) {
            isAppError = content.contains("401") && content.contains("Android Toast");
        }
        if (isAppError) {
            listener.onResult(URL_UPDATE_COUPON, null, false);
            ToastUtils.showToast(listener.context, listener.context.getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult(URL_UPDATE_COUPON, null, false);
        }
    }
}
