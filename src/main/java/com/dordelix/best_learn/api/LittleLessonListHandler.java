/*
 * Handles the small-lesson list reply for one category and area. The body is parsed into a
 * ResponseMsg of a CoursePackage list and reported once to the owning ApiClient. The list goes
 * with true only when the reply parsed, carries a list and has code 1000. Transport failures
 * report null with false, adding the re-login toast when the body holds both markers.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class LittleLessonListHandler extends AsyncHttpResponseHandler{
	final ApiClient presenter;
	
	LittleLessonListHandler(ApiClient thisPresenter){
		this.presenter=thisPresenter;
	}
	
	@Override
	public void onSuccess(String content) {
		ResponseMsg<List<CoursePackage>> rm=(ResponseMsg<List<CoursePackage>>) GsonUtil.parseExposed(content, new LittleLessonListType().getType());
	
		// The guards are evaluated left to right, so getT() and getCode() are never called on a
		// null rm. A missing reply, a missing list, or any code other than 1000 each give null and
		// false.
		if(rm==null||rm.getT()==null||(rm.getCode()!=1000)){
			this.presenter.onResult("http://client.example/ws/coursePackage.do?action=getLittleLessonBycategoryId&categoryId={categoryId}&province={province}&city={city}&area={area}", null, false);
			
		}else{
			this.presenter.onResult("http://client.example/ws/coursePackage.do?action=getLittleLessonBycategoryId&categoryId={categoryId}&province={province}&city={city}&area={area}", rm.getT(), true);	
		}
	
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// 401：登录已失效，提示重新登录
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			this.presenter.onResult("http://client.example/ws/coursePackage.do?action=getLittleLessonBycategoryId&categoryId={categoryId}&province={province}&city={city}&area={area}", null, false);
			ToastUtils.showToast(this.presenter.context, this.presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			this.presenter.onResult("http://client.example/ws/coursePackage.do?action=getLittleLessonBycategoryId&categoryId={categoryId}&province={province}&city={city}&area={area}", null, false);	
		}
	}

}
