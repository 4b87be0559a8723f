// Stand-in for the Baidu location SDK's location result (com.baidu.location), written from its callers in
// this app. The stand-in device never has a fix: its results carry TypeServerError (167).
package com.baidu.location;

public class BDLocation {
	/** Network location failed on the server side: the only result the stand-in device gives. */
	public static final int TypeServerError = 167;
	/** Successful fixes: from GPS, the network, the offline database and the cache. */
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeCacheLocation = 65;

	private final int locType;
	private final Address address = new Address();

	public BDLocation(int locType) {
		this.locType = locType;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return 0;
	}

	public double getLongitude() {
		return 0;
	}

	public String getProvince() {
		return null;
	}

	public String getCity() {
		return null;
	}

	public String getDistrict() {
		return null;
	}

	public String getAddrStr() {
		return null;
	}

	public Address getAddress() {
		return address;
	}
}
