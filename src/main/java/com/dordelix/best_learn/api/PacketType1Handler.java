/*
 * Handles the response for the red-packet request with type=1, reported under its own URL
 * template. This keeps it apart from PacketHandler's results even though both parse the same
 * ResponseMsg<RedPacket> shape via PacketType1TypeToken. A successful callback forwards either the
 * wrapper or its message, depending on the code. Request failures report null and false on all
 * branches, without a toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;

class PacketType1Handler extends AsyncHttpResponseHandler {
    final ApiClient api;

    PacketType1Handler(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String content) {
        // called when response HTTP status is "200 OK"

        ResponseMsg<RedPacket> data = (ResponseMsg<RedPacket>) GsonUtil.parseExposed(content,new PacketType1TypeToken(this).getType());
        // For example, code 1000 gives (data, true). Code 1001 gives (data.getMsg(), false). A
        // null parse result gives (null, false).
        if (data != null && data.getCode() == 1000) {
            api.notifyResult("http://client.example/ws/user.do?action=getPacket&type=1", data, true);
        } else {
            api.notifyResult("http://client.example/ws/user.do?action=getPacket&type=1", data != null ? data.getMsg() : null,
                    false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        if (content != null && content.contains("401")) {
            if (content.contains("Android Toast")) {
                api.notifyResult("http://client.example/ws/user.do?action=getPacket&type=1", null, false);
            } else {
                api.notifyResult("http://client.example/ws/user.do?action=getPacket&type=1", null, false);
            }
        } else {
            api.notifyResult("http://client.example/ws/user.do?action=getPacket&type=1", null, false);
        }
    }
}
