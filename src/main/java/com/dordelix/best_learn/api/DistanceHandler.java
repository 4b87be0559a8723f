/*
 * Parses the distance-list reply into a ResponseMsg<List<Distance>> and hands it to the owning
 * ApiClient under the getDistance URL as tag. Any parsed reply is reported with success true. A
 * request failure reports null and false. A re-login toast follows when the error body contains
 * both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Distance;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class DistanceHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    DistanceHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {

        // The parser needs the full List<Distance> element type from the token; a bare List class
        // would not tell it what to build for each element.
        ResponseMsg<List<Distance>> distanceInfo = GsonUtil.parseExposed(content, new DistanceTypeToken(this).getType());
        owner.onResult("http://client.example/ws/coursePackage.do?action=getDistance", distanceInfo, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            //Token失效,全局弹出通知
            owner.onResult("http://client.example/ws/coursePackage.do?action=getDistance", null, false);
            ToastUtils.showToast(owner.appContext, owner.appContext.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/coursePackage.do?action=getDistance", null, false);
        }
    }
}
