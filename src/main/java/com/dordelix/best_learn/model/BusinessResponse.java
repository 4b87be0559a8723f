package com.dordelix.best_learn.model;

/**
 * Receives the results of a model's requests: url is the request's template (placeholders
 * unfilled), json the parsed result, isSuccess whether the request succeeded.
 */
public interface BusinessResponse {
	void OnMessageResponse(String url, Object json, boolean isSuccess);
}
