/*
 * Forwards the parsed resource reply for a lesson's elements to ApiClient.onResult. The body is
 * parsed as ResponseMsg<ApplyReinforce> via ApplyReinforceToken, and the whole wrapper is handed
 * on rather than its payload.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ApplyReinforce;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class ElementByLessonResourceHandler extends AsyncHttpResponseHandler {

	final ApiClient client;

	ElementByLessonResourceHandler(ApiClient client){
		this.client = client;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String content) {
		ResponseMsg<ApplyReinforce> responseMsg = null;
		responseMsg = (ResponseMsg<ApplyReinforce>) 
				GsonUtil.parseExposed(content, new ApplyReinforceToken(this).getType());
		// The success flag is true for any reply that reaches onSuccess, without checking the
		// response code, so callers must read the code from the ResponseMsg themselves.
		client.onResult("http://client.example/ys//resource.do?action=getElementByLessinId2&lessonId={lessonId}", responseMsg, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Failures never carry a body, only null and false.
		if(content!=null && content.contains("401") && content.contains("Android Toast")){
			client.onResult("http://client.example/ys//resource.do?action=getElementByLessinId2&lessonId={lessonId}", null,
					false);
			ToastUtils.showToast(client.context, client.context.getResources().getString(R.string.please_login_again));
		}else {
			client.onResult("http://client.example/ys//resource.do?action=getElementByLessinId2&lessonId={lessonId}", null,
					false);
		}
	}
}
