/*
 * Handles the reply to the saveGrowthTimeVideo action and forwards it once to the host ApiClient.
 * Parsing yields ResponseMsg<String>. Code 1000 sends the string payload and true, any other code
 * sends that payload and false, and a null message sends null and false. Failures send null and
 * false, followed by a login toast when the session is rejected.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SaveGrowthTimeVideoResponseHandler extends AsyncHttpResponseHandler {
	final ApiClient host;
	SaveGrowthTimeVideoResponseHandler(ApiClient host) {
        super();
        this.host = host;
    }
    @Override
    public void onSuccess(String content) {
        ResponseMsg<String> rm = GsonUtil.parseExposed(content, new SaveGrowthTimeVideoTypeToken(this).getType());
        // Example: code 1000 with payload "ok" gives ("ok", true); code 1001 gives ("ok", false).
        if (rm != null && rm.getCode() == 1000) {
        	host.onResult("http://client.example/ws/growthTime.do?action=saveGrowthTimeVideo&img={img}&url={url}&title={title}&videoDesc={videoDesc}", rm.getT(), true);
        }else {
        	host.onResult("http://client.example/ws/growthTime.do?action=saveGrowthTimeVideo&img={img}&url={url}&title={title}&videoDesc={videoDesc}", rm != null ? rm.getT() : null, false);
        }
    }
    @Override
    public void onFailure(Throwable error, String content) {
    	// Session rejected by the server: report failure and ask the user to log in again
    	if(content != null && content.contains("401") && content.contains("Android Toast")){
    		// onResult comes first; then the toast text is looked up from resources through
    		// host.context.
    		host.onResult("http://client.example/ws/growthTime.do?action=saveGrowthTimeVideo&img={img}&url={url}&title={title}&videoDesc={videoDesc}", null, false);
    		ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
    	}else{
    		host.onResult("http://client.example/ws/growthTime.do?action=saveGrowthTimeVideo&img={img}&url={url}&title={title}&videoDesc={videoDesc}", null, false);
    	}
    }
}
