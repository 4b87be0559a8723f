/*
 * Holds, as static string constants, the addresses the client uses to reach its servers: two
 * literal update addresses, and many request templates built by appending a servlet path and an
 * action query to one of the base strings. Many templates keep brace-wrapped names such as {uid}
 * or {pageNumber} literally in the text, so whoever sends a request must replace each one first;
 * fixed values like type=5 or uid=0 are already baked in. The base strings are compile-time
 * constants, so each final concatenation is one too, and the Java compiler copies those values
 * into the classes that read them. There are no methods, and this class never reassigns anything,
 * though a few fields lack final.
 */
package com.dordelix.best_learn;

/**
 * Only static members are declared, so callers read the fields through the class name and never
 * need an instance.
 */
public class UrlConstant {
	/**
	 * Ends with a slash, so a relative resource path appended to it must not begin with one, or
	 * the joined text would contain a double slash.
	 */
	public static final String domain = "http://resource.learnapp.example/";
	/**
	 * baseUrl has no trailing slash, which is why every path appended to it starts with '/'.
	 * Because it is a constant variable, editing it changes every final field built from it, but
	 * other classes keep the old inlined text until they are recompiled as well.
	 */
	public static final String baseUrl = "http://client.learnapp.example/ws";
	/**
	 * Same host as baseUrl but ending at the root with a slash, so fields built from it spell out
	 * 'ws/' themselves: commonBaseUrl + "ws/user.do?..." gives the same prefix as baseUrl +
	 * "/user.do?...". Among the fields built from it, only GET_MONEY_RECORD_LIST leaves the ws
	 * path, using money/ instead.
	 */
	public static final String commonBaseUrl = "http://client.learnapp.example/";

	// 用户客户端更新升级URL
	public static final String UPDATE_URL = "http://www.learnapp.example/updateyxh.php";
	/**
	 * Both update addresses are full literals that depend on neither base string, so changing
	 * baseUrl or commonBaseUrl leaves them as they are.
	 */
	public static final String UPDATE_URL_THREE_GOOD = "http://www.learnapp.example/update.php";

	/**
	 * Both credentials are placeholders inside the query string, so after substitution they become
	 * part of the request address text rather than being carried separately.
	 */
	public static final String USER_POST_LOGIN = baseUrl
			+ "/user.do?action=login&phone={phone}&password={password}";
	/**
	 * Differs from USER_POST_LOGIN only in the action value login2; the parameter names and their
	 * order are identical, so the same two substitution values fit both templates.
	 */
	public static final String USER_POST_LOGIN2 = baseUrl
			+ "/user.do?action=login2&phone={phone}&password={password}"; // 新登陆
	/**
	 * Carries no placeholder: the action alone names the operation, and nothing about the user is
	 * encoded in this string.
	 */
	public static final String USER_GET_INFO = baseUrl + "/user.do?action=info";
	public static final String USER_POST_REG = baseUrl + "/user.do?action=add";

	/**
	 * Built on the same user.do servlet as the login fields above; the lone {value} placeholder is
	 * the only input this template takes.
	 */
	public static final String GET_FIRST_EXAM = baseUrl
			+ "/user.do?action=getDefaultTestPaper&value={value}";// 获取测试入口
	// 我要联通---------------------------------------------------------------
	// 获取百度服务token
	public static final String GET_BAIDU_ACCESSTOKEN = "https://openapi.baidu.com/oauth/2.0/token?grant_type=client_credentials&client_id={client_id}&client_secret={client_secret}";

	// 聊天相关信息
	// 房间信息
	public static final String HOUSE_INFO_URL = baseUrl
			+ "/chat.do?action=info&uid={uid}";
	// 房间离线消息
	public static final String HOUSE_OFFLINE_CHAT = baseUrl
			+ "/chat.do?action=getOfflineChat&uid={uid}";
	/**
	 * Same getOfflineChat action as HOUSE_OFFLINE_CHAT, with the fixed flag fdmb=true placed
	 * before {uid}; only one placeholder is filled, yet the query differs from its neighbour.
	 */
	public static final String HOUSE_FDMB_OFFLINE_CHAT = baseUrl
			+ "/chat.do?action=getOfflineChat&fdmb=true&uid={uid}";
	/**
	 * Calls a separate action, getOfflineAskChat, and needs two substitutions, {uid} and {qid};
	 * leaving either unreplaced keeps the literal braces in the text.
	 */
	public static final String HOUSE_ASK_OFFLINE_CHAT = baseUrl
			+ "/chat.do?action=getOfflineAskChat&uid={uid}&qid={qid}";

	// 获取聊天历史记录
	public static final String CHAT_HISTORY_URL = baseUrl
			+ "/chat.do?action=getChatHistory&from_uid={from_uid}&to_uid={to_uid}&last_id={last_id}&limit={limit}";
	// 群历史聊天
	public static final String QUN_HISTORY_URL = baseUrl
			+ "/chat.do?action=getQunHistory&qid={qid}&last_id={last_id}&limit={limit}";
	// 群离线记录
	public static final String QUN_OFFLINE_URL = baseUrl
			+ "/chat.do?action=getChatHistory&qid={qid}&last_id={last_id}";

	// 上传聊天音频
	public static final String UPLOAD_CHAT_AUDIO_URL = baseUrl
			+ "/chat.do?action=uploadChatAudio&uid={uid}";
	// 上传聊天图片
	public static final String UPLOAD_CHAT_IMAGE_URL = baseUrl
			+ "/chat.do?action=uploadChatImage&uid={uid}";

	// 亲人团
	public static final String QinRenTuan_AddUser = baseUrl
			+ "/qun.do?action=addquser";
	/**
	 * In the QinRenTuan group, all on qun.do, only CREATE and Info take {uid}; AddUser, DELETE and
	 * UPDATE carry no placeholder, so their input cannot travel in this string.
	 */
	public static final String QinRenTuan_CREATE = baseUrl
			+ "/qun.do?action=create&uid={uid}";
	public static final String QinRenTuan_DELETE = baseUrl
			+ "/qun.do?action=delquser";
	/**
	 * Same {uid}-only shape as QinRenTuan_CREATE, but the action is getqun.
	 */
	public static final String QinRenTuan_Info = baseUrl
			+ "/qun.do?action=getqun&uid={uid}";
	public static final String QinRenTuan_UPDATE = baseUrl
			+ "/qun.do?action=updatequser";

	// 获取练习页面数据
	// 学校信息读取
	public static final String GET_SCHOOLS_URL = baseUrl
			+ "/exercise.do?action=getSchool&page={page}";
	// 教师信息读取
	public static final String GET_TEACHERS_URL = baseUrl
			+ "/exercise.do?action=getTeacher&page={page}";
	// 作业部分URL
	public static final String CLASSTIME = baseUrl
			+ "/exercise.do?action=getlessonlist&unitid={unitid}";
	/**
	 * Takes the same single {unitid} as CLASSTIME; the two differ only in the action value,
	 * getallknowledge versus getlessonlist.
	 */
	public static final String ALLKNOWLEDGE = baseUrl
			+ "/exercise.do?action=getallknowledge&unitid={unitid}";
	/**
	 * Needs three values in the query order uid, subjectid, gradeid; for example uid 7, subjectid
	 * 2 and gradeid 3 make the tail action=getallunitByTid&uid=7&subjectid=2&gradeid=3.
	 */
	public static final String ALLUNIT = baseUrl
			+ "/exercise.do?action=getallunitByTid&uid={uid}&subjectid={subjectid}&gradeid={gradeid}";

