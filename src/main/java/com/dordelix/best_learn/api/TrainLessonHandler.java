/*
 * Delivers a page of training classes to ApiClient.onResult, keyed by the train lesson endpoint
 * template with longitude and latitude placeholders. The body parses into
 * ResponseMsg<PageBean<OrgClasses>> via TrainLessonToken, and the PageBean payload is forwarded
 * with a success flag.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class TrainLessonHandler extends AsyncHttpResponseHandler {

	final ApiClient client;

	TrainLessonHandler(ApiClient client){
		this.client = client;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<OrgClasses>> responseMsg = null;
		responseMsg = (ResponseMsg<PageBean<OrgClasses>>) 
				GsonUtil.parseExposed(content, new TrainLessonToken(this).getType());
        // Success requires a non-null wrapper with code 1000. Otherwise the PageBean, if any, is
        // passed with false.
        if (null != responseMsg && 1000 == responseMsg.getCode()) {
    		client.onResult("http://client.example/ws/trainLesson.do?action=getTrainLesson&longitude={longitude}&latitude={latitude}", responseMsg.getT(),
    				true);
        }else {
        	client.onResult("http://client.example/ws/trainLesson.do?action=getTrainLesson&longitude={longitude}&latitude={latitude}", null != responseMsg ? responseMsg.getT() : null, false);
    	}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Transport failures never forward data; the expired-session case also shows the
		// please-login-again string.
		if(content!=null && content.contains("401") && content.contains("Android Toast")){
			client.onResult("http://client.example/ws/trainLesson.do?action=getTrainLesson&longitude={longitude}&latitude={latitude}", null,
					false);
			ToastUtils.showToast(client.context, client.context.getResources().getString(R.string.please_login_again));
		}else {
			client.onResult("http://client.example/ws/trainLesson.do?action=getTrainLesson&longitude={longitude}&latitude={latitude}", null,
					false);
		}
	}
}
