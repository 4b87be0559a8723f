// Stand-in for the Baidu speech synthesis SDK's parameters (com.baidu.speechsynthesizer.config), written
// from its callers in this tree, which read "cod" (text encoding: 0 gb18030, 1 big5, else utf-8) and "aue"
// (audio encoding: "3" is played undecoded) without null checks.
package com.baidu.speechsynthesizer.config;

import java.util.HashMap;
import java.util.Map;

public class SynthesisParams {
	private final Map<String, String> params = new HashMap<String, String>();

	public SynthesisParams() {
		params.put("cod", "2");
		params.put("aue", "3");
	}

	public Map<String, String> getParams() {
		return params;
	}
}
