/*
 * Handles the reply to an addAccessInfo call for a source id and type. It parses the body with a
 * raw ResponseMsg token and reports only the message text to ApiClient.onResult, flagged true
 * whatever the code. HTTP failures report null with false.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 访问次数统计
 */
class FamilyTripBrowseHandler extends AsyncHttpResponseHandler{

	FamilyTripBrowseHandler(ApiClient apiClient) {
		super();
		this.presenter = apiClient;
	}

	final ApiClient presenter;

	@Override
	public void onSuccess(String content) {
		Log.v(ApiClient.TAG,"getFamilyTripBrowseUrl===>>onSuccess");
		// There is no code check here: a null parse sends null with true, and otherwise getMsg()
		// is sent with true.
		ResponseMsg<?> responseMsg = GsonUtil.parseExposed(content,
				new FamilyTripBrowseType(this).getType());
		presenter.onResult("http://client.example/ws/accessCount.do?action=addAccessInfo&srcId={srcId}&type={type}",
				responseMsg == null ? null : responseMsg.getMsg(), true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Logged at verbose level under ApiClient.TAG before either failure branch runs.
		Log.v(ApiClient.TAG,"getFamilyTripBrowseUrl===>>onFailure");
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			presenter.onResult("http://client.example/ws/accessCount.do?action=addAccessInfo&srcId={srcId}&type={type}",
					null, false);
			ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			presenter.onResult("http://client.example/ws/accessCount.do?action=addAccessInfo&srcId={srcId}&type={type}",
					null, false);
		}
	}
}
