/*
 * Receives the HTTP outcome of the paged organization announcement request and reports it to
 * ApiClient through onResult. On success the body is parsed with AnnunciateTypeToken into a
 * ResponseMsg wrapping a PageBean of ArrangeHomeWork. That result goes out with true and no
 * status-code check. Every failure reports null with false, and a body carrying the session
 * markers also shows a re-login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class AnnunciateHandler extends AsyncHttpResponseHandler {
	/**
	 * Passed verbatim, placeholder included, as the key that tells ApiClient which request
	 * finished; pageNumber is never filled in here.
	 */
	private static final String URL_GET_ORGANIZATION_ANNUNCIATE =
			"http://client.example/ws/user.do?action=getOrganizationAnnunciate&pageNumber={pageNumber}";

	final ApiClient listener;
	AnnunciateHandler(ApiClient listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<ArrangeHomeWork>> result = GsonUtil.parseExposed(content, new AnnunciateTypeToken(this).getType());
		listener.onResult(URL_GET_ORGANIZATION_ANNUNCIATE, result, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
        boolean isAppError = false;
        if (content != null) {
            // Both markers must appear; a body with "401" but no "Android Toast" is an ordinary
            // failure.
            isAppError = content.contains("401") && content.contains("Android Toast");
        }
        if (isAppError) {
            listener.onResult(URL_GET_ORGANIZATION_ANNUNCIATE, null, false);
            ToastUtils.showToast(listener.context, listener.context.getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult(URL_GET_ORGANIZATION_ANNUNCIATE, null, false);
        }
    }
}
