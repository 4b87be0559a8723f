/*
 * Handles the paged money-record request, whose template carries a pageNumber placeholder. It
 * parses the body as ResponseMsg<PageBean<TrainLessonOrder>> via MoneyRecordTypeToken and reports
 * to ApiClient. Code 1000 forwards the page. Any other code, a null parse or a transport failure
 * forwards null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonOrder;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class MoneyRecordHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	MoneyRecordHandler(ApiClient apiClient) {
		super();
		this.callback = apiClient;
	}

	public void onSuccess(String body) {
		ResponseMsg<PageBean<TrainLessonOrder>> model = (ResponseMsg<PageBean<TrainLessonOrder>>) GsonUtil.parseExposed(body, new MoneyRecordTypeToken(this).getType());
		// For example, code 1000 sends the PageBean of TrainLessonOrder with true. A body that
		// fails to parse sends null with false.
		if (model != null && model.getCode() == 1000) {
			callback.onResult("http://client.example/money/moneyRecord.do?pageNumber={pageNumber}", model.getT(), true);
		} else {
			callback.onResult("http://client.example/money/moneyRecord.do?pageNumber={pageNumber}", null, false);
		}
	}

	public void onFailure(Throwable error, String body) {
		// The toast is shown only when the body contains both markers. onResult is always called
		// first.
		if (body != null && body.contains("401") && body.contains("Android Toast")) {
			callback.onResult("http://client.example/money/moneyRecord.do?pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		} else {
			callback.onResult("http://client.example/money/moneyRecord.do?pageNumber={pageNumber}", null, false);
		}
	}
}
