/*
 * Receives a list of FragmentMXModel records and reports it to the owning ApiClient under
 * ApiUrls.MY_FRUIT_HISTORY_TIME_URL. The body is parsed straight into a list, with no
 * response-code check. Any reply that reaches onSuccess is therefore reported as success with a
 * non-null list. Transport failures report null and false, and add a login toast when the
 * expired-token markers match.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.FragmentMXModel;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class FragmentMXListHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    FragmentMXListHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        TypeToken<List<FragmentMXModel>> token = new FragmentMXListTypeToken(this);
        List<FragmentMXModel> mxlist = GsonUtil
                .parseExposed(content, token.getType());
        // A null parse becomes an empty list, so success always comes with a list.
        if (null == mxlist)
            mxlist = new ArrayList<FragmentMXModel>();
        owner.onResult(ApiUrls.MY_FRUIT_HISTORY_TIME_URL, mxlist, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Both branches report null and false; only this one also shows the toast.
        if (content != null && content.contains("401") && content.contains("Android Toast")) { // token has been expired
            owner.onResult(ApiUrls.MY_FRUIT_HISTORY_TIME_URL, null, false);
            ToastUtils.showToast(owner.context, owner.context.getResources()
                    .getString(R.string.please_login_again));
        } else {
            owner.onResult(ApiUrls.MY_FRUIT_HISTORY_TIME_URL, null, false);
        }
    }
}
