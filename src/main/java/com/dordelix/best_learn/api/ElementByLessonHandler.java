/*
 * Delivers per-lesson element statistics to ApiClient.onResult under the lesson-element endpoint
 * template key. The body is parsed through ElementByLessonToken into
 * ResponseMsg<List<ElementStatisticsCount>>, and the unwrapped list is forwarded with a success
 * flag. Transport failures forward null and false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class ElementByLessonHandler extends AsyncHttpResponseHandler {

	final ApiClient client;

	ElementByLessonHandler(ApiClient client){
		this.client = client;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String content) {
		ResponseMsg<List<ElementStatisticsCount>> responseMsg = null;
		responseMsg = (ResponseMsg<List<ElementStatisticsCount>>) 
				GsonUtil.parseExposed(content, new ElementByLessonToken(this).getType());
        // Code 1000 gives the list with true. Another code, such as 1001, gives the list with
        // false, and a null wrapper gives null with false.
        if (null != responseMsg && 1000 == responseMsg.getCode()) {
    		client.onResult("http://client.example/ws/trainLesson.do?action=getElementByLessinId&lessonId={lessonId}", responseMsg.getT(),
    				true);
        }else {
        	client.onResult("http://client.example/ws/trainLesson.do?action=getElementByLessinId&lessonId={lessonId}", null != responseMsg ? responseMsg.getT() : null, false);
    	}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Both markers, "401" and "Android Toast", must appear; either one alone falls through to
		// the plain failure path.
		if(content!=null && content.contains("401") && content.contains("Android Toast")){
			client.onResult("http://client.example/ws/trainLesson.do?action=getElementByLessinId&lessonId={lessonId}", null,
					false);
			ToastUtils.showToast(client.context, client.context.getResources().getString(R.string.please_login_again));
		}else {
			client.onResult("http://client.example/ws/trainLesson.do?action=getElementByLessinId&lessonId={lessonId}", null,
					false);
		}
	}
}