	// 联联印大PK
	public static final String LianZiLianYin_GET = baseUrl
			+ "/exercise.do?action=getfonts&uid={uid}&gradeid={gradeid}&termtype={termtype}&lessonid={lessonid}&unitid={unitid}";
	// 我的英语字词
	public static final String GET_ENGLISH_WORD_URL = baseUrl
			+ "/exercise.do?action=getwords&uid={uid}&gradeid={gradeid}&termtype={termtype}&lessonid={lessonid}&unitid={unitid}";
	// 个人信息
	// 个人信息读取(查询)
	public static final String GET_FAMILY = baseUrl
			+ "/user.do?action=getMyFamily&uid={uid}";

	// 获取所有家庭成员
	public static final String GET_ALL_FAMILY = baseUrl
			+ "/user.do?action=getAllMyFamily&uid={uid}";
	/**
	 * Same {uid}-only shape as GET_FAMILY and GET_ALL_FAMILY, so a caller holding one user id can
	 * fill any of the three.
	 */
	public static final String GET_STUDENT_LIST = baseUrl
			+ "/user.do?action=getAllStudent&uid={uid}";

	/**
	 * The action requested is myInfo on user.do, keyed by {uid} alone.
	 */
	public static final String GET_MYPROMISEINFO = baseUrl
			+ "/user.do?action=myInfo&uid={uid}";

	// 统计点击数
	public static final String COUNT_CLICKS = baseUrl
			+ "/user.do?action=countClicks&uid={uid}&funcCode={funcCode}";

	// 欢乐读书
	public static final String GET_MODULE_HABIT_WORLD = commonBaseUrl
			+ "ws/happyreadingws.do?action=getAllHappyReadPage&forumcode={forumcode}&pageNumber=1";

	// 更新推送通道
	public static final String updateChannelID = baseUrl
			+ "/user.do?action=updateChanelId&uid={uid}&channelid={channelid}&bid={bid}";

	// 设置支付密码
	public static final String SET_PAY_PASSWORD = baseUrl
			+ "/user.do?action=setPayPwd&oldPayPwd={oldPayPwd}&payPwd={payPwd}";

	/**
	 * 微信支付
	 */

	// 课程预支付
	public static final String GET_LESSON_PREPARE_PAY_INFO = "http://client.learnapp.example/wxpay/topay.do?lessonId={lessonId}";
	// 课程使用金币预支付
	public static final String GET_LESSON_PREPARE_PAY_INFO1 = "http://client.learnapp.example/wxpay/topay.do?lessonId={lessonId}&coins={coins}";
	// 课程使用金币和现金预支付
	public static final String GET_LESSON_PREPARE_PAY_INFO2 = "http://client.learnapp.example/wxpay/topay.do?lessonId={lessonId}&coins={coins}&payFee={payFee}";
	// 金币兑换福果
	public static final String EXCHANGE_FLOWER_INFO = baseUrl
			+ "/myselfws.do?action=getStarsByFlowers";
	// 福果兑换心赞
	public static final String EXCHANGE_HEART_INFO = baseUrl
			+ "/myselfws.do?action=getStarsByHeart";
	// 获取兑换信息
	public static final String GET_EXCHANGE_INFO = baseUrl
			+ "/myselfws.do?action=getInfoByUid";

	/**
	 * One placeholder; for example uid 42 turns the tail into action=getActivityInfo&uid=42.
	 */
	public static final String GET_ACTIVITY_INFO = baseUrl
			+ "/user.do?action=getActivityInfo&uid={uid}";

	// 让星星/福果
	public static final String sendBytes = commonBaseUrl
			+ "ws/user.do?action=getUserBytes&uid={uid}&bytes={bytes}&did={did}";

	// 获取大目标数据
	public static final String GET_BIG_TARGETS = baseUrl
			+ "/user.do?action=getMyBigTarget&uid={uid}";
	// 获取大目标数据
	public static final String MODIFY_BIG_TARGETS = baseUrl
			+ "/user.do?action=getMyBigTarget&uid={uid}";

	// 获取小目标数据
	public static final String GET_SMALL_TARGETS_URL = baseUrl
			+ "/user.do?action=getMySmallTarget&uid={uid}";
	// 获取小目标数据历史
	public static final String GET_SMALL_TARGETS_HISTORY = baseUrl
			+ "/user.do?action=getMySmallTargetHistroy&uid={uid}&page={page}";

	// 获取大目标列表
	public static final String GET_BIGTARGET_LIST = baseUrl
			+ "/user.do?action=getMyBigTarget2&uid={uid}&executeUid={executeUid}&supervisorUid={supervisorUid}";

	/**
	 * Takes the same three placeholders as GET_BIGTARGET_LIST in the same order, uid, executeUid,
	 * supervisorUid, so one set of values fills both.
	 */
	public static final String GET_BIGTARGET2_STATUS = baseUrl
			+ "/user.do?action=getBigTargetStatus2&uid={uid}&executeUid={executeUid}&supervisorUid={supervisorUid}";

	// 添加大目标
	public static final String ADD_MY_BIG = baseUrl + "/user.do?action=addBig";

	/**
	 * Neither ADD_MY_BIG nor this variant carries placeholders, so the two differ only in the
	 * action name addBig2.
	 */
	public static final String ADD_MY_BIG2 = baseUrl
			+ "/user.do?action=addBig2";

	// 修改大目标
	public static final String UPDATE_MY_BIG = baseUrl
			+ "/user.do?action=updateBig";
	// 确认大目标完成或是不可以完成
	public static final String FINISH_BIG_TARGET = baseUrl
			+ "/user.do?action=finishBigTarget&tid={tid}";
	// 确认大目标
	public static final String CONFIRM_BIG_TARGET = baseUrl
			+ "/user.do?action=confirmBigTarget&uid={uid}&tid={tid}";
	// 兑换大目标
	public static final String EXCHANGE_BIG_TARGET = baseUrl
			+ "/user.do?action=exchangeFolows&id={id}&uid={uid}";

	// 获得大目标确认目标状态
	public static final String GET_BIGTARGET_STATUS = baseUrl
			+ "/user.do?action=getBigTargetStatus&uid={uid}";
	// 获取我的心愿列表
	public static final String GET_MY_WISH = baseUrl
			+ "/user.do?action=getMyWish&uid={uid}";
	/**
	 * Keeps GET_MY_WISH's {uid} input and changes only the action to getMyWish2.
	 */
	public static final String GET_MY_WISH2 = baseUrl
			+ "/user.do?action=getMyWish2&uid={uid}";
	// 添加心愿
	public static final String ADD_MY_WISH = baseUrl
			+ "/user.do?action=addMywish";
	// 添加小目标
	public static final String ADD_SMALL_TARGET = baseUrl
			+ "/user.do?action=submitSmallTarget";
	// 修改心愿
	public static final String UPDATE_MY_WISH = baseUrl
			+ "/user.do?action=updateMywish";

	// 获取小目标状态
	public static final String GET_SMALLTARGET2_STATUS = baseUrl
			+ "/user.do?action=getTargetStatus2&executeUid={executeUid}&supervisorUid={supervisorUid}";
	/**
	 * Paged form of GET_SMALLTARGET_LIST: the same executeUid and supervisorUid placeholders plus
	 * {page}, sent to the action getMySmallTargetHistroy2.
	 */
	public static final String GET_SMALLTARGET_LIST_PAGE = baseUrl
			+ "/user.do?action=getMySmallTargetHistroy2&executeUid={executeUid}&supervisorUid={supervisorUid}&page={page}";

