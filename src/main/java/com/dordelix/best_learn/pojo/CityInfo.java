/*
 * A Serializable city entry with a name, coordinates and an id, read from JSON by Gson. The name
 * and id can also be set locally, while the coordinates are only read.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CityInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("cityName")
	private String cityName;
	/**
	 * Latitude and longitude are doubles, so a missing key leaves 0.0, which is a real coordinate
	 * and not an absent marker.
	 */
	@Expose
	@SerializedName("latitude")
	private double latitude;
	@Expose
	@SerializedName("longitude")
	private double longitude;
	@Expose
	@SerializedName("id")
	private int id;

	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setId(int id) {
		this.id = id;
	}
}
