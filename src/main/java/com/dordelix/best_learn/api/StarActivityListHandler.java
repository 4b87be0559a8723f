/*
 * Handles the star-activity list reply. It parses an unpaged List of Advertisement from the
 * ResponseMsg wrapper and forwards it to the owning ApiClient. Code 1000 gives true; other codes
 * forward any parsed list with false. Transport failures forward the raw body string with false,
 * and no toast is shown on any path.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;

import java.util.List;

class StarActivityListHandler extends AsyncHttpResponseHandler {
	final ApiClient owner;

	StarActivityListHandler(ApiClient apiClient) {
		owner = apiClient;
	}

	@Override
	public void onSuccess(String response) {
		Log.v(ApiClient.TAG, "onSuccess");

		ResponseMsg<List<Advertisement>> resp = GsonUtil.parseExposed(response, new StarActivityListTypeToken().getType());
		
		// A null parse falls to the else branch and forwards null with false.
		if (resp != null && resp.getCode() == 1000) {
			owner.onResult("http://client.example/ws/coursePackage.do?action=getStarActivityList&province={province}&city={city}&area={area}", resp.getT(), true);
		}else {
			owner.onResult("http://client.example/ws/coursePackage.do?action=getStarActivityList&province={province}&city={city}&area={area}", resp != null ? resp.getT() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.e(ApiClient.TAG, "onFailure error : " + error.toString() + " content : " + content);
		// Both branches forward the same body String with false, so the substring test does not
		// change the result.
		if (null != content && content.contains("401") && content.contains("Android Toast")) {
			owner.onResult("http://client.example/ws/coursePackage.do?action=getStarActivityList&province={province}&city={city}&area={area}", content, false);
		} else {
			owner.onResult("http://client.example/ws/coursePackage.do?action=getStarActivityList&province={province}&city={city}&area={area}", content, false);
		}
	}

}