	/**
	 * Identifies the target pair by executeUid and supervisorUid rather than by a single uid,
	 * matching GET_SMALLTARGET2_STATUS above.
	 */
	public static final String GET_SMALLTARGET_LIST = baseUrl
			+ "/user.do?action=getMySmallTarget2&executeUid={executeUid}&supervisorUid={supervisorUid}";

	/**
	 * Takes only {uid}, unlike GET_SMALLTARGET2_STATUS, which needs the executeUid and
	 * supervisorUid pair instead.
	 */
	public static final String GET_SMALLTARGET_STATUS = baseUrl
			+ "/user.do?action=getTargetStatus&uid={uid}";
	/**
	 * Needs both {uid} and {tid}; the shape mirrors CONFIRM_BIG_TARGET but calls
	 * confirmSmallTarget.
	 */
	public static final String CONFIRM_SMALL_TARGET_STATU = baseUrl
			+ "/user.do?action=confirmSmallTarget&uid={uid}&tid={tid}";
	// 下载量---------------------------------------------------------------

	// 获取单元信息
	public static final String GET_UNITS_INFO = baseUrl
			+ "/consolidate.do?action=getUnits&termType={termType}&tid={tid}&gradeid={gradeid}&subjectid={subjectid}";
	// 下载练习试卷列表URI
	public static final String GET_UNIT＿PAPER = baseUrl
			+ "/consolidate.do?action=getUnitPapers&uid={uid}&teacherId={teacherId}&unitId={unitId}";
	// 巩固强化 获取最新题
	public static final String GET_UNIT＿PAPER2 = baseUrl
			+ "/consolidate.do?action=getUnitPapers2&uid={uid}&teacherId={teacherId}&unitId={unitId}";

	/**
	 * 获取知识点信息URL
	 */
	// 访问知识点url
	public static final String GET_KNOWLEDGE_POINT＿INFO = baseUrl
			+ "/consolidate.do?action=getKnowledge&unitId={unitId}&type={type}";
	// 访问知识点url
	public static final String GET_KNOWLEDGE_POINT＿TRAINLESSON_INFO = baseUrl
			+ "/trainLesson.do?action=getKnowledge&unitId={unitId}";
	// 根据知识点 唯一标识读取试卷信息
	public static final String GET_KNOWLEDGE_POINT＿PAPER = baseUrl
			+ "/consolidate.do?action=getKnowledgePapers&uid={uid}&teacherId={teacherId}&knowledgeId={knowledgeId}";

	// 获取学期试卷
	public static final String GET_TERM＿PAPER = baseUrl
			+ "/consolidate.do?action=getTermPapers&uid={uid}&teacherId={teacherId}&termId={termId}&midTerm={midTerm}&tid={tid}&subjectid={subjectid}&gradeid={gradeid}";
	/**
	 * Has the same seven placeholders as GET_TERM＿PAPER in the same order and changes only the
	 * action to getTermPapers2. The separator before PAPER2 in the identifier is a full-width
	 * character, not the ASCII underscore, so references must use exactly that character.
	 */
	public static final String GET_TERM＿PAPER2 = baseUrl
			+ "/consolidate.do?action=getTermPapers2&uid={uid}&teacherId={teacherId}&termId={termId}&midTerm={midTerm}&tid={tid}&subjectid={subjectid}&gradeid={gradeid}";
	/**
	 * Its placeholders uid, teacherId and unitId match GET_UNIT＿PAPER's, so the values gathered
	 * for one unit's paper list fill this template too.
	 */
	public static final String GET_HONEYDEW_PAPER_LIST = baseUrl
			+ "/consolidate.do?action=getHoneydew&uid={uid}&teacherId={teacherId}&unitId={unitId}";

	// 获取可选项信息
	public static final String GET_SELECTABLE_INFO = baseUrl
			+ "/consolidate.do?action=getSelectableInfo";

	// 获取试卷下载老师信息
	public static final String GET_TEACHER_INFO1 = baseUrl
			+ "/consolidate.do?action=getTeachers&num={num}&type={type}";
	/**
	 * Unlike GET_TEACHER_INFO1, which takes {num} and {type}, this needs five values; its grade
	 * parameter is spelled gradeId with a capital I, while most templates here use gradeid, so a
	 * substitution key must match this spelling.
	 */
	public static final String GET_TEACHER_INFO2 = baseUrl
			+ "/consolidate.do?action=getTeachers2&termType={termType}&subjectid={subjectid}&gradeId={gradeId}&midTerm={midTerm}&tid={tid}";
	// 获取下载的试卷
	public static final String GET_DOWNLOADED_PAPERS = baseUrl
			+ "/consolidate.do?action=getDownloadedPapers&uid={uid}&type={type}";
	/**
	 * Shares the getDownloadedPapers action with GET_DOWNLOADED_PAPERS but replaces {uid} with
	 * {pageNumber}, so no user id appears in this string.
	 */
	public static final String GET_DOWNLOADED_PAPERS2 = baseUrl
			+ "/consolidate.do?action=getDownloadedPapers&pageNumber={pageNumber}&type={type}";

	// 下载试卷
	public static final String DOWNLOAD_PAPER = baseUrl
			+ "/consolidate.do?action=downloadPaper&uid={uid}&paperid={paperid}";
	/**
	 * Adds {ptype} to DOWNLOAD_PAPER's two placeholders and calls downloadPaper2 rather than
	 * downloadPaper.
	 */
	public static final String DOWNLOAD_PAPER2 = baseUrl
			+ "/consolidate.do?action=downloadPaper2&uid={uid}&paperid={paperid}&ptype={ptype}";
	// 删除试卷下载
	public static final String DELETE_DOWNLOAD_PAPERS = baseUrl
			+ "/consolidate.do?action=deleteDownloadedPaper&uid={uid}&paperid={paperid}";
	/**
	 * Keeps the action name of DELETE_DOWNLOAD_PAPERS and appends {ptype}, so the two requests
	 * differ only by that extra parameter.
	 */
	public static final String DELETE_DOWNLOAD_PAPERS2 = baseUrl
			+ "/consolidate.do?action=deleteDownloadedPaper&uid={uid}&paperid={paperid}&ptype={ptype}";
	// 提示语
	public static final String TEST_PAPERS_CHEATS = baseUrl
			+ "/consolidate.do?action=viewTips&id={id}";

	// 进入试卷
	public static final String GET_INTO_TEST_PAPERS = baseUrl
			+ "/consolidate.do?action=getExamPaper&id={id}&uid={uid}";

	// 入市页面的默认测试
	public static final String GET_DEFAULT_REGISTER_PAPER = baseUrl
			+ "/user.do?action=getDefaultRegisterPaper";

	// 默认的测试
	public static final String DO_DEFAULT_REGISTER_PAPER = baseUrl
			+ "/consolidate.do?action=contest&id={id}&uid=0";

	// 默认的测试
	public static final String DO_DEFAULT_REGISTER_PAPER_WITH_TYPE = baseUrl
			+ "/consolidate.do?action=contest&id={id}&uid=0&type=2";

	// 晒成绩
	public static final String SHARE_DEFAULT_REGISTER_PAPER = baseUrl
			+ "/contest.do?action=getContestDetailsByPaperId&paperId={paperId}&uniqueKey={uniqueKey}&uid=0&score={score}";

