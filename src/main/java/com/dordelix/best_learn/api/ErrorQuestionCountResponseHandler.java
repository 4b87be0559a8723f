/*
 * Parses the geterrorquestioncount reply into a list of ErrorQuestionCountModel and passes it to
 * host.onResult with true. A null parse result becomes an empty list, so the success path never
 * hands out null. Transport failures report null with false, plus a login-again toast when the
 * body holds both markers.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ErrorQuestionCountModel;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ErrorQuestionCountResponseHandler extends AsyncHttpResponseHandler {

    final ApiClient host;

    ErrorQuestionCountResponseHandler(ApiClient h) {
        host = h;
    }

    @Override
    public void onSuccess(String content) {
        List<ErrorQuestionCountModel> ret = GsonUtil.parseExposed(content, new ErrorQuestionCountTypeToken2(this).getType());
        // Without this swap, a listener iterating the list would hit a null. A null result
        // therefore reads as zero entries, size 0.
        if (ret == null) {
            ret = new ArrayList<>();
        }
        host.onResult("http://client.example/ws/myresult.do?action=geterrorquestioncount&uid={uid}", ret, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            host.onResult("http://client.example/ws/myresult.do?action=geterrorquestioncount&uid={uid}", null, false);
            ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
        } else {
            host.onResult("http://client.example/ws/myresult.do?action=geterrorquestioncount&uid={uid}", null, false);
        }
    }
}
