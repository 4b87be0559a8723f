/*
 * Receives one page of homework results and reports it to the owning ApiClient. onSuccess decodes
 * a ResponseMsg<PageBean<ArrangeHomeWork>> and forwards it with true without checking the code, so
 * a null parse or a server-side error code still arrives as success. onFailure logs and reports
 * null with false, adding the resource-based login toast when the body contains both "401" and
 * "Android Toast".
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class HomeworkResultHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	HomeworkResultHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		Log.v(ApiClient.TAG, "getCourseList===>>onSuccess");
		ResponseMsg<PageBean<ArrangeHomeWork>> msg = (ResponseMsg<PageBean<ArrangeHomeWork>>) GsonUtil.parseExposed(response, new HomeworkResultTypeToken(this).getType());
		// A caller receiving true must still test the message for null and for its code before
		// reading the page.
		callback.dispatchResult("http://client.example/ws/user.do?action=getHomeworkResult&type={type}&pageNumber={pageNumber}&searchName={searchName}", msg, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.v(ApiClient.TAG, "login3===>>onFailure");
		// a 401 answer means the login is no longer valid
		if (content != null && content.contains("401") && content.contains("Android Toast")) 	{
			callback.dispatchResult("http://client.example/ws/user.do?action=getHomeworkResult&type={type}&pageNumber={pageNumber}&searchName={searchName}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		}else {
			callback.dispatchResult("http://client.example/ws/user.do?action=getHomeworkResult&type={type}&pageNumber={pageNumber}&searchName={searchName}", null, false);
		}
	}

}