	// 专属通道
	public static final String GET_SPECIAL_VIDEO = baseUrl
			+ "/media.do?action=videolist&page={page}&type={type}";
	/**
	 * Extends GET_SPECIAL_VIDEO's page and type placeholders with {vtype}; all three videolist
	 * templates on media.do, including SPECVIDEOURI with page only, share one action.
	 */
	public static final String SPE_CVIDEO_URI_WITH_TYPE = baseUrl
			+ "/media.do?action=videolist&page={page}&type={type}&vtype={vtype}";
	// 买专区课程
	public static final String BUY_SPECIAL_VIDEO = baseUrl
			+ "/media.do?action=buyVideo&videoId={videoId}";

	// 完成小目标
	public static final String finshSamllTarget = baseUrl
			+ "/user.do?action=finshSamllTarget&id={id}";

	/**
	 * No placeholders; the fixed action is the whole description of the request.
	 */
	public static final String jzjcURL = baseUrl + "/user.do?action=jzjcAction";

	// 保存进步历程
	public static final String saveActionHistory = baseUrl
			+ "/user.do?action=addAction";

	// 获取进步历程数据
	public static final String getActionHistory = baseUrl
			+ "/user.do?action=getActionHistory&uid={uid}&page={page}";

	// 获取日常记录中的进步历程 数据
	public static final String getActionHistoryByYesToday = baseUrl
			+ "/user.do?action=getActionHistoryByYesToday&uid={uid}&page={page}";

	// 获取读取进步建议数据
	public static final String getActionSuggest = baseUrl
			+ "/user.do?action=getActionSuggest&uid={uid}&page={page}";

	// 日常记录中通过时间获取读取进步建议数据
	public static final String getActionSuggestByYestoday = baseUrl
			+ "/user.do?action=getActionSuggestByYestoday&uid={uid}&page={page}";

	// 获取福分
	public static final String getFlowers = baseUrl
			+ "/exercise.do?action=getFlowersSetting&menucode={menucode}";

	// 获取成长环境建议
	public static final String getGrowthSuggest = baseUrl
			+ "/user.do?action=getGrowthSuggest&uid={uid}&page={page}";

	// 首页中通过时间获取成长环境建议
	public static final String getGrowthSuggestByYestoday = baseUrl
			+ "/user.do?action=getGrowthSuggestByYestoday&uid={uid}&page={page}";

	// 提交我花费的福果
	public static final String sendGRBURL = baseUrl + "/glory.do?action=addglory";

	// 发帖子
	public static final String sendBss = baseUrl + "/bbsws.do?action=addTopic";

	/**
	 * Targets the same bbsws.do servlet as sendBss; neither carries placeholders.
	 */
	public static final String replyBss = baseUrl + "/bbsws.do?action=reply";

	/**
	 * Needs {uid} and {role}; for example uid 5 and role 1 give the tail
	 * action=getUserMobileBytes&uid=5&role=1.
	 */
	public static final String getUserMobileBytesInfo = baseUrl
			+ "/user.do?action=getUserMobileBytes&uid={uid}&role={role}";

	/**
	 * Carries no placeholders, so neither the old nor the new password is part of this string.
	 */
	public static final String CHANGEPASSWORD = baseUrl + "/user.do?action=setPwd";

	// 短信认证
	public static final String LOSTPASSWORD = baseUrl
			+ "/user.do?action=checkPhone&phone={phone}&verifycode={verifycode}";
	public static final String STARDOWNURL = baseUrl + "/qun.do?action=starapkurl";
	/**
	 * Needs only {phone}; LOSTPASSWORD above takes the same phone together with {verifycode}.
	 */
	public static final String SMSAUTHER = baseUrl + "/user.do?action=verifycode&phone={phone}";

	// 家风家规
	public static final String ADDJIAFENGJIAGUI = baseUrl + "/family.do?action=addrules";
	public static final String GETMAINACCOUNTLIST = baseUrl
			+ "/family.do?action=mainuuserlist&uid={uid}";
	/**
	 * {type} is the only input besides {uid}; the add and update rule fields beside it take no
	 * placeholders.
	 */
	public static final String JIAFENGJIAGUI = baseUrl
			+ "/family.do?action=getrules&uid={uid}&type={type}";
	public static final String CHANGEJIAFENGJIAGUI = baseUrl + "/family.do?action=updaterules";

	// 乐园管理
	public static final String SETYILEYUANMANAGER = baseUrl
			+ "/yipark.do?action=updateLimit&uid={uid}&type={type}&time={time}";
	/**
	 * Same updateLimit action as SETYILEYUANMANAGER, with {start_time} and {end_time} appended
	 * after {time}; the two share one action, so these extra parameters are the only difference.
	 */
	public static final String SET_GAME_VOICE_URL = baseUrl
			+ "/yipark.do?action=updateLimit&uid={uid}&type={type}&time={time}&start_time={start_time}&end_time={end_time}";
	public static final String GETYILEYUANMANAGER = baseUrl
			+ "/yipark.do?action=getTime&uid={uid}&type={type}";
	/**
	 * Same uid and type inputs as GETYILEYUANMANAGER, but calls getTime2.
	 */
	public static final String GET_YILEYUAN_RELAX_TIME = baseUrl
			+ "/yipark.do?action=getTime2&uid={uid}&type={type}";

	/**
	 * Pairs {page} with {formCode}, written in camel case, unlike the lower-case forumcode used by
	 * other templates; substitution keys must match each spelling.
	 */
	public static final String VOICEJIANGTANG = baseUrl
			+ "/media.do?action=getfilmHall&page={page}&formCode={formCode}";
	// 获取乐园游戏列表
	public static final String YILEYUAN = baseUrl
			+ "/yipark.do?action=yiParklist&page={page}";

	// 反馈意见
	public static final String ADD_Appeal_URL = baseUrl
			+ "/user.do?action=addAppeal";
	public static final String REPLY_APPEAL = baseUrl+"/user.do?action=replyAppeal";
	/**
	 * Paged by {pageNum}, not the {pageNumber} name most templates use, so the substitution key
	 * must follow this spelling.
	 */
	public static final String GET_PROMISEAPPEAL_LIST = baseUrl+"/user.do?action=getAllPromiseAppeal&uid={uid}&pageNum={pageNum}";
	/**
	 * Same uid and pageNum inputs as GET_PROMISEAPPEAL_LIST; only the action,
	 * getAllWaitingPromiseAppeal, differs.
	 */
	public static final String GET_BEAPPEALED_LIST=baseUrl+ "/user.do?action=getAllWaitingPromiseAppeal&uid={uid}&pageNum={pageNum}";
	/**
	 * Keyed by {appealId} alone; no user id accompanies it.
	 */
	public static final String GET_DELAPPEAL=baseUrl+"/user.do?action=delAppeal&appealId={appealId}";
	
	// 分享页面url
	public static final String GET_SHARE_SITE_URL = baseUrl
			+ "/user.do?action=getShareUrl&uid={uid}&page={page}";
	public static final String THANKYOU_URL = baseUrl
			+"/user.do?action=thanksForYou";
	// 时光机页面url
	public static final String GET_TIME_MACHINE_URL = baseUrl
			+ "/user.do?action=getTimeMachine&uid={uid}&page={page}";

	// 音乐列表
	public static final String MUSICWORLD = baseUrl
			+ "/media.do?action=musiclist&page={page}";
	public static final String SPECVIDEOURI = baseUrl
			+ "/media.do?action=videolist&page={page}";
	/**
	 * Three placeholders; for example videoid 3, flowers 10 and uid 8 produce the tail
	 * videoid=3&flowers=10&uid=8.
	 */
	public static final String SPECVIDEOFLOWER = baseUrl
			+ "/media.do?action=addVideoFlowers&videoid={videoid}&flowers={flowers}&uid={uid}";
	// 图片上传
	public static final String UPIMGURL = baseUrl + "/upload.do?action=uploadimage";

