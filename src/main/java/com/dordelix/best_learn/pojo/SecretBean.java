/*
 * Holds three float amounts, a badge view count and a list of Book entries. All are public fields
 * with Gson mappings and matching accessors, and add appends one Book to that list.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecretBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("money1")
	public float money1 = 0;
	
	@Expose
	@SerializedName("money2")
	public float money2 = 0;
	
	@Expose
	@SerializedName("money3")
	public float money3 = 0;

	/**
	 * addList starts as an empty ArrayList, so add works on a new instance. After
	 * setAddList(null), add throws NullPointerException.
	 */
	@Expose
	@SerializedName("addList")
	public List<Book> addList = new ArrayList<Book>();

	@Expose
	@SerializedName("badgeViewCount")
	public int badgeViewCount = 0;

	public int getBadgeViewCount() {
		return badgeViewCount;
	}

	public void setBadgeViewCount(int badgeViewCount) {
		this.badgeViewCount = badgeViewCount;
	}

	public float getMoney1() {
		return money1;
	}

	public void setMoney1(float money1) {
		this.money1 = money1;
	}

	public float getMoney2() {
		return money2;
	}

	public void setMoney2(float money2) {
		this.money2 = money2;
	}

	public float getMoney3() {
		return money3;
	}

	public void setMoney3(float money3) {
		this.money3 = money3;
	}

	public List<Book> getAddList() {
		return addList;
	}

	public void setAddList(List<Book> addList) {
		this.addList = addList;
	}

	public void add(Book book) {
		addList.add(book);
	}

}
