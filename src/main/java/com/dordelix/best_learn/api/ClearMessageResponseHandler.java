/*
 * Reports the outcome of a clear-message request to the host ApiClient. A parsed
 * ResponseMsg<Integer> with code 1000 yields its integer payload and true. Any other code yields
 * the payload, or null when parsing gave nothing, with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;

class ClearMessageResponseHandler extends AsyncHttpResponseHandler {
	final ApiClient host;
	ClearMessageResponseHandler(ApiClient host) {
        super();
        this.host = host;
    }
    @Override
    public void onSuccess(String content) {
        ResponseMsg<Integer> rm = GsonUtil.parseExposed(content, new ClearMessageTypeToken(this).getType());
        if (rm != null && rm.getCode() == 1000) {
        	host.onResult("http://client.example/ws/coursePackage.do?action=clearMessage", rm.getT(), true);
        }else {
        	host.onResult("http://client.example/ws/coursePackage.do?action=clearMessage", rm != null ? rm.getT() : null, false);
        }
    }
	@Override
	public void onFailure(Throwable error, String content) {
		// Every transport failure ends here, with no session check or toast.
		host.onResult("http://client.example/ws/coursePackage.do?action=clearMessage", null, false);
	}
}
