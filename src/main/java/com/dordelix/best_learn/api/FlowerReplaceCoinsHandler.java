/*
 * Handles the reply to the flower-for-coins exchange and passes the parsed ResponseMsg<String> to
 * the owning ApiClient, tagged by the request's URL template. Every parsed reply is reported with
 * success true. Transport or HTTP failures report null and false, and a toast asking the user to
 * log in again is added when the error text holds both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class FlowerReplaceCoinsHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    FlowerReplaceCoinsHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {

        // Success here only means the HTTP call returned; whether the exchange was accepted must
        // be read from the envelope's code.
        ResponseMsg<String> responseMsg = GsonUtil.parseExposed(content, new FlowerReplaceCoinsTypeToken(this).getType());
        owner.onResult("http://client.example/ws/user.do?action=flowerReplaceCoins&replaceCoins={replaceCoins}&uid={uid}", responseMsg, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            //Token失效,全局弹出通知
            owner.onResult("http://client.example/ws/user.do?action=flowerReplaceCoins&replaceCoins={replaceCoins}&uid={uid}", null, false);
            ToastUtils.showToast(owner.appContext, owner.appContext.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/user.do?action=flowerReplaceCoins&replaceCoins={replaceCoins}&uid={uid}", null, false);
        }
    }
}
