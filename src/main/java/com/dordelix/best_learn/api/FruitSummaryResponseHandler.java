/*
 * Converts the reply to a my-fruit-summary request into a single onResult call on the host
 * ApiClient. The body is parsed to ResponseMsg<FruitSummary>. Code 1000 sends the unwrapped
 * FruitSummary with true, any other code sends it with false, and a missing message sends null.
 * Transport failures send null and false, and a rejected session also shows a please-login-again
 * toast through host.context.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.FruitSummary;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class FruitSummaryResponseHandler extends AsyncHttpResponseHandler {
	final ApiClient host;
	FruitSummaryResponseHandler(ApiClient host) {
        super();
        this.host = host;
    }
    @Override
    public void onSuccess(String content) {
        ResponseMsg<FruitSummary> rm = GsonUtil.parseExposed(content, new FruitSummaryTypeToken(this).getType());
        if (rm != null && rm.getCode() == 1000) {
        	host.onResult("http://client.example/ws/user.do?action=getMyFruitSummary", rm.getT(), true);
        }else {
        	// For example, code 0 gives (summary, false); no message at all gives (null, false).
        	host.onResult("http://client.example/ws/user.do?action=getMyFruitSummary", rm != null ? rm.getT() : null, false);
        }
    }
    @Override
    public void onFailure(Throwable error, String content) {
    	// Session rejected by the server: report failure and ask the user to log in again
    	if(content != null && content.contains("401") && content.contains("Android Toast")){
    		host.onResult("http://client.example/ws/user.do?action=getMyFruitSummary", null, false);
    		ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
    	}else{
    		host.onResult("http://client.example/ws/user.do?action=getMyFruitSummary", null, false);
    	}
    }
}
