/*
 * A course package with pricing, payment, order and display data, as decoded by Gson from one JSON
 * object. It nests lessons, picture ads, a ProductProperty and a UserRelation, and
 * CoursePackageOrder holds it in turn. It is Serializable, but Java serialization succeeds only
 * when every non-null nested value, including the listed lessons and ads, is serializable too. num
 * is the only value that can be changed after decoding.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CoursePackage implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Prices mix primitive and boxed types. actualPay and priceCounter are float and read 0.0 when
	 * absent, while classCardPrice and pricePackage are Float and read null. For example, a
	 * response without pricePackage gives getPricePackage() == null, and unboxing that into a
	 * float throws NullPointerException, so check for null first.
	 */
	@Expose
	@SerializedName("actualPay")
	private float actualPay;
	@Expose
	@SerializedName("allCourseNumber")
	private int allCourseNumber;
	/**
	 * buyAmount is kept as text here, while CoursePackageOrder declares the same JSON key as an
	 * int.
	 */
	@Expose
	@SerializedName("buyAmount")
	private String buyAmount;
	/**
	 * carouselPath holds plain path strings, separate from pics, which holds Advertisement
	 * objects.
	 */
	@Expose
	@SerializedName("carouselPath")
	private List<String> carouselPath;
	@Expose
	@SerializedName("classCardCoins")
	private int classCardCoins;
	@Expose
	@SerializedName("classCardIntroduction")
	private String classCardIntroduction;
	@Expose
	@SerializedName("classCardPrice")
	private Float classCardPrice;
	@Expose
	@SerializedName("code")
	private String code;
	@Expose
	@SerializedName("coins")
	private int coins;
	/**
	 * Times such as creatTime and payTime stay as the raw strings received.
	 */
	@Expose
	@SerializedName("creatTime")
	private String creatTime;
	@Expose
	@SerializedName("diy")
	private int diy;
	@Expose
	@SerializedName("enrollInfoId")
	private int enrollInfoId;
	@Expose
	@SerializedName("foreword")
	private String foreword;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("introduction")
	private String introduction;
	/**
	 * Gson builds TrainLesson elements from this field's generic type; a missing key leaves null
	 * rather than an empty list.
	 */
	@Expose
	@SerializedName("lessons")
	private List<TrainLesson> lessons;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("num")
	private int num;
	@Expose
	@SerializedName("orderId")
	private int orderId;
	@Expose
	@SerializedName("outTradeNo")
	private String outTradeNo;
	@Expose
	@SerializedName("payState")
	private int payState;
	@Expose
	@SerializedName("payTime")
	private String payTime;
	@Expose
	@SerializedName("pics")
	private List<Advertisement> pics;
	@Expose
	@SerializedName("picture")
	private String picture;
	@Expose
	@SerializedName("priceCounter")
	private float priceCounter;
	@Expose
	@SerializedName("pricePackage")
	private Float pricePackage;
	@Expose
	@SerializedName("productProperty")
	private ProductProperty productProperty;
	@Expose
	@SerializedName("salesCount")
	private int salesCount;
	@Expose
	@SerializedName("tradeNo")
	private String tradeNo;
	@Expose
	@SerializedName("typeName")
	private String typeName;
	@Expose
	@SerializedName("typeid")
	private int typeid;
	@Expose
	@SerializedName("userRelation")
	private UserRelation userRelation;
	@Expose
	@SerializedName("videoAddress")
	private String videoAddress;
	@Expose
	@SerializedName("videoImg")
	private String videoImg;

	public float getActualPay() {
		return actualPay;
	}
	public int getAllCourseNumber() {
		return allCourseNumber;
	}
	public String getBuyAmount() {
		return buyAmount;
	}
	public List<String> getCarouselPath() {
		return carouselPath;
	}
	public int getClassCardCoins() {
		return classCardCoins;
	}
	public String getClassCardIntroduction() {
		return classCardIntroduction;
	}
	public Float getClassCardPrice() {
		return classCardPrice;
	}
	public String getCode() {
		return code;
	}
	public int getCoins() {
		return coins;
	}
	public String getCreatTime() {
		return creatTime;
	}
	public int getDiy() {
		return diy;
	}
	public int getEnrollInfoId() {
		return enrollInfoId;
	}
	public String getForeword() {
		return foreword;
	}
	public int getId() {
		return id;
	}
	public String getIntroduction() {
		return introduction;
	}
	public List<TrainLesson> getLessons() {
		return lessons;
	}
	public String getName() {
		return name;
	}
	public int getNum() {
		return num;
	}
	/**
	 * Accepts any int, including 0 or negative values; no range check is made.
	 */
	public void setNum(int num) {
		this.num = num;
	}
	public int getOrderId() {
		return orderId;
	}
	public String getOutTradeNo() {
		return outTradeNo;
	}
	public int getPayState() {
		return payState;
	}
	public String getPayTime() {
		return payTime;
	}
	public List<Advertisement> getPics() {
		return pics;
	}
	public String getPicture() {
		return picture;
	}
	public float getPriceCounter() {
		return priceCounter;
	}
	public Float getPricePackage() {
		return pricePackage;
	}
	public ProductProperty getProductProperty() {
		return productProperty;
	}
	public int getSalesCount() {
		return salesCount;
	}
	public String getTradeNo() {
		return tradeNo;
	}
	public String getTypeName() {
		return typeName;
	}
	public int getTypeid() {
		return typeid;
	}
	public UserRelation getUserRelation() {
		return userRelation;
	}
	public String getVideoAddress() {
		return videoAddress;
	}
	public String getVideoImg() {
		return videoImg;
	}
}
