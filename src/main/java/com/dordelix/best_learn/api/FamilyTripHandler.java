/*
 * Handles the trip request with FamilyTripByTypeHandler's template minus the type placeholder. It
 * parses the body as a single ResponseMsg<TravelMain> through FamilyTripTypeToken. Both callbacks
 * log to ApiClient.TAG before reporting, and each path calls ApiClient.onResult exactly once. The
 * log text matches FamilyTripByTypeHandler's, so log lines alone do not tell the two handlers
 * apart.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import android.util.Log;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TravelMain;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class FamilyTripHandler extends AsyncHttpResponseHandler {
  final ApiClient callback;
  
  FamilyTripHandler(ApiClient apiClient)
  {
    this.callback = apiClient;
  }
  
  public void onSuccess(String body) {
	Log.v(ApiClient.TAG,"getFamilyTripDataUrl===>>onSuccess");
	
	ResponseMsg<TravelMain> model = (ResponseMsg<TravelMain>) GsonUtil.parseExposed(body, new FamilyTripTypeToken(this).getType());
	// The early return keeps the success call below from dereferencing a null model.
	if (model == null) {
		callback.onResult("http://client.example/ws/travelProduct.do?action=travelMain&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}", null, false);
		return;
	}
	// There is no code check: a parsed model is forwarded as success even if getT() is null.
	callback.onResult("http://client.example/ws/travelProduct.do?action=travelMain&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}",
			model.getT(), true);
  }

  public void onFailure(Throwable error, String body)
  {
	  Log.v(ApiClient.TAG,"getFamilyTripDataUrl===>>onFailure");
	  // callback.context is dereferenced only in this branch, for the toast that follows the
	  // failure report.
	  if(body!=null && body.contains("401") && body.contains("Android Toast")){
		  callback.onResult("http://client.example/ws/travelProduct.do?action=travelMain&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}", null, false);
		  ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
	}else{
		  callback.onResult("http://client.example/ws/travelProduct.do?action=travelMain&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}", null, false);
	}
  }
}
