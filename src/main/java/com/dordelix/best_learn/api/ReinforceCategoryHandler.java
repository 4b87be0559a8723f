/*
 * Handles the reply to the reinforce-category-list request and reports it to ApiClient.onResult
 * under one endpoint template. Failures send null with false, and a matching body adds a login
 * toast. Successes parse through CategoryAndBannerToken and forward the wrapper whole.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class ReinforceCategoryHandler extends AsyncHttpResponseHandler {
    final ApiClient client;

    ReinforceCategoryHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // a 401 failure asks the user to log in again
        if ((content == null) || (!content.contains("401")) || (!content.contains("Android Toast"))) {
            this.client.onResult("http://client.example/ws/coursePackage.do?action=getReinforceCategoryList", null, false);
        } else {
            this.client.onResult("http://client.example/ws/coursePackage.do?action=getReinforceCategoryList", null, false);
            ToastUtils.showToast(this.client.context, this.client.context.getResources().getString(R.string.please_login_again));
        }
    }

    @Override
    public void onSuccess(String content) {
        // The parsed ResponseMsg<CategoryAndBanner> goes out with true without any check of its
        // code.
        this.client.onResult("http://client.example/ws/coursePackage.do?action=getReinforceCategoryList", (ResponseMsg) GsonUtil.parseExposed(content, new CategoryAndBannerToken(this).getType()), true);
    }
}
