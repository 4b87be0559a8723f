/*
 * Reports the outcome of the saveGrowthTimeVideo2 action to the host ApiClient. The body is parsed
 * into ResponseMsg<String>. Code 1000 passes the string payload with true, other codes pass it
 * with false, and no message passes null with false. Transport failures pass null and false, and a
 * body containing both "401" and "Android Toast" also toasts a request to log in again.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SaveGrowthTimeVideo2ResponseHandler extends AsyncHttpResponseHandler {
	final ApiClient host;
	SaveGrowthTimeVideo2ResponseHandler(ApiClient host) {
        super();
        this.host = host;
    }
    @Override
    public void onSuccess(String content) {
        ResponseMsg<String> rm = GsonUtil.parseExposed(content, new SaveGrowthTimeVideo2TypeToken(this).getType());
        if (rm != null && rm.getCode() == 1000) {
        	// The URL template is passed unfilled: its {img}, {url}, {title} and {videoDesc}
        	// placeholders stay literal text.
        	host.onResult("http://client.example/ws/growthTime.do?action=saveGrowthTimeVideo2&img={img}&url={url}&title={title}&videoDesc={videoDesc}", rm.getT(), true);
        }else {
        	host.onResult("http://client.example/ws/growthTime.do?action=saveGrowthTimeVideo2&img={img}&url={url}&title={title}&videoDesc={videoDesc}", rm != null ? rm.getT() : null, false);
        }
    }
    @Override
    public void onFailure(Throwable error, String content) {
    	// Session rejected by the server: report failure and ask the user to log in again
    	if(content != null && content.contains("401") && content.contains("Android Toast")){
    		host.onResult("http://client.example/ws/growthTime.do?action=saveGrowthTimeVideo2&img={img}&url={url}&title={title}&videoDesc={videoDesc}", null, false);
    		ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
    	}else{
    		host.onResult("http://client.example/ws/growthTime.do?action=saveGrowthTimeVideo2&img={img}&url={url}&title={title}&videoDesc={videoDesc}", null, false);
    	}
    }
}
