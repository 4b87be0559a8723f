// Stand-in for the Baidu location SDK's client (com.baidu.location), written from the app's location
// wrapper. A device stand-in with no fix: each start() reports a location of type TypeServerError (167)
// to the registered listeners on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		handler.removeCallbacksAndMessages(null);
		handler.post(new Runnable() {
			@Override
			public void run() {
				BDLocation noFix = new BDLocation(BDLocation.TypeServerError);
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(noFix);
				}
			}
		});
	}

	public void stop() {
		handler.removeCallbacksAndMessages(null);
	}
}
