/*
 * Parses the reply to the learning-record and homework-count request and reports it to the owning
 * ApiClient. On success, the whole ResponseMsg is forwarded, flagged true with no code check, so
 * the listener must test the code itself. On failure, both branches report null with false, and no
 * toast is shown here.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.RecordAndWorkCount;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;

/**
 * 返回到前台的结果处理
 * 
 */
class RecordAndWorkCountHandler extends AsyncHttpResponseHandler {

    // 获取当前对象依赖的实例
    private ApiClient listener = null;

    /**
     * 构造函数 必须给 this.listener赋值
     */
    public RecordAndWorkCountHandler(ApiClient listener) {
        super();
        // Both callbacks dereference the listener without a check.
        this.listener = listener;
    }
    
    // 功能：得到正确的返回信息
    @Override
    public void onSuccess(String content) {
        // The type token supplies ResponseMsg<RecordAndWorkCount>. A null parse is forwarded as
        // null, still flagged true.
        ResponseMsg<RecordAndWorkCount> result = GsonUtil.parseExposed(content,
                new RecordAndWorkCountTypeToken(this).getType());
        //将获得的答案返回给监听器
        listener.onResult("http://client.example/ws/user.do?action=getRecordAndWorkCount", result, true);
    }

    // 返回失败，在这里处理
    @Override
    public void onFailure(Throwable error, String content) {
        // Whether or not the body contains "401" and "Android Toast", the listener receives the
        // same null failure.
        if (content != null && content.contains("401")
                && content.contains("Android Toast")) {
            listener.onResult("http://client.example/ws/user.do?action=getRecordAndWorkCount", null, false);
        } else {
            listener.onResult("http://client.example/ws/user.do?action=getRecordAndWorkCount", null, false);
        }
    }
}
