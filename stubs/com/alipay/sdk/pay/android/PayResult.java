// Stand-in for Alipay's result helper (com.alipay.sdk.pay.android), written from its caller in this app:
// parses a pay result of the form resultStatus={...};memo={...};result={...}.
package com.alipay.sdk.pay.android;

public class PayResult {
	private static final String[] KEYS = { "resultStatus", "memo", "result" };

	private final String resultStatus;
	private final String result;

	public PayResult(String raw) {
		resultStatus = field(raw, "resultStatus");
		result = field(raw, "result");
	}

	/** The text between "key={" and the "}" that ends the field (before the next ";key={" or the end). */
	private static String field(String raw, String key) {
		int start = raw == null ? -1 : raw.indexOf(key + "={");
		if (start < 0) {
			return null;
		}
		start += key.length() + 2;
		int end = raw.length();
		for (String other : KEYS) {
			int next = raw.indexOf(";" + other + "={", start);
			if (next >= 0 && next < end) {
				end = next;
			}
		}
		String value = raw.substring(start, end);
		return value.endsWith("}") ? value.substring(0, value.length() - 1) : value;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
