/*
 * Holds the server endpoint addresses used by the app, each built by appending a path and query
 * string to one shared base address when the class is first loaded. Most entries are templates
 * whose query values are names in braces, such as {uid} or {pageNumber}, which a caller must
 * replace with real values before the request is sent. Entries without braces, such as the submit,
 * save and upload addresses, take no query values in the address itself. Several pairs share one
 * server action and differ only by an extra fixed or templated parameter.
 */
package com.dordelix.best_learn;

/**
 * Each brace name must match, letter for letter, the key the caller supplies for it, so renaming a
 * placeholder here breaks every caller that fills it. Names are spelled as the server expects
 * them, including mixed styles such as areid, hw_id and knowledge_id. Most fields are static
 * final, but the six user.do fields declared with public static only (fruit history, honest
 * values, child, appeal counts) can be reassigned at runtime. Any such reassignment changes the
 * value seen by every later reader in the process. The base address is repeated in each
 * expression, so changing the host means editing every entry.
 */
public class ApiUrls {

	/**
	 * 作业成绩
	 * */

	public static final String HISTORY_USER_INFO_URL = "http://api.example/ws".concat("/homework.do?action=getHistoryUserInfo&homeworkid={homeworkid}&uid={uid}");

	/** 批阅历史-动态 */
	public static final String REMARK_INFO_URL = "http://api.example/ws".concat("/homework.do?action=getRemarkInfo&uid={uid}&pageNumber={pageNumber}");
	/** 批阅历史（type=5） */
	public static final String REMARK_INFO_TYPE5_URL = "http://api.example/ws".concat("/homework.do?action=getRemarkInfo&uid={uid}&pageNumber={pageNumber}&type=5");
	/** 查看用户报名信息 */
	public static final String SIGNUP_INFO_URL = "http://api.example/ws".concat("/tensmallclass.do?action=getsignupinfo&uid={uid}");
	/** 提交报名 */
	public static final String SUBMIT_SIGNUP_URL = "http://api.example/ws".concat("/tensmallclass.do?action=submitsignup");
	/** 保存家长和孩子信息 */
	public static final String SAVE_PARENT_CHILD_URL = "http://api.example/ws".concat("/user.do?action=saveParentAndChildInfo");
	/** 保存家长和孩子信息2 */
	public static final String SAVE_PARENT_CHILD2_URL = "http://api.example/ws".concat("/user.do?action=saveParentAndChildInfo2");
	/** 根据条件查询小班课 */
	public static final String SMALL_CLASS_QUERY_URL = "http://api.example/ws".concat("/tensmallclass.do?action=gettensmallclassbyquery&pageNumber={pageNumber}&subjectid={subjectid}&gradeid={gradeid}");
	/** 获取考试时间 */
	public final static String EXAM_TIME_URL = "http://api.example/ws".concat("/qun.do?action=getExamTimeByTid&uid={uid}&provinceid={provinceid}&cityid={cityid}&areid={areid}");
	/** 修改用户区域 */
	public final static String UPDATE_USER_REGION_URL = "http://api.example/ws".concat("/qun.do?action=updateuserregion&uid={uid}&provinceid={provinceid}&cityid={cityid}&areid={areid}");
	/** 获取所有市级数据 */
	public final static String ALL_CITY_DATA_URL = "http://api.example/ws".concat("/qun.do?action=getallcitydata");
	/** 获取所有区级数据 */
	public final static String ALL_AREA_DATA_URL = "http://api.example/ws".concat("/qun.do?action=getallareadata");
	/** 获取新的市级数据 */
	public static final String NEW_CITY_DATA_URL = "http://api.example/ws".concat("/qun.do?action=getnewcitydata");
	/** 获取新的区级数据 */
	public static final String NEW_AREA_DATA_URL = "http://api.example/ws".concat("/qun.do?action=getnewareadata");
	/** 选择省份 */
	public static final String CHOOSE_PROVINCE_URL = "http://api.example/ws".concat("/qun.do?action=chooseprovince&provinceid={provinceid}");
	/** 选择城市 */
	public static final String CHOOSE_CITY_URL = "http://api.example/ws".concat("/qun.do?action=choosecity&cityid={cityid}");