	/**
	 * Built on aflatunMember.do and carries no placeholders.
	 */
	public static final String UPDATE_MEMEBER_INFO = baseUrl
			+ "/aflatunMember.do?action=setMemberInfo";
	// 图片上传专为头像上传
	public static final String UPHEADIMGURL = baseUrl
			+ "/upload.do?action=uploadHeaderImage";
	// 自阅成绩图片上传接口
	public static final String upLoadAnswerPicUrl = baseUrl
			+ "/homework.do?action=uploadAnswerImage";

	// 教师评语
	public static final String teacherRemark_xiangqing = baseUrl
			+ "/homework.do?action=getHistoryUserInfo&homeworkid={homeworkid}&uid={uid}";
	public static final String teacherRemark = baseUrl
			+ "/homework.do?action=getRemarkInfo&uid={uid}&pageNumber={pageNumber}";
	/**
	 * Identical to teacherRemark except for the fixed type=5 appended after pageNumber; callers
	 * fill the same two placeholders.
	 */
	public static final String teacherRemark2 = baseUrl
			+ "/homework.do?action=getRemarkInfo&uid={uid}&pageNumber={pageNumber}&type=5";

	// 十人小班
	public static final String singleUpHisRecordUrl = baseUrl
			+ "/tensmallclass.do?action=getsignupinfo&uid={uid}";
	public static final String singleTenGradUpUrl = baseUrl
			+ "/tensmallclass.do?action=submitsignup";
	/**
	 * Paged list filtered by subjectid and gradeid; all three values must be supplied, or braces
	 * remain in the text.
	 */
	public static final String openSubDateUrl = baseUrl
			+ "/tensmallclass.do?action=gettensmallclassbyquery&pageNumber={pageNumber}&subjectid={subjectid}&gradeid={gradeid}";

	// 地区信息
	public static final String shijuanTimeLen = baseUrl
			+ "/qun.do?action=getExamTimeByTid&uid={uid}&provinceid={provinceid}&cityid={cityid}&areid={areid}";
	/**
	 * Same four region placeholders as shijuanTimeLen, including the spelling areid, but sent to
	 * the action updateuserregion; the organisation templates further down spell that key areaid
	 * instead.
	 */
	public static final String upDatePersonAreamInfo = baseUrl
			+ "/qun.do?action=updateuserregion&uid={uid}&provinceid={provinceid}&cityid={cityid}&areid={areid}";
	public static final String getAllQuanGuoCitisInfos = baseUrl
			+ "/qun.do?action=getallcitydata";
	public static final String getAllQuanGuoXianQuInfos = baseUrl
			+ "/qun.do?action=getallareadata";
	/**
	 * getnewcitydata here and getnewareadata below mirror the getall pair above without
	 * placeholders, differing only in the action name.
	 */
	public static final String getUpDateQuanGuoCitisInfos = baseUrl
			+ "/qun.do?action=getnewcitydata";
	public static final String getUpDateQuanGuoXianQuInfos = baseUrl
			+ "/qun.do?action=getnewareadata";
	public static final String getCitiysLists = baseUrl
			+ "/qun.do?action=chooseprovince&provinceid={provinceid}";
	/**
	 * Continues the region chain: getCitiysLists takes {provinceid}, and this template takes
	 * {cityid}.
	 */
	public static final String getQuXianLists = baseUrl
			+ "/qun.do?action=choosecity&cityid={cityid}";

	// 福果记录与申诉
	public static String jilvByTime = baseUrl
			+ "/user.do?action=getMyFruitHistoryByDayTime&uid={uid}&role={role}&page={page}&dateTime={dateTime}";
	/**
	 * This field and the others in its group are declared without final, so they are not
	 * compile-time constants: their values are built when the class initialises, reads of them are
	 * not inlined into callers, and other code can reassign them.
	 */
	public static String getHonestValues = baseUrl
			+ "/user.do?action=getHonestValues&uid={uid}";
	public static String getMyChild = baseUrl + "/user.do?action=getMyChild&uid={uid}";
	public static String getAppealNum = baseUrl
			+ "/user.do?action=getAppealNum&uid={uid}&status={status}";
	public static String getWaitingDealAppealNum = baseUrl
			+ "/user.do?action=getWaitingDealAppealNum&uid={uid}&status={status}";
	/**
	 * Five placeholders, including {dateType} and {fruitType}; jilvByTime above reaches a
	 * different action and uses {dateTime} instead.
	 */
	public static String myInf_zhanguo_mx = baseUrl
			+ "/user.do?action=getMyFruitHistoryByTime&uid={uid}&page={page}&role={role}&dateType={dateType}&fruitType={fruitType}";

	// 错题
	public static final String errorTiMuTimesUrl = baseUrl
			+ "/myresult.do?action=gettimesbyuid&uid={uid}";
	public static final String errorTiMuTimeInfo = baseUrl
			+ "/myresult.do?action=geterrorcountbytime&uid={uid}&querytime={querytime}";
	/**
	 * Shares uid and querytime with errorTiMuTimeInfo and adds knowledge_id and uniqueKey, so four
	 * values are needed.
	 */
	public static final String errorTiMuXiangQing = baseUrl
			+ "/myresult.do?action=getdetailsbypointid&uid={uid}&querytime={querytime}&knowledge_id={knowledge_id}&uniqueKey={uniqueKey}";
	/**
	 * Built on make.do with no placeholders, unlike the error-question templates around it.
	 */
	public static final String GOON_DO_HOMEWORK = baseUrl
			+ "/make.do?action=goOnDoHomework";
	public static final String errorHwMuTimesUrl = baseUrl
			+ "/exercise.do?action=getHomeworkTimesByUid&uid={uid}";
	public static final String errorHwMuTimeInfo = baseUrl
			+ "/exercise.do?action=getErrorCountByTimeHw&uid={uid}&querytime={querytime}";
	/**
	 * errorFocusTimesUrl and errorFocusTimeInfo repeat the actions of the errorHw pair above with
	 * an added {type}, so the same server action receives both forms.
	 */
	public static final String errorFocusTimesUrl = baseUrl
			+ "/exercise.do?action=getHomeworkTimesByUid&uid={uid}&type={type}";
	public static final String errorFocusTimeInfo = baseUrl
			+ "/exercise.do?action=getErrorCountByTimeHw&uid={uid}&querytime={querytime}&type={type}";
	/**
	 * Uses underscore-style keys hw_id and subject_id, unlike the camel-case keys elsewhere; the
	 * substitution keys must match exactly.
	 */
	public static final String errorHwMuXiangQing = baseUrl
			+ "/exercise.do?action=getDetailsByHwid&uid={uid}&hw_id={hw_id}&subject_id={subject_id}";
	public static final String getAllStrengthFire = baseUrl
			+ "/exercise.do?action=getAllStrengthFire&uid={uid}";
	/**
	 * Served by myresult.do, unlike its exercise.do neighbours, while keeping the uid and
	 * querytime inputs.
	 */
	public static final String getStrengthErrorCount = baseUrl
			+ "/myresult.do?action=getStrengthErrorCount&uid={uid}&querytime={querytime}";
	public static final String getStrengthDetailsByPaperId = baseUrl
			+ "/exercise.do?action=getStrengthDetailsByPaperId&uid={uid}&paperId={paperId}&uniqueKey={uniqueKey}";

