// Stand-in for the Baidu cloud SDK's key pair (com.baidubce.auth), written from its callers in this app.
package com.baidubce.auth;

public class DefaultBceCredentials implements BceCredentials {
	public DefaultBceCredentials(String accessKeyId, String secretKey) {
	}
}
