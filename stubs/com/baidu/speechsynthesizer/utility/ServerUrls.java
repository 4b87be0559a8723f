// Stand-in for the Baidu speech synthesis SDK's server addresses (com.baidu.speechsynthesizer.utility),
// written from its callers in this tree. No synthesis service stands behind this stand-in.
package com.baidu.speechsynthesizer.utility;

public class ServerUrls {
	public static final String SYNTHESIS_URL = "http://localhost/text2audio";
}
