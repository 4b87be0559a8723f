/*
 * Handles the reply of the travel order-info request whose template adds address and extra to the
 * base travel parameters. onSuccess parses the body into ResponseMsg<String> via
 * TravelOrderExtraTypeToken. Code 1000 is reported as success with the payload, 1001 is shown as a
 * toast, and everything else is reported as failure. onFailure reports failure and, in the 401
 * case, also shows the login prompt.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class TravelOrderExtraHandler extends AsyncHttpResponseHandler {
    /**
     * Owner that receives each onResult and whose context backs the toasts.
     */
    final ApiClient owner;

    TravelOrderExtraHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String body) {
        // A body that doesn't parse leaves responseMsg null, which the null checks route to the
        // final failure call.
        final ResponseMsg responseMsg = (ResponseMsg) GsonUtil.parseExposed(body, new TravelOrderExtraTypeToken(this).getType());
        // Code 1000 means success; 1001 carries a message to show the user.
        if (responseMsg != null && responseMsg.getCode() == 1000) {
            owner.onResult("http://client.example/ws/aliTravelOrderInfo.do?out_trade_no={out_trade_no}&total_fee={total_fee}&coins={coins}&buyAmount={buyAmount}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}&address={address}&extra={extra}", responseMsg.getT(), true);
        } else if (responseMsg != null && responseMsg.getCode() == 1001) {
            // The message toast is the only reaction to 1001; onResult is skipped.
            ToastUtils.showToast(owner.context, responseMsg.getMsg());
        } else {
            // For example, code 1003 with payload "q" reports ("q", false), and a null response
            // reports (null, false).
            owner.onResult("http://client.example/ws/aliTravelOrderInfo.do?out_trade_no={out_trade_no}&total_fee={total_fee}&coins={coins}&buyAmount={buyAmount}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}&address={address}&extra={extra}", responseMsg != null ? responseMsg.getT() : null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Non-null content containing both "401" and "Android Toast" triggers the
        // please-login-again toast after the failure report.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            owner.onResult("http://client.example/ws/aliTravelOrderInfo.do?out_trade_no={out_trade_no}&total_fee={total_fee}&coins={coins}&buyAmount={buyAmount}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}&address={address}&extra={extra}", null, false);
            ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/aliTravelOrderInfo.do?out_trade_no={out_trade_no}&total_fee={total_fee}&coins={coins}&buyAmount={buyAmount}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}&address={address}&extra={extra}", null, false);
        }
    }
}
