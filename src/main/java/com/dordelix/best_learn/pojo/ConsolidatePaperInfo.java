/*
 * Groups an id, a paper id and a paper name with the lists of ExamPaper and ExamTips entries that
 * Gson decodes from the same JSON object.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsolidatePaperInfo {
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("paperId")
	private int paperId;
	@Expose
	@SerializedName("paperName")
	private String paperName;
	/**
	 * The element types come from the generic field declarations, so Gson builds ExamPaper and
	 * ExamTips objects rather than maps.
	 */
	@Expose
	@SerializedName("papers")
	private List<ExamPaper> papers;
	@Expose
	@SerializedName("tips")
	private List<ExamTips> tips;

	public int getId() {
		return id;
	}
	public int getPaperId() {
		return paperId;
	}
	public String getPaperName() {
		return paperName;
	}
	public List<ExamPaper> getPapers() {
		return papers;
	}
	public List<ExamTips> getTips() {
		return tips;
	}
}
