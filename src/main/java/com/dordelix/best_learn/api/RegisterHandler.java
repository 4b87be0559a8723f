package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.GsonUtil;

import org.json.JSONObject;

class RegisterHandler extends AsyncHttpResponseHandler {
    final ApiClient api;

    RegisterHandler(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String content) {
        // The whole body is parsed as a User and always reported as success.
        User user = GsonUtil.parseWithDates(content, User.class);
        api.notifyResult("http://client.example/ws/user.do?action=yxhRegister3", user, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {

        // Failure expects a JSON body with data.msg. If content lacks that shape, the exception is
        // caught and listeners hear a failure with no message.
        try {
            JSONObject jsonObject = new JSONObject(content);
            String msg = jsonObject.getJSONObject("data").getString("msg");
            api.notifyResult("http://client.example/ws/user.do?action=yxhRegister3", msg,
                    false);
        } catch (Exception e) {
            api.notifyResult("http://client.example/ws/user.do?action=yxhRegister3", null, false);
        }

    }
}
