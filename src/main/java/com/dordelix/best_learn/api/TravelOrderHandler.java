/*
 * Handles the reply of the travel order-info request built from the base travel parameters,
 * without address or extra. onSuccess parses the body with TravelOrderTypeToken into
 * ResponseMsg<String>. It reports 1000 as success, toasts the message for 1001, and reports other
 * codes or a null parse as failure. onFailure reports failure and adds the re-login toast for the
 * 401 case.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class TravelOrderHandler extends AsyncHttpResponseHandler {
    /**
     * Receives the results and provides the context for ToastUtils and getResources.
     */
    final ApiClient owner;

    TravelOrderHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String body) {
        // The cast is unchecked; the payload from getT() is handed on without conversion.
        final ResponseMsg responseMsg = (ResponseMsg) GsonUtil.parseExposed(body, new TravelOrderTypeToken(this).getType());
        // Code 1000 means success; 1001 carries a message to show the user.
        if (responseMsg != null && responseMsg.getCode() == 1000) {
            owner.onResult("http://client.example/ws/aliTravelOrderInfo.do?out_trade_no={out_trade_no}&total_fee={total_fee}&coins={coins}&buyAmount={buyAmount}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}", responseMsg.getT(), true);
        } else if (responseMsg != null && responseMsg.getCode() == 1001) {
            // For 1001 the owner is not notified through onResult; only the server text is shown.
            ToastUtils.showToast(owner.context, responseMsg.getMsg());
        } else {
            // When the parse fails, null is passed as the payload along with false.
            owner.onResult("http://client.example/ws/aliTravelOrderInfo.do?out_trade_no={out_trade_no}&total_fee={total_fee}&coins={coins}&buyAmount={buyAmount}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}", responseMsg != null ? responseMsg.getT() : null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // The login toast follows the failure report only when the content holds both "401" and
        // "Android Toast".
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            owner.onResult("http://client.example/ws/aliTravelOrderInfo.do?out_trade_no={out_trade_no}&total_fee={total_fee}&coins={coins}&buyAmount={buyAmount}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}", null, false);
            ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/aliTravelOrderInfo.do?out_trade_no={out_trade_no}&total_fee={total_fee}&coins={coins}&buyAmount={buyAmount}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}", null, false);
        }
    }
}
