/*
 * Acts as a response handler for requests whose outcome nobody waits for: neither callback reaches
 * the owner, so no onResult call and no toast follow, even on a token-expiry error.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

class IgnoreResultHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    IgnoreResultHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {

    }

    @Override
    public void onFailure(Throwable error, String content) {
        if(content != null && content.contains("401") && content.contains("Android Toast")){
            //Token失效时不做处理
        }
    }
}
