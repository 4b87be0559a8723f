// Stand-in for the obfuscated HTTP client's form body (package a), written from its callers in this app.
package a;

import java.io.OutputStream;

public final class x extends aj {
	@Override
	String contentType() {
		return "application/x-www-form-urlencoded";
	}

	@Override
	void writeTo(OutputStream out) {
	}

	public static class a_2 {
		public x a() {
			return new x();
		}
	}
}
