/*
 * Gson-mapped word record with audio, description, name and image strings, each bound to the
 * same-named JSON key. It extends BasicDataHolder and inherits that class's members along with
 * these four getters.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dordelix.best_learn.util.BasicDataHolder;

public class ChineseWord extends BasicDataHolder {
	@Expose
	@SerializedName("audio")
	private String audio;
	@Expose
	@SerializedName("fontdesc")
	private String fontdesc;
	@Expose
	@SerializedName("fontname")
	private String fontname;
	@Expose
	@SerializedName("img")
	private String img;

	public String getAudio() {
		return audio;
	}
	public String getFontdesc() {
		return fontdesc;
	}
	public String getFontname() {
		return fontname;
	}
	public String getImg() {
		return img;
	}
}
