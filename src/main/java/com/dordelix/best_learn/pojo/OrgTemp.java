/*
 * Organization template with picture, websiteName, an int orgJump and a list of TrainLessonTemp,
 * all filled by Gson. orgJump's values are not interpreted in this class, and a missing key yields
 * 0.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrgTemp {
	@Expose
	@SerializedName("orgJump")
	private int orgJump;
	@Expose
	@SerializedName("picture")
	private String picture;
	@Expose
	@SerializedName("trainLessonTempList")
	private List<TrainLessonTemp> trainLessonTempList;
	@Expose
	@SerializedName("websiteName")
	private String websiteName;

	public int getOrgJump() {
		return orgJump;
	}
	public String getPicture() {
		return picture;
	}
	public List<TrainLessonTemp> getTrainLessonTempList() {
		return trainLessonTempList;
	}
	public String getWebsiteName() {
		return websiteName;
	}
}
