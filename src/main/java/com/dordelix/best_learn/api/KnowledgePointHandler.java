/*
 * Reports the knowledge-point lookup to ApiClient. The success body is read as a bare JSON list of
 * KnowledgePoint through KnowledgePointTypeToken, with no ResponseMsg wrapper, and forwarded with
 * true. Failures forward null with false. A body with both session markers also shows the re-login
 * toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.KnowledgePoint;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class KnowledgePointHandler extends AsyncHttpResponseHandler {
	private static final String URL_GET_KNOWLEDGE_POINT_BY_ID =
			"http://client.example/ws/myresult.do?action=getKnByknid&knowledgeid={knowledgeid}";

	final ApiClient listener;
	KnowledgePointHandler(ApiClient listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		// With no wrapper there is no code to inspect; whatever Gson builds from the body is
		// forwarded as success.
		List<KnowledgePoint> result = GsonUtil.parseExposed(content, new KnowledgePointTypeToken(this).getType());
		listener.onResult(URL_GET_KNOWLEDGE_POINT_BY_ID, result, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
        boolean isAppError = false;
        if (content != null) {
            isAppError = content.contains("401") && content.contains("Android Toast");
        }
        if (isAppError) {
            listener.onResult(URL_GET_KNOWLEDGE_POINT_BY_ID, null, false);
            ToastUtils.showToast(listener.context, listener.context.getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult(URL_GET_KNOWLEDGE_POINT_BY_ID, null, false);
        }
    }
}
