/*
 * Models an account as Gson decodes it from JSON, with each field tied to the key in its
 * @SerializedName and exposed through plain getters and setters. Nested values come in through the
 * same mapping, including the area, city and province models, the organization and recharge lists,
 * the activity, and a second User in childOrFather. The area, city and province getters fill in an
 * empty model on first read, so callers can chain calls on them without null checks. toString
 * prints only a short prefix of the fields, and the public isCheck flag carries none of the JSON
 * mapping annotations.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dordelix.best_learn.util.BasicDataHolder;

import java.io.Serializable;
import java.util.List;

public class User extends BasicDataHolder implements Serializable {
	/**
	 * Fixed version for Java serialization; every non-transient field, including the nested User,
	 * lists and models, has to be Serializable for writing an instance to succeed.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A long, while invite_uid, inviteUid and the other ids are int, so only this id can hold
	 * values above Integer.MAX_VALUE.
	 */
	@SerializedName("uid")
	@Expose
	private long uid;
	@SerializedName("age")
	@Expose
	private int age;

	@SerializedName("username")
	@Expose
	private String username;
	@SerializedName("regtime")
	@Expose
	private String regtime;
	@SerializedName("password")
	@Expose
	private String password;
	@SerializedName("avatar")
	@Expose
	private String avatar;
	/**
	 * Like every int and float field here, it keeps 0 when its key is missing or the JSON holds
	 * null, since Gson does not assign null to a primitive.
	 */
	@SerializedName("isactive")
	@Expose
	private int isactive;
	@SerializedName("phone")
	@Expose
	private String phone;
	@SerializedName("rolecode")
	@Expose
	private String rolecode;
	@SerializedName("nickName")
	@Expose
	private String nickName;
	@SerializedName("gradeid")
	@Expose
	private int gradeid;
	/**
	 * A float, unlike the int stars and hearts, so a fractional count such as 2.5 is kept.
	 */
	@SerializedName("flowers")
	@Expose
	private float flowers;// 小红花
	@SerializedName("stars")
	@Expose
	private int stars;// 星星
	@SerializedName("hearts")
	@Expose
	private int hearts;// 爱心
	@SerializedName("subjectid")
	@Expose
	private int subjectid;
	/**
	 * Bound to the "invite_uid" key and separate from inviteUid below, which reads "inviteUid";
	 * each setter touches only its own field.
	 */
	@SerializedName("invite_uid")
	@Expose
	private int invite_uid;
	@SerializedName("sponsor")
	@Expose
	private int sponsor;
	@SerializedName("address")
	@Expose
	private String address;

	@SerializedName("defaultPass")
	@Expose
	private String defaultPass;

	@SerializedName("isDone")
	@Expose
	private int isDone;

	@SerializedName("payPwd")
	@Expose
	private String payPwd;

	@SerializedName("money")
	@Expose
	private float money;

	@SerializedName("inviteCount")
	@Expose
	private int inviteCount;
	@SerializedName("app_version")
	@Expose
	private String app_version;
	/**
	 * Nests another User; Gson has no cycle handling, so if this chain ever points back to the
	 * same object, serializing it recurses until StackOverflowError.
	 */
	@SerializedName("childOrFather")
	@Expose
	private User childOrFather;
	@SerializedName("inviteCode")
	@Expose
	private String inviteCode;
	@SerializedName("haveOrg")
	@Expose
	private int haveOrg; //0 表示没有加入组织1表示加入了组织
	
	@SerializedName("xtgpId")
	@Expose
	private int xtgpId;
	
	@SerializedName("xcpid")
	@Expose
	private int xcpid;
	
	@SerializedName("xcpname")
	@Expose
	private String xcpname;
	@SerializedName("happyPromise")
	@Expose
	private String happyPromise;
	
	/**家长有几个脚色**/
	@SerializedName("haveChild")
	@Expose
	private int haveChild;	

	/**兑换折扣**/
	@SerializedName("rechargeRate")
	@Expose
	private float rechargeRate;
	/**兑换记录**/
	@SerializedName("rechargeTemplates")
	@Expose
	private List<RechargeRecord> rechargeTemplates;
	
	@SerializedName("activity")
	@Expose
	private Activity activity;
	
	/**
	 * Returns the same int as getSkip below, not a boolean; both read the skip field.
	 */
	public int isSkip() {
		return skip;
	}

	public void setSkip(int skip) {
		this.skip = skip;
	}

	@SerializedName("skip")
	@Expose
	private int skip;// 0 1 
	@SerializedName("isEnroll")
	@Expose
	private int isEnroll;// 0 1 
	
	
	public int getIsEnroll() {
		return isEnroll;
	}

	public void setIsEnroll(int isEnroll) {
		this.isEnroll = isEnroll;
	}

	public int getSkip() {
		return skip;
	}

	
	
	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public List<RechargeRecord> getRechargeTemplates() {
		return rechargeTemplates;
	}

	public void setRechargeTemplates(List<RechargeRecord> rechargeTemplates) {
		this.rechargeTemplates = rechargeTemplates;
	}
	public int getHaveChild() {
		return haveChild;
	}

	public void setHaveChild(int haveChild) {
		this.haveChild = haveChild;
	}
	
	public float getRechargeRate() {
		return rechargeRate;
	}

	public void setRechargeRate(float rechargeRate) {
		this.rechargeRate = rechargeRate;
	}
	
	/**
	 * Null when the key is absent, unlike area, city and province, whose getters never return
	 * null.
	 */
	@SerializedName("orgs")
	@Expose
	private List<OrganizationJoin> orgs;
	
	public List<OrganizationJoin> getOrgs() {
		return orgs;
	}

	public void setOrgs(List<OrganizationJoin> orgs) {
		this.orgs = orgs;
	}

	@SerializedName("petName")
	@Expose
	private String petName;

	/**
	 * Left null by Gson when "area" is missing; read it through getArea, which replaces null with
	 * an empty model.
	 */
	@SerializedName("area")
	@Expose
	private QuXianModel area;

	@SerializedName("city")
	@Expose
	private CitisModel city;

	@SerializedName("province")
	@Expose
	private ShengFenModel province;

	@SerializedName("havePacket")
	@Expose
	private int havePacket;

	@SerializedName("inviteUid")
	@Expose
	private int inviteUid;
	public int getInviteUid() {
		return inviteUid;
	}

	public void setInviteUid(int inviteUid) {
		this.inviteUid = inviteUid;
	}
	public int getHavePacket() {
		return havePacket;
	}

	public void setHavePacket(int havePacket) {
		this.havePacket = havePacket;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	@SerializedName("birthday")
	@Expose
	private String birthday;
	
	public String getPetName() {
		return petName;
	}

	/**
	 * These setters store the given model as is; passing null is allowed, and the next get
	 * replaces it with a new empty model.
	 */
	public void setArea(QuXianModel area) {
		this.area = area;
	}

	public void setCity(CitisModel city) {
		this.city = city;
	}

	public void setProvince(ShengFenModel province) {
		this.province = province;
	}

	/**
	 * Creates and stores an empty QuXianModel on first call when none was set, so it never returns
	 * null; after that, Gson serialization writes an "area" object where it would otherwise omit
	 * the null field.
	 */
	public QuXianModel getArea() {
		if (area == null) {
			area = new QuXianModel();
		}
		return area;
	}

	/**
	 * Same lazy fill as getArea: a User decoded without "city" gets a fresh CitisModel on first
	 * read, and later calls return that stored instance.
	 */
	public CitisModel getCity() {
		if (city == null) {
			city = new CitisModel();
		}
		return city;
	}

	/**
	 * Same lazy fill for ShengFenModel; setProvince(null) followed by getProvince() yields a new
	 * empty model rather than null.
	 */
	public ShengFenModel getProvince() {
		if (province == null) {
			province = new ShengFenModel();
		}
		return province;
	}

	public void setPetName(String petName) {
		this.petName = petName;
	}

	public String getHappyPromise() {
		return happyPromise;
	}

	public void setHappyPromise(String happyPromise) {
		this.happyPromise = happyPromise;
	}
	
	public String getApp_version() {
		return app_version;
	}

	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRegtime() {
		return regtime;
	}

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getIsactive() {
		return isactive;
	}

	public void setIsactive(int isactive) {
		this.isactive = isactive;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRolecode() {
		return rolecode;
	}

	public void setRolecode(String rolecode) {
		this.rolecode = rolecode;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getGradeid() {
		return gradeid;
	}

	public void setGradeid(int gradeid) {
		this.gradeid = gradeid;
	}

	public float getFlowers() {
		return flowers;
	}

	public void setFlowers(float flowers) {
		this.flowers = flowers;
	}

	public int getStars() {
		return stars;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public int getHearts() {
		return hearts;
	}

	public void setHearts(int hearts) {
		this.hearts = hearts;
	}

	public int getSubjectid() {
		return subjectid;
	}

	public void setSubjectid(int subjectid) {
		this.subjectid = subjectid;
	}

	public int getInvite_uid() {
		return invite_uid;
	}

	public void setInvite_uid(int invite_uid) {
		this.invite_uid = invite_uid;
	}

	public int getSponsor() {
		return sponsor;
	}

	public void setSponsor(int sponsor) {
		this.sponsor = sponsor;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDefaultPass() {
		return defaultPass;
	}

	public void setDefaultPass(String defaultPass) {
		this.defaultPass = defaultPass;
	}

	public int getIsDone() {

		return isDone;
	}

	public void setIsDone(int isDone) {
		this.isDone = isDone;
	}

	public String getPayPwd() {
		return payPwd;
	}

	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public int getInviteCount() {
		return inviteCount;
	}

	public void setInviteCount(int inviteCount) {
		this.inviteCount = inviteCount;
	}

	public User getChildOrFather() {
		return childOrFather;
	}

	public void setChildOrFather(User childOrFather) {
		this.childOrFather = childOrFather;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public int getHaveOrg() {
		return haveOrg;
	}

	public void setHaveOrg(int haveOrg) {
		this.haveOrg = haveOrg;
	}
	
	

	public int getXtgpId() {
		return xtgpId;
	}

	public void setXtgpId(int xtgpId) {
		this.xtgpId = xtgpId;
	}

	public int getXcpid() {
		return xcpid;
	}

	public void setXcpid(int xcpid) {
		this.xcpid = xcpid;
	}

	public String getXcpname() {
		return xcpname;
	}

	public void setXcpname(String xcpname) {
		this.xcpname = xcpname;
	}
	
	

	public int getEnrollId() {
		return enrollId;
	}

	public void setEnrollId(int enrollId) {
		this.enrollId = enrollId;
	}

	@SerializedName("enrollId")
	@Expose
	private int enrollId;

	/**
	 * Like assignedNumber below, it has a getter but no setter here, so only Gson's reflective
	 * mapping fills it.
	 */
	@SerializedName("otherName")
	@Expose
	private String otherName;

	@SerializedName("assignedNumber")
	@Expose
	private String assignedNumber;

	public String getOtherName() {
		return otherName;
	}

	public String getAssignedNumber() {
		return assignedNumber;
	}

	/**
	 * Covers uid through hearts only; later fields such as money, orgs and childOrFather are left
	 * out, so printing never walks into the nested User.
	 */
	@Override
	public String toString() {
		return "User [uid=" + uid + ", username=" + username + ", regtime="
				+ regtime + ", password=" + password + ", avatar=" + avatar
				+ ", isactive=" + isactive + ", phone=" + phone + ", rolecode="
				+ rolecode + ", nickName=" + nickName + ", gradeid=" + gradeid
				+ ", flowers=" + flowers + ", stars=" + stars + ", hearts="
				+ hearts + "]";
	}

	
	public boolean isCheck;

}
