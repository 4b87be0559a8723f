/*
 * Forwards the organisation search reply, filtered by package, province and search text, to the
 * owning ApiClient. The body becomes a ResponseMsg of a PageBean of OrganizationJoin, passed whole
 * with true and no code check. Failures send null with false, and the re-login toast follows when
 * the body holds both 401 and the text Android Toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.OrganizationJoin;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class OrgJoinListHandler extends AsyncHttpResponseHandler{
	final ApiClient presenter;
	
	OrgJoinListHandler(ApiClient thisPresenter){
		this.presenter=thisPresenter;
	}
	
	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<OrganizationJoin>> rm=(ResponseMsg<PageBean<OrganizationJoin>>) GsonUtil.parseExposed(content, new OrgJoinListType().getType());
		// Its template string adds searchParam to the one OrgByPackageHandler uses, so the two
		// handlers report under different strings.
		this.presenter.onResult("http://client.example/ws/coursePackage.do?action=getOrgByParam&pageNumber=1&packageId={packageId}&province={province}&searchParam={searchParam}", rm, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// 401：登录已失效，提示重新登录
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			this.presenter.onResult("http://client.example/ws/coursePackage.do?action=getOrgByParam&pageNumber=1&packageId={packageId}&province={province}&searchParam={searchParam}", null, false);	
			ToastUtils.showToast(this.presenter.context, this.presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			this.presenter.onResult("http://client.example/ws/coursePackage.do?action=getOrgByParam&pageNumber=1&packageId={packageId}&province={province}&searchParam={searchParam}", null, false);	
		}
	}

}
