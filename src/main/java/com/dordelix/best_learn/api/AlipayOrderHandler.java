/*
 * Turns the reply of the Alipay order-info request into an owner.onResult call. onSuccess parses
 * the body as ResponseMsg<String> through AlipayOrderTypeToken and GsonUtil.parseExposed.
 * onFailure reports a failed result and adds a re-login toast for the 401 case. Every path passes
 * the same URL template as the first argument.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class AlipayOrderHandler extends AsyncHttpResponseHandler {
    /**
     * Receives every result and supplies the context used for toasts.
     */
    final ApiClient owner;

    AlipayOrderHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String body) {
        // The null checks below send an unparsed (null) result to the failure call.
        final ResponseMsg responseMsg = (ResponseMsg) GsonUtil.parseExposed(body, new AlipayOrderTypeToken(this).getType());
        // Code 1000 means the server accepted the request.
        if (responseMsg != null && responseMsg.getCode() == 1000) {
            owner.onResult("http://client.example/ws/alipayOrderInfo.do?body={body}&subject={subject}&out_trade_no={out_trade_no}&total_fee={total_fee}&passback_params={passback_params}&deviceCode={deviceCode}", responseMsg.getT(), true);
            return;
        }
        // Any code other than 1000, such as 1001, still reaches the owner with false and the
        // server's payload; a null parse passes null.
        owner.onResult("http://client.example/ws/alipayOrderInfo.do?body={body}&subject={subject}&out_trade_no={out_trade_no}&total_fee={total_fee}&passback_params={passback_params}&deviceCode={deviceCode}", responseMsg != null ? responseMsg.getT() : null, false);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Content holding both "401" and "Android Toast" is reported as a failure first, then the
        // please-login-again string is shown.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            owner.onResult("http://client.example/ws/alipayOrderInfo.do?body={body}&subject={subject}&out_trade_no={out_trade_no}&total_fee={total_fee}&passback_params={passback_params}&deviceCode={deviceCode}", null, false);
            ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
            return;
        }
        owner.onResult("http://client.example/ws/alipayOrderInfo.do?body={body}&subject={subject}&out_trade_no={out_trade_no}&total_fee={total_fee}&passback_params={passback_params}&deviceCode={deviceCode}", null, false);
    }
}
