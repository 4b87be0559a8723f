/*
 * Parses the reply for its lesson endpoint as ResponseMsg<OrgClasses> via OrgClassesTypeToken and
 * reports through ApiClient.onResult. Only code 1000 yields a payload and a true flag. Every other
 * code, a null parse and every HTTP failure report null with false, and there is no code-1001
 * toast here.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class OrgByLessonHandler2 extends AsyncHttpResponseHandler {

	/**
	 * Gets every result, and its context is used for the login toast.
	 */
	final ApiClient callback;

	OrgByLessonHandler2(ApiClient callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onSuccess(String arg0) {

		// getType() supplies the full generic type, so the OrgClasses payload is built despite
		// erasure.
		ResponseMsg<OrgClasses> responMsg = (ResponseMsg<OrgClasses>) GsonUtil.parseExposed(arg0,
				new OrgClassesTypeToken(OrgByLessonHandler2.this).getType());
		if (responMsg != null && responMsg.getCode() == 1000) {
			callback.onResult("http://client.example/ws/trainLesson.do?action=getOrgByLessonId&longitude={longitude}&latitude={latitude}&oid={oid}&lessonId={lessonId}", responMsg.getT(), true);
		} else {
			callback.onResult("http://client.example/ws/trainLesson.do?action=getOrgByLessonId&longitude={longitude}&latitude={latitude}&oid={oid}&lessonId={lessonId}", null, false);
		}
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		// Needs both "401" and "Android Toast" in arg1. Either branch reports null and false, and
		// only a match adds the toast.
		if(arg1 != null && arg1.contains("401") && arg1.contains("Android Toast")){// 用户认证失败应该重新登录
			callback.onResult("http://client.example/ws/trainLesson.do?action=getOrgByLessonId&longitude={longitude}&latitude={latitude}&oid={oid}&lessonId={lessonId}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again) );
		}else{
			callback.onResult("http://client.example/ws/trainLesson.do?action=getOrgByLessonId&longitude={longitude}&latitude={latitude}&oid={oid}&lessonId={lessonId}", null, false);
		}

	}
}
