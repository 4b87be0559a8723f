/*
 * Hands one page of the user's appointments to the host ApiClient. The body is parsed into a
 * ResponseMsg wrapping PageBean<Appoint>, and onSuccess passes that whole message with true,
 * leaving the code check to the receiver. onFailure passes null and false. It also toasts a
 * please-login-again message when the body shows a session rejection.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Appoint;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class MyAppointListResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Owns the onResult callback and the Context used to look up and show the toast string.
     */
    final ApiClient host;

    MyAppointListResponseHandler(ApiClient host) {
        super();
        this.host = host;
    }

    @Override
    public void onSuccess(String content) {
        ResponseMsg<PageBean<Appoint>> rm = GsonUtil.parseExposed(content, new MyAppointListTypeToken(this).getType());
        host.onResult("http://client.example/ws/threeGoodElement.do?action=getMyappointList&pageNumber={pageNumber}", rm, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
    	// Session rejected by the server: report failure and ask the user to log in again
    	if(content != null && content.contains("401") && content.contains("Android Toast")){
    		host.onResult("http://client.example/ws/threeGoodElement.do?action=getMyappointList&pageNumber={pageNumber}", null, false);
    		ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
    	}else{
    		host.onResult("http://client.example/ws/threeGoodElement.do?action=getMyappointList&pageNumber={pageNumber}", null, false);
    	}
    }

}
