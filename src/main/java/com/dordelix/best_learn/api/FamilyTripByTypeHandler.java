/*
 * Converts the response of the trip request into a List<TravelMain> for ApiClient. Its template
 * carries longitude, latitude, province, city, area and type placeholders. onSuccess and onFailure
 * each log a verbose line under ApiClient.TAG first, then call onResult once. Success here depends
 * only on the body parsing, with no response-code check.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import android.util.Log;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TravelMain;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class FamilyTripByTypeHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	FamilyTripByTypeHandler(ApiClient apiClient) {
		this.callback = apiClient;
	}

	public void onSuccess(String body) {
		Log.v(ApiClient.TAG, "getFamilyTripDataUrl===>>onSuccess");
		// TravelMainResponseType is the token that supplies ResponseMsg<List<TravelMain>>.
		ResponseMsg<List<TravelMain>> model = (ResponseMsg<List<TravelMain>>) GsonUtil.parseExposed(body, new TravelMainResponseType(this).getType());
		// Any non-null model, whatever its code, is reported as success with its list. A null
		// model gives null and false.
		callback.onResult("http://client.example/ws/travelProduct.do?action=travelMain&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&type={type}", model == null ? null : model.getT(), model != null);
	}

	public void onFailure(Throwable error, String body) {
		Log.v(ApiClient.TAG, "getFamilyTripDataUrl===>>onFailure");
		// The toast follows only when the non-null body contains both "401" and "Android Toast".
		// Both branches report the same failure.
		if (body != null && body.contains("401") && body.contains("Android Toast")) {
			callback.onResult("http://client.example/ws/travelProduct.do?action=travelMain&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&type={type}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		} else {
			callback.onResult("http://client.example/ws/travelProduct.do?action=travelMain&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&type={type}", null, false);
		}
	}
}
