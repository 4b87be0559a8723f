/*
 * Handles the reply of the award order-info request. onSuccess parses the body as
 * ResponseMsg<String> via AwardOrderTypeToken, then either reports to owner.onResult or shows the
 * server message. onFailure reports failure and, for the 401 case, asks the user to log in again.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class AwardOrderHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    AwardOrderHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String body) {
        // A null parse result fails both code checks and lands in the final else with a null
        // payload.
        final ResponseMsg responseMsg = (ResponseMsg) GsonUtil.parseExposed(body, new AwardOrderTypeToken(this).getType());
        // Code 1000 means success; 1001 carries a message to show the user.
        if (responseMsg != null && responseMsg.getCode() == 1000) {
            owner.onResult("http://client.example/secret/alipayAwardOrderInfo.do?inspirationId={inspirationId}&receiverId={receiverId}&payFee={payFee}", responseMsg.getT(), true);
        } else if (responseMsg != null && responseMsg.getCode() == 1001) {
            // On this path the owner gets no onResult call, so only the toast signals the outcome.
            ToastUtils.showToast(owner.context, responseMsg.getMsg());
        } else {
            owner.onResult("http://client.example/secret/alipayAwardOrderInfo.do?inspirationId={inspirationId}&receiverId={receiverId}&payFee={payFee}", responseMsg != null ? responseMsg.getT() : null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Content with both "401" and "Android Toast" reports failure and then shows the
        // please-login-again string.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            owner.onResult("http://client.example/secret/alipayAwardOrderInfo.do?inspirationId={inspirationId}&receiverId={receiverId}&payFee={payFee}", null, false);
            ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/secret/alipayAwardOrderInfo.do?inspirationId={inspirationId}&receiverId={receiverId}&payFee={payFee}", null, false);
        }
    }
}
