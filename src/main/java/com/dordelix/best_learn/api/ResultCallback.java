/*
 * A single callback through which each request handler reports a tag naming the request, a result
 * object and a success flag.
 */
package com.dordelix.best_learn.api;

public interface ResultCallback {
	void onResult(String tag, Object result, boolean success);
}
