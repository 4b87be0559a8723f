/*
 * Holds a red packet's id and its style string, both filled by Gson from JSON and read through
 * getters.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedPacket {
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("packetStyle")
	private String packetStyle;

	public int getId() {
		return id;
	}
	public String getPacketStyle() {
		return packetStyle;
	}
}
