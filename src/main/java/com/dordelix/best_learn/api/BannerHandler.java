/*
 * Takes the asynchronous reply to the banner request and reports it to the ApiClient through
 * onResult, always with the same endpoint template string, a payload and a success flag. Failures
 * report null and false, and a matching error body also shows a login toast. Successes parse the
 * body with AdvertisementListToken.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class BannerHandler extends AsyncHttpResponseHandler {
    final ApiClient client;

    BannerHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // a 401 failure asks the user to log in again
        if ((content == null) || (!content.contains("401")) || (!content.contains("Android Toast"))) {
            this.client.onResult("http://client.example/ws/banner.do?action=getBannersByType&type={type}&province={province}&city={city}&area={area}", null, false);
        } else {
            this.client.onResult("http://client.example/ws/banner.do?action=getBannersByType&type={type}&province={province}&city={city}&area={area}", null, false);
            ToastUtils.showToast(this.client.context, this.client.context.getResources().getString(R.string.please_login_again));
        }
    }

    @Override
    public void onSuccess(String content) {
        // The whole parsed ResponseMsg, not its payload, is passed with true, and its code is not
        // checked here.
        this.client.onResult("http://client.example/ws/banner.do?action=getBannersByType&type={type}&province={province}&city={city}&area={area}", (ResponseMsg) GsonUtil.parseExposed(content, new AdvertisementListToken(this).getType()), true);
    }
}
