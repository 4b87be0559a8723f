/*
 * Wraps one LocationClient built from a Context and installs its own defaultOption on it during
 * construction. Listener registration, start and stop pass straight through to the client.
 * setLocationOption swaps the option in use. getOption hands out a second option object, which
 * reaches the client only if a caller passes it back through setLocationOption.
 */
package com.baidu.location.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：包装 LocationClient，提供默认和自定义两套定位参数。
 */
public class LocationService {
	private final LocationClient client;
	private final LocationClientOption defaultOption = new LocationClientOption();
	private final LocationClientOption option = new LocationClientOption();

	public LocationService(Context context) {
		client = new LocationClient(context);
		client.setLocOption(defaultOption);
	}

	public void registerListener(BDLocationListener listener) {
		client.registerLocationListener(listener);
	}

	public void unregisterListener(BDLocationListener listener) {
		client.unRegisterLocationListener(listener);
	}

	public LocationClientOption getDefaultLocationClientOption() {
		return defaultOption;
	}

	public LocationClientOption getOption() {
		return option;
	}

	public void setLocationOption(LocationClientOption locationOption) {
		client.setLocOption(locationOption);
	}

	public void start() {
		client.start();
	}

	public void stop() {
		client.stop();
	}
}
