/*
 * Record of a wish with two sides, an execute side and a supervisor side, each given as a
 * nickname, a long uid and an int confirm value, plus goal, award and promise text, two FileBean
 * attachments and time values. Gson fills all fields; there are no setters. Being Serializable, it
 * needs FileBean to be Serializable too when an instance is serialized.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyWishInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("award")
	private String award;
	/**
	 * executeConfirm and supervisorConfirm are plain ints, so a missing key reads as 0, the same
	 * as an explicit 0.
	 */
	@Expose
	@SerializedName("executeConfirm")
	private int executeConfirm;
	@Expose
	@SerializedName("execute_nickname")
	private String execute_nickname;
	/**
	 * The uids are long here, so values above 2147483647 are kept without the overflow an int
	 * field would have.
	 */
	@Expose
	@SerializedName("execute_uid")
	private long execute_uid;
	/**
	 * fileBean and fileBeanI come from two independent keys; either can be null when its key is
	 * missing.
	 */
	@Expose
	@SerializedName("fileBean")
	private FileBean fileBean;
	@Expose
	@SerializedName("fileBeanI")
	private FileBean fileBeanI;
	@Expose
	@SerializedName("goal")
	private String goal;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("isDefault")
	private int isDefault;
	/**
	 * long_time is a long number while star_time is a raw string; the class converts neither into
	 * the other.
	 */
	@Expose
	@SerializedName("long_time")
	private long long_time;
	@Expose
	@SerializedName("promise")
	private String promise;
	@Expose
	@SerializedName("star_time")
	private String star_time;
	@Expose
	@SerializedName("supervisorConfirm")
	private int supervisorConfirm;
	@Expose
	@SerializedName("supervisor_nickname")
	private String supervisor_nickname;
	@Expose
	@SerializedName("supervisor_uid")
	private long supervisor_uid;

	public String getAward() {
		return award;
	}
	public int getExecuteConfirm() {
		return executeConfirm;
	}
	public String getExecute_nickname() {
		return execute_nickname;
	}
	public long getExecute_uid() {
		return execute_uid;
	}
	public FileBean getFileBean() {
		return fileBean;
	}
	public FileBean getFileBeanI() {
		return fileBeanI;
	}
	public String getGoal() {
		return goal;
	}
	public int getId() {
		return id;
	}
	public int getIsDefault() {
		return isDefault;
	}
	public long getLong_time() {
		return long_time;
	}
	public String getPromise() {
		return promise;
	}
	public String getStar_time() {
		return star_time;
	}
	public int getSupervisorConfirm() {
		return supervisorConfirm;
	}
	public String getSupervisor_nickname() {
		return supervisor_nickname;
	}
	public long getSupervisor_uid() {
		return supervisor_uid;
	}
}
