/*
 * Turns the response of the paged appointment-list request into a ResponseMsg<PageBean<Appoint>>
 * and reports it to the owning ApiClient through onResult. The tag is the endpoint's URL template,
 * so listeners can tell which request finished. A parsed body always goes out with success true,
 * whatever its code. A failed request gives listeners null and false, plus a re-login toast when
 * the error body contains both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Appoint;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class AppointListHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    AppointListHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {

        // The envelope is forwarded without checking its code, so a listener must read the code
        // itself to tell a server-side refusal from real data.
        ResponseMsg<PageBean<Appoint>> pageBeanResponseMsg = GsonUtil.parseExposed(content, new AppointListTypeToken(this).getType());
        owner.onResult("http://client.example/ws/threeGoodElement.do?action=appointList&type={type}&pageNumber={pageNumber}", pageBeanResponseMsg, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            //Token失效,全局弹出通知
            owner.onResult("http://client.example/ws/threeGoodElement.do?action=appointList&type={type}&pageNumber={pageNumber}", null, false);
            // The toast is shown after the listeners have been told, so any message they show on
            // failure comes before it.
            ToastUtils.showToast(owner.appContext, owner.appContext.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/threeGoodElement.do?action=appointList&type={type}&pageNumber={pageNumber}", null, false);
        }
    }
}
