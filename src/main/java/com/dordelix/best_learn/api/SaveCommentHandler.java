/*
 * Reports the outcome of saving a comment to the owning ApiClient. The body is parsed into a
 * ResponseMsg of String, using the type from StringResponseType built with this handler, and code
 * 1000 sends the string with true. Any other code sends the carried string, or null when parsing
 * yields nothing, with false. Transport failures send null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SaveCommentHandler extends AsyncHttpResponseHandler{
	final ApiClient presenter;
	
	SaveCommentHandler(ApiClient thisPresenter){
		this.presenter=thisPresenter;
	}
	
	@Override
	public void onSuccess(String content) {
		ResponseMsg<String> rm=(ResponseMsg<String>) GsonUtil.parseExposed(content, new StringResponseType(this).getType());
		// Null is tested before getCode(), so an empty parse result reaches the failure branch.
		if(rm!=null&&(rm.getCode()==1000)){
			this.presenter.onResult("http://client.example/ws/trainLesson.do?action=saveComment", rm.getT(), true);	
		}else{
			this.presenter.onResult("http://client.example/ws/trainLesson.do?action=saveComment", rm!=null?rm.getT():null, false);	
		}
	}

	/**
	 * On a 401 body the caller gets a failure result from onResult, then the re-login toast is
	 * shown.
	 */
	@Override
	public void onFailure(Throwable error, String content) {
		// 401：登录已失效，提示重新登录
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			this.presenter.onResult("http://client.example/ws/trainLesson.do?action=saveComment", null, false);	
			ToastUtils.showToast(this.presenter.context, this.presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			this.presenter.onResult("http://client.example/ws/trainLesson.do?action=saveComment", null, false);	
		}
	}

}
