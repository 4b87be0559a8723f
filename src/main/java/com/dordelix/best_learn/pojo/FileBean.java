/*
 * A Serializable id and path pair for an attached file. CourseCommentResult uses it both for
 * single files and for its image list.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("path")
	private String path;

	public int getId() {
		return id;
	}
	public String getPath() {
		return path;
	}
}
