/*
 * Collects several sections into one Gson-decoded response: advertisement lists, an AdsMap, city
 * entries, invitations, nearby organizations, organization classes and a time machine count. Each
 * list is null, not empty, when its key is missing.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExcellentStudyMain {
	/**
	 * ads, goodClasses and publicClasses share the Advertisement type but come from different JSON
	 * keys, so each is a separate list.
	 */
	@Expose
	@SerializedName("ads")
	private List<Advertisement> ads;
	@Expose
	@SerializedName("adsMap")
	private AdsMap adsMap;
	/**
	 * CityInfo is Serializable, so entries taken from this list can be passed on through Java
	 * serialization.
	 */
	@Expose
	@SerializedName("cityInfo")
	private List<CityInfo> cityInfo;
	@Expose
	@SerializedName("goodClasses")
	private List<Advertisement> goodClasses;
	@Expose
	@SerializedName("invitations")
	private List<Invitation> invitations;
	@Expose
	@SerializedName("nearByOrgs")
	private List<OrganizationInfo> nearByOrgs;
	@Expose
	@SerializedName("orgClasses")
	private List<OrgClasses> orgClasses;
	@Expose
	@SerializedName("publicClasses")
	private List<Advertisement> publicClasses;
	/**
	 * This is a plain int, so an absent key reads as 0.
	 */
	@Expose
	@SerializedName("timeMachineCount")
	private int timeMachineCount;

	public List<Advertisement> getAds() {
		return ads;
	}
	public AdsMap getAdsMap() {
		return adsMap;
	}
	public List<CityInfo> getCityInfo() {
		return cityInfo;
	}
	public List<Advertisement> getGoodClasses() {
		return goodClasses;
	}
	public List<Invitation> getInvitations() {
		return invitations;
	}
	public List<OrganizationInfo> getNearByOrgs() {
		return nearByOrgs;
	}
	public List<OrgClasses> getOrgClasses() {
		return orgClasses;
	}
	public List<Advertisement> getPublicClasses() {
		return publicClasses;
	}
	public int getTimeMachineCount() {
		return timeMachineCount;
	}
}
