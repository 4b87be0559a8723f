// Stand-in for the Baidu location SDK's client options (com.baidu.location), written from its callers in this app.
package com.baidu.location;

public class LocationClientOption {
	private int scanSpan;

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