	/** 发送客户端安装信息 */
	public static final String SEND_CLIENT_INSTALL_INFO = baseUrl
			+ "/user.do?action=clientInstallInfo&version={version}&where={where}";
	/** 区域 */
	public static final String GET_RECOMMEND_ORG = baseUrl
			+ "/trainLesson.do?action=getRecommendOrgs&longitude={longitude}&latitude={latitude}";
	public static final String GET_ORG_DETAIL = baseUrl
			+ "/trainLesson.do?action=getOrgInfo&oid={oid}&longitude={longitude}&latitude={latitude}";
	/**
	 * Six placeholders: longitude and latitude first, then province, city and area.
	 */
	public static final String GET_INDEX_MAIN_DATA = baseUrl
			+ "/trainLesson.do?action=main&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}";
	public static final String GET_ORG_COMMENT_LIST = baseUrl
			+ "/trainLesson.do?action=getCommentData&type={type}&oid={oid}&pageNumber={pageNumber}";
	/**
	 * Keyed by {oid} alone, while GET_ORG_COMMENT_LIST adds {type} and {pageNumber}.
	 */
	public static final String GET_ORG_COMMENT_NUM_LIST = baseUrl
			+ "/trainLesson.do?action=getCommentSummary&oid={oid}";
	public static final String GET_ORG_MORE_LIST = baseUrl
			+ "/trainLesson.do?action=getMoreOrgs&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}";
	public static final String GET_COMMENT_DATA_BY_TEACHER = baseUrl
			+ "/trainLesson.do?action=getCourseCommentData&pageNumber={pageNumber}";
	/**
	 * Search template with five placeholders; {keywords} takes free text, so the value put in must
	 * be valid inside a query string.
	 */
	public static final String SEARCH_COURSE_ORG_LIST = baseUrl
			+ "/trainLesson.do?action=search&longitude={longitude}&latitude={latitude}&type={type}&keywords={keywords}&pageNumber={pageNumber}";
	public static final String GET_ORGINFO_BY_LESSONID = baseUrl
			+ "/trainLesson.do?action=getOrgInfoByLessonId&longitude={longitude}&latitude={latitude}&lessonId={lessonId}";
	/** 课程 */
	public static final String GET_COURSE_LIST = baseUrl
			+ "/trainLesson.do?action=getExcellentLesson&type={type}&pageNumber={pageNumber}";
	public static final String GET_LESSON_DETAIL = baseUrl
			+ "/trainLesson.do?action=lessonDetail&id={id}";
	public static final String GET_TYPE_TRAINLESSON = baseUrl
			+ "/trainLesson.do?action=getLessons&type={type}&pageNumber={pageNumber}";
	/**
	 * Same getLessons action as GET_TYPE_TRAINLESSON with a fixed lessonType appended: 1 here, 3
	 * in GET_PUBLISH_TYPE_TRAINLESSON.
	 */
	public static final String GET_INTEREST_TYPE_TRAINLESSON = baseUrl
			+ "/trainLesson.do?action=getLessons&type={type}&pageNumber={pageNumber}&lessonType=1";
	public static final String GET_PUBLISH_TYPE_TRAINLESSON = baseUrl
			+ "/trainLesson.do?action=getLessons&type={type}&pageNumber={pageNumber}&lessonType=3";
	public static final String GET_INTEREST_LESSSONS = baseUrl
			+ "/trainLesson.do?action=getInterestLessons&pageNumber={pageNumber}&type={type}";
	public static final String GET_TYPE_GUIDANCE_TRAINLESSON = baseUrl
			+ "/guidanceWs.do?action=getLessons&type={type}&pageNumber={pageNumber}";
	public static final String CACELL_ENROLL_TRAINLESSON = baseUrl
			+ "/trainLesson.do?action=cancel&enrollId={enrollId}";
	/**
	 * Both cancel templates take {enrollId}; only the servlet differs, guidanceWs.do here and
	 * trainLesson.do in CACELL_ENROLL_TRAINLESSON.
	 */
	public static final String CACELL_GUIDANCE_TRAINLESSON = baseUrl
			+ "/guidanceWs.do?action=cancel&enrollId={enrollId}";
	public static final String CLASS_RECORD_LIST = baseUrl
			+ "/trainLesson.do?action=getTrainLessonForRecord&pageNumber={pageNumber}";

	/**
	 * The fixed type=4 follows two placeholders, lessonId and setCourseId;
	 * EXPERIENCE_PAVILION_COURSE_APPLY calls the same enroll action with only lessonId.
	 */
	public static final String ENROLL_NIGHT_COURSE = baseUrl
			+ "/aflatunLesson.do?action=enroll&lessonId={lessonId}&setCourseId={setCourseId}&type=4";
	public static final String GET_NIGHT_COURSE_LESSON = baseUrl
			+ "/aflatunLesson.do?action=getLessons&type={type}&pageNumber={pageNumber}";
	/**
	 * Same getAflatunLessons action as GET_EXPERIENCE_PAVILION_UNAPPLY_LIST, which omits {type}.
	 */
	public static final String GET_NIGHT_COURSE_LIST = baseUrl
			+ "/aflatunLesson.do?action=getAflatunLessons&pageNumber={pageNumber}&type={type}";
	public static final String GET_TRAINLESSON_LIST_URL = baseUrl
			+ "/guidanceWs.do?action=trainLessonList&oid={oid}&gradeid={gradeid}&subjectid={subjectid}&pageNumber={pageNumber}";
	public static final String CANCEL_JOIN_TUTOR_ORGANIZATION = baseUrl
			+ "/organizationMember.do?action=cancelJoinOrganization&organizationId={organizationId}";
	/**
	 * No placeholders; the join, cancel and set-default templates around it take {organizationId}.
	 */
	public static final String GET_MY_TUTOR_ORGANIZATION_LIST = baseUrl
			+ "/organizationMember.do?action=myOrganizationList";
	public static final String JOIN_TUTOR_ORGANIZATION = baseUrl
			+ "/organizationMember.do?action=joinOrganization&organizationId={organizationId}";
	public static final String SET_DEFAULT_TUTOR_ORGANIZATION = baseUrl
			+ "/organizationMember.do?action=setDefaultOrganization&organizationId={organizationId}";
	/**
	 * Region filter spelled areaid, unlike the areid used by the qun.do region templates.
	 */
	public static final String GET_TUTOR_ORGANIZATION_LIST = baseUrl
			+ "/organizationMember.do?action=organizationInfoList&provinceid={provinceid}&cityid={cityid}&areaid={areaid}";
	public static final String GET_ORGANIZATION_TEACHER_LIST = baseUrl
			+ "/aflatunLesson.do?action=getTeachersByOrganizationId&oid={oid}";
	public static final String GET_MY_EXPERIENCE_PAVILION_LIST = baseUrl
			+ "/aflatunLesson.do?action=myAflatunList";
	/**
	 * Takes the same three region placeholders as GET_TUTOR_ORGANIZATION_LIST, but sends them to
	 * aflatunMember.do.
	 */
	public static final String GET_EXPERIENCE_PAVILION_LIST = baseUrl
			+ "/aflatunMember.do?action=aflatunInfoList&provinceid={provinceid}&cityid={cityid}&areaid={areaid}";
	public static final String GET_EXPERIENCE_PAVILION_UNAPPLY_LIST = baseUrl
			+ "/aflatunLesson.do?action=getAflatunLessons&pageNumber={pageNumber}";
	public static final String GET_EXPERIENCE_TEACHER_LIST = baseUrl
			+ "/aflatunLesson.do?action=getTeachersByAflatunId&aflatunId={aflatunId}";
	public static final String CANCEL_JOIN_EXPERIENCE_PAVILION = baseUrl
			+ "/aflatunLesson.do?action=calcelJoinAflatun&aflatunId={aflatunId}";
	/**
	 * Joins by {aflatunId} and, unlike the aflatun cancel and set-default templates nearby, also
	 * carries {uid}.
	 */
	public static final String JOIN_EXPERIENCE_PAVILION = baseUrl
			+ "/aflatunMember.do?action=joinAflatunMember&aflatunId={aflatunId}&uid={uid}";
	public static final String CANCEL_EXPERIENCE_PAVILION_COURSE = baseUrl
			+ "/aflatunLesson.do?action=cancel&enrollId={enrollId}";
	public static final String SET_DEFAULT_EXPERIENCE_PAVILION = baseUrl
			+ "/aflatunLesson.do?action=setDefaultAflatun&aflatunId={aflatunId}";
	public static final String GET_EXPERIENCE_PAVILION_COURSE = baseUrl
			+ "/aflatunLesson.do?action=getLessons&pageNumber={pageNumber}&type={type}";
	/**
	 * Needs both {teacherId} and {aflatunId}, whereas GET_TRAINLESSON_TEACHER below takes only
	 * teacherId.
	 */
	public static final String GET_EXPERIENCE_PAVILION_TEACHER = baseUrl
			+ "/aflatunLesson.do?action=getTeacherByUid&teacherId={teacherId}&aflatunId={aflatunId}";

