/*
 * Routes every link the browser WebView follows through BrowserWebViewActivity.loadUrl, and for
 * users with role code "4" first checks the link against the host's allowed list.
 */
package com.dordelix.best_learn.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordelix.best_learn.util.AppUtil;
import com.dordelix.best_learn.util.ToastUtils;

class BrowserWebViewClient extends WebViewClient {

    BrowserWebViewClient(BrowserWebViewActivity activity) {
        host = activity;
    }

    final BrowserWebViewActivity host;

    @Override
    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Role "4" may only open pages whose key is in the allowed list
        if ("4".equals(host.user.getRolecode())) {
            // Links are compared by the key from AppUtil.toUrlKey, not the raw URL, so
            // host.history must hold keys in that same form.
            String urlKey = AppUtil.toUrlKey(url);
            if (host.history.contains(urlKey)) {
                host.loadUrl(webview, url);
            } else {
                ToastUtils.showToast(host.context, "\u60a8\u4e0d\u53ef\u4ee5\u67e5\u770b\u8be5\u7f51\u9875\u5662");
            }
        } else {
            host.loadUrl(webview, url);
        }
        // Returning true stops the WebView from loading the URL itself, so a refused link loads
        // nothing at all.
        return true;
    }
}
