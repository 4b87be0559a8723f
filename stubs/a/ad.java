// Stand-in for the obfuscated HTTP client's multipart body (package a), written from its callers in this app.
package a;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ad extends aj {
	/** The form-data type. */
	public static final ac e = ac.a("multipart/form-data");

	private final ac type;
	private final String boundary = UUID.randomUUID().toString();
	private final List<String> partHeads;
	private final List<aj> partBodies;

	private ad(ac type, List<String> partHeads, List<aj> partBodies) {
		this.type = type;
		this.partHeads = partHeads;
		this.partBodies = partBodies;
	}

	@Override
	String contentType() {
		return type + "; boundary=" + boundary;
	}

	@Override
	void writeTo(OutputStream out) throws IOException {
		for (int i = 0; i < partBodies.size(); i++) {
			out.write(("--" + boundary + "\r\n" + partHeads.get(i) + "Content-Type: "
					+ partBodies.get(i).contentType() + "\r\n\r\n").getBytes("UTF-8"));
			partBodies.get(i).writeTo(out);
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
	}

	public static class a_2 {
		private ac type = e;
		private final List<String> partHeads = new ArrayList<String>();
		private final List<aj> partBodies = new ArrayList<aj>();

		/** Sets the multipart type. */
		public a_2 a(ac type) {
			this.type = type;
			return this;
		}

		/** Adds a file part. */
		public a_2 a(String name, String fileName, aj body) {
			partHeads.add("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"\r\n");
			partBodies.add(body);
			return this;
		}

		public ad a() {
			return new ad(type, partHeads, partBodies);
		}
	}
}
