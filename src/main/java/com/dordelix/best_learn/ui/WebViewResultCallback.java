/*
 * Result callback that hides the loading dialog for every result. For the notice-id request it
 * either loads the notice page for the returned topic id or, on failure, shows a no-notice toast
 * and closes the host.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.util.ToastUtils;

class WebViewResultCallback implements ResultCallback {

    final WebViewActivity host;
    WebViewResultCallback(WebViewActivity webViewActivity) {
        host = webViewActivity;
    }

    @Override
    public void onResult(String url, Object result, boolean success) {
        host.dismissLoading();
        if(url.equals("http://client.example/ws/bbsws.do?action=getNoticeId")){
            if(success){
                String webUrl = "http://client.example/ws/bbsws.do?action=postpage&topicid={topicid}";
                // On success, result must be an Integer, or the cast throws ClassCastException;
                // for example, 7 gives topicid=7.
                webUrl = webUrl.replace("{topicid}", String.valueOf((Integer) result));
                host.loadPage(host.webView, webUrl);
            }else{
                ToastUtils.showToast(host.context, "暂无公告");
                host.finish();
            }
        }
    }
}
