/*
 * Reports the outcome of a parent's comment save to the owning ApiClient, in the same way as
 * SaveCommentHandler but parsing with SaveParentCommentType. A reply with code 1000 sends its
 * string with true. Another code sends that string with false, and a null parse sends null with
 * false. Transport failures always send null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SaveParentCommentHandler extends AsyncHttpResponseHandler{
	final ApiClient presenter;
	
	SaveParentCommentHandler(ApiClient thisPresenter){
		this.presenter=thisPresenter;
	}
	
	@Override
	public void onSuccess(String content) {
		ResponseMsg<String> rm=(ResponseMsg<String>) GsonUtil.parseExposed(content, new SaveParentCommentType().getType());
		if(rm!=null&&(rm.getCode()==1000)){
			this.presenter.onResult("http://client.example/ws/trainLesson.do?action=saveCommentByParent", rm.getT(), true);	
		}else{
			// The failure result still carries getT(), so the receiver may get a string even when
			// the flag is false.
			this.presenter.onResult("http://client.example/ws/trainLesson.do?action=saveCommentByParent", rm!=null?rm.getT():null, false);	
		}
	}

	/**
	 * On a 401 body the caller still gets a failed result, then the re-login toast is shown.
	 */
	@Override
	public void onFailure(Throwable error, String content) {
		// 401：登录已失效，提示重新登录
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			this.presenter.onResult("http://client.example/ws/trainLesson.do?action=saveCommentByParent", null, false);
			ToastUtils.showToast(this.presenter.context, this.presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			this.presenter.onResult("http://client.example/ws/trainLesson.do?action=saveCommentByParent", null, false);	
		}
	}

}
