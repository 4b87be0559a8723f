// Stand-in for the Baidu speech synthesis SDK's access token source (com.baidu.speechsynthesizer.utility),
// written from its callers in this tree. The stand-in holds no credentials: the token is empty.
package com.baidu.speechsynthesizer.utility;

import android.content.Context;

public class TokenProvider {
	private static TokenProvider instance;

	public static synchronized TokenProvider getInstance(Context context) {
		if (instance == null) {
			instance = new TokenProvider();
		}
		return instance;
	}

	public String getToken() {
		return "";
	}
}
