/*
 * Turns the reply to a pay-info request, parameterised by id and oid, into one onResult call on
 * the host ApiClient. The body becomes ResponseMsg<PadPayInfo>, and only code 1000 gives true.
 * Whenever a message exists, the PadPayInfo payload travels in both branches. Every failure
 * reports null and false, and a session rejection also shows the please-login-again toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PadPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class PayInfoResponseHandler extends AsyncHttpResponseHandler {

    final ApiClient host;
    
    PayInfoResponseHandler(ApiClient host) {
        super();
        this.host = host;
    }
    
    @Override
    public void onSuccess(String content) {
        ResponseMsg<PadPayInfo> rm = GsonUtil.parseExposed(content, new PayInfoTypeToken(this).getType());
        // Example: a reply with code 1000 yields (payInfo, true); code 2000 yields (payInfo,
        // false).
        if (rm != null && rm.getCode() == 1000) {
            host.onResult("http://client.example/ws/coursePackage.do?action=payInfo&id={id}&oid={oid}", rm.getT(), true);
        }else {
            host.onResult("http://client.example/ws/coursePackage.do?action=payInfo&id={id}&oid={oid}", rm != null ? rm.getT() : null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
    	// Session rejected by the server: report failure and ask the user to log in again
    	if(content != null && content.contains("401") && content.contains("Android Toast")){
    		host.onResult("http://client.example/ws/coursePackage.do?action=payInfo&id={id}&oid={oid}", null, false);
    		ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
    	}else{
    		host.onResult("http://client.example/ws/coursePackage.do?action=payInfo&id={id}&oid={oid}", null, false);
    	}
    }

}
