// Stand-in replacement for xUtils 2's ResponseInfo, written from this app's callers: carries the
// result of a request (the body text, or the downloaded file).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public final T result;

	ResponseInfo(T result) {
		this.result = result;
	}
}
