/*
 * Handles the response for the red-packet request that carries no type parameter. The body is
 * parsed into a ResponseMsg wrapping a RedPacket via PacketTypeToken. Results are reported under
 * this request's URL template, which is distinct from the type=1 variant's key. Request failures
 * report null and false on every branch, with no toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;

class PacketHandler extends AsyncHttpResponseHandler {
    final ApiClient api;

    PacketHandler(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String content) {
        // called when response HTTP status is "200 OK"

        ResponseMsg<RedPacket> data = (ResponseMsg<RedPacket>) GsonUtil.parseExposed(content,new PacketTypeToken(this).getType());
        // Code 1000 sends the wrapper with true. Another code sends the server message with false.
        // Null data sends null with false.
        if (data != null && data.getCode() == 1000) {
            api.notifyResult("http://client.example/ws/user.do?action=getPacket", data, true);
        } else {
            api.notifyResult("http://client.example/ws/user.do?action=getPacket", data != null ? data.getMsg() : null,
                    false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        if (content != null && content.contains("401")) {
            // The nested body checks lead to the same null failure either way.
            if (content.contains("Android Toast")) {
                api.notifyResult("http://client.example/ws/user.do?action=getPacket", null, false);
            } else {
                api.notifyResult("http://client.example/ws/user.do?action=getPacket", null, false);
            }
        } else {
            api.notifyResult("http://client.example/ws/user.do?action=getPacket", null, false);
        }
    }
}
