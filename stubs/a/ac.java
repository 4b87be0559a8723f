// Stand-in for the obfuscated HTTP client's media type (package a), written from its callers in this app.
package a;

public final class ac {
	private final String value;

	private ac(String value) {
		this.value = value;
	}

	public static ac a(String value) {
		return new ac(value);
	}

	@Override
	public String toString() {
		return value;
	}
}
