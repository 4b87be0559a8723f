/*
 * Opens BrowserWebViewActivity for the dialog entry the user picks. The whole names array goes in
 * as the allowed-URL extra, and the chosen entry's address goes in as the current URL.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;
import android.content.Intent;

import com.dordelix.best_learn.pojo.UrlSetting;
import com.dordelix.best_learn.ui.BrowserWebViewActivity;

import java.util.List;

class BrowserUrlDialogListener implements DialogInterface.OnClickListener {
    final YiLeYuanActivity activity;
    private final String[] names;
    private final List urls;

    BrowserUrlDialogListener(YiLeYuanActivity activity, String[] names, List urls) {
        this.activity = activity;
        this.names = names;
        this.urls = urls;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, BrowserWebViewActivity.class);
        intent.putExtra(BrowserWebViewActivity.EXTRA_ALLOW_URLS, names);
        // which indexes urls directly, so urls must line up with the dialog's entries and hold
        // UrlSetting objects, or get or the cast throws.
        intent.putExtra(BrowserWebViewActivity.EXTRA_CUR_URL,
                ((UrlSetting) urls.get(which)).getAddrUrl());
        activity.startActivity(intent);
    }
}
