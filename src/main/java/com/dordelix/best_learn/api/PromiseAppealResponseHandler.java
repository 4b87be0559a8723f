/*
 * Reports the reply to a paged promise-appeal request to the host ApiClient. onSuccess parses the
 * body with FlowerRecordTypeToken, casts the result to a raw ResponseMsg and passes the whole
 * message, with true only for code 1000. onFailure reports null and false, adding a
 * please-login-again toast when the session is rejected.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class PromiseAppealResponseHandler extends AsyncHttpResponseHandler {
    final ApiClient host;

    PromiseAppealResponseHandler(ApiClient host) {
        super();
        this.host = host;
    }

    @Override
    public void onSuccess(String content) {
        // The raw cast drops the generic argument, so the payload type rests on the token's type
        // alone.
        ResponseMsg rm = (ResponseMsg) GsonUtil.parseExposed(content, new FlowerRecordTypeToken(this).getType());
        if (rm != null && rm.getCode() == 1000) {
            host.onResult("http://client.example/ws/user.do?action=getAllPromiseAppeal&uid={uid}&pageNum={pageNum}", rm, true);
        }else {
            // The message itself is passed even when it is null or its code is not 1000, so the
            // receiver can still read the code.
            host.onResult("http://client.example/ws/user.do?action=getAllPromiseAppeal&uid={uid}&pageNum={pageNum}", rm, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
    	// Session rejected by the server: report failure and ask the user to log in again
    	if(content != null && content.contains("401") && content.contains("Android Toast")){
    		host.onResult("http://client.example/ws/user.do?action=getAllPromiseAppeal&uid={uid}&pageNum={pageNum}", null, false);
    		ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
    	}else{
    		host.onResult("http://client.example/ws/user.do?action=getAllPromiseAppeal&uid={uid}&pageNum={pageNum}", null, false);
    	}
    }

}
