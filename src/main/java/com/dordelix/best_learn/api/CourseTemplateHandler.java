/*
 * Turns the course template reply into one onResult call on the owning ApiClient. The body is
 * parsed into a ResponseMsg of CourseNightComment. Code 1000 sends the payload with true. Any
 * other code, or a body that parses to nothing, sends false. Transport failures send null with
 * false, and a body containing both 401 and the text Android Toast also raises the re-login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CourseNightComment;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CourseTemplateHandler extends AsyncHttpResponseHandler{
	final ApiClient presenter;
	
	CourseTemplateHandler(ApiClient thisPresenter){
		this.presenter=thisPresenter;
	}
	
	@Override
	public void onSuccess(String content) {
		ResponseMsg<CourseNightComment> rm=(ResponseMsg<CourseNightComment>) GsonUtil.parseExposed(content, new CourseTemplateType().getType());
		
		// rm is tested for null before getCode() is called, so an empty parse result falls into
		// the failure branch instead of throwing.
		if(rm!=null&&(rm.getCode()==1000)){
			this.presenter.onResult("http://client.example/ys/yxhUser.do?action=getTemplateDetialForCourse&lessonId={lessonId}", rm.getT(), true);	
			
			
		}else{
			// The failure result carries getMsg() rather than the payload, so the type of the
			// object passed depends on the flag.
			this.presenter.onResult("http://client.example/ys/yxhUser.do?action=getTemplateDetialForCourse&lessonId={lessonId}", rm!=null?rm.getMsg():null, false);	
		}
	
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// 401：登录已失效，提示重新登录
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			// The result is delivered before the toast, and both branches send the same null,
			// false pair.
			this.presenter.onResult("http://client.example/ys/yxhUser.do?action=getTemplateDetialForCourse&lessonId={lessonId}", null, false);
			ToastUtils.showToast(this.presenter.context, this.presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			this.presenter.onResult("http://client.example/ys/yxhUser.do?action=getTemplateDetialForCourse&lessonId={lessonId}", null, false);	
		}
	}

}
