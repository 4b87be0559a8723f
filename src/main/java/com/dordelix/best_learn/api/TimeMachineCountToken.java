/*
 * Type token that keeps ResponseMsg<Integer> available at runtime for parsing the time machine
 * count reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class TimeMachineCountToken extends TypeToken<ResponseMsg<Integer>> {
	final TimeMachineCountHandler handler;

	TimeMachineCountToken(TimeMachineCountHandler handler) {
		super();
		this.handler = handler;
	}
}
