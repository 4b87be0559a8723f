/*
 * Turns the reply to the filtered travel search into one ApiClient.onResult call. Its key is a
 * route template that adds a type placeholder to the plain travel search key. onSuccess parses a
 * wrapper holding a page of TrainLessonHistory items and forwards the page with true. onFailure
 * forwards null with false and shows no toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.GsonUtil;

class TravelFilterSearchHandler extends AsyncHttpResponseHandler {

	ApiClient presenter;
	TravelFilterSearchHandler(ApiClient presenter){
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(String content) {

		ResponseMsg<PageBean<TrainLessonHistory>> responseMsg = GsonUtil.<ResponseMsg<PageBean<TrainLessonHistory>>> parseExposed(content, new TravelFilterSearchType().getType());
		// A null parse or a code other than 1000 sends the server message, or null, with false.
		if (responseMsg == null || responseMsg.getCode() != 1000) {
			presenter.onResult("http://client.example/ws/travelProduct.do?action=searchTravel&longitude={longitude}&latitude={latitude}&keywords={keywords}&pageNumber={pageNumber}&type={type}", responseMsg != null ? responseMsg.getMsg() : null, false);
			return;
		}

		presenter.onResult("http://client.example/ws/travelProduct.do?action=searchTravel&longitude={longitude}&latitude={latitude}&keywords={keywords}&pageNumber={pageNumber}&type={type}", responseMsg.getT(),true);
	}

	@Override
	public void onFailure(Throwable error, String content) {

		if (content != null) {
			// The nested 401 branch sends the same null-with-false result as the fallthrough, so
			// both paths end alike.
			if (content.contains("401")) {
				if (content.contains("Android Toast")) {
					presenter.onResult("http://client.example/ws/travelProduct.do?action=searchTravel&longitude={longitude}&latitude={latitude}&keywords={keywords}&pageNumber={pageNumber}&type={type}", null,false);
					return;
				}
			}
		}
		
		presenter.onResult("http://client.example/ws/travelProduct.do?action=searchTravel&longitude={longitude}&latitude={latitude}&keywords={keywords}&pageNumber={pageNumber}&type={type}", null, false);
	}
	

}
