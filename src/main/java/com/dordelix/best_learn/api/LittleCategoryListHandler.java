/*
 * Handles the small-lesson category list reply for the owning ApiClient. The body is parsed into a
 * ResponseMsg of a ProductCategory list, and code 1000 reports the list with true. Other codes
 * report false but still pass whatever list the reply carried. Transport failures report null with
 * false, plus the re-login toast on a body with both markers.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class LittleCategoryListHandler extends AsyncHttpResponseHandler {
	final ApiClient presenter;
	
	LittleCategoryListHandler(ApiClient thisPresenter){
		this.presenter=thisPresenter;
	}
	
	@Override
	public void onSuccess(String content) {
		// 获取小课类型的列表
		ResponseMsg<List<ProductCategory>> rm=(ResponseMsg<List<ProductCategory>>) GsonUtil.parseExposed(content, new LittleCategoryListType().getType());
		
		if(rm!=null&&rm.getCode()==1000){
			this.presenter.onResult("http://client.example/ws/coursePackage.do?action=getLittleCategoryList", rm.getT(), true);
		}else{
			
			// Unlike the template handlers, the failure result carries getT(), so a reply with a
			// code other than 1000 may still hand over a list, or null when parsing gave nothing.
			this.presenter.onResult("http://client.example/ws/coursePackage.do?action=getLittleCategoryList", rm!=null?rm.getT():null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// 401：登录已失效，提示重新登录
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			this.presenter.onResult("http://client.example/ws/coursePackage.do?action=getLittleCategoryList", null, false);
			ToastUtils.showToast(this.presenter.context, this.presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			this.presenter.onResult("http://client.example/ws/coursePackage.do?action=getLittleCategoryList", null, false);	
		}
	}

}
