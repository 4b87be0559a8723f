/*
 * Hands the reinforce-enrolment reply to the owning ApiClient. On success the whole parsed
 * ResponseMsg of a TrainLesson list goes through with true. Its code is not checked, so the
 * receiver must inspect the code itself. Failures send null with false, plus the re-login toast
 * when the body holds both 401 and the text Android Toast.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class EnrollReinforceHandler extends AsyncHttpResponseHandler{
	final ApiClient presenter;
	
	EnrollReinforceHandler(ApiClient thisPresenter){
		this.presenter=thisPresenter;
	}
	
	@Override
	public void onSuccess(String content) {
		Log.v(ApiClient.TAG, "getCourseList===>>onSuccess");
		ResponseMsg<List<TrainLesson>> rm=(ResponseMsg<List<TrainLesson>>) GsonUtil.parseExposed(content, new EnrollReinforceType().getType());
		// Passes rm itself, not getT(). rm is not null-checked, so whatever parseExposed returns
		// is forwarded.
		this.presenter.onResult("http://client.example/ws/trainLesson.do?action=enrollReinforce&lessonId={lessonId}", rm, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.v(ApiClient.TAG, "login3===>>onFailure");
		// 401：登录已失效，提示重新登录
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			// Both branches send the same result; only the toast differs.
			this.presenter.onResult("http://client.example/ws/trainLesson.do?action=enrollReinforce&lessonId={lessonId}", null, false);
			ToastUtils.showToast(this.presenter.context, this.presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			this.presenter.onResult("http://client.example/ws/trainLesson.do?action=enrollReinforce&lessonId={lessonId}", null, false);	
		}
		
	}

}
