/*
 * Handles the paged history-comment query. The body is parsed into a ResponseMsg wrapping a
 * PageBean of CourseCommentData, and one result goes to the owning ApiClient. Only a parsed reply
 * with code 1000 yields the page and true. Every other outcome, including a transport failure,
 * yields null and false. A failure body containing both 401 and the text Android Toast also shows
 * the re-login message after the result is sent.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class HistoryCommentHandler extends AsyncHttpResponseHandler{
	final ApiClient presenter;
	
	HistoryCommentHandler(ApiClient thisPresenter){
		this.presenter=thisPresenter;
	}
	
	@Override
	public void onSuccess(String content) {
		
		ResponseMsg<PageBean<CourseCommentData>> rm=(ResponseMsg<PageBean<CourseCommentData>>) GsonUtil.parseExposed(content, new HistoryCommentType().getType());
		
		// A reply with code 1000 sends the PageBean. A reply with any other code, or an
		// unparseable body, sends null, never the message text.
		if(rm!=null&&(rm.getCode()==1000)){
			this.presenter.onResult("http://client.example/ws/historyComment.do?action=getCommentDataByParams&pageNumber={pageNumber}&name={name}&petname={petname}&startTime={startTime}&endTime={endTime}&searchName={searchName}", rm.getT(), true);	
			// Logged after delivery. Concatenating with an empty string means a null page prints
			// as null instead of throwing.
			Log.e("GET_HISTORY_COMMENT_DATA", rm.getT()+"");
		}else{
			this.presenter.onResult("http://client.example/ws/historyComment.do?action=getCommentDataByParams&pageNumber={pageNumber}&name={name}&petname={petname}&startTime={startTime}&endTime={endTime}&searchName={searchName}", null, false);	
		}
	
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// 401：登录已失效，提示重新登录
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			this.presenter.onResult("http://client.example/ws/historyComment.do?action=getCommentDataByParams&pageNumber={pageNumber}&name={name}&petname={petname}&startTime={startTime}&endTime={endTime}&searchName={searchName}", null, false);
			ToastUtils.showToast(this.presenter.context, this.presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			this.presenter.onResult("http://client.example/ws/historyComment.do?action=getCommentDataByParams&pageNumber={pageNumber}&name={name}&petname={petname}&startTime={startTime}&endTime={endTime}&searchName={searchName}", null, false);	
		}
	}

}
