/*
 * Turns the book secret order list response into a ResponseMsg of a PageBean of BookSecret. It
 * hands ApiClient.onResult the page, with the getBookSecretOrderList URL template as the first
 * argument. Only a parsed message with code 1000 counts as success; anything else, and any HTTP
 * failure, reports null and false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.BookSecret;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class BookSecretOrderListHandler extends AsyncHttpResponseHandler{

	BookSecretOrderListHandler(ApiClient apiClient) {
		super();
		this.presenter = apiClient;
	}

	final ApiClient presenter;

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<BookSecret>> responseMsg = GsonUtil.parseExposed(content,
				new BookSecretOrderListType(BookSecretOrderListHandler.this).getType());
		// A null parse, or any code other than 1000 such as 1001, sends null with false; only 1000
		// forwards getT().
		if(responseMsg!=null&&responseMsg.getCode()==1000){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getBookSecretOrderList&pageNumber={pageNumber}",
					responseMsg.getT(),true);
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getBookSecretOrderList&pageNumber={pageNumber}",
					null,false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// The toast is shown only when the failure body contains both 401 and Android Toast; in
		// either branch the listener is told of the failure first.
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getBookSecretOrderList&pageNumber={pageNumber}",
					null,false);
			ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getBookSecretOrderList&pageNumber={pageNumber}",
					null,false);
		}
	}
}
