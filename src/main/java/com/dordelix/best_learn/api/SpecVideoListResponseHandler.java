/*
 * Passes a page of SpecVideoMode items to the host ApiClient, tagged with ApiUrls.FILM_HALL_URL.
 * Unlike the other handlers here, it parses the body straight into a PageBean with no ResponseMsg
 * envelope. There is no code to check, so success is always reported as true. Failures report null
 * and false, with a login toast when the session is rejected.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.SpecVideoMode;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SpecVideoListResponseHandler extends AsyncHttpResponseHandler {
	final ApiClient host;
	SpecVideoListResponseHandler(ApiClient host) {
        super();
        this.host = host;
    }
    @Override
    public void onSuccess(String content) {
    	// Verbose log under ApiClient.TAG marks each successful response.
    	Log.v(ApiClient.TAG, "onSuccess");
        PageBean<SpecVideoMode> rm = GsonUtil.parseExposed(content, new SpecVideoListTypeToken(this).getType());
        host.onResult(ApiUrls.FILM_HALL_URL, rm, true);
    }
    @Override
    public void onFailure(Throwable error, String content) {
    	// Session rejected by the server: report failure and ask the user to log in again
    	if(content != null && content.contains("401") && content.contains("Android Toast")){
    		host.onResult(ApiUrls.FILM_HALL_URL, null, false);
    		ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
    	}else{
    		host.onResult(ApiUrls.FILM_HALL_URL, null, false);
    	}
    }
}
