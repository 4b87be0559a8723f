/*
 * Reports the result of the class-module request to ApiClient. The success body is parsed through
 * ClassModuleTypeToken into a ClassingSetting, which is passed on as parsed with true. Failures
 * send null with false, plus a re-login toast when the body holds both session markers.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ClassingSetting;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class ClassModuleHandler extends AsyncHttpResponseHandler {
	private static final String URL_GET_CLASS_MODULE =
			"http://client.example/ws/user.do?action=getHavingClassMoudule";

	final ApiClient listener;
	ClassModuleHandler(ApiClient listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		ClassingSetting result = GsonUtil.parseExposed(content, new ClassModuleTypeToken(this).getType());
		listener.onResult(URL_GET_CLASS_MODULE, result, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
        boolean isAppError = false;
        if (content != null) {
            isAppError = content.contains("401") && content.contains("Android Toast");
        }
        if (isAppError) {
            // The listener is told of the failure first, then the toast is shown on the listener's
            // context; the else branch sends the same result without the toast.
            listener.onResult(URL_GET_CLASS_MODULE, null, false);
            ToastUtils.showToast(listener.context, listener.context.getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult(URL_GET_CLASS_MODULE, null, false);
        }
    }
}
