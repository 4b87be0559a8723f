/*
 * Priced option with an int coins amount, an id, a name and two floats, price and showPrice,
 * stored separately; the class never derives one price from the other, so callers choose which to
 * use.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductProperty implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("coins")
	private int coins;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("price")
	private float price;
	@Expose
	@SerializedName("showPrice")
	private float showPrice;

	public int getCoins() {
		return coins;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public float getPrice() {
		return price;
	}
	public float getShowPrice() {
		return showPrice;
	}
}
