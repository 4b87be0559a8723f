// Stand-in for the obfuscated HTTP client's callback (package a), written from its callers in this app.
package a;

import java.io.IOException;

public interface g {
	/** The request failed. */
	void a(f call, IOException e);

	/** A response came. */
	void a(f call, am response) throws IOException;
}
