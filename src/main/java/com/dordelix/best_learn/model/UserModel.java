/*
 * Fills request templates with their arguments and sends them through BaseModel's get and post,
 * each with a ModelResponseHandler that reports to the listeners under the unfilled template. The
 * handler mode picks what a listener gets on success: the payload t, the whole ResponseMsg, the
 * server's message, or the raw body. Some requests are handed to a lazily made ApiClient instead,
 * whose results pass through the same onResult to the listeners. Without a network, BaseModel only
 * shows a toast and no result reaches the listeners.
 */
package com.dordelix.best_learn.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.ExchangeInfo;
import com.dordelix.best_learn.pojo.ExerciseRecord;
import com.dordelix.best_learn.pojo.HomeworkHistory;
import com.dordelix.best_learn.pojo.MyBigTargers;
import com.dordelix.best_learn.pojo.MyWishInfo;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.QunMember;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SMSInvitationModel;
import com.dordelix.best_learn.pojo.SingleUp_OpenSubModel;
import com.dordelix.best_learn.pojo.TeacherInfo;
import com.dordelix.best_learn.pojo.TeacherRemark;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.List;

/**
 * Requests of the user's screens. Each result reaches the listeners under the request's template
 * (placeholders unfilled). Requests that ApiClient already makes are handed on to it.
 */
public class UserModel extends BaseModel {

	/**
	 * Made on first use by api(), so screens that call only this class's own requests never create
	 * it.
	 */
	private ApiClient apiClient;

	public UserModel(Context context) {
		super(context);
	}

	private ApiClient api() {
		if (apiClient == null) {
			apiClient = new ApiClient(mContext);
			// Registering this model makes ApiClient's results go through BaseModel.onResult to
			// this model's listeners, under ApiClient's own tags.
			apiClient.addListener(this);
		}
		return apiClient;
	}

	/**
	 * A null token gives a null type. In this class it is passed only with RAW mode, where the
	 * handler parses the body as BasicData and does not use the type.
	 */
	private void get(String url, String tag, TypeToken<?> token, int mode) {
		get(url, new ModelResponseHandler(this, tag, token == null ? null : token.getType(), mode));
	}

	private void post(String url, RequestParams params, String tag, TypeToken<?> token, int mode) {
		post(url, params, new ModelResponseHandler(this, tag, token == null ? null : token.getType(), mode));
	}

	/** 取消辅导课报名 */
	public void cancelTypeGuidanceLesson(int enrollId) {
		// The literal tag, not the filled url, is what listeners receive and must compare against.
		String url = UrlConstant.CACELL_GUIDANCE_TRAINLESSON.replace("{enrollId}", "" + enrollId);
		get(url, "http://client.example/ws/guidanceWs.do?action=cancel&enrollId={enrollId}",
				new TypeToken<ResponseMsg<Object>>() {}, ModelResponseHandler.PAYLOAD);
	}

	/** 提交午间课程评价 */
	public void commentMiddayCourse(String content, String problem1, String imageId2, String problem2,
			String imageId3, String comment, int subjectId, String imageId1) {
		// In RAW mode, on code 1000 the listener gets the response body as a String; otherwise it
		// gets the server's msg, or null.
		post(UrlConstant.COMMENT_MIDDAY_COURSE,
				commentParams(content, problem1, imageId2, problem2, imageId3, comment, subjectId, imageId1),
				"http://client.example/ws/aflatunLesson.do?action=submitCommentResult&bigType=1", null,
				ModelResponseHandler.RAW);
	}

	/** 提交晚间课程评价 */
	public void commentNightCourse(String content, String problem1, String imageId2, String problem2,
			String imageId3, String comment, int subjectId, String imageId1) {
		// Uses the same parameters as the midday comment, sent to another URL and reported under a
		// different tag.
		post(UrlConstant.COMMENT_NIGHT_COURSE,
				commentParams(content, problem1, imageId2, problem2, imageId3, comment, subjectId, imageId1),
				"http://client.example/ws/aflatunLesson.do?action=submitCommentResult", null,
				ModelResponseHandler.RAW);
	}

	/**
	 * Builds the eight form fields shared by both comment posts; each value goes in under the key
	 * matching its parameter name.
	 */
	private RequestParams commentParams(String content, String problem1, String imageId2, String problem2,
			String imageId3, String comment, int subjectId, String imageId1) {
		RequestParams params = new RequestParams();
		params.put("content", content);
		params.put("problem1", problem1);
		params.put("imageId2", imageId2);
		params.put("problem2", problem2);
		params.put("imageId3", imageId3);
		params.put("comment", comment);
		// The int is sent as text, e.g. 3 becomes "3".
		params.put("subjectId", "" + subjectId);
		params.put("imageId1", imageId1);
		return params;
	}

