// Stand-in for the obfuscated HTTP client's response (package a), written from its callers in this app.
package a;

public final class am {
	private final int code;
	private final ao body;

	am(int code, ao body) {
		this.code = code;
		this.body = body;
	}

	/** Whether the status is 2xx. */
	public boolean c() {
		return code >= 200 && code < 300;
	}

	public ao f() {
		return body;
	}
}
