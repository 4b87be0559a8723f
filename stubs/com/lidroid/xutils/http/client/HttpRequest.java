// Stand-in replacement for xUtils 2's HttpRequest, written from this app's callers: only the
// HttpMethod enum is used, and only its POST constant.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		POST
	}
}
