package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.QunMember;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * Subclassing TypeToken keeps ResponseMsg<QunMember> available at runtime, so Gson can build the
 * nested payload type; it also holds the handler that made it.
 */
class AddQunMemberType extends TypeToken<ResponseMsg<QunMember>> {
	final AddQunMemberHandler handler;

	AddQunMemberType(AddQunMemberHandler h) {
		handler = h;
	}
}