	/** 确认小目标 */
	public void confirmSmallTargerStatu(String uid, String tid) {
		// uid and tid must be non-null, because String.replace throws NullPointerException for a
		// null replacement.
		String url = UrlConstant.CONFIRM_SMALL_TARGET_STATU.replace("{uid}", uid).replace("{tid}", tid);
		get(url, "http://client.example/ws/user.do?action=confirmSmallTarget&uid={uid}&tid={tid}",
				new TypeToken<ResponseMsg<Object>>() {}, ModelResponseHandler.PAYLOAD);
	}

	/** 删除亲人团成员 */
	public void deleteQunUser(int qid, String phone) {
		RequestParams params = new RequestParams();
		params.put("qid", "" + qid);
		params.put("phone", phone);
		post(UrlConstant.QinRenTuan_DELETE, params, "http://client.example/ws/qun.do?action=delquser",
				new TypeToken<ResponseMsg<Object>>() {}, ModelResponseHandler.PAYLOAD);
	}

	/** 花朵兑换星星 */
	public void exchangeFlowers() {
		get(UrlConstant.EXCHANGE_FLOWER_INFO, "http://client.example/ws/myselfws.do?action=getStarsByFlowers",
				new TypeToken<ResponseMsg<Object>>() {}, ModelResponseHandler.PAYLOAD);
	}

	/** 爱心兑换星星 */
	public void exchangeHearts() {
		get(UrlConstant.EXCHANGE_HEART_INFO, "http://client.example/ws/myselfws.do?action=getStarsByHeart",
				new TypeToken<ResponseMsg<Object>>() {}, ModelResponseHandler.PAYLOAD);
	}

	/** 添加亲人团成员（亲人、老师） */
	public void getAddQunUser(String qid, String phone, String nickname, String rolecode, String gradeId) {
		RequestParams params = new RequestParams();
		params.put("qid", qid);
		params.put("phone", phone);
		params.put("nickname", nickname);
		params.put("rolecode", rolecode);
		// gradeid is sent only when it is given, while the child variant below always puts it.
		if (gradeId != null) {
			params.put("gradeid", gradeId);
		}
		addQunUser(params);
	}

	/** 添加亲人团成员（孩子，需短信验证码） */
	public void getAddQunUserChild(String qid, String phone, String nickname, String rolecode,
			String gradeId, String verifyCode, String regionInfo) {
		RequestParams params = new RequestParams();
		params.put("qid", qid);
		params.put("phone", phone);
		params.put("nickname", nickname);
		params.put("rolecode", rolecode);
		params.put("gradeid", gradeId);
		params.put("verifycode", verifyCode);
		params.put("regioninfo", regionInfo);
		addQunUser(params);
	}

	/**
	 * Both add variants share one tag, so a listener cannot tell from the tag which of them
	 * answered; the payload is the QunMember.
	 */
	private void addQunUser(RequestParams params) {
		post(UrlConstant.QinRenTuan_AddUser, params, "http://client.example/ws/qun.do?action=addquser",
				new TypeToken<ResponseMsg<QunMember>>() {}, ModelResponseHandler.PAYLOAD);
	}

	/** 老师的课程评价列表 */
	public void getCommentDataByTeacher(int pageNumber) {
		// Only {pageNumber} is filled, e.g. page 2 replaces it with 2; the payload is a PageBean
		// of comments.
		String url = UrlConstant.GET_COMMENT_DATA_BY_TEACHER.replace("{pageNumber}", "" + pageNumber);
		get(url, "http://client.example/ws/trainLesson.do?action=getCourseCommentData&pageNumber={pageNumber}",
				new TypeToken<ResponseMsg<PageBean<CourseCommentData>>>() {}, ModelResponseHandler.PAYLOAD);
	}

	public void getCourseList(int type, int pageNumber) {
		// Handed to ApiClient, so the result arrives under ApiClient's tag rather than a template
		// built here; the other api() calls below work the same way.
		api().loadExcellentLessons(type, pageNumber);
	}

	/** 星星、爱心、花朵数量 */
	public void getExchangeInfo() {
		get(UrlConstant.GET_EXCHANGE_INFO, "http://client.example/ws/myselfws.do?action=getInfoByUid",
				new TypeToken<ResponseMsg<ExchangeInfo>>() {}, ModelResponseHandler.WHOLE);
	}