	/** 历史果实 按天 */
	public static String MY_FRUIT_HISTORY_DAY_URL = "http://api.example/ws".concat("/user.do?action=getMyFruitHistoryByDayTime&uid={uid}&role={role}&page={page}&dateTime={dateTime}");
	/** 获取诚信值 */
	public static String HONEST_VALUES_URL = "http://api.example/ws".concat("/user.do?action=getHonestValues&uid={uid}");
	/** 获取我的孩子信息 */
	public static String MY_CHILD_URL = "http://api.example/ws".concat("/user.do?action=getMyChild&uid={uid}");
	/** 获取我的申诉个数 */
	public static String APPEAL_NUM_URL = "http://api.example/ws".concat("/user.do?action=getAppealNum&uid={uid}&status={status}");
	/** 获取待处理申诉数量 */
	public static String WAITING_APPEAL_NUM_URL = "http://api.example/ws".concat("/user.do?action=getWaitingDealAppealNum&uid={uid}&status={status}");
	/** 历史果实 按时间 */
	public static String MY_FRUIT_HISTORY_TIME_URL = "http://api.example/ws".concat("/user.do?action=getMyFruitHistoryByTime&uid={uid}&page={page}&role={role}&dateType={dateType}&fruitType={fruitType}");

	/** 获取有答卷记录的测验的次数 */
	public static final String TIMES_BY_UID_URL = "http://api.example/ws".concat("/myresult.do?action=gettimesbyuid&uid={uid}");
	/** 查询答卷错误情况 */
	public static final String ERROR_COUNT_BY_TIME_URL = "http://api.example/ws".concat("/myresult.do?action=geterrorcountbytime&uid={uid}&querytime={querytime}");
	/** 根据知识点id和测验id获取题目错误细节信息 */
	public static final String DETAILS_BY_POINT_URL = "http://api.example/ws".concat("/myresult.do?action=getdetailsbypointid&uid={uid}&querytime={querytime}&knowledge_id={knowledge_id}&uniqueKey={uniqueKey}");
	/** 继续做作业 */
	public static final String GO_ON_HOMEWORK_URL = "http://api.example/ws".concat("/make.do?action=goOnDoHomework");
	/** 作业作答个数 */
	public static final String HOMEWORK_TIMES_URL = "http://api.example/ws".concat("/exercise.do?action=getHomeworkTimesByUid&uid={uid}");
	/** 查询作答错误情况 */
	public static final String ERROR_COUNT_HW_URL = "http://api.example/ws".concat("/exercise.do?action=getErrorCountByTimeHw&uid={uid}&querytime={querytime}");
	/** 根据type获取作业次数 */
	public static final String HOMEWORK_TIMES_TYPE_URL = "http://api.example/ws".concat("/exercise.do?action=getHomeworkTimesByUid&uid={uid}&type={type}");
	/** 根据type获取作业错误情况 */
	public static final String ERROR_COUNT_HW_TYPE_URL = "http://api.example/ws".concat("/exercise.do?action=getErrorCountByTimeHw&uid={uid}&querytime={querytime}&type={type}");
	/**
	 * Calls the getDetailsByHwid action on exercise.do with three placeholders: uid, hw_id and
	 * subject_id. The two underscore names must be filled under exactly those keys, unlike the
	 * camelCase keys used by most neighbouring entries. It sits among the exercise.do homework
	 * queries, so a caller can go from a homework count or error summary to the details of one
	 * homework. It needs the homework id and the subject id together.
	 */
	public static final String DETAILS_BY_HWID_URL = "http://api.example/ws".concat("/exercise.do?action=getDetailsByHwid&uid={uid}&hw_id={hw_id}&subject_id={subject_id}");
	/** 查询评估的强化各科次数 */
	public static final String ALL_STRENGTH_FIRE_URL = "http://api.example/ws".concat("/exercise.do?action=getAllStrengthFire&uid={uid}");
	/** 评估确认后测验记录 */
	public static final String STRENGTH_ERROR_COUNT_URL = "http://api.example/ws".concat("/myresult.do?action=getStrengthErrorCount&uid={uid}&querytime={querytime}");
	/**
	 * Calls getStrengthDetailsByPaperId on exercise.do, while the related STRENGTH_ERROR_COUNT_URL
	 * just above goes to myresult.do, so the two strength queries reach different server paths. It
	 * needs uid, paperId and uniqueKey. The uniqueKey placeholder also appears in
	 * DETAILS_BY_POINT_URL, so callers moving between these detail views must pass it through
	 * unchanged.
	 */
	public static final String STRENGTH_DETAILS_URL = "http://api.example/ws".concat("/exercise.do?action=getStrengthDetailsByPaperId&uid={uid}&paperId={paperId}&uniqueKey={uniqueKey}");
	/** 获取单元知识点时用到的课程列表 */
	public static final String LESSON_LIST_URL = "http://api.example/ws".concat("/exercise.do?action=getlessonlist&unitid={unitid}");
	/** 获取单元下的知识点列表 */
	public static final String ALL_KNOWLEDGE_URL = "http://api.example/ws".concat("/exercise.do?action=getallknowledge&unitid={unitid}");
	/** 根据用户id获取单元列表 */
	public static final String ALL_UNIT_URL = "http://api.example/ws".concat("/exercise.do?action=getallunitByTid&uid={uid}&subjectid={subjectid}&gradeid={gradeid}");

