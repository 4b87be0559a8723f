// Stand-in for the Baidu cloud SDK's credentials type (com.baidubce.auth), written from its callers in this app.
package com.baidubce.auth;

public interface BceCredentials {
}
