// Stand-in for the obfuscated HTTP client's call (package a), written from its callers in this app:
// sends the request over HttpURLConnection on a worker thread and answers the callback on the main looper.
package a;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class f {
	private static final Pattern CHARSET = Pattern.compile("charset=\"?([^\";\\s]+)", Pattern.CASE_INSENSITIVE);
	private final ai request;

	f(ai request) {
		this.request = request;
	}

	/** Sends the request and reports to the callback. */
	public void a(final g callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		ae.WORKERS.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final am response = execute();
					main.post(new Runnable() {
						@Override
						public void run() {
							try {
								callback.a(f.this, response);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					});
				} catch (final IOException e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callback.a(f.this, e);
						}
					});
				}
			}
		});
	}

	private am execute() throws IOException {
		// Like the real client, non-ASCII characters and spaces in the URL go out percent-encoded.
		StringBuilder url = new StringBuilder();
		for (byte b : request.url.getBytes("UTF-8")) {
			url.append(b < 0x21 || b > 0x7e ? String.format("%%%02X", b & 0xff) : String.valueOf((char) b));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
		try {
			for (Map.Entry<String, String> h : request.headers.entrySet()) {
				if (h.getValue() != null) {
					conn.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			if (request.body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", request.body.contentType());
				OutputStream out = conn.getOutputStream();
				request.body.writeTo(out);
				out.close();
			}
			int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					bytes.write(buf, 0, n);
				}
				in.close();
			}
			String type = conn.getContentType();
			Matcher m = type == null ? null : CHARSET.matcher(type);
			return new am(code, new ao(bytes.toByteArray(), m != null && m.find() ? m.group(1) : "UTF-8"));
		} finally {
			conn.disconnect();
		}
	}
}
