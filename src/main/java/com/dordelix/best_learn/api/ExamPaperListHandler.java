/*
 * Delivers one page of exam papers to ApiClient.onResult, keyed by the exam-paper list endpoint
 * template; its ptype and pageNumber placeholders are left unfilled here. The body parses as
 * ResponseMsg<PageBean<ExamPaper>> through ExamPaperListToken, and the PageBean payload is
 * forwarded.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ExamPaper;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class ExamPaperListHandler extends AsyncHttpResponseHandler {

	final ApiClient client;

	ExamPaperListHandler(ApiClient client){
		this.client = client;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<ExamPaper>> responseMsg = null;
		responseMsg = (ResponseMsg<PageBean<ExamPaper>>) 
				GsonUtil.parseExposed(content, new ExamPaperListToken(this).getType());
        // Only code 1000 sets the flag true. Other codes still pass the PageBean if the wrapper
        // parsed, and null otherwise.
        if (null != responseMsg && 1000 == responseMsg.getCode()) {
    		client.onResult("http://client.example/ws/bbsws.do?action=getExamPaperList&ptype={ptype}&pageNumber={pageNumber}", responseMsg.getT(),
    				true);
        }else {
        	client.onResult("http://client.example/ws/bbsws.do?action=getExamPaperList&ptype={ptype}&pageNumber={pageNumber}", null != responseMsg ? responseMsg.getT() : null, false);
    	}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// An expired-session body, recognized by containing both "401" and "Android Toast", adds a
		// localized re-login toast after the null, false result.
		if(content!=null && content.contains("401") && content.contains("Android Toast")){
			client.onResult("http://client.example/ws/bbsws.do?action=getExamPaperList&ptype={ptype}&pageNumber={pageNumber}", null,
					false);
			ToastUtils.showToast(client.context, client.context.getResources().getString(R.string.please_login_again));
		}else {
			client.onResult("http://client.example/ws/bbsws.do?action=getExamPaperList&ptype={ptype}&pageNumber={pageNumber}", null,
					false);
		}
	}
}