	public static final String GET_TRAINLESSON_TEACHER = baseUrl
			+ "/trainLesson.do?action=getTeacher&teacherId={teacherId}";

	public static final String ENROLL_TRAINLESSON = baseUrl
			+ "/trainLesson.do?action=enroll&lessonId={lessonId}";

	/**
	 * ENROLL_TRAINLESSON with {payPwd} appended, so the payment password becomes query text once
	 * substituted.
	 */
	public static final String ENROLL_TRAINLESSON_WITH_PAY_PWD = baseUrl
			+ "/trainLesson.do?action=enroll&lessonId={lessonId}&payPwd={payPwd}";

	public static final String GUIDANCE_TRAINLESSON_APPLY_URL = baseUrl
			+ "/guidanceWs.do?action=enroll&lessonId={lessonId}";

	public static final String EXPERIENCE_PAVILION_COURSE_APPLY = baseUrl
			+ "/aflatunLesson.do?action=enroll&lessonId={lessonId}";

	/**
	 * 奔跑吧宝贝
	 */
	public static final String GET_ACTIVITY_NOTICE_INFO = baseUrl
			+ "/myselfws.do?action=getScrollMark&id={id}";
	public static final String GET_RECOMMEND_URL = baseUrl
			+ "/yipark.do?action=sendRecommendUrl&pageNumber={pageNumber}";
	/**
	 * Takes {srcId} and {type} on accessCount.do, separate from COUNT_CLICKS, which uses user.do.
	 */
	public static final String GET_YOUXUEHUI_COUNT_CLICK = baseUrl
			+ "/accessCount.do?action=addAccessInfo&srcId={srcId}&type={type}";
	public static final String GET_BETTER_INFO = baseUrl
			+ "/better.do?action=getContent&pageNumber={pageNumber}&forumcode={forumcode}";
	public static final String GET_BETTER_INFO_DETAIL = baseUrl
			+ "/better.do?action=postpage&topicid={topicid}";
	public static final String GET_CURRENT_YOUNG_ACTIVITY = baseUrl
			+ "/bbsws.do?action=getCurrentYoungActivity";
	/**
	 * Here the action parameter comes after {topicid}; the order of query parameters does not
	 * change which ones are present.
	 */
	public static final String SHOW_CURRENT_YOUNG_ACTIVITY = baseUrl
			+ "/bbsws.do?topicid={topicid}&action=postpageHobby";
	public static final String GET_LAVISH_ACTIVITY_INFO_BY_TYPE = baseUrl
			+ "/bbs.do?action=getLavishActivityInfoByType&type={type}";
	public static final String GET_LAVISH_ACTIVITY = baseUrl
			+ "/bbs.do?action=getLavishActivity&type={type}";
	/**
	 * Same postpageHobby action as SHOW_CURRENT_YOUNG_ACTIVITY, with {paperid} added.
	 */
	public static final String GET_STAR_ACTIVITY = baseUrl
			+ "/bbsws.do?action=postpageHobby&topicid={topicid}&paperid={paperid}";

	/**
	 * One of several fruit-history templates sharing uid, page and role; they differ by action
	 * name.
	 */
	public static final String FruitHistoryTime=baseUrl+"/user.do?action=getMyFruitHistoryTime&uid={uid}&page={page}&role={role}";
	public static final String GET_MYFURIT_HISTORY = baseUrl
			+ "/user.do?action=getMyFruitHistory&uid={uid}&page={page}&role={role}";
	public static final String GET_TODAY_MYFURIT = baseUrl
			+ "/user.do?action=getTodayMyFruit&uid={uid}&role={role}";
	public static final String ADD_MYFURIT = baseUrl
			+ "/user.do?action=addMyFruit";
	public static final String GET_TOTAL_MYFURIT = baseUrl
			+ "/user.do?action=getTotolayMyFruit&uid={uid}";
	/**
	 * Same getTodayMyFruit action as GET_TODAY_MYFURIT, extended with {type}.
	 */
	public static final String GET_TODAY_MYFURIT_TYPE = baseUrl
			+ "/user.do?action=getTodayMyFruit&uid={uid}&role={role}&type={type}";
	public static final String GET_SETTING_URL = baseUrl
			+ "/internet.do?action=getSetting&uid={uid}";
	public static final String DEL_SETTING_URL = baseUrl
			+ "/internet.do?action=delSetting&id={id}";
	public static final String SAVE_SETTING_URL = baseUrl
			+ "/internet.do?action=saveSetting";
	public static final String GET_RECOMMEND_TEACHER_INFO_URL = baseUrl
			+ "/organization.do?action=getRecommendTeachInfo&oid={oid}&uid={uid}";
	public static final String OGZ_LIST_TEACHER_URL = baseUrl
			+ "/organization.do?action=listTeachers&oid={oid}";
	public static final String GET_SPECIAL_TRAINLESSON = baseUrl
			+ "/trainLesson.do?action=getTrainLessonByKnowledgeId&knowledgeId={knowledgeId}&childId={childId}&pageNumber={pageNumber}";
	public static final String GET_ERROR_QUESTIONCOUNT = baseUrl
			+ "/myresult.do?action=geterrorquestioncount&uid={uid}";
	/**
	 * {ids} is a single placeholder, so several ids must be packed into one substituted value.
	 */
	public static final String SAVE_RECOMMEND_URL = baseUrl
			+ "/internet.do?action=saveRecommendUrlList&ids={ids}";
	/** 作业信息展示 */
	public static final String GET_HOMEWORK_REPORTS_URL = baseUrl
			+ "/homework.do?action=getHomeworkReports&pageNumber={pageNumber}";
	/** 作业报告详情信息 */
	public static final String HOMEWORK_REPORTS_DETAIL_URL = baseUrl
			+ "/homework.do?action=gradeReportList&id={id}";
	public static final String GET_COMMENT_RESULT_LIST = baseUrl
			+ "/selfCommendResults.do?action=getCommendByUid&pageNumber={pageNumber}&type={type}";
	public static final String GET_STAR_RESULT_LIST = baseUrl
			+ "/selfCommendResults.do?action=getStarCommendByUid&pageNumber={pageNumber}";
	/**
	 * Three placeholders; {historyId} is used by no other template here.
	 */
	public static final String GET_EVALUATION_RESULT_LIST = baseUrl
			+ "/selfCommendResults.do?action=getDyEvaluationContent&pageNumber={pageNumber}&type={type}&historyId={historyId}";
	public static final String GET_CLASS_RECORD_INFO = baseUrl
			+ "/trainLesson.do?action=getEnrolledUser&lessonId={lessonId}";
	public static final String GET_MEMEBER_INFO = baseUrl
			+ "/aflatunMember.do?action=getMemberInfoByUid&uid={uid}";
	public static final String GET_NIGHT_COACH_CLASS_SET = baseUrl
			+ "/aflatunLesson.do?action=getSetCourse";
	public static final String GET_SET_COURSE_COMMENT = baseUrl
			+ "/aflatunLesson.do?action=getSetCourseComment";
	public static final String SUBMIT_PAR_COMMENT = baseUrl
			+ "/trainLesson.do?action=submitParComment";
	public static final String SUBMIT_PAR_COMMENT2 = baseUrl
			+ "/aflatunLesson.do?action=submitParComment";
	public static final String SUBMIT_SPECIFICATION_INFO = baseUrl
			+ "/aflatunLesson.do?action=submitSpecifications";
	/**
	 * {uids} is one placeholder, so several users must be packed into one substituted value
	 * alongside {lessonId}.
	 */
	public static final String SAVE_CLASS_RECORD_INFO = baseUrl
			+ "/trainLesson.do?action=saveClassRecord&lessonId={lessonId}&uids={uids}";

