/*
 * Serializable organization profile nested in OrgLessonInfo, OrgDescription, OrganizationJoin and
 * OrganizationPackage, carrying counters, contact text, coordinates, a distance and pictures. Only
 * id has a setter, so callers can point an instance at another id while every other field keeps
 * its deserialized value.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrganizationInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("accessCount")
	private int accessCount;
	@Expose
	@SerializedName("address")
	private String address;
	@Expose
	@SerializedName("commentNum")
	private int commentNum;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("introduction")
	private String introduction;
	/**
	 * kms is a double read straight from JSON; this class does not compute it from latitude and
	 * longitude.
	 */
	@Expose
	@SerializedName("kms")
	private double kms;
	/**
	 * latitude and longitude are doubles that read 0.0 when their keys are missing, so a 0.0, 0.0
	 * pair cannot be told apart from absent coordinates.
	 */
	@Expose
	@SerializedName("latitude")
	private double latitude;
	@Expose
	@SerializedName("longitude")
	private double longitude;
	/**
	 * path is a list of strings kept apart from picture and picture1; when absent it is null.
	 */
	@Expose
	@SerializedName("path")
	private List<String> path;
	@Expose
	@SerializedName("phone")
	private String phone;
	@Expose
	@SerializedName("picture")
	private String picture;
	@Expose
	@SerializedName("picture1")
	private String picture1;
	@Expose
	@SerializedName("representativeName")
	private String representativeName;
	@Expose
	@SerializedName("websiteName")
	private String websiteName;

	public int getAccessCount() {
		return accessCount;
	}
	public String getAddress() {
		return address;
	}
	public int getCommentNum() {
		return commentNum;
	}
	public int getId() {
		return id;
	}
	/**
	 * Changes only the id; no other field is updated to match.
	 */
	public void setId(int id) {
		this.id = id;
	}
	public String getIntroduction() {
		return introduction;
	}
	public double getKms() {
		return kms;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public List<String> getPath() {
		return path;
	}
	public String getPhone() {
		return phone;
	}
	public String getPicture() {
		return picture;
	}
	public String getPicture1() {
		return picture1;
	}
	public String getRepresentativeName() {
		return representativeName;
	}
	public String getWebsiteName() {
		return websiteName;
	}
}
