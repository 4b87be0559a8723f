/*
 * Passes each request result on to every registered ResultCallback. Because it is itself a
 * ResultCallback, request handlers can report to it directly. Listeners sit in one list without
 * duplicates and are called in the order they were added. The several registration aliases all
 * append to that list; none of them replaces a listener added earlier.
 */
package com.dordelix.best_learn.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.loopj.android.http.AsyncHttpResponseHandler;

public class CallbackBroadcaster implements ResultCallback {

	protected ArrayList<ResultCallback> listeners;

	/** loopj 1.4.4 hands a response to its handler through a weak reference: held here, no answer is lost to a collection. */
	protected final List<AsyncHttpResponseHandler> handlers = new ArrayList<AsyncHttpResponseHandler>();

	protected Context context;

	public CallbackBroadcaster(Context context) {
		this.listeners = new ArrayList<ResultCallback>();

		this.context = context;
	}

	public void addListener(ResultCallback listener) {
		// The contains check uses equals, so adding the same listener twice keeps one entry and it
		// hears each result once.
		if (!this.listeners.contains(listener))
			this.listeners.add(listener);
	}

	public void removeListener(ResultCallback listener) {

		// Removing a listener that was never added leaves the list as it was.
		this.listeners.remove(listener);
	}

	public void setCallback(ResultCallback listener) { addListener(listener); }

	public void setResultCallback(ResultCallback listener) { addListener(listener); }

	public void registerCallback(ResultCallback listener) { addListener(listener); }

	public void loadAppeals(ResultCallback listener) { addListener(listener); }

	public void unregisterCallback(ResultCallback listener) { removeListener(listener); }

	@Override
	public void onResult(String url, Object result, boolean success) {
		// This loop walks the live list, so listeners must not add or remove listeners from inside
		// onResult; an ArrayList iterator throws ConcurrentModificationException when that
		// happens.
		for (ResultCallback listener : this.listeners) {
			listener.onResult(url, result, success);
		}
	}

}
