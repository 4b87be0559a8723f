/*
 * Receives the error-question counts and passes them to the owning ApiClient under the
 * ApiUrls.ERROR_COUNT_BY_TIME_URL key. The body is parsed directly as a list of
 * ErrorQuestionCountModel, with no ResponseMsg wrapper and no code check. Every successful HTTP
 * reply is therefore reported as success. Transport failures report null and false, with a login
 * toast when the expired-token markers are present.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ErrorQuestionCountModel;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ErrorQuestionCountHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    ErrorQuestionCountHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        TypeToken<List<ErrorQuestionCountModel>> token = new ErrorQuestionCountTypeToken(this);
        List<ErrorQuestionCountModel> listquestion = GsonUtil
                .parseExposed(content, token.getType());
        // A null parse result becomes an empty list, so listeners receive a non-null list whenever
        // success is true.
        if (listquestion == null) {
            listquestion = new ArrayList<ErrorQuestionCountModel>();
        }
        // Unlike the ResponseMsg handlers, success here does not depend on any code in the body.
        owner.onResult(ApiUrls.ERROR_COUNT_BY_TIME_URL, listquestion, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // token has been expired
        if (null != content && content.contains("401") && content.contains("Android Toast")) {
            // This is the only path on which listeners receive a null list.
            owner.onResult(ApiUrls.ERROR_COUNT_BY_TIME_URL, null, false);
            ToastUtils.showToast(owner.context, owner.context.getResources()
                    .getString(R.string.please_login_again));
        } else {
            // maybe due to http error or connection problem
            owner.onResult(ApiUrls.ERROR_COUNT_BY_TIME_URL, null, false);
        }
    }
}
