/*
 * An id and a name set once through the constructor. It has no accessors, so Gson reads the
 * private fields by reflection when serializing it.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Entity {
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("name")
	private String name;

	public Entity(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
