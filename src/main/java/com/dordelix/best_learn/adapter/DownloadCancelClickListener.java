/*
 * Dialog button handler that stops the xUtils HTTP download it was built with: any click on the
 * button, whatever its index, calls cancel on that HttpHandler.
 */
package com.dordelix.best_learn.adapter;

import android.content.DialogInterface;

import com.lidroid.xutils.http.HttpHandler;

class DownloadCancelClickListener implements DialogInterface.OnClickListener {
	final SpecVideoClickListener controller;
    private final HttpHandler handler;

    DownloadCancelClickListener(SpecVideoClickListener specVideoClickListener, HttpHandler httpHandler) {
    	this.controller = specVideoClickListener;
        this.handler = httpHandler;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.handler.cancel();
    }
}
