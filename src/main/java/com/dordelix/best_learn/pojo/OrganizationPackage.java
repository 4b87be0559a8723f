/*
 * Holds an OrganizationInfo plus two floats, priceRate and settlementPrice, both read from JSON;
 * neither is derived from the other, and missing keys read as 0.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrganizationPackage {
	@Expose
	@SerializedName("organizationInfo")
	private OrganizationInfo organizationInfo;
	@Expose
	@SerializedName("priceRate")
	private float priceRate;
	@Expose
	@SerializedName("settlementPrice")
	private float settlementPrice;

	public OrganizationInfo getOrganizationInfo() {
		return organizationInfo;
	}
	public float getPriceRate() {
		return priceRate;
	}
	public float getSettlementPrice() {
		return settlementPrice;
	}
}
