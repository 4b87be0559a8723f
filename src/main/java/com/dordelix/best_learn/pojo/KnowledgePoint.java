/*
 * Holds the fields of a knowledge-point record as Gson maps them from JSON: an id, a type, a name,
 * a subject, a not-right count, a float precent and a checked flag, plus area, city, province,
 * lesson, unit and school fields. It is Serializable so it can go through Java object streams, and
 * its setters do no validation.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KnowledgePoint implements Serializable{
	/**
	 * id, knowledgeName, subjectid, notrightcount and precent are package-private, so other
	 * classes in this package can read them directly without the accessors.
	 */
	@Expose
	@SerializedName("id")
	int id;
	@Expose
	@SerializedName("type")
	private int type;
	@Expose
	@SerializedName("knowledgeName")
	String knowledgeName;
	@Expose
	@SerializedName("subjectid")
	int subjectid;
	@Expose
	@SerializedName("notrightcount")
	int notrightcount;
	@Expose
	@SerializedName("precent")
	float precent;
	/**
	 * isChecked is a boxed Boolean that defaults to false. If the JSON supplies null for it, Gson
	 * stores null, and unboxing getIsChecked() into a boolean would then throw.
	 */
	@Expose
	@SerializedName("isChecked")
	private Boolean isChecked = false;
	@Expose
	@SerializedName("areaid")
	private int areaid;
	@Expose
	@SerializedName("cityid")
	private int cityid;
	@Expose
	@SerializedName("provinceid")
	private int provinceid;
	@Expose
	@SerializedName("lessonid")
	private int lessonid;
	@Expose
	@SerializedName("unitid")
	private int unitid;
	/**
	 * schoolName starts as an empty string and keeps that value when the key is absent, because
	 * Gson builds this class through its no-argument constructor, which runs the field
	 * initializers.
	 */
	@Expose
	@SerializedName("schoolName")
	private String schoolName = "";
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getKnowledgeName() {
		return knowledgeName;
	}
	public void setKnowledgeName(String knowledgeName) {
		this.knowledgeName = knowledgeName;
	}
	public int getSubjectid() {
		return subjectid;
	}
	public void setSubjectid(int subjectid) {
		this.subjectid = subjectid;
	}
	public int getNotrightcount() {
		return notrightcount;
	}
	public float getPrecent() {
		return precent;
	}
	public void setPrecent(float precent) {
		this.precent = precent;
	}
	public Boolean getIsChecked() {
		return isChecked;
	}
	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setNotrightcount(int notrightcount) {
		this.notrightcount = notrightcount;
	}
	public int getType() {
		return type;
	}
	public int getLessonid() {
		return lessonid;
	}
	public void setType(int type) {
		this.type = type;
	}	
	
	
}