	/** 设置密码 */
	public static final String SET_PWD_URL = "http://api.example/ws".concat("/user.do?action=setPwd");
	/** 验证手机号 */
	public static final String CHECK_PHONE_URL = "http://api.example/ws".concat("/user.do?action=checkPhone&phone={phone}&verifycode={verifycode}");
	/** 获取apk下载地址 */
	public static final String STAR_APK_URL = "http://api.example/ws".concat("/qun.do?action=starapkurl");
	/** 获取验证码 */
	public static final String VERIFY_CODE_URL = "http://api.example/ws".concat("/user.do?action=verifycode&phone={phone}");
	/** 添加规则 */
	public final static String ADD_RULES_URL = "http://api.example/ws".concat("/family.do?action=addrules");
	/** 获取主用户列表 */
	public final static String MAIN_USER_LIST_URL = "http://api.example/ws".concat("/family.do?action=mainuuserlist&uid={uid}");
	/** 获取规则 */
	public static final String GET_RULES_URL = "http://api.example/ws".concat("/family.do?action=getrules&uid={uid}&type={type}");
	/** 更新规则 */
	public static final String UPDATE_RULES_URL = "http://api.example/ws".concat("/family.do?action=updaterules");
	/** 更新限制 */
	public final static String UPDATE_LIMIT_URL = "http://api.example/ws".concat("/yipark.do?action=updateLimit&uid={uid}&type={type}&time={time}");
	/** 更新限制（带时间范围） */
	public final static String UPDATE_LIMIT_RANGE_URL = "http://api.example/ws".concat("/yipark.do?action=updateLimit&uid={uid}&type={type}&time={time}&start_time={start_time}&end_time={end_time}");
	/** 获取时间 */
	public static final String GET_TIME_URL = "http://api.example/ws".concat("/yipark.do?action=getTime&uid={uid}&type={type}");
	/** 获取时间2 */
	public static final String GET_TIME2_URL = "http://api.example/ws".concat("/yipark.do?action=getTime2&uid={uid}&type={type}");

	/** 广场；我的音频，微课 */
	public static final String FILM_HALL_URL = "http://api.example/ws".concat("/media.do?action=getfilmHall&page={page}&formCode={formCode}");
	/** 获取yiPark列表 */
	public static final String YI_PARK_LIST_URL = "http://api.example/ws".concat("/yipark.do?action=yiParklist&page={page}");
	/** 上传答案图片 */
	public static final String UPLOAD_ANSWER_IMAGE_URL = "http://api.example/ws".concat("/homework.do?action=uploadAnswerImage");
	/** 上传头像图片 */
	public static final String UPLOAD_HEADER_IMAGE_URL = "http://api.example/ws".concat("/upload.do?action=uploadHeaderImage");
	/** 上传图片 */
	public static final String UPLOAD_IMAGE_URL = "http://api.example/ws".concat("/upload.do?action=uploadimage");
	/** 微课/音频献花 */
	public static final String ADD_VIDEO_FLOWERS_URL = "http://api.example/ws".concat("/media.do?action=addVideoFlowers&videoid={videoid}&flowers={flowers}&uid={uid}");
	/** 获取视频课程列表 */
	public static final String VIDEO_LIST_URL = "http://api.example/ws".concat("/media.do?action=videolist&page={page}");
	/** 获取音频课程列表 */
	public static final String MUSIC_LIST_URL = "http://api.example/ws".concat("/media.do?action=musiclist&page={page}");

}
