/*
 * Parses one page of course-package orders into ResponseMsg<PageBean<CoursePackageOrder>> and
 * forwards it to the owning ApiClient. The tag is the getPackageOrders URL template with its
 * isFinish, pageNumber and type placeholders still in place. Every parsed page is reported as
 * success. A failed request reports null and false, with a re-login toast when the error body
 * contains both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackageOrder;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class PackageOrdersHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    PackageOrdersHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {

        // The tag carries no page number, so a listener that loads several pages must keep track
        // itself of which page it asked for.
        ResponseMsg<PageBean<CoursePackageOrder>> pageBeanResponseMsg = GsonUtil.parseExposed(content, new PackageOrdersTypeToken(this).getType());
        owner.onResult("http://client.example/ws/coursePackage.do?action=getPackageOrders&isFinish={isFinish}&pageNumber={pageNumber}&type={type}", pageBeanResponseMsg, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            //Token失效,全局弹出通知
            owner.onResult("http://client.example/ws/coursePackage.do?action=getPackageOrders&isFinish={isFinish}&pageNumber={pageNumber}&type={type}", null, false);
            ToastUtils.showToast(owner.appContext, owner.appContext.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/coursePackage.do?action=getPackageOrders&isFinish={isFinish}&pageNumber={pageNumber}&type={type}", null, false);
        }
    }
}
