// Stand-in for Baidu's proxy-aware HTTP client (com.baidu.android.common.net), written from its caller in
// this app (the speech RequestThread): Apache's DefaultHttpClient routed through the ConnectManager's proxy.
package com.baidu.android.common.net;

import android.content.Context;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;

public class ProxyHttpClient extends DefaultHttpClient {

	public ProxyHttpClient(Context context, ConnectManager connectManager) {
		if (connectManager.proxyHost != null) {
			getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
					new HttpHost(connectManager.proxyHost, connectManager.proxyPort));
		}
	}

	public void close() {
		getConnectionManager().shutdown();
	}
}
