// Stand-in for the obfuscated HTTP client's request (package a), written from its callers in this app.
package a;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ai {
	final String url;
	final aj body;
	final Map<String, String> headers;

	private ai(String url, aj body, Map<String, String> headers) {
		this.url = url;
		this.body = body;
		this.headers = headers;
	}

	public static class a_2 {
		private String url;
		private aj body;
		private final Map<String, String> headers = new LinkedHashMap<String, String>();

		public a_2 a(String url) {
			this.url = url;
			return this;
		}

		/** Makes the request a POST of this body. */
		public a_2 a(aj body) {
			this.body = body;
			return this;
		}

		/** Adds a header. */
		public a_2 b(String name, String value) {
			headers.put(name, value);
			return this;
		}

		public ai a() {
			return new ai(url, body, headers);
		}
	}
}
