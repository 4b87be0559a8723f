/*
 * Describes one training lesson in full: counts, prices and coin values, category and organization
 * data, nested comments, knowledge points, statistics, and a string map of extras. Gson fills
 * every field from its named JSON key. Setters exist only for coins, id and price, so those are
 * the only values code can change through methods after parsing. TrainLessonEnrollInfo and
 * TrainLessonOrder each embed one of these.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TrainLesson implements Serializable {
	/**
	 * A fixed serialVersionUID keeps older copies readable. Java-serializing this object also
	 * serializes its nested lists and objects, so those must be Serializable too.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("accessCount")
	private int accessCount;
	@Expose
	@SerializedName("address")
	private String address;
	/**
	 * The nested ProductCategory is null when cat is absent, and it is parsed independently of
	 * categoryName and categoryType.
	 */
	@Expose
	@SerializedName("cat")
	private ProductCategory cat;
	@Expose
	@SerializedName("categoryName")
	private String categoryName;
	@Expose
	@SerializedName("categoryType")
	private int categoryType;
	@Expose
	@SerializedName("classroom")
	private String classroom;
	/**
	 * coinRate and coins are ints, so fractional JSON numbers fail to parse here.
	 */
	@Expose
	@SerializedName("coinRate")
	private int coinRate;
	@Expose
	@SerializedName("coins")
	private int coins;
	@Expose
	@SerializedName("commentNum")
	private int commentNum;
	@Expose
	@SerializedName("comments")
	private List<LessonComment> comments;
	@Expose
	@SerializedName("commonLessonId")
	private int commonLessonId;
	@Expose
	@SerializedName("courseCount")
	private int courseCount;
	/**
	 * Unlike the int counts around it, this is a String and carries whatever text arrives.
	 */
	@Expose
	@SerializedName("currentCount")
	private String currentCount;
	@Expose
	@SerializedName("description")
	private String description;
	/**
	 * Null when absent, and it uses the same entry type that ThreeGoodElementStatistics lists.
	 */
	@Expose
	@SerializedName("elementCount")
	private List<ElementStatisticsCount> elementCount;
	@Expose
	@SerializedName("enrollCount")
	private int enrollCount;
	/**
	 * Gson parses a JSON object into this map. Each value must be a string or a primitive, because
	 * a nested object or array cannot become a String and parsing then fails.
	 */
	@Expose
	@SerializedName("extras")
	private Map<String,String> extras;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("isComment")
	private int isComment;
	@Expose
	@SerializedName("isUsed")
	private int isUsed;
	@Expose
	@SerializedName("knowledgeName")
	private String knowledgeName;
	@Expose
	@SerializedName("knowledges")
	private List<KnowledgePoint> knowledges;
	@Expose
	@SerializedName("name")
	private String name;
	/**
	 * oid, orgId, ownerId, teacherId and uid are separate ints, each 0 when its key is absent, and
	 * nothing here links them to organizationInfo.
	 */
	@Expose
	@SerializedName("oid")
	private int oid;
	@Expose
	@SerializedName("orgId")
	private int orgId;
	@Expose
	@SerializedName("organizationInfo")
	private OrganizationInfo organizationInfo;
	@Expose
	@SerializedName("ownerId")
	private int ownerId;
	@Expose
	@SerializedName("parameter")
	private int parameter;
	@Expose
	@SerializedName("paths")
	private List<String> paths;
	/**
	 * price and showPrice are floats, so a value such as 19.9 is held only approximately and
	 * should be formatted before display.
	 */
	@Expose
	@SerializedName("price")
	private float price;
	@Expose
	@SerializedName("record")
	private int record;
	/**
	 * Same SetCourseComment type that StepCommentDetial lists, and null when the key is missing.
	 */
	@Expose
	@SerializedName("setCourseComments")
	private List<SetCourseComment> setCourseComments;
	@Expose
	@SerializedName("showPrice")
	private float showPrice;
	@Expose
	@SerializedName("startTime")
	private String startTime;
	@Expose
	@SerializedName("teacherId")
	private int teacherId;
	@Expose
	@SerializedName("type")
	private int type;
	@Expose
	@SerializedName("uid")
	private int uid;
	/**
	 * The raw string from JSON, parsed separately from the verifyCode that TrainLessonOrder
	 * carries.
	 */
	@Expose
	@SerializedName("verifyCode")
	private String verifyCode;

	public int getAccessCount() {
		return accessCount;
	}
	public String getAddress() {
		return address;
	}
	public ProductCategory getCat() {
		return cat;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public int getCategoryType() {
		return categoryType;
	}
	public String getClassroom() {
		return classroom;
	}
	public int getCoinRate() {
		return coinRate;
	}
	public int getCoins() {
		return coins;
	}
	public void setCoins(int coins) {
		this.coins = coins;
	}
	public int getCommentNum() {
		return commentNum;
	}
	public List<LessonComment> getComments() {
		return comments;
	}
	public int getCommonLessonId() {
		return commonLessonId;
	}
	public int getCourseCount() {
		return courseCount;
	}
	public String getCurrentCount() {
		return currentCount;
	}
	public String getDescription() {
		return description;
	}
	public List<ElementStatisticsCount> getElementCount() {
		return elementCount;
	}
	public int getEnrollCount() {
		return enrollCount;
	}
	public Map<String,String> getExtras() {
		return extras;
	}
	public int getId() {
		return id;
	}
	/**
	 * Lets code build a lesson with only an id set, and all other fields then keep their defaults
	 * of 0, 0.0 or null.
	 */
	public void setId(int id) {
		this.id = id;
	}
	public int getIsComment() {
		return isComment;
	}
	public int getIsUsed() {
		return isUsed;
	}
	public String getKnowledgeName() {
		return knowledgeName;
	}
	public List<KnowledgePoint> getKnowledges() {
		return knowledges;
	}
	public String getName() {
		return name;
	}
	public int getOid() {
		return oid;
	}
	public int getOrgId() {
		return orgId;
	}
	public OrganizationInfo getOrganizationInfo() {
		return organizationInfo;
	}
	public int getOwnerId() {
		return ownerId;
	}
	public int getParameter() {
		return parameter;
	}
	public List<String> getPaths() {
		return paths;
	}
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public int getRecord() {
		return record;
	}
	public List<SetCourseComment> getSetCourseComments() {
		return setCourseComments;
	}
	public float getShowPrice() {
		return showPrice;
	}
	public String getStartTime() {
		return startTime;
	}
	public int getTeacherId() {
		return teacherId;
	}
	public int getType() {
		return type;
	}
	public int getUid() {
		return uid;
	}
	public String getVerifyCode() {
		return verifyCode;
	}
}
