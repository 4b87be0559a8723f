/*
 * Turns the reply to the training main-page request into one ApiClient.onResult call keyed by a
 * route template with longitude, latitude, province, city and area placeholders. A parsed wrapper
 * with code 1000 yields its ExcellentStudyMain with true. Otherwise the host gets the server
 * message, or null, with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ExcellentStudyMain;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class TrainMainHandler extends AsyncHttpResponseHandler {
	ApiClient presenter;
	TrainMainHandler(ApiClient presenter){
		this.presenter = presenter;
	}
	@Override
	public void onSuccess(String content) {
		ResponseMsg<ExcellentStudyMain> responseMsg = GsonUtil.<ResponseMsg<ExcellentStudyMain>> parseExposed(content, new TrainMainType().getType());
		// The null check comes first, so getCode() is never called on a body that failed to parse.
		if (responseMsg == null || responseMsg.getCode() != 1000) {
			presenter.onResult("http://client.example/ws/trainLesson.do?action=main&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}", responseMsg != null ? responseMsg.getMsg() : null, false);
			return;
		}
		ExcellentStudyMain data = responseMsg.getT();
	    // 处理取回的数据
		presenter.onResult("http://client.example/ws/trainLesson.do?action=main&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}", data, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {

		// The toast runs after onResult and uses the host's context for the string resource. Any
		// other failure body gets no toast.
		if (content != null) {
			if (content.contains("401")) {
				if (content.contains("Android Toast")) {
					presenter.onResult("http://client.example/ws/trainLesson.do?action=main&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}", null, false);
					ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
					return;
				}
			}
		}
		
		presenter.onResult("http://client.example/ws/trainLesson.do?action=main&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}", null, false);
	}
	
}
