// Stand-in for the obfuscated HTTP client (package a), written from its callers in this app:
// requests run over HttpURLConnection on a worker thread.
package a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ae {
	static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "a.ae");
		t.setDaemon(true);
		return t;
	});

	/** A call that sends the request. */
	public f a(ai request) {
		return new f(request);
	}
}
