// Stand-in for Baidu's connection manager (com.baidu.android.common.net), written from its caller in this
// app (the speech RequestThread): it names the HTTP proxy to use, from the http.proxyHost/http.proxyPort
// system properties.
package com.baidu.android.common.net;

import android.content.Context;

public class ConnectManager {
	final String proxyHost;
	final int proxyPort;

	public ConnectManager(Context context) {
		proxyHost = System.getProperty("http.proxyHost");
		proxyPort = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
	}
}
