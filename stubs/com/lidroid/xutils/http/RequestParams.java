// Stand-in replacement for xUtils 2's RequestParams, written from this app's callers: request
// headers and the text and file fields of a multipart/form-data POST body.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	final List<String[]> headers = new ArrayList<String[]>();
	final List<Object[]> bodyParams = new ArrayList<Object[]>();

	public void addHeader(String name, String value) {
		headers.add(new String[] { name, value });
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new Object[] { name, value });
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.add(new Object[] { name, file });
	}
}
