/*
 * One exam paper with an author, a description, names, a color code and a knowledge id, decoded by
 * Gson. It is used inside ConsolidatePaperInfo and ExerciseRecord. Only knowledgeid and name have
 * setters, so only those can be changed locally after decoding.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamPaper {
	@Expose
	@SerializedName("author")
	private String author;
	/**
	 * color is an int; nothing here turns it into a display color.
	 */
	@Expose
	@SerializedName("color")
	private int color;
	@Expose
	@SerializedName("description")
	private String description;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("knowledgeid")
	private int knowledgeid;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("themeName")
	private String themeName;

	public String getAuthor() {
		return author;
	}
	public int getColor() {
		return color;
	}
	public String getDescription() {
		return description;
	}
	public int getId() {
		return id;
	}
	public int getKnowledgeid() {
		return knowledgeid;
	}
	public void setKnowledgeid(int knowledgeid) {
		this.knowledgeid = knowledgeid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getThemeName() {
		return themeName;
	}
}
