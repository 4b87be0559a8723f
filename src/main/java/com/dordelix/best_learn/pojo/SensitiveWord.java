/*
 * Holds one sensitive-word record as Gson maps it from JSON, with each field bound to the key in
 * its @SerializedName and filled either by reflection or through the setters.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SensitiveWord implements Serializable {
	/**
	 * Boxed Integer, so an absent "id" key leaves it null, and unboxing getId() into an int then
	 * throws NullPointerException.
	 */
	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("sensitiveWord")
	@Expose
	private String sensitiveWord;
	@SerializedName("createTime")
	@Expose
	private String createTime;
	@SerializedName("addTeacherType")
	@Expose
	private int addTeacherType=0;
	
	public int getAddTeacherType() {
		return addTeacherType;
	}

	public void setAddTeacherType(int addTeacherType) {
		this.addTeacherType = addTeacherType;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSensitiveWord() {
		return sensitiveWord;
	}

	public void setSensitiveWord(String sensitiveWord) {
		this.sensitiveWord = sensitiveWord;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
