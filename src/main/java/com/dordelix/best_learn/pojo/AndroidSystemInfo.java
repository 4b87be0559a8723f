/*
 * Gson-mapped device description made of five string fields, each bound to the same-named JSON
 * key. Only device has a getter; the other four have setters alone, so outside code fills them in
 * but can't read them back through this type.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AndroidSystemInfo {
	@Expose
	@SerializedName("device")
	private String device;
	@Expose
	@SerializedName("androidId")
	private String androidId;
	@Expose
	@SerializedName("deviceUUID")
	private String deviceUUID;
	@Expose
	@SerializedName("ip")
	private String ip;
	@Expose
	@SerializedName("serialNumber")
	private String serialNumber;

	public String getDevice() {
		return device;
	}
	public void setDevice(String device) {
		this.device = device;
	}
	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}
	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
}
