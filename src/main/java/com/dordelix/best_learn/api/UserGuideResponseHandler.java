/*
 * Handles the type-1 user guide reply for the host ApiClient. The body is parsed into
 * ResponseMsg<StarRegulation>, and onResult receives the unwrapped StarRegulation with true only
 * when the code is 1000. Other codes pass it with false, and a null message passes null. Failures
 * pass null and false, and a body containing both "401" and "Android Toast" also shows a login
 * toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StarRegulation;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class UserGuideResponseHandler extends AsyncHttpResponseHandler {
	final ApiClient host;
    UserGuideResponseHandler(ApiClient host) {
        super();
        this.host = host;
    }
    @Override
    public void onSuccess(String content) {
        ResponseMsg<StarRegulation> rm = GsonUtil.parseExposed(content, new UserGuideTypeToken(this).getType());
        // Checking rm first keeps getCode() from running on a null message.
        if (rm != null && rm.getCode() == 1000) {
        	host.onResult("http://client.example/ws/user.do?action=userGuide&type=1", rm.getT(), true);
        }else {
        	host.onResult("http://client.example/ws/user.do?action=userGuide&type=1", rm != null ? rm.getT() : null, false);
        }
    }
    @Override
    public void onFailure(Throwable error, String content) {
    	// Session rejected by the server: report failure and ask the user to log in again
    	if(content != null && content.contains("401") && content.contains("Android Toast")){
    		host.onResult("http://client.example/ws/user.do?action=userGuide&type=1", null, false);
    		ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
    	}else{
    		host.onResult("http://client.example/ws/user.do?action=userGuide&type=1", null, false);
    	}
    }
}
