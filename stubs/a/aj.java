// Stand-in for the obfuscated HTTP client's request body (package a), written from its callers in this app.
package a;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class aj {
	/** The Content-Type header value of this body. */
	abstract String contentType();

	abstract void writeTo(OutputStream out) throws IOException;

	/** A body holding the bytes of a file. */
	public static aj a(final ac type, final File file) {
		return new aj() {
			@Override
			String contentType() {
				return type.toString();
			}

			@Override
			void writeTo(OutputStream out) throws IOException {
				InputStream in = new FileInputStream(file);
				try {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
				} finally {
					in.close();
				}
			}
		};
	}
}
