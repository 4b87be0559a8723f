/*
 * Parses a list reply through CitiesTypeToken and reports it under ApiUrls.NEW_CITY_DATA_URL.
 * onFailure reports failure, except in the 401 case, which only shows a re-login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ListResponseHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    ListResponseHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String body) {
        List<Object> list = (List<Object>) GsonUtil.parseExposed(body, new CitiesTypeToken(this).getType());
        // A null parse becomes an empty list, so the success path always hands the owner a
        // non-null list with true.
        if (list == null) {
            list = new ArrayList<Object>();
        }
        owner.onResult(ApiUrls.NEW_CITY_DATA_URL, list, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // This branch returns without calling onResult, unlike the other failure path.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
            return;
        }
        owner.onResult(ApiUrls.NEW_CITY_DATA_URL, null, false);
    }
}
