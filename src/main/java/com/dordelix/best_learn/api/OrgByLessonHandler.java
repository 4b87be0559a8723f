/*
 * Handles the organizations-by-lesson response for a lesson id. It parses the body through
 * OrganizationPackageType into ResponseMsg<PageBean<OrganizationPackage>> and reports the page to
 * ApiClient.onResult, with the getOrgByLessonId URL template as the first argument. Code 1000
 * means success; anything else, and every HTTP failure, reports null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.OrganizationPackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class OrgByLessonHandler extends AsyncHttpResponseHandler{

	OrgByLessonHandler(
			ApiClient apiClient) {
		super();
		this.presenter = apiClient;
	}

	final ApiClient presenter;

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<OrganizationPackage>> responseMsg = GsonUtil.parseExposed(content,
				new OrganizationPackageType(OrgByLessonHandler.this).getType());
		// The null test must come first, because getCode() would throw on a null parse.
		if(responseMsg!=null&&responseMsg.getCode()==1000){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getOrgByLessonId&lessonId={lessonId}",
					responseMsg.getT(),true);
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getOrgByLessonId&lessonId={lessonId}",
					null,false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// In the 401 and Android Toast case, onResult runs before the re-login toast is requested.
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getOrgByLessonId&lessonId={lessonId}",
				null,false);
			ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getOrgByLessonId&lessonId={lessonId}",
				null,false);
		}
	}
}
