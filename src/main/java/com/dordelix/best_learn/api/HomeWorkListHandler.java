/*
 * Passes the homework list reply to the owning ApiClient. The body is parsed into a raw
 * ResponseMsg, using the type from ArrangeHomeWorkPageType built with this handler. That message
 * goes to onResult with true, with no code check. Transport failures report null with false, and a
 * body naming 401 and the text Android Toast also shows the re-login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class HomeWorkListHandler extends AsyncHttpResponseHandler{
	final ApiClient presenter;
	
	HomeWorkListHandler(ApiClient thisPresenter){
		this.presenter=thisPresenter;
	}
	
	@Override
	public void onSuccess(String content) {
		// 作业列表
		ResponseMsg rm=(ResponseMsg) GsonUtil.parseExposed(content, new ArrangeHomeWorkPageType(this).getType());
	
		// The whole message is passed, so the receiver reads the code and the payload itself.
		this.presenter.onResult("http://client.example/ws/user.do?action=getHomeWorkList&lessonId={lessonId}&pageNumber={pageNumber}&knowledgeId={knowledgeId}", rm, true);
		
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// 401：登录已失效，提示重新登录
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			this.presenter.onResult("http://client.example/ws/user.do?action=getHomeWorkList&lessonId={lessonId}&pageNumber={pageNumber}&knowledgeId={knowledgeId}", null, false);	
			ToastUtils.showToast(this.presenter.context, this.presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			this.presenter.onResult("http://client.example/ws/user.do?action=getHomeWorkList&lessonId={lessonId}&pageNumber={pageNumber}&knowledgeId={knowledgeId}", null, false);	
		}
	}

}
