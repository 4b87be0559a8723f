/*
 * Reports the outcome of the comment-detail request to ApiClient, filtering on the server's status
 * code. The body is parsed with CommentDetailTypeToken into ResponseMsg<CourseCommentResult>. Only
 * a code of 1000 counts as success, and only the unwrapped payload is forwarded. Every other
 * outcome, including a transport failure, reports null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CourseCommentResult;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CommentDetailHandler extends AsyncHttpResponseHandler {
	private static final String URL_GET_COMMENT_DETAIL_BY_ID_2 =
			"http://client.example/ws/aflatunLesson.do?action=getCommentDetailById2&id={id}&isRead={isRead}";

	final ApiClient listener;
	CommentDetailHandler(ApiClient listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<CourseCommentResult> result = GsonUtil.parseExposed(content,
				new CommentDetailTypeToken(this).getType());
        // The null test runs first, so a null parse result never reaches getCode(). E.g. code 1000
        // forwards getT() with true; code 1001 or a null result forwards null with false.
        if (result != null && result.getCode() == 1000) {
            listener.onResult(URL_GET_COMMENT_DETAIL_BY_ID_2, result.getT(), true);
        }
        else {
            listener.onResult(URL_GET_COMMENT_DETAIL_BY_ID_2, null, false);
        }
	}

	@Override
	public void onFailure(Throwable error, String content) {
        boolean isAppError = false;
        if (content != null) {
            isAppError = content.contains("401") && content.contains("Android Toast");
        }
        if (isAppError) {
            listener.onResult(URL_GET_COMMENT_DETAIL_BY_ID_2, null, false);
            ToastUtils.showToast(listener.context, listener.context.getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult(URL_GET_COMMENT_DETAIL_BY_ID_2, null, false);
        }
    }
}
