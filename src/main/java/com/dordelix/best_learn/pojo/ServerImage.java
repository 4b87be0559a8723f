/*
 * Pairs a thumbnail path and an original picture path under the JSON keys thumb_pic and org_pic.
 * Both have setters, but only the thumbnail has a getter.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerImage {
	@Expose
	@SerializedName("thumb_pic")
	private String thumb_pic;
	@Expose
	@SerializedName("org_pic")
	private String org_pic;

	public String getThumb_pic() {
		return thumb_pic;
	}
	public void setThumb_pic(String thumb_pic) {
		this.thumb_pic = thumb_pic;
	}
	public void setOrg_pic(String org_pic) {
		this.org_pic = org_pic;
	}
}