	/** 练习记录 */
	public void getExerciseRecordList(int pageNumber) {
		String url = UrlConstant.GET_EXERCISE_RECORD_LIST.replace("{pageNumber}", "" + pageNumber);
		get(url, "http://client.example/ws/exercise.do?action=getPaperResultB&pageNumber={pageNumber}",
				new TypeToken<ResponseMsg<PageBean<ExerciseRecord>>>() {}, ModelResponseHandler.PAYLOAD);
	}

	/** 作业报告 */
	public void getHomeworkReports(int pageNumber) {
		String url = UrlConstant.GET_HOMEWORK_REPORTS_URL.replace("{pageNumber}", "" + pageNumber);
		get(url, "http://client.example/ws/homework.do?action=getHomeworkReports&pageNumber={pageNumber}",
				new TypeToken<ResponseMsg<PageBean<HomeworkHistory>>>() {}, ModelResponseHandler.PAYLOAD);
	}

	/** 获取短信验证码 */
	public void getMsgAuther(String phone) {
		// Here the tag is the UrlConstant template itself, so listeners can compare against
		// UrlConstant.SMSAUTHER.
		String url = UrlConstant.SMSAUTHER.replace("{phone}", phone);
		get(url, UrlConstant.SMSAUTHER, new TypeToken<ResponseMsg<Object>>() {}, ModelResponseHandler.PAYLOAD);
	}

	public void getMyInfo(String tag, long uid) {
		// The caller chooses the tag, which goes to ApiClient together with the uid.
		api().getUserInfo(tag, uid);
	}

	/** 我的心愿 */
	public void getMyWish2(String uid) {
		String url = UrlConstant.GET_MY_WISH2.replace("{uid}", uid);
		get(url, "http://client.example/ws/user.do?action=getMyWish2&uid={uid}",
				new TypeToken<ResponseMsg<List<MyWishInfo>>>() {}, ModelResponseHandler.PAYLOAD);
	}

	public void getNewIndexContent(double longitude, double latitude, String province, String city, String area) {
		api().getMainLessons(longitude, latitude, province, city, area);
	}

	/** 课程评价的评价项 */
	public void getNightCoachClassCommentSet() {
		get(UrlConstant.GET_SET_COURSE_COMMENT, "http://client.example/ws/aflatunLesson.do?action=getSetCourseComment",
				null, ModelResponseHandler.RAW);
	}

	public void getRecommendUrlList(int pageNumber) {
		api().sendRecommendUrl(pageNumber);
	}

	/** 邀请短信里的下载地址 */
	public void getSMSStarDownUrl() {
		get(UrlConstant.STARDOWNURL, UrlConstant.STARDOWNURL,
				new TypeToken<ResponseMsg<SMSInvitationModel>>() {}, ModelResponseHandler.PAYLOAD);
	}

	public void getSettingUrlList(String uid) {
		api().getSetting(uid);
	}

	public void getTimeMachine(String page, String uid) {
		api().getTimeMachine(page, uid);
	}

	public void getUpdateInfo() {
		api().checkUpdate();
	}

	/** 申请修改大目标 */
	public void reqModifyBigTargers() {
		// The uid comes from the stored login, so a logged-in user must exist. WHOLE mode hands
		// listeners the whole ResponseMsg with its Integer payload.
		String url = UrlConstant.MODIFY_BIG_TARGETS.replace("{uid}", "" + UserPrefs.loadUser(mContext).getUid());
		get(url, "http://client.example/ws/user.do?action=getMyBigTarget&uid={uid}",
				new TypeToken<ResponseMsg<Integer>>() {}, ModelResponseHandler.WHOLE);
	}

	/** 十人小班报名记录 */
	public void singleUpHisRecord(long uid) {
		String url = UrlConstant.singleUpHisRecordUrl.replace("{uid}", "" + uid);
		get(url, UrlConstant.singleUpHisRecordUrl,
				new TypeToken<ResponseMsg<List<SingleUp_OpenSubModel>>>() {}, ModelResponseHandler.PAYLOAD);
	}

	/** 老师评语 */
	public void teacherRemark(long uid, int pageNumber) {
		// Both placeholders are filled, e.g. uid 8 and page 1 replace {uid} with 8 and
		// {pageNumber} with 1; listeners match UrlConstant.teacherRemark.
		String url = UrlConstant.teacherRemark.replace("{uid}", "" + uid).replace("{pageNumber}", "" + pageNumber);
		get(url, UrlConstant.teacherRemark,
				new TypeToken<ResponseMsg<List<TeacherRemark>>>() {}, ModelResponseHandler.PAYLOAD);
	}

