/*
 * Holds one named address with its id, read from JSON under addrName, addrUrl and id and exposed
 * through getters only.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlSetting {
	@Expose
	@SerializedName("addrName")
	private String addrName;
	@Expose
	@SerializedName("addrUrl")
	private String addrUrl;
	@Expose
	@SerializedName("id")
	private int id;

	public String getAddrName() {
		return addrName;
	}
	public String getAddrUrl() {
		return addrUrl;
	}
	public int getId() {
		return id;
	}
}
