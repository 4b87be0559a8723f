/*
 * Receives the book orders page response and parses it into a ResponseMsg wrapping a PageBean of
 * BookSecretOrder. It reports the result to ApiClient.onResult, passing the getBookOrders URL
 * template as the first argument. Failures report null with false. A failure body containing both
 * 401 and Android Toast also shows a login-again toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.BookSecretOrder;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class BookOrdersHandler extends AsyncHttpResponseHandler{

	BookOrdersHandler(ApiClient apiClient) {
		super();
		this.presenter = apiClient;
	}

	final ApiClient presenter;
	

	/**
	 * Unlike the other handlers here, the result code is not checked: the whole ResponseMsg goes
	 * out with true, and so does null if the parse gives none.
	 */
	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<BookSecretOrder>> responseMsg = GsonUtil.parseExposed(content,
				new BookOrdersType(BookOrdersHandler.this).getType());
		presenter.onResult("http://client.example/ws/coursePackage.do?action=getBookOrders&pageNumber={pageNumber}",
				responseMsg,true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getBookOrders&pageNumber={pageNumber}",
				null,false);
			ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getBookOrders&pageNumber={pageNumber}",
				null,false);
		}
	}

}
