/*
 * Reports the teacher list to ApiClient. The success body is parsed with TeacherListTypeToken into
 * ResponseMsg<List<TeacherInfo>>. The payload is unwrapped only when the code is 1000. Every other
 * outcome sends null with false, so the listener receives either a list with true or null with
 * false. A re-login toast is added when a failure body carries both session markers.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TeacherInfo;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class TeacherListHandler extends AsyncHttpResponseHandler {
	private static final String URL_GET_TEACHER_LIST =
			"http://client.example/ws/consolidate.do?action=getTeachers&num={num}&type={type}";

	final ApiClient listener;
	TeacherListHandler(ApiClient listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<List<TeacherInfo>> result = GsonUtil.parseExposed(content, new TeacherListTypeToken(this).getType());
		// E.g. code 1000 forwards getT(), the List<TeacherInfo>, with true; any other code, or a
		// null result, goes to the else branch with null.
		if (result != null && result.getCode() == 1000) {
			listener.onResult(URL_GET_TEACHER_LIST, result.getT(), true);
		}
        else {
            listener.onResult(URL_GET_TEACHER_LIST, null, false);
        }
	}

	@Override
	public void onFailure(Throwable error, String content) {
        boolean isAppError = false;
        if (content != null) {
            isAppError = content.contains("401") && content.contains("Android Toast");
        }
        if (isAppError) {
            listener.onResult(URL_GET_TEACHER_LIST, null, false);
            ToastUtils.showToast(listener.context, listener.context.getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult(URL_GET_TEACHER_LIST, null, false);
        }
    }
}
