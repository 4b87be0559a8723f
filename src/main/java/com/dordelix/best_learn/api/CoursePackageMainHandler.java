/*
 * Handles the reply to the coursePackageMain request, whose template carries type, category,
 * paging, coordinates, region and distance, and reports it to ApiClient.onResult. A failure
 * reports null with false and may show a login toast. A success is logged, parsed through
 * CoursePackageMainToken, and forwarded whole as a ResponseMsg with true.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CoursePackageMainHandler extends AsyncHttpResponseHandler {
    final ApiClient client;

    CoursePackageMainHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // a 401 failure asks the user to log in again
        if ((content == null) || (!content.contains("401")) || (!content.contains("Android Toast"))) {
            this.client.onResult("http://client.example/ws/coursePackage.do?action=coursePackageMain&type={type}&categoryid={categoryid}&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&distance={distance}", null, false);
        } else {
            this.client.onResult("http://client.example/ws/coursePackage.do?action=coursePackageMain&type={type}&categoryid={categoryid}&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&distance={distance}", null, false);
            ToastUtils.showToast(this.client.context, this.client.context.getResources().getString(R.string.please_login_again));
        }
    }

    @Override
    public void onSuccess(String content) {
        // Logs at error level under tag "url" on each successful response, before parsing.
        Log.e("url", "onSuccess");
        // The response code is not checked here. Whatever parseExposed returns is passed as the
        // payload with true.
        this.client.onResult("http://client.example/ws/coursePackage.do?action=coursePackageMain&type={type}&categoryid={categoryid}&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&distance={distance}", (ResponseMsg) GsonUtil.parseExposed(content, new CoursePackageMainToken(this).getType()), true);
    }
}
