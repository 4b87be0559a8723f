/*
 * Passes the reply to the type-2 user guide request to the host ApiClient. The body is parsed into
 * ResponseMsg<StarRegulation>, and the whole message goes to onResult with true. The receiver must
 * read the code, unlike with UserGuideResponseHandler, which unwraps the payload. Failures report
 * null and false, plus a please-login-again toast when the session is rejected.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StarRegulation;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class UserGuide2ResponseHandler extends AsyncHttpResponseHandler {
	final ApiClient host;
    UserGuide2ResponseHandler(ApiClient host) {
        super();
        this.host = host;
    }
    @Override
    public void onSuccess(String content) {
        ResponseMsg<StarRegulation> rm = GsonUtil.parseExposed(content, new UserGuide2TypeToken(this).getType());
        host.onResult("http://client.example/ws/user.do?action=userGuide&type=2", rm, true);
    }
    @Override
    public void onFailure(Throwable error, String content) {
    	// Session rejected by the server: report failure and ask the user to log in again
    	if(content != null && content.contains("401") && content.contains("Android Toast")){
    		// The toast runs after onResult, using host.context for both the string lookup and the
    		// display.
    		host.onResult("http://client.example/ws/user.do?action=userGuide&type=2", null, false);
    		ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
    	}else{
    		host.onResult("http://client.example/ws/user.do?action=userGuide&type=2", null, false);
    	}
    }
}
