/*
 * Holder that only keeps a reference to its YiLeYuanWebViewActivity host.
 */
package com.dordelix.best_learn.ui;

class YiLeYuanHolder {

    final YiLeYuanWebViewActivity host;

    YiLeYuanHolder(YiLeYuanWebViewActivity yiLeYuanWebViewActivity) {
        host = yiLeYuanWebViewActivity;
    }
}
