/*
 * Turns the area-list response into a list of QuXianModel and hands it to the owning ApiClient
 * under ApiUrls.NEW_AREA_DATA_URL.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.QuXianModel;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class QuXianListHandler extends AsyncHttpResponseHandler {
	QuXianListHandler(ApiClient apiClient) {
		this.owner = apiClient;
	}
	
	final ApiClient owner;
	
	@Override
	public void onSuccess(String content) {
		List<QuXianModel> res = (List<QuXianModel>) GsonUtil.parseExposed(content, new QuXianListTypeToken(this).getType());
		
		// A null parse result becomes an empty list, so the success callback never carries null.
		if (res == null) res = new ArrayList<QuXianModel>();
		
		owner.onResult(ApiUrls.NEW_AREA_DATA_URL, res, true);
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		// When the failure body has both "401" and "Android Toast", only the re-login toast is
		// shown and onResult is not called. Any other failure reports null with false.
		if(content != null && content.contains("401") && content.contains("Android Toast")){
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else{
			owner.onResult(ApiUrls.NEW_AREA_DATA_URL, null, false);
		}
	}
}
