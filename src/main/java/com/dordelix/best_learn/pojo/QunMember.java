/*
 * Member record nesting three location objects, QuXianModel, CitisModel and ShengFenModel, with
 * account fields such as username, phone, password and rolecode. uid is a long while qid and
 * gradeid are ints. Only nickname has a setter, so it alone can change after deserialization.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QunMember {
	@Expose
	@SerializedName("area")
	private QuXianModel area;
	@Expose
	@SerializedName("city")
	private CitisModel city;
	@Expose
	@SerializedName("gradeid")
	private int gradeid;
	@Expose
	@SerializedName("nickname")
	private String nickname;
	@Expose
	@SerializedName("password")
	private String password;
	@Expose
	@SerializedName("phone")
	private String phone;
	@Expose
	@SerializedName("province")
	private ShengFenModel province;
	@Expose
	@SerializedName("qid")
	private int qid;
	@Expose
	@SerializedName("rolecode")
	private String rolecode;
	@Expose
	@SerializedName("status")
	private int status;
	/**
	 * As a long, uid keeps values above 2147483647 that an int would overflow.
	 */
	@Expose
	@SerializedName("uid")
	private long uid;
	@Expose
	@SerializedName("username")
	private String username;

	public QuXianModel getArea() {
		return area;
	}
	public CitisModel getCity() {
		return city;
	}
	public int getGradeid() {
		return gradeid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getPassword() {
		return password;
	}
	public String getPhone() {
		return phone;
	}
	public ShengFenModel getProvince() {
		return province;
	}
	public int getQid() {
		return qid;
	}
	public String getRolecode() {
		return rolecode;
	}
	public int getStatus() {
		return status;
	}
	public long getUid() {
		return uid;
	}
	public String getUsername() {
		return username;
	}
}
