// Stand-in for the Baidu cloud SDK's client configuration (com.baidubce), written from its callers in this app.
package com.baidubce;

import com.baidubce.auth.BceCredentials;

public class BceClientConfiguration {
	public BceClientConfiguration withCredentials(BceCredentials credentials) {
		return this;
	}
}
