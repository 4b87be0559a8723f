/*
 * Handles the lessons-by-category response for a category id and a type id. The body is parsed
 * with a TrainLessonListTypeToken built from this handler and held as ResponseMsg<?>. Its payload
 * goes to ApiClient.onResult only when the code is 1000.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class LessonByCategoryHandler extends AsyncHttpResponseHandler{

	LessonByCategoryHandler(
			ApiClient apiClient) {
		super();
		this.presenter = apiClient;
	}

	final ApiClient presenter;

	@Override
	public void onSuccess(String content) {
		// Because of the wildcard, getT() is passed on as whatever the token's type produced; this
		// class never casts it.
		ResponseMsg<?> responseMsg = GsonUtil.parseExposed(content,
				new TrainLessonListTypeToken(LessonByCategoryHandler.this).getType());
		if(responseMsg!=null&&responseMsg.getCode()==1000){
			presenter.onResult("http://client.example/ws/trainLesson.do?action=getLessonByCategory&categoryid={categoryid}&typeid={typeid}",
					responseMsg.getT(),true);
		}else{
			presenter.onResult("http://client.example/ws/trainLesson.do?action=getLessonByCategory&categoryid={categoryid}&typeid={typeid}",
					null,false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Both failure branches send null and false; the text match on 401 and Android Toast
		// decides only whether the re-login toast is shown.
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			presenter.onResult("http://client.example/ws/trainLesson.do?action=getLessonByCategory&categoryid={categoryid}&typeid={typeid}",
					null,false);
			ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			presenter.onResult("http://client.example/ws/trainLesson.do?action=getLessonByCategory&categoryid={categoryid}&typeid={typeid}",
					null,false);
		}
		
	}
}
