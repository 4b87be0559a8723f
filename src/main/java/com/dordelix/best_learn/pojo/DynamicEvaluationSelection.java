/*
 * Carries one selection record in the form Gson maps to and from JSON: int fields for ids and
 * choices, a createTime kept as an unparsed string, and a nested EvaluationHistory object. Each
 * getter returns its field and each setter overwrites it without any checks.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * It does not implement Serializable, so as written its instances cannot be written to Java object
 * streams.
 */
public class DynamicEvaluationSelection {
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("uid")
	private int uid;
	@Expose
	@SerializedName("selection")
	private int selection;
	/**
	 * par_uid and par_selection form a second uid and selection pair that is set on its own;
	 * nothing here keeps the two pairs consistent.
	 */
	@Expose
	@SerializedName("par_uid")
	private int par_uid;
	@Expose
	@SerializedName("par_selection")
	private int par_selection;
	@Expose
	@SerializedName("evaluationId")
	private int evaluationId;
	/**
	 * createTime is stored exactly as received, with no parsing or format check.
	 */
	@Expose
	@SerializedName("createTime")
	private String createTime;
	//动态评价
	@Expose
	@SerializedName("evaluationHistory")
	private EvaluationHistory evaluationHistory;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public int getSelection() {
		return selection;
	}
	public void setSelection(int selection) {
		this.selection = selection;
	}
	public int getPar_uid() {
		return par_uid;
	}
	public void setPar_uid(int par_uid) {
		this.par_uid = par_uid;
	}
	public int getPar_selection() {
		return par_selection;
	}
	public void setPar_selection(int par_selection) {
		this.par_selection = par_selection;
	}
	public int getEvaluationId() {
		return evaluationId;
	}
	public void setEvaluationId(int evaluationId) {
		this.evaluationId = evaluationId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public EvaluationHistory getEvaluationHistory() {
		return evaluationHistory;
	}
	public void setEvaluationHistory(EvaluationHistory evaluationHistory) {
		this.evaluationHistory = evaluationHistory;
	}
	
}
