/*
 * Holds one record with an address, a name, an express company and number, an id and an int state,
 * all parsed by Gson. It implements Serializable with a fixed version id.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserRelation implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("address")
	private String address;
	@Expose
	@SerializedName("expressCompany")
	private String expressCompany;
	/**
	 * Kept as a String, so a number such as 0012345 keeps its leading zeros, which an int would
	 * drop.
	 */
	@Expose
	@SerializedName("expressNumber")
	private String expressNumber;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("name")
	private String name;
	/**
	 * An int code that is 0 when state is missing from the JSON.
	 */
	@Expose
	@SerializedName("state")
	private int state;

	public String getAddress() {
		return address;
	}
	public String getExpressCompany() {
		return expressCompany;
	}
	public String getExpressNumber() {
		return expressNumber;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getState() {
		return state;
	}
}
