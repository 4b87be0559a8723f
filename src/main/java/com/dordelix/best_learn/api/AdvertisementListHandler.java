/*
 * Receives the HTTP callbacks for the advertisement-list request. It turns the JSON body into a
 * page of Advertisement objects using the matching type token. The outcome goes to the owning
 * ApiClient, tagged with the request's URL template. Failures hand on a null payload, and a body
 * that looks like a 401 also shows a re-login toast.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class AdvertisementListHandler extends AsyncHttpResponseHandler {
	/**
	 * Client that receives every result through onResult and supplies the Context used for the
	 * toast.
	 */
	final ApiClient owner;

	AdvertisementListHandler(ApiClient apiClient) {
		owner = apiClient;
	}

	@Override
	public void onSuccess(String response) {

		ResponseMsg<PageBean<Advertisement>> resp = GsonUtil.parseExposed(response, new AdvertisementListTypeToken().getType());
		
		// Success needs a parsed wrapper whose code is exactly 1000. On a null parse or any other
		// code, the payload passed on is null, not whatever page the server sent.
		boolean success = resp != null && resp.getCode() == 1000;
		owner.onResult("http://client.example/ws/trainLesson.do?action=getAdvertisementList&name={name}&pageNumber={pageNumber}&province={province}&city={city}&area={area}", success ? resp.getT() : null, success);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.v(ApiClient.TAG, "login3===>>onFailure");
		// Only a non-null body containing both substrings adds the toast. In either branch
		// onResult gets null and false.
		if (null != content && content.contains("401") && content.contains("Android Toast")) {
			owner.onResult("http://client.example/ws/trainLesson.do?action=getAdvertisementList&name={name}&pageNumber={pageNumber}&province={province}&city={city}&area={area}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else {
			owner.onResult("http://client.example/ws/trainLesson.do?action=getAdvertisementList&name={name}&pageNumber={pageNumber}&province={province}&city={city}&area={area}", null, false);
		}
	}

}
