/*
 * Parses the day's fruit history into a TodayMyFruitInfo<MyFruitVO>, not the ResponseMsg envelope
 * the other handlers use, and forwards it to the owning ApiClient. The tag is the constant
 * ApiUrls.MY_FRUIT_HISTORY_DAY_URL, so listeners must compare against that same constant. Any
 * parsed reply counts as success; request failures report null and false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.MyFruitVO;
import com.dordelix.best_learn.pojo.TodayMyFruitInfo;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class MyFruitHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    MyFruitHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        // No code check is done, so the parsed object reaches listeners exactly as the parser
        // returned it.
        TodayMyFruitInfo<MyFruitVO> responseMsg = GsonUtil.parseExposed(content, new MyFruitTypeToken(this).getType());
        owner.onResult(ApiUrls.MY_FRUIT_HISTORY_DAY_URL, responseMsg, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // On token expiry listeners still get a failed onResult for this request; the re-login
        // toast follows it, so it is the one left showing.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            owner.onResult(ApiUrls.MY_FRUIT_HISTORY_DAY_URL, null, false);
            ToastUtils.showToast(owner.appContext, owner.appContext.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult(ApiUrls.MY_FRUIT_HISTORY_DAY_URL, null, false);
        }
    }
}
