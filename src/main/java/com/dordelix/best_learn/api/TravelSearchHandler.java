/*
 * Turns the reply to the plain travel search into one ApiClient.onResult call keyed by its route
 * template. That template has no type placeholder, which sets it apart from the filtered search
 * key. A parsed wrapper with code 1000 yields a page of TrainLessonHistory with true. Anything
 * else yields false with the server message or null.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.GsonUtil;

class TravelSearchHandler extends AsyncHttpResponseHandler {

	ApiClient presenter;
	TravelSearchHandler(ApiClient presenter){
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(String content) {

		ResponseMsg<PageBean<TrainLessonHistory>> responseMsg = GsonUtil.<ResponseMsg<PageBean<TrainLessonHistory>>> parseExposed(content, new TravelSearchType().getType());
		if (responseMsg == null || responseMsg.getCode() != 1000) {
			presenter.onResult("http://client.example/ws/travelProduct.do?action=searchTravel&longitude={longitude}&latitude={latitude}&keywords={keywords}&pageNumber={pageNumber}", responseMsg != null ? responseMsg.getMsg() : null, false);
			return;
		}

		presenter.onResult("http://client.example/ws/travelProduct.do?action=searchTravel&longitude={longitude}&latitude={latitude}&keywords={keywords}&pageNumber={pageNumber}", responseMsg.getT(), true);
	}

	@Override
	public void onFailure(Throwable error, String content) {

		if (content != null) {
			// Whether or not the body holds "401" and "Android Toast", the host gets null with
			// false and no toast is shown.
			if (content.contains("401")) {
				if (content.contains("Android Toast")) {
					presenter.onResult("http://client.example/ws/travelProduct.do?action=searchTravel&longitude={longitude}&latitude={latitude}&keywords={keywords}&pageNumber={pageNumber}", null, false);
					return;
				}
			}
		}
		
		presenter.onResult("http://client.example/ws/travelProduct.do?action=searchTravel&longitude={longitude}&latitude={latitude}&keywords={keywords}&pageNumber={pageNumber}", null, false);
	}
	
}