	/** 老师评语（新作业） */
	public void teacherRemark2(long uid, int pageNumber) {
		// Works like teacherRemark, but on the teacherRemark2 template, which is also its tag.
		String url = UrlConstant.teacherRemark2.replace("{uid}", "" + uid).replace("{pageNumber}", "" + pageNumber);
		get(url, UrlConstant.teacherRemark2,
				new TypeToken<ResponseMsg<List<TeacherRemark>>>() {}, ModelResponseHandler.PAYLOAD);
	}

	/** 修改亲人团成员 */
	public void updateQunUser(String qid, String uid, String rolecode, String phone, String nickname,
			String status, int provinceId, int cityId, int areaId, int gradeId) {
		RequestParams params = new RequestParams();
		params.put("qid", qid);
		params.put("uid", uid);
		params.put("rolecode", rolecode);
		params.put("phone", phone);
		params.put("nickname", nickname);
		params.put("status", status);
		// The region is sent as one value joined with hyphens, e.g. province 11, city 101 and area
		// 1001 give 11-101-1001.
		params.put("regioninfo", provinceId + "-" + cityId + "-" + areaId);
		params.put("gradeid", "" + gradeId);
		post(UrlConstant.QinRenTuan_UPDATE, params, "http://client.example/ws/qun.do?action=updatequser",
				new TypeToken<ResponseMsg<Object>>() {}, ModelResponseHandler.PAYLOAD);
	}

	/** 十人小班开课列表 */
	public void getOpenSubDate(int pageNumber, int subjectId, int gradeId) {
		// The placeholder names here are lower case, {subjectid} and {gradeid}; e.g. page 1,
		// subject 2 and grade 5 fill them with 1, 2 and 5.
		String url = UrlConstant.openSubDateUrl.replace("{pageNumber}", "" + pageNumber)
				.replace("{subjectid}", "" + subjectId).replace("{gradeid}", "" + gradeId);
		get(url, UrlConstant.openSubDateUrl,
				new TypeToken<ResponseMsg<List<SingleUp_OpenSubModel>>>() {}, ModelResponseHandler.PAYLOAD);
	}

	/** 课程老师信息 */
	public void getTranLessonTeacher(int teacherId) {
		String url = UrlConstant.GET_TRAINLESSON_TEACHER.replace("{teacherId}", "" + teacherId);
		get(url, "http://client.example/ws/trainLesson.do?action=getTeacher&teacherId={teacherId}",
				new TypeToken<ResponseMsg<TeacherInfo>>() {}, ModelResponseHandler.PAYLOAD);
	}

	public void saveRecommendUrlList(String ids) {
		api().saveRecommendUrlList(ids);
	}

	/** 十人小班报名，成功时结果为服务器的提示 */
	public void singleUp(int id, long uid) {
		RequestParams params = new RequestParams();
		params.put("id", "" + id);
		params.put("uid", "" + uid);
		// In MESSAGE mode, a success hands the listener the server's msg string instead of the
		// payload, just as a failure does, so only isSuccess tells the two apart.
		post(UrlConstant.singleTenGradUpUrl, params, UrlConstant.singleTenGradUpUrl,
				new TypeToken<ResponseMsg<Object>>() {}, ModelResponseHandler.MESSAGE);
	}

	public void countClicks(long uid, int funcCode) {
		api().countClicks(uid, funcCode);
	}

	/** 大目标列表 */
	public void getBigTargetList(long uid, long executeUid, long supervisorUid) {
		// uid, executeUid and supervisorUid fill their placeholders in that order, e.g. 7, 9 and
		// 3. DMBDetailListFragment matches its listener on this same template.
		String url = UrlConstant.GET_BIGTARGET_LIST.replace("{uid}", "" + uid)
				.replace("{executeUid}", "" + executeUid).replace("{supervisorUid}", "" + supervisorUid);
		get(url, UrlConstant.GET_BIGTARGET_LIST,
				new TypeToken<ResponseMsg<List<MyBigTargers>>>() {}, ModelResponseHandler.PAYLOAD);
	}

	/** 小目标列表 */
	public void getSmallTargetList(long executeUid, long supervisorUid) {
		// Only the executor and supervisor are sent; the tag is the template that
		// XMBDetailListFragment compares against.
		String url = UrlConstant.GET_SMALLTARGET_LIST.replace("{executeUid}", "" + executeUid)
				.replace("{supervisorUid}", "" + supervisorUid);
		get(url, UrlConstant.GET_SMALLTARGET_LIST,
				new TypeToken<ResponseMsg<List<MyWishInfo>>>() {}, ModelResponseHandler.PAYLOAD);
	}
}
