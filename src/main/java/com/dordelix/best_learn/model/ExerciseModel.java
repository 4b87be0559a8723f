/*
 * Builds exercise request URLs. getClassPoint sends the class-time request, whose result reaches
 * listeners as a List of ClassTimeMode. getJCXLWebUrl only fills in a page address and sends
 * nothing.
 */
package com.dordelix.best_learn.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.pojo.ClassTimeMode;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

/**
 * Requests of the exercise screens; results reach the listeners under the request's template.
 */
public class ExerciseModel extends BaseModel {

	/** 基础训练页 */
	private static final String JCXL_WEB_URL = UrlConstant.baseUrl
			+ "/exercise.do?action=jcxl&lessonid={lessonid}&gradeid={gradeid}&subjectid={subjectid}";

	public ExerciseModel(Context context) {
		super(context);
	}

	/** 单元下的课时列表 */
	public void getClassPoint(int unitId) {
		// The filled URL is sent, but the unfilled template is the tag, which listeners compare
		// with UrlConstant.CLASSTIME.
		String url = UrlConstant.CLASSTIME.replace("{unitid}", "" + unitId);
		get(url, new ModelResponseHandler(this, UrlConstant.CLASSTIME,
				new TypeToken<ResponseMsg<List<ClassTimeMode>>>() {}.getType(), ModelResponseHandler.PAYLOAD));
	}

	/** 基础训练网页地址 */
	public String getJCXLWebUrl(int lessonId, int gradeId, int subjectId) {
		// For example, lessonId 5, gradeId 3 and subjectId 2 end the address with
		// lessonid=5&gradeid=3&subjectid=2.
		return JCXL_WEB_URL.replace("{lessonid}", "" + lessonId).replace("{gradeid}", "" + gradeId)
				.replace("{subjectid}", "" + subjectId);
	}
}
