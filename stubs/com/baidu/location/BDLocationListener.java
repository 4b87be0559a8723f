// Stand-in for the Baidu location SDK's listener (com.baidu.location), written from its callers in this app.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
