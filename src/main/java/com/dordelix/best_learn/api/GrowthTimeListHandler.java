/*
 * Handles the paged growth-time list reply. It parses the body into a PageBean of SpecialVideo and
 * reports to the owning ApiClient under this request's URL template. Code 1000 yields true. Other
 * codes forward any parsed page with false. Transport failures forward the raw body string with
 * false, toasting for re-login when the body contains both substrings.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SpecialVideo;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class GrowthTimeListHandler extends AsyncHttpResponseHandler {
	final ApiClient owner;

	GrowthTimeListHandler(ApiClient apiClient) {
		owner = apiClient;
	}

	@Override
	public void onSuccess(String response) {
		Log.v(ApiClient.TAG, "onSuccess");

		ResponseMsg<PageBean<SpecialVideo>> resp = GsonUtil.parseExposed(response, new GrowthTimeListTypeToken().getType());
		// The null check comes first, so a body that cannot be parsed never reaches getCode().
		if (resp != null && resp.getCode() == 1000) {
			owner.onResult("http://client.example/ws/growthTime.do?action=growthTimeList&pageNumber={pageNumber}", resp.getT(), true);
		} else {
			owner.onResult("http://client.example/ws/growthTime.do?action=growthTimeList&pageNumber={pageNumber}", resp != null ? resp.getT() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.e(ApiClient.TAG, "onFailure error : " + error.toString() + " content : " + content);
		if (null != content && content.contains("401") && content.contains("Android Toast")) {
			// The payload here is the error body String, so a receiver that expects a PageBean
			// must check the flag before casting.
			owner.onResult("http://client.example/ws/growthTime.do?action=growthTimeList&pageNumber={pageNumber}", content, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else {
			owner.onResult("http://client.example/ws/growthTime.do?action=growthTimeList&pageNumber={pageNumber}", content, false);
		}
	}

}
