/*
 * Delivers one page of dynamic evaluation records to the host ApiClient. The body is parsed into a
 * ResponseMsg wrapping a PageBean of DynamicEvaluationRecord. The whole message, not its payload,
 * goes to onResult with true, so the receiver reads the code itself. Failures send null and false,
 * plus a login prompt when the session is rejected.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.DynamicEvaluationRecord;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class DynamicEvaluationResponseHandler extends AsyncHttpResponseHandler {
	final ApiClient host;
	DynamicEvaluationResponseHandler(ApiClient host) {
        super();
        this.host = host;
    }
    @Override
    public void onSuccess(String content) {
        ResponseMsg<PageBean<DynamicEvaluationRecord>> rm = GsonUtil.parseExposed(content, new DynamicEvaluationTypeToken(this).getType());
        host.onResult("http://client.example/ws/evaluation.do?action=getDynamicEvaluationRecord&pageNumber={pageNumber}", rm, true);
    }
    @Override
    public void onFailure(Throwable error, String content) {
    	// Session rejected by the server: report failure and ask the user to log in again
    	if(content != null && content.contains("401") && content.contains("Android Toast")){
    		// Reached only when the body contains both "401" and "Android Toast"; a body with just
    		// one of them takes the else branch and shows no toast.
    		host.onResult("http://client.example/ws/evaluation.do?action=getDynamicEvaluationRecord&pageNumber={pageNumber}", null, false);
    		ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
    	}else{
    		host.onResult("http://client.example/ws/evaluation.do?action=getDynamicEvaluationRecord&pageNumber={pageNumber}", null, false);
    	}
    }
}
