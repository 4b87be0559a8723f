/*
 * Holds one record linking an adding user, an exchanging user and a supervisor, each with an int
 * uid and a display name. It also carries a flowers amount, an exchange name and description,
 * status and confirmation codes, a creation time string, an attachment string and a FileBean. Gson
 * maps each field through its @SerializedName key, and the class is Serializable with a fixed
 * serialVersionUID. No field is derived from another.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyBigTargers implements Serializable{
	/**
	 * Keeping this value fixed lets previously serialized instances still load after compatible
	 * field changes; changing it makes older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 6523904703233596934L;
	@Expose
	@SerializedName("id")
	private int id;
	/**
	 * flowers is a float, so fractional amounts are allowed, but values needing many digits lose
	 * precision. No range check is made here.
	 */
	@Expose
	@SerializedName("flowers")
	private float flowers;
	@Expose
	@SerializedName("exchange_desc")
	private String exchange_desc;
	@Expose
	@SerializedName("exchange_name")
	private String exchange_name;
	/**
	 * The uid and nickname pairs for the adder, the exchanger and the supervisor are stored side
	 * by side and set separately, so updating a uid does not update the matching name.
	 */
	@Expose
	@SerializedName("add_uid")
	private int add_uid;
	@Expose
	@SerializedName("exchange_uid")
	private int exchange_uid;
	@Expose
	@SerializedName("exchange_nickname")
	private String exchange_nickname;
	@Expose
	@SerializedName("supervisorName")
	private String supervisorName;
	@Expose
	@SerializedName("add_nickname")
	private String add_nickname;
	@Expose
	@SerializedName("create_time")
	private String create_time;
	/**
	 * status, supervisorConfirm, executeConfirm and isDef are raw int codes; their setters accept
	 * any value and nothing here enforces a meaning.
	 */
	@Expose
	@SerializedName("status")
	private int status;
	@Expose
	@SerializedName("supervisorConfirm")
	private int supervisorConfirm;
	@Expose
	@SerializedName("executeConfirm")
	private int executeConfirm;
	@Expose
	@SerializedName("supervisorUid")
	private int supervisorUid;
	//备注照片声音
	@Expose
	@SerializedName("audioPhotoFiles")
	private String audioPhotoFiles;
	@Expose
	@SerializedName("isDef")
	private int isDef;
	/**
	 * fileBean is not transient, so Java-serializing an instance with a non-null fileBean requires
	 * FileBean to be Serializable as well; otherwise NotSerializableException is thrown.
	 */
	@Expose
	@SerializedName("fileBean")
	FileBean fileBean;
	
	public FileBean getFileBean() {
		return fileBean;
	}
	public void setFileBean(FileBean fileBean) {
		this.fileBean = fileBean;
	}
	public int getIsDef() {
		return isDef;
	}
	public void setIsDef(int isDef) {
		this.isDef = isDef;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getExchange_name() {
		return exchange_name;
	}
	public void setExchange_name(String exchange_name) {
		this.exchange_name = exchange_name;
	}
	public String getExchange_desc() {
		return exchange_desc;
	}
	public void setExchange_desc(String exchange_desc) {
		this.exchange_desc = exchange_desc;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public float getFlowers() {
		return flowers;
	}
	public void setFlowers(float flowers) {
		this.flowers = flowers;
	}
	public int getAdd_uid() {
		return add_uid;
	}
	public void setAdd_uid(int add_uid) {
		this.add_uid = add_uid;
	}
	public String getAdd_nickname() {
		return add_nickname;
	}
	public void setAdd_nickname(String add_nickname) {
		this.add_nickname = add_nickname;
	}
	public int getExchange_uid() {
		return exchange_uid;
	}
	public void setExchange_uid(int exchange_uid) {
		this.exchange_uid = exchange_uid;
	}
	public String getExchange_nickname() {
		return exchange_nickname;
	}
	public void setExchange_nickname(String exchange_nickname) {
		this.exchange_nickname = exchange_nickname;
	}
	public String getSupervisorName() {
		return supervisorName;
	}
	public void setSupervisorName(String supervisorName) {
		this.supervisorName = supervisorName;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public int getSupervisorUid() {
		return supervisorUid;
	}
	public void setSupervisorUid(int supervisorUid) {
		this.supervisorUid = supervisorUid;
	}
	public int getExecuteConfirm() {
		return executeConfirm;
	}
	public void setExecuteConfirm(int executeConfirm) {
		this.executeConfirm = executeConfirm;
	}
	public int getSupervisorConfirm() {
		return supervisorConfirm;
	}
	public void setSupervisorConfirm(int supervisorConfirm) {
		this.supervisorConfirm = supervisorConfirm;
	}
	public String getAudioPhotoFiles() {
		return audioPhotoFiles;
	}
	public void setAudioPhotoFiles(String audioPhotoFiles) {
		this.audioPhotoFiles = audioPhotoFiles;
	}
	
}
