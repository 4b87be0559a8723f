/*
 * Wraps a single string read from the JSON key appUrlAbouste and returned by one getter.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SMSInvitationModel {
	@Expose
	@SerializedName("appUrlAbouste")
	private String appUrlAbouste;

	public String getAppUrlAbouste() {
		return appUrlAbouste;
	}
}
