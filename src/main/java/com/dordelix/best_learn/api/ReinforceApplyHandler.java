/*
 * Reports the result of saving a reinforce-lesson application to the owning ApiClient. The body is
 * parsed into a ResponseMsg of an ElementStatisticsCount list, and code 1000 passes the list with
 * true. A parsed reply with another code passes its list, possibly null, with false. An
 * unparseable reply or a transport failure passes null with false, and the re-login toast is added
 * when a failure body holds both markers.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class ReinforceApplyHandler extends AsyncHttpResponseHandler{
	final ApiClient presenter;
	
	ReinforceApplyHandler(ApiClient thisPresenter){
		this.presenter=thisPresenter;
	}
	
	@Override
	public void onSuccess(String content) {
		// 强化课程报名的结果
		ResponseMsg<List<ElementStatisticsCount>> rm=(ResponseMsg<List<ElementStatisticsCount>>) GsonUtil.parseExposed(content, new ReinforceApplyType().getType());
	
		 
		// Code 1000 sends getT() with true. Code 0 sends getT() with false. A null rm sends null
		// with false, because of the short-circuit on the null test.
		if(rm==null||(rm.getCode()!=1000)){
			this.presenter.onResult("http://client.example/ws/trainLesson.do?action=saveReinforceLessonApply&lessonId={lessonId}&elements={elements}&knowledgeIds={knowledgeIds}",rm!=null?rm.getT():null , false);
			
		}else{
			this.presenter.onResult("http://client.example/ws/trainLesson.do?action=saveReinforceLessonApply&lessonId={lessonId}&elements={elements}&knowledgeIds={knowledgeIds}", rm.getT(), true);	
		}
	
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// 401：登录已失效，提示重新登录
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			this.presenter.onResult("http://client.example/ws/trainLesson.do?action=saveReinforceLessonApply&lessonId={lessonId}&elements={elements}&knowledgeIds={knowledgeIds}", null, false);
			ToastUtils.showToast(this.presenter.context, this.presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			this.presenter.onResult("http://client.example/ws/trainLesson.do?action=saveReinforceLessonApply&lessonId={lessonId}&elements={elements}&knowledgeIds={knowledgeIds}", null, false);	
		}
	}

}
