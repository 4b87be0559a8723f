/*
 * Handles the recommended-organisations request, whose template carries longitude and latitude
 * placeholders. It parses the body as ResponseMsg<RecommendOrgs> via RecommendOrgsTypeToken and
 * calls ApiClient.onResult once per outcome. Code 1000 forwards the RecommendOrgs payload. Other
 * codes forward the message string instead.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.RecommendOrgs;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class RecommendOrgsHandler extends AsyncHttpResponseHandler {
  final ApiClient callback;
  
  RecommendOrgsHandler(ApiClient apiClient)
  {
    this.callback = apiClient;
  }
  
  public void onSuccess(String body) {    
	ResponseMsg<RecommendOrgs> model = (ResponseMsg<RecommendOrgs>) GsonUtil.parseExposed(body, new RecommendOrgsTypeToken(this).getType());
	// A null model short-circuits before getCode(), so an unparseable body cannot throw here.
	if(model!=null && model.getCode()==1000){
		callback.onResult("http://client.example/ws/trainLesson.do?action=getRecommendOrgs&longitude={longitude}&latitude={latitude}", model.getT(), true);
	}else{
		// Failure passes getMsg(), a String, where success passes a RecommendOrgs. The type of the
		// data argument therefore depends on the flag.
		callback.onResult("http://client.example/ws/trainLesson.do?action=getRecommendOrgs&longitude={longitude}&latitude={latitude}", model != null ? model.getMsg() : null, false);
	}
  }

  public void onFailure(Throwable error, String body)
  {
	  // The toast is shown only for a non-null body containing both markers. Otherwise failure is
	  // reported silently with null.
	  if(body!=null && body.contains("401") &&body.contains("Android Toast")){
		  callback.onResult("http://client.example/ws/trainLesson.do?action=getRecommendOrgs&longitude={longitude}&latitude={latitude}", null, false);
		  ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
	  }else {
		  callback.onResult("http://client.example/ws/trainLesson.do?action=getRecommendOrgs&longitude={longitude}&latitude={latitude}", null, false);
	  }
  }
}