	public static final String ADD_COMMENT_SELF = baseUrl
			+ "/selfCommendResults.do?action=submitSelfCommendResults";
	public static final String ADD_COMMENT_PARENT = baseUrl
			+ "/selfCommendResults.do?action=submitParentsCommend";
	public static final String ADD_STAR_COMMENT = baseUrl
			+ "/selfCommendResults.do?action=submitStarSelfCommend";
	/**
	 * Takes only {type}; the submit templates around it carry no placeholders.
	 */
	public static final String EVALUATION_AUTO_GENERATION = baseUrl
			+ "/selfCommendResults.do?action=autoGeneration&type={type}";
	public static final String GET_EVALUATION_HISTORY_LIST = baseUrl
			+ "/selfCommendResults.do?action=getHistoryTime&pageNumber={pageNumber}";
	public static final String ADD_EVALUATION_ANSWER = baseUrl
			+ "/selfCommendResults.do?action=submitDyEvaluationSelection";
	public static final String ADD_EVALUATION_RESULT = baseUrl
			+ "/selfCommendResults.do?action=submitDyEvaluationContent";

	public static final String COMMENT_NIGHT_COURSE = baseUrl
			+ "/aflatunLesson.do?action=submitCommentResult";
	/**
	 * Shares submitCommentResult with COMMENT_NIGHT_COURSE and adds the fixed bigType=1; the same
	 * suffix separates the two comment list templates below.
	 */
	public static final String COMMENT_MIDDAY_COURSE = baseUrl + "/aflatunLesson.do?action=submitCommentResult&bigType=1";
	public static final String COMMENT_NIGHT_COMMENT_DETAIL = baseUrl + 
			"/aflatunLesson.do?action=getCommentDetailById&id={id}";
	public static final String COMMENT_NIGHT_COMMENT_LIST = baseUrl + "/aflatunLesson.do?action=getCommentTitle&pageNumber={pageNumber}";
	/**
	 * COMMENT_NIGHT_COMMENT_LIST with the fixed bigType=1 appended after {pageNumber}.
	 */
	public static final String COMMENT_MIDDAY_COMMENT_LIST = baseUrl + "/aflatunLesson.do?action=getCommentTitle&pageNumber={pageNumber}&bigType=1";
	/**
	 * Both placeholders are required; for example videoId 12 and type 2 give the tail
	 * action=count&videoId=12&type=2.
	 */
	public static final String COUNT_MEDIA= baseUrl + "/media.do?action=count&videoId={videoId}&type={type}";//加音乐库统计
	/**乐园统计*/
	public static final String GET_MODULE_ACCESS_INFO=baseUrl + "/user.do?action=getHavingClassMoudule";
	/**乐园知识竞赛*/
	public static final String GET_MODULE_KNOWLEDGE_CONTEST=commonBaseUrl + "ws/bbsws.do?action=showallCompetition&forumcode=XXDD_FDGG";
	
	public static final String GET_ORG_BY_LESSONID=baseUrl + "/coursePackage.do?action=getOrgByLessonId&lessonId={lessonId}";
	
	public static final String GET_DONATED_HISTORY=baseUrl+"/sponsor.do?action=listDonation&uid={uid}&pageNumber={pageNumber}";
	/**
	 * Paged by {pageNumber} and keyed by {sponsorId} rather than {uid}.
	 */
	public static final String GET_DONATED_CHILDREN=baseUrl+ "/sponsor.do?action=listChildren&sponsorId={sponsorId}&pageNumber={pageNumber}";
	
// 拥有课程的课程包
	public static final String GET_COURSE_PACKAGE_LIST = baseUrl + "/coursePackage.do?action=getCoursePackageList&pageNumber={pageNumber}";
	
	// 课程包内的 课程id
	public static final String GET_PACKEGE_COURSE_TRALESSON=baseUrl + "/coursePackage.do?action=getTrainLessonByPackageId&packageId={packageId}";
	
	
	// 购买了的课程包列表
	public static final String GET_MY_COURSE_PACKAGE_LIST=baseUrl + "/coursePackage.do?action=getPackageCourseListByuser&pageNumber={pageNumber}";
	
	//生成课程包的订单信息
	public static final String GET_PACKEGE_COURSE_ORDER_PREPER_PAY_INFO=baseUrl+"/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}";
	
	
	//获取课程包的课程详情信息
	public static final String GET_PACKAGE_COURSE_INFO=baseUrl+"/coursePackage.do?action=getPackageCourseInfo&packageId={packageId}&orderId={orderId}";
	//获取题目信息
	public static final String GET_EXERCISE_RECORD_LIST=baseUrl+"/exercise.do?action=getPaperResultB&pageNumber={pageNumber}";
	public static final String GET_KNOWLEDGE_POINT_LIST=baseUrl+"/myresult.do?action=getKnByknid&knowledgeid={knowledgeid}";
	/**
	 * Keyed by the same {knowledgeid} as GET_KNOWLEDGE_POINT_LIST, but served by exercise.do.
	 */
	public static final String GET_RANDOM_QUESTION=baseUrl+"/exercise.do?action=getRandTenQuestionByKnowId&knowledgeid={knowledgeid}";
	
	//获取金币记录
	public static final String GET_MONEY_RECORD_LIST=commonBaseUrl+"money/moneyRecord.do?pageNumber={pageNumber}";
	
	/**
	 * Keyed by {uid} and built on baseUrl, whereas GET_MONEY_RECORD_LIST above uses commonBaseUrl
	 * outside the ws path.
	 */
	public static final String GET_MY_UPDATE_MONEY_INFO = baseUrl + "/user.do?action=getMoney&uid={uid}";

}
