// Stand-in replacement for xUtils 2's HttpException, written from this app's callers: the error
// that HttpUtils hands to RequestCallBack.onFailure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
