/*
 * Holds a Qun record as mapped by Gson: qid, uid, a name, a creation time string and a generic
 * member list of type T. It inherits from BasicDataHolder.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dordelix.best_learn.util.BasicDataHolder;

import java.util.ArrayList;
import java.util.List;

public class Qun<T> extends BasicDataHolder {
	@Expose
	@SerializedName("qid")
	private int qid;
	@Expose
	@SerializedName("uid")
	private int uid;
	@Expose
	@SerializedName("createtime")
	private String createtime;
	@Expose
	@SerializedName("qunname")
	private String qunname;
	@Expose
	@SerializedName("qusers")
	private List<T> qusers;

	public int getQid() {
		return qid;
	}

	public void setQid(int qid) {
		this.qid = qid;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getQunname() {
		return qunname;
	}

	public void setQunname(String qunname) {
		this.qunname = qunname;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	/**
	 * Creates and stores an empty ArrayList when the list is null, so callers can add to the
	 * result directly. This also happens on the next read after setQusers(null).
	 */
	public List<T> getQusers() {
		if (qusers == null) {
			qusers = new ArrayList<>();
		}
		return qusers;
	}

	public void setQusers(List<T> qusers) {
		this.qusers = qusers;
	}

	/**
	 * Prints the qusers field itself rather than calling getQusers, so it shows null when the list
	 * was never set or read.
	 */
	@Override
	public String toString() {
		return "Qun [qid=" + qid + ", uid=" + uid + ", qunname=" + qunname
				+ ", createtime=" + createtime + ", qusers=" + qusers + "]";
	}

}
