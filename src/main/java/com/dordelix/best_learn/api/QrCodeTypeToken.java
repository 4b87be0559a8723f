/*
 * Captures ResponseMsg<QrCode> as a runtime Type so QrCodeHandler can have Gson build the generic
 * message.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.QrCode;
import com.dordelix.best_learn.pojo.ResponseMsg;

class QrCodeTypeToken extends TypeToken<ResponseMsg<QrCode>> {
	
	final QrCodeHandler owner;
	
	QrCodeTypeToken(QrCodeHandler owner) {
		super();
		this.owner = owner;
	}
	
}
