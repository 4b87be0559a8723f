/*
 * Handles the reply to saving a student's programming-course details and passes it to the owning
 * ApiClient. Unlike the other handlers, the success body is parsed with parseWithDates into a
 * ResponseMsg of String. It is forwarded whole with true, with no code check. Failures send null
 * with false, with the re-login toast when the body holds both 401 and the text Android Toast.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 保存少儿编程的学生相关信息<br>
 */
class SaveYoungProgrammingHandler extends AsyncHttpResponseHandler {
	final ApiClient presenter;
	
	SaveYoungProgrammingHandler(ApiClient thisPresenter){
		this.presenter=thisPresenter;
	}
	
	@Override
	public void onSuccess(String content) {
		Log.v(ApiClient.TAG, "onSuccess");
		ResponseMsg<String> rm=(ResponseMsg<String>) GsonUtil.parseWithDates(content, new SaveYoungProgrammingType().getType());
		this.presenter.onResult("http://client.example/ws/user.do?action=saveYoungProgramming&name={name}&relation={relation}", rm, true);
		
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// 401：登录已失效，提示重新登录
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			this.presenter.onResult("http://client.example/ws/user.do?action=saveYoungProgramming&name={name}&relation={relation}", null, false);	
			ToastUtils.showToast(this.presenter.context, this.presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			if(content!=null&&content.length()>0&&!content.startsWith("<html>")){
				User listWithExposes=GsonUtil.parseExposed(content, User.class);
			}
			// Whatever the failure body holds, the caller receives null and false here.
			this.presenter.onResult("http://client.example/ws/user.do?action=saveYoungProgramming&name={name}&relation={relation}", null, false);	
		}
	}

}
