/*
 * Handles the reply to a notice-id request by parsing it into ResponseMsg<Integer> and calling
 * onResult once. Code 1000 yields the integer and true; other codes yield the integer with false,
 * and no message yields null with false. On transport failure null and false are reported, and a
 * body with both "401" and "Android Toast" also triggers a login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class NoticeIdResponseHandler extends AsyncHttpResponseHandler {
	final ApiClient host;
	NoticeIdResponseHandler(ApiClient host) {
        super();
        this.host = host;
    }
    @Override
    public void onSuccess(String content) {
        // A new token on each call supplies the generic type Gson needs.
        ResponseMsg<Integer> rm = GsonUtil.parseExposed(content, new NoticeIdTypeToken(this).getType());
        if (rm != null && rm.getCode() == 1000) {
        	host.onResult("http://client.example/ws/bbsws.do?action=getNoticeId", rm.getT(), true);
        }else {
        	host.onResult("http://client.example/ws/bbsws.do?action=getNoticeId", rm != null ? rm.getT() : null, false);
        }
    }
    @Override
    public void onFailure(Throwable error, String content) {
    	// Session rejected by the server: report failure and ask the user to log in again
    	if(content != null && content.contains("401") && content.contains("Android Toast")){
    		host.onResult("http://client.example/ws/bbsws.do?action=getNoticeId", null, false);
    		ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
    	}else{
    		host.onResult("http://client.example/ws/bbsws.do?action=getNoticeId", null, false);
    	}
    }
}
