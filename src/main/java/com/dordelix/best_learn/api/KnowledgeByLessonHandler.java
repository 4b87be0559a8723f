/*
 * Parses the knowledge-by-lesson reply with the type from KnowledgePointPageToken and forwards the
 * whole ResponseMsg to ApiClient. Failures report null and false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class KnowledgeByLessonHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	KnowledgeByLessonHandler(ApiClient host) {
		callback = host;
	}

	@Override
	public void onSuccess(String content) {
		// ResponseMsg is used without type arguments here, so whoever reads the payload has to
		// cast it.
		ResponseMsg rsp = (ResponseMsg) GsonUtil.parseExposed(content, new KnowledgePointPageToken(this).getType());
		// No response code is checked. Any HTTP success reports true, even when parsing gives null
		// or the code is not 1000.
		callback.onResult("http://client.example/ws/user.do?action=getKnowledgeByLessonId&lessonId={lessonId}&pageNumber={pageNumber}&type={type}", rsp, true);
	}

	@Override
	public void onFailure(Throwable e, String content) {
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			callback.onResult("http://client.example/ws/user.do?action=getKnowledgeByLessonId&lessonId={lessonId}&pageNumber={pageNumber}&type={type}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		} else {
			callback.onResult("http://client.example/ws/user.do?action=getKnowledgeByLessonId&lessonId={lessonId}&pageNumber={pageNumber}&type={type}", null, false);
		}
	}

}
