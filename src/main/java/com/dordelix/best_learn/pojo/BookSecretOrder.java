/*
 * Gson-mapped, Serializable order holding a list of Book, int counts, a state int, and payment and
 * time strings. Book is itself Serializable, so the whole list can be serialized with the order.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookSecretOrder implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * actualPaid is a string here, while BookSecret reads the same key as a float, so the two
	 * classes parse it differently.
	 */
	@Expose
	@SerializedName("actualPaid")
	private String actualPaid;
	@Expose
	@SerializedName("books")
	private List<Book> books;
	@Expose
	@SerializedName("buyAmount")
	private int buyAmount;
	@Expose
	@SerializedName("coins")
	private int coins;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("outTradeNo")
	private String outTradeNo;
	@Expose
	@SerializedName("payTime")
	private String payTime;
	@Expose
	@SerializedName("state")
	private int state;

	public String getActualPaid() {
		return actualPaid;
	}
	public List<Book> getBooks() {
		return books;
	}
	public int getBuyAmount() {
		return buyAmount;
	}
	public int getCoins() {
		return coins;
	}
	public int getId() {
		return id;
	}
	public String getOutTradeNo() {
		return outTradeNo;
	}
	public String getPayTime() {
		return payTime;
	}
	public int getState() {
		return state;
	}
}
