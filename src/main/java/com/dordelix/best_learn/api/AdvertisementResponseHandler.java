/*
 * Turns the reply to an advertisement-by-id request into one onResult call on the host ApiClient.
 * The body is parsed into a ResponseMsg holding an Advertisement, and onResult receives the
 * unwrapped payload with a flag that is true only for code 1000. On failure onResult receives null
 * and false, and a login prompt is toasted when the session is rejected.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class AdvertisementResponseHandler extends AsyncHttpResponseHandler {
	final ApiClient host;
    AdvertisementResponseHandler(ApiClient host) {
        super();
        this.host = host;
    }
    @Override
    public void onSuccess(String content) {
        ResponseMsg<Advertisement> rm = GsonUtil.parseExposed(content, new AdvertisementTypeToken(this).getType());
        // Example: code 1000 gives (payload, true); code 1001 still passes the payload, but with
        // false.
        if (rm != null && rm.getCode() == 1000) {
        	host.onResult("http://client.example/ws/share.do?action=getAdvertisementById&id={id}", rm.getT(), true);
        }else {
        	host.onResult("http://client.example/ws/share.do?action=getAdvertisementById&id={id}", rm != null ? rm.getT() : null, false);
        }
    }
    @Override
    public void onFailure(Throwable error, String content) {
    	// Session rejected by the server: report failure and ask the user to log in again
    	if(content != null && content.contains("401") && content.contains("Android Toast")){
    		host.onResult("http://client.example/ws/share.do?action=getAdvertisementById&id={id}", null, false);
    		ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
    	}else{
    		host.onResult("http://client.example/ws/share.do?action=getAdvertisementById&id={id}", null, false);
    	}
    }
}
