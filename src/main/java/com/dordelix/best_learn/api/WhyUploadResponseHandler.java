/*
 * Turns the reply to the whyUploadInspiration request into one onResult call on the host
 * ApiClient. It parses the body into ResponseMsg<StarRegulation> and sends the StarRegulation
 * payload with true for code 1000 and with false for any other code. It sends null when no message
 * came back. On failure it sends null and false, and a rejected session also triggers a
 * please-login-again toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StarRegulation;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class WhyUploadResponseHandler extends AsyncHttpResponseHandler {
	/**
	 * Provides both the onResult callback and the context for toast resources.
	 */
	final ApiClient host;
    WhyUploadResponseHandler(ApiClient host) {
        super();
        this.host = host;
    }
    @Override
    public void onSuccess(String content) {
        ResponseMsg<StarRegulation> rm = GsonUtil.parseExposed(content, new WhyUploadTypeToken(this).getType());
        if (rm != null && rm.getCode() == 1000) {
        	host.onResult("http://client.example/ws/coursePackage.do?action=whyUploadInspiration", rm.getT(), true);
        }else {
        	host.onResult("http://client.example/ws/coursePackage.do?action=whyUploadInspiration", rm != null ? rm.getT() : null, false);
        }
    }
    @Override
    public void onFailure(Throwable error, String content) {
    	// Session rejected by the server: report failure and ask the user to log in again
    	if(content != null && content.contains("401") && content.contains("Android Toast")){
    		host.onResult("http://client.example/ws/coursePackage.do?action=whyUploadInspiration", null, false);
    		ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
    	}else{
    		host.onResult("http://client.example/ws/coursePackage.do?action=whyUploadInspiration", null, false);
    	}
    }
}
