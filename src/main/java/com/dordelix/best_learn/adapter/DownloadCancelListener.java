/*
 * Cancel-listener counterpart of the download button handler: when the dialog is cancelled, for
 * instance by the back key, it calls cancel on the HttpHandler so the xUtils download stops with
 * the dialog.
 */
package com.dordelix.best_learn.adapter;

import android.content.DialogInterface;

import com.lidroid.xutils.http.HttpHandler;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
	final SpecVideoClickListener controller;
    private final HttpHandler handler;

    DownloadCancelListener(SpecVideoClickListener specVideoClickListener, HttpHandler httpHandler) {
    	this.controller = specVideoClickListener;
        this.handler = httpHandler;
    }

    public void onCancel(DialogInterface dialog) {
        this.handler.cancel();
    }
}
