/*
 * Handles the book-type-by-package response. It parses the body into
 * ResponseMsg<SecretPackageDetail> through SecretPackageDetailType and reports to
 * ApiClient.onResult, passing the getBookTypeByPackageId URL template as the first argument.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SecretPackageDetail;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class BookTypeByPackageHandler extends AsyncHttpResponseHandler{

	BookTypeByPackageHandler(ApiClient apiClient) {
		super();
		this.presenter = apiClient;
	}

	final ApiClient presenter;
	

	@Override
	public void onSuccess(String content) {
		ResponseMsg<SecretPackageDetail> responseMsg = GsonUtil.parseExposed(content,
				new SecretPackageDetailType(BookTypeByPackageHandler.this).getType());
		// Code 1000 is the success value: the SecretPackageDetail payload goes out with true. A
		// null parse or any other code gives null and false.
		if(responseMsg!=null&&responseMsg.getCode()==1000){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getBookTypeByPackageId&packageId={packageId}",
					responseMsg.getT(),true);
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getBookTypeByPackageId&packageId={packageId}",
					null,false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Both branches report null and false. A body containing 401 and Android Toast also shows
		// a re-login toast, using the context held by ApiClient.
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getBookTypeByPackageId&packageId={packageId}",
					null,false);
			ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getBookTypeByPackageId&packageId={packageId}",
					null,false);
		}
	}
}
