// Stand-in for the obfuscated HTTP client's response body (package a), written from its callers in this app.
package a;

import java.io.IOException;

public final class ao {
	private final byte[] bytes;
	private final String charset;

	ao(byte[] bytes, String charset) {
		this.bytes = bytes;
		this.charset = charset;
	}

	/** The body as text. */
	public String d() throws IOException {
		return new String(bytes, charset);
	}
}
