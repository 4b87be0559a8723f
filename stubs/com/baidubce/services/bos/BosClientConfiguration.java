// Stand-in for the Baidu object storage client configuration (com.baidubce.services.bos), written from its
// callers in this app.
package com.baidubce.services.bos;

import com.baidubce.BceClientConfiguration;

public class BosClientConfiguration extends BceClientConfiguration {
}
