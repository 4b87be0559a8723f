/*
 * Puts three shared Gson instances, each built once and usable from any thread, behind one private
 * fromJson. That method turns null input and malformed JSON into a null result.
 */
package com.dordelix.best_learn.util;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

/**
 * Json 解析工具类，解析失败时返回 null（调用方据此判断失败）
 */
public class GsonUtil {

	private static final Gson gson = new Gson();

	// 只解析带 @Expose 的字段
	private static final Gson exposedGson = new GsonBuilder()
			.excludeFieldsWithoutExposeAnnotation().create();

	// 只解析带 @Expose 的字段，日期按 yyyy-MM-dd HH:mm:ss 解析
	private static final Gson datesGson = new GsonBuilder()
			.excludeFieldsWithoutExposeAnnotation()
			.setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	public static <T> T parse(String json, Type type) {
		return fromJson(gson, json, type);
	}

	public static <T> T parseExposed(String json, Type type) {
		return fromJson(exposedGson, json, type);
	}

	public static <T> T parseWithDates(String json, Type type) {
		return fromJson(datesGson, json, type);
	}

	/**
	 * JsonParseException also covers JsonSyntaxException; any other exception is not caught and
	 * reaches the caller.
	 */
	private static <T> T fromJson(Gson g, String json, Type type) {
		if (json == null) {
			return null;
		}
		try {
			return g.fromJson(json, type);
		} catch (JsonParseException e) {
			return null;
		}
	}

}
