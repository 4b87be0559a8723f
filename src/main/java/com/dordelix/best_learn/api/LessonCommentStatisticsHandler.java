/*
 * Reads lesson comment statistics, grouped as a map from string keys to lists of
 * ThreeGoodElementStatistics, and reports them to the owning ApiClient under the statistics URL
 * template. Only server code 1000 is treated as success. Any other code, a body that did not
 * parse, or a request failure reaches listeners as null and false. The last case adds a re-login
 * toast when the error text contains both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.ThreeGoodElementStatistics;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;
import java.util.Map;

class LessonCommentStatisticsHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    LessonCommentStatisticsHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {

        ResponseMsg<Map<String, List<ThreeGoodElementStatistics>>> responseMsg = GsonUtil.parseExposed(content,
                new LessonCommentStatisticsTypeToken(this).getType());
        if (responseMsg != null && responseMsg.getCode() == 1000) {

            // Only the payload map from getT() is forwarded, not the envelope. A listener for this
            // tag should therefore cast the result to the map type, not to ResponseMsg.
            owner.onResult("http://client.example/ws/threeGoodElement.do?action=getLessonCommmentStatistics&id={id}", responseMsg.getT(), true);
        } else {
            owner.onResult("http://client.example/ws/threeGoodElement.do?action=getLessonCommmentStatistics&id={id}", null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            //Token失效,全局弹出通知
            owner.onResult("http://client.example/ws/threeGoodElement.do?action=getLessonCommmentStatistics&id={id}", null, false);
            ToastUtils.showToast(owner.appContext, owner.appContext.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/threeGoodElement.do?action=getLessonCommmentStatistics&id={id}", null, false);
        }
    }
}
