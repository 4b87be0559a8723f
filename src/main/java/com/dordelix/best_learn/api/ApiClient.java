/*
 * Builds each server call in one of two ways: it fills {name} placeholders in a URL template with
 * String.replace, or it fills RequestParams for a form post. It then hands the call to get or post
 * together with a new response handler constructed with this client. All calls share one
 * AsyncHttpClient set up in the constructor, with an optional proxy, a five-minute timeout and,
 * when a user is saved, an encrypted auth header. Without a network, get and post drop the request
 * and show a toast. Many public methods only forward to another method, sometimes with fixed
 * arguments, so several names produce the same request.
 */
package com.dordelix.best_learn.api;

import android.content.Context;
import android.net.Uri;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.MyFruitInfo;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SpecVideoMode;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

/*
 * All interface of the app's own server: each method sends one request, its handler reports the
 * result to the listeners under the request's URL template.
 */
public class ApiClient extends CallbackBroadcaster {
    protected static String TAG = ApiClient.class.getSimpleName();
    /**
     * Shared by every request of this instance, so a header added to it, as getNotices does, goes
     * out with every later request.
     */
    private AsyncHttpClient httpClient;
    Context appContext, toastContext;

    /**
     * construct a client instance
     *
     * @param ctx The context which holding this instance
     **********************************************************************************************/
    public ApiClient(Context ctx) {
        super(ctx);
        appContext = toastContext = ctx;
        // The proxy properties are read only here, so changing them later does not affect this
        // client.
        httpClient = applyProxy(new AsyncHttpClient());
        // setTimeout takes milliseconds: 300000 ms is five minutes.
        httpClient.setTimeout(300000);
        // Without a saved user, no auth header is set here; getNotices can add one later.
        User user = UserPrefs.loadUser(ctx);
        if (null != user) {
            // Username, colon, password: username 'user1' with password 'pw' gives 'user1:pw'
            // before encryption.
            String auth = user.getUsername() + ":" + user.getPassword();
            // Encrypted with the same key string that getNotices uses.
            auth = CryptoUtil.encrypt(auth, "AUTH_KEY_PLACEHOLDER");
            httpClient.addHeader("auth", auth);
        }
    }

    /** Sends through the proxy named by the http.proxyHost / http.proxyPort system properties, if set. */
    public static AsyncHttpClient applyProxy(AsyncHttpClient client) {
        // Both properties must be present and non-empty; otherwise the client is returned
        // unchanged. Port '8080' is parsed to 8080. A port that is not a decimal integer makes
        // Integer.parseInt throw NumberFormatException, which reaches the constructor's caller.
        String host = System.getProperty("http.proxyHost"), port = System.getProperty("http.proxyPort");
        if (host != null && host.length() > 0 && port != null && port.length() > 0) {
            client.setProxy(host, Integer.parseInt(port));
        }
        return client;
    }

    /**
     * Forwards to the inherited onResult with the arguments unchanged. dispatchResult below has
     * the same body, so the two names have the same effect.
     */
    public void notifyResult(String url, Object result, boolean success) {
        onResult(url, result, success);
    }

    public void dispatchResult(String url, Object result, boolean success) {
        onResult(url, result, success);
    }

    /**
     * A request goes out only when FormValidator reports a network. Otherwise the user sees a
     * toast and the handler is neither registered nor started, so no result of any kind arrives
     * for that URL.
     */
    void get(String url, AsyncHttpResponseHandler handler) {
        if (!FormValidator.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, context.getResources().getString(
                    R.string.tip_current_has_no_net_work));
        } else {
            // Added to the inherited handlers list before the client starts the request.
            handlers.add(handler);
            httpClient.get(url, handler);
        }
    }

    /**
     * Same network check as get: without a network, the params are discarded and the handler never
     * runs.
     */
    void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        if (!FormValidator.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, context.getResources().getString(
                    R.string.tip_current_has_no_net_work));
        } else {
            handlers.add(handler);
            httpClient.post(url, params, handler);
        }
    }

    /**
     * Forwards to recordAccess. addBrowseCount, recordInvitationView, recordLessonVisit,
     * submitHistoryDetail and updateHistoryStatus do the same, so all six send one identical
     * click-count request.
     */
    public void addAccessInfo(int srcId, int type) {
        recordAccess(srcId, type);
    }

    /**
     * Same request as addAccessInfo: srcId and type go into GET_YOUXUEHUI_COUNT_CLICK through
     * recordAccess.
     */
    public void addBrowseCount(int srcId, int type) {
        recordAccess(srcId, type);
    }

    /**
     * Sent as form fields, with each number turned into text: uid 7, type 2 and flowers 5 become
     * uid=7, type=2 and flowers=5. info must not be null.
     */
    public void addFruit(MyFruitInfo info) {
        RequestParams params = new RequestParams();
        params.put("uid", "" + info.getUid());
        params.put("type", "" + info.getType());
        params.put("flowers", "" + info.getFlowers());
        post(UrlConstant.ADD_MYFURIT, params, new AddMyFruitResponseHandler(this));
    }

    /**
     * The replace chain runs on the literal before the literal is joined to baseUrl, because a
     * method call binds tighter than +. videoId 12 and type 1 give ...addPraise&videoId=12&type=1.
     */
    public void addPraise(int videoId, int type) {
        String url = UrlConstant.baseUrl + "/growthTime.do?action=addPraise&videoId={videoId}&type={type}"
                .replace("{videoId}", "" + videoId).replace("{type}", "" + type);
        get(url, new PraiseHandler(this));
    }

    /**
     * Only regioninfo and nickname pass through Uri.encode; the id strings go in as given. The
     * phone placeholder is always filled with an empty string, so the query ends in phone=.
     */
    public void addQunUser(String regioninfo, String nickname, String uid, String rolecode, String gradeid,
            String qid) {
        String url = UrlConstant.baseUrl + "/qun.do?action=addquser2&regioninfo={regioninfo}&nickname={nickname}&uid={uid}&rolecode={rolecode}&gradeid={gradeid}&qid={qid}&phone={phone}"
                .replace("{regioninfo}", Uri.encode(regioninfo)).replace("{nickname}", Uri.encode(nickname)).replace("{uid}", uid)
                .replace("{rolecode}", rolecode).replace("{gradeid}", gradeid).replace("{qid}", qid)
                .replace("{phone}", "");
        get(url, new AddQunMemberHandler(this));
    }

    /**
     * The eleven placeholders are filled first, and propertyId is appended after the chain. The
     * float fee prints in Java's float format: 0.01f gives total_fee=0.01 and 100f gives
     * total_fee=100.0.
     */
    public void aliCoursePackageCouponOrder(String subject, String body, float totalFee, int coins,
            int packageId, String selection, String outTradeNo, String inviteCode, int propertyId, int amount,
            int appointId, int couponId) {
        String url = UrlConstant.baseUrl + "/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}"
                .replace("{subject}", subject).replace("{body}", body).replace("{total_fee}", "" + totalFee)
                .replace("{coins}", "" + coins).replace("{packageId}", "" + packageId)
                .replace("{selection}", selection).replace("{out_trade_no}", outTradeNo)
                .replace("{inviteCode}", inviteCode).replace("{amount}", "" + amount)
                .replace("{appointId}", "" + appointId).replace("{couponId}", "" + couponId)
                + "&propertyId=" + propertyId;
        get(url, new CoursePackageCouponHandler(this));
    }

    /**
     * Takes body before subject, unlike the other course-package Alipay builders;
     * requestPackagePay passes its arguments in the matching order. tradeNo is an int here and
     * reaches the URL as decimal text, for example tradeNo=3.
     */
    public void aliCoursePackageOrderWithTradeAndPackage(String body, String subject, float totalFee,
            int coins, int packageId, String selection, String outTradeNo, String inviteCode, int appointId,
            int tradeNo) {
        String url = UrlConstant.baseUrl + "/alipayCoursePackageOrderInfo.do?body={body}&subject={subject}&total_fee={total_fee}&coins={coins}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&tradeNo={tradeNo}&appointId={appointId}&packageId={packageId}"
                .replace("{body}", body).replace("{subject}", subject).replace("{total_fee}", "" + totalFee)
                .replace("{coins}", "" + coins).replace("{selection}", selection)
                .replace("{out_trade_no}", outTradeNo).replace("{inviteCode}", inviteCode)
                .replace("{tradeNo}", "" + tradeNo).replace("{appointId}", "" + appointId)
                .replace("{packageId}", "" + packageId);
        get(url, new CoursePackageTradeHandler(this));
    }

    /**
     * Variant of the course-package Alipay order with a String tradeNo and an amount, but with no
     * appointId or coupon, and with its own handler type.
     */
    public void aliCoursePackageOrderWithTradeNo(String subject, String body, float totalFee, int coins,
            int packageId, String selection, String outTradeNo, String inviteCode, int amount,
            String tradeNo) {
        String url = UrlConstant.baseUrl + "/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&tradeNo={tradeNo}"
                .replace("{subject}", subject).replace("{body}", body).replace("{total_fee}", "" + totalFee)
                .replace("{coins}", "" + coins).replace("{packageId}", "" + packageId)
                .replace("{selection}", selection).replace("{out_trade_no}", outTradeNo)
                .replace("{inviteCode}", inviteCode).replace("{amount}", "" + amount)
                .replace("{tradeNo}", tradeNo);
        get(url, new CoursePackageAmountHandler(this));
    }

    /**
     * The path is joined to commonBaseUrl without a leading slash, unlike the baseUrl templates,
     * which start with '/'. inspirationId 4, receiverId 9 and payFee 5.5f give
     * inspirationId=4&receiverId=9&payFee=5.5.
     */
    public void alipayAwardOrder(int inspirationId, int receiverId, float payFee) {
        String url = UrlConstant.commonBaseUrl + "secret/alipayAwardOrderInfo.do?inspirationId={inspirationId}&receiverId={receiverId}&payFee={payFee}"
                .replace("{inspirationId}", "" + inspirationId).replace("{receiverId}", "" + receiverId)
                .replace("{payFee}", "" + payFee);
        get(url, new AwardOrderHandler(this));
    }

    /**
     * passbackParams is an int and turns into decimal text. deviceCode and the other strings go in
     * as given, and a null string argument makes String.replace throw NullPointerException before
     * anything is sent.
     */
    public void alipayOrder(String body, String subject, String outTradeNo, float totalFee,
            int passbackParams, String deviceCode) {
        String url = UrlConstant.baseUrl + "/alipayOrderInfo.do?body={body}&subject={subject}&out_trade_no={out_trade_no}&total_fee={total_fee}&passback_params={passback_params}&deviceCode={deviceCode}"
                .replace("{body}", body).replace("{subject}", subject).replace("{out_trade_no}", outTradeNo)
                .replace("{total_fee}", "" + totalFee).replace("{passback_params}", "" + passbackParams)
                .replace("{deviceCode}", deviceCode);
        get(url, new AlipayOrderHandler(this));
    }

    /**
     * The placeholders appear in a different order in the template than in the parameter list.
     * replace matches by name, so the order does not change the result.
     */
    public void aliSecretOrder(String subject, String body, float totalFee, int coins, String selection,
            String outTradeNo, int amount, int appointId) {
        String url = UrlConstant.commonBaseUrl + "secret/alipaySecretOrderInfo.do?body={body}&total_fee={total_fee}&coins={coins}&subject={subject}&selection={selection}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}"
                .replace("{body}", body).replace("{total_fee}", "" + totalFee).replace("{coins}", "" + coins)
                .replace("{subject}", subject).replace("{selection}", selection)
                .replace("{amount}", "" + amount).replace("{out_trade_no}", outTradeNo)
                .replace("{appointId}", "" + appointId);
        get(url, new AlipaySecretOrderHandler(this));
    }

    /**
     * updateAppointStatus forwards here. payAppoint uses a related action that carries coins
     * instead of a status.
     */
    public void changeAppointStatus(int id, int status) {
        String url = UrlConstant.baseUrl + "/threeGoodElement.do?action=changeAppointStatus&id={id}&status={status}"
                .replace("{id}", "" + id).replace("{status}", "" + status);
        get(url, new ChangeAppointStatusHandler(this));
    }

    /**
     * id 3 and status 1 give ...changeStatus&id=3&status=1.
     */
    public void changeCouponStatus(int id, int status) {
        String url = UrlConstant.baseUrl + "/coupon.do?action=changeStatus&id={id}&status={status}"
                .replace("{id}", "" + id).replace("{status}", "" + status);
        get(url, new CouponStatusHandler(this));
    }

    /**
     * No placeholders, so every call requests the same URL.
     */
    public void changeIsReadRankNotice() {
        get(UrlConstant.baseUrl + "/bbsws.do?action=changeIsReadRankNotice", new ChangeRankNoticeReadHandler(this));
    }

    /**
     * outTradeNo is inserted as given; a null value makes replace throw NullPointerException.
     */
    public void changeSecretState(String outTradeNo) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=changeSecretState&outTradeNo={outTradeNo}"
                .replace("{outTradeNo}", outTradeNo);
        get(url, new SecretStateHandler(this));
    }

    /**
     * Requests the fixed UPDATE_URL, and the reply goes to UpdateInfoHandler.
     */
    public void checkUpdate() {
        get(UrlConstant.UPDATE_URL, new UpdateInfoHandler(this));
    }

    /**
     * Fills the phone and verifycode placeholders of ApiUrls.CHECK_PHONE_URL with the strings as
     * given. The reply goes to UserInfoHandler, whereas getMyInfo uses the separate
     * UserInfoHandler2.
     */
    public void checkVerifyCode(String phone, String verifycode) {
        String url = ApiUrls.CHECK_PHONE_URL.replace("{phone}", phone).replace("{verifycode}", verifycode);
        get(url, new UserInfoHandler(this));
    }

    public void clearMessage() {
        get(UrlConstant.baseUrl + "/coursePackage.do?action=clearMessage", new ClearMessageResponseHandler(this));
    }

    /**
     * uid is a long and funcCode an int, and both are written as decimal text into COUNT_CLICKS.
     */
    public void countClicks(long uid, int funcCode) {
        String url = UrlConstant.COUNT_CLICKS.replace("{uid}", "" + uid).replace("{funcCode}", "" + funcCode);
        get(url, new ClickCountHandler(this));
    }

    /**
     * appointId is always sent as 0. requestPayment, submitOrder and payWxPackageWithInvite all
     * forward here with their arguments unchanged. payFee 990 gives payFee=990.
     */
    public void createPayOrder(int packageId, String selection, int coins, int payFee, String outTradeNo,
            String inviteCode, int amount, int tradeNo) {
        String url = UrlConstant.baseUrl + "/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&tradeNo={tradeNo}&appointId={appointId}"
                .replace("{packageId}", "" + packageId).replace("{selection}", selection)
                .replace("{coins}", "" + coins).replace("{payFee}", "" + payFee)
                .replace("{out_trade_no}", outTradeNo).replace("{inviteCode}", inviteCode)
                .replace("{amount}", "" + amount).replace("{tradeNo}", "" + tradeNo)
                .replace("{appointId}", "0");
        get(url, new PackagePayInviteHandler(this));
    }

    /**
     * id 9 gives ...delDynamicEvaluation&id=9.
     */
    public void delDynamicEvaluation(int id) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=delDynamicEvaluation&id={id}"
                .replace("{id}", "" + id);
        get(url, new DeleteDynamicEvaluationHandler(this));
    }

    /**
     * appealId is a string and is substituted as given into GET_DELAPPEAL.
     */
    public void deleteAppeal(String appealId) {
        String url = UrlConstant.GET_DELAPPEAL.replace("{appealId}", appealId);
        get(url, new DelAppealResponseHandler(this));
    }

    /**
     * Three ints fill DELETE_DOWNLOAD_PAPERS2; deletePaper forwards here with the same arguments.
     */
    public void deleteDownloadedPaper(int uid, int paperid, int ptype) {
        String url = UrlConstant.DELETE_DOWNLOAD_PAPERS2.replace("{uid}", "" + uid)
                .replace("{paperid}", "" + paperid).replace("{ptype}", "" + ptype);
        get(url, new DeleteDownloadedPaperHandler(this));
    }

    /**
     * Same request as deleteDownloadedPaper.
     */
    public void deletePaper(int uid, int paperid, int ptype) {
        deleteDownloadedPaper(uid, paperid, ptype);
    }

    /**
     * The id list is inserted as given: '3,5' gives stringIds=3,5.
     */
    public void deleteTimeMachine(String stringIds) {
        String url = UrlConstant.baseUrl + "/user.do?action=delTimeMachine&stringIds={stringIds}"
                .replace("{stringIds}", stringIds);
        get(url, new DelTimeMachineResponseHandler(this));
    }

    /**
     * The id string fills DEL_SETTING_URL as given.
     */
    public void deleteUrlSetting(String id) {
        String url = UrlConstant.DEL_SETTING_URL.replace("{id}", id);
        get(url, new DeleteSettingHandler(this));
    }

    /**
     * No paper type here; downloadPaperWithType uses a different template and a different handler.
     */
    public void downloadPaper(int uid, int paperid) {
        String url = UrlConstant.DOWNLOAD_PAPER.replace("{uid}", "" + uid).replace("{paperid}", "" + paperid);
        get(url, new DownloadPaperHandler(this));
    }

    /**
     * ptype goes into DOWNLOAD_PAPER2, and the reply goes to DownloadPaper2Handler, separate from
     * downloadPaper's handler.
     */
    public void downloadPaperWithType(int uid, int paperid, int ptype) {
        String url = UrlConstant.DOWNLOAD_PAPER2.replace("{uid}", "" + uid)
                .replace("{paperid}", "" + paperid).replace("{ptype}", "" + ptype);
        get(url, new DownloadPaper2Handler(this));
    }

    /**
     * lessonId 4 gives ...enrollFreeLesson&lessonId=4.
     */
    public void enrollFreeLesson(int lessonId) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=enrollFreeLesson&lessonId={lessonId}"
                .replace("{lessonId}", "" + lessonId);
        get(url, new EnrollFreeLessonHandler(this));
    }

    /**
     * videoId and praise go in as decimal text: 12 and 30 give videoId=12&praise=30.
     */
    public void exchangeCoins(int videoId, int praise) {
        String url = UrlConstant.baseUrl + "/growthTime.do?action=exchangeCoins&videoId={videoId}&praise={praise}"
                .replace("{videoId}", "" + videoId).replace("{praise}", "" + praise);
        get(url, new ExchangeCoinsHandler(this));
    }

    /**
     * id 2 gives ...getAdvertisementById&id=2.
     */
    public void getAdvertisementById(int id) {
        String url = UrlConstant.baseUrl + "/share.do?action=getAdvertisementById&id={id}"
                .replace("{id}", "" + id);
        get(url, new AdvertisementResponseHandler(this));
    }

    /**
     * pageNumber is the first parameter but the last placeholder filled. province, city and area
     * are inserted as given. getCategoryPackages reuses this template with type 0 and page 1.
     */
    public void getAllById(int pageNumber, int id, int type, String province, String city, String area) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getAllById&id={id}&type={type}&province={province}&city={city}&area={area}&pageNumber={pageNumber}"
                .replace("{id}", "" + id).replace("{type}", "" + type).replace("{province}", province)
                .replace("{city}", city).replace("{area}", area).replace("{pageNumber}", "" + pageNumber);
        get(url, new AllByIdHandler(this));
    }

    public void getAllCategories() {
        get(UrlConstant.baseUrl + "/trainLesson.do?action=getAllCategory", new CategoryListHandler(this));
    }

    /**
     * searchParam passes through Uri.encode, so 'a b' becomes a%20b. Uri.encode returns null for a
     * null string, and replace then throws.
     */
    public void getAllOrganizations(int pageNumber, String searchParam) {
        String url = UrlConstant.baseUrl + "/organization.do?action=getAllOrg&pageNumber={pageNumber}&searchParam={searchParam}"
                .replace("{pageNumber}", "" + pageNumber).replace("{searchParam}", Uri.encode(searchParam));
        get(url, new AllOrgHandler(this));
    }

    /**
     * uid is already a string here; pageNum fills its own placeholder in GET_PROMISEAPPEAL_LIST.
     */
    public void getAllPromiseAppeals(String uid, int pageNum) {
        String url = UrlConstant.GET_PROMISEAPPEAL_LIST.replace("{uid}", uid)
                .replace("{pageNum}", "" + pageNum);
        get(url, new PromiseAppealResponseHandler(this));
    }

    /**
     * type 1 and page 2 give ...appointList&type=1&pageNumber=2.
     */
    public void getAppointList(int type, int pageNumber) {
        String url = UrlConstant.baseUrl + "/threeGoodElement.do?action=appointList&type={type}&pageNumber={pageNumber}"
                .replace("{type}", "" + type).replace("{pageNumber}", "" + pageNumber);
        get(url, new AppointListHandler(this));
    }

    /**
     * The three region strings go in unencoded; getBannersByType forwards here.
     */
    public void getBanners(int type, String province, String city, String area) {
        String url = UrlConstant.baseUrl + "/banner.do?action=getBannersByType&type={type}&province={province}&city={city}&area={area}"
                .replace("{type}", "" + type).replace("{province}", province).replace("{city}", city)
                .replace("{area}", area);
        get(url, new BannerHandler(this));
    }

    /**
     * Same request as getBanners.
     */
    public void getBannersByType(int type, String province, String city, String area) {
        getBanners(type, province, city, area);
    }

    /**
     * secretId 6 gives ...getBookNameBySecretId&secretId=6, and the reply goes to BookNameHandler.
     */
    public void getBookNameBySecretId(int secretId) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getBookNameBySecretId&secretId={secretId}"
                .replace("{secretId}", "" + secretId);
        get(url, new BookNameHandler(this));
    }

    /**
     * Two ids, packageId and orderId, both written as decimal text.
     */
    public void getBookOrderInfo(int packageId, int orderId) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getBookOrderInfo&packageId={packageId}&orderId={orderId}"
                .replace("{packageId}", "" + packageId).replace("{orderId}", "" + orderId);
        get(url, new BookOrderHandler(this));
    }

    /**
     * Coordinates are doubles printed in Java's double format: longitude 116.4 gives
     * longitude=116.4, and a whole value such as 30 gives 30.0.
     */
    public void getCategoryAndOrg(double longitude, double latitude, int pageNumber) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getCategoryAndOrg&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}"
                .replace("{pageNumber}", "" + pageNumber).replace("{longitude}", "" + longitude)
                .replace("{latitude}", "" + latitude);
        get(url, new CategoryOrgHandler(this));
    }

    /**
     * Same action as getAllById, with type fixed at 0, pageNumber fixed at 1 and the same
     * AllByIdHandler; loadCategoryProducts forwards here.
     */
    public void getCategoryPackages(int id, String province, String city, String area) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getAllById&id={id}&type={type}&province={province}&city={city}&area={area}&pageNumber={pageNumber}"
                .replace("{id}", "" + id).replace("{type}", "0").replace("{province}", province)
                .replace("{city}", city).replace("{area}", area).replace("{pageNumber}", "1");
        get(url, new AllByIdHandler(this));
    }

    public void getChildGrade() {
        get(UrlConstant.baseUrl + "/user.do?action=getChildGrade", new ChildGradeHandler(this));
    }

    /**
     * parentUid is a long: parentUid 10001 and page 2 give parentUid=10001&pageNumber=2.
     */
    public void getChildList(int pageNumber, long parentUid) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getChildList&parentUid={parentUid}&pageNumber={pageNumber}"
                .replace("{parentUid}", "" + parentUid).replace("{pageNumber}", "" + pageNumber);
        get(url, new ChildListHandler(this));
    }

    /**
     * Requests GET_MODULE_ACCESS_INFO, which has no placeholders to fill.
     */
    public void getClassModules() {
        get(UrlConstant.GET_MODULE_ACCESS_INFO, new ClassModuleHandler(this));
    }

    /**
     * The three name fields pass through Uri.encode, while startTime and endTime are inserted as
     * given.
     */
    public void getCommentData(int pageNumber, String name, String petname, String startTime, String endTime,
            String searchName) {
        String url = UrlConstant.baseUrl + "/historyComment.do?action=getCommentDataByParams&pageNumber={pageNumber}&name={name}&petname={petname}&startTime={startTime}&endTime={endTime}&searchName={searchName}"
                .replace("{pageNumber}", "" + pageNumber).replace("{name}", Uri.encode(name))
                .replace("{petname}", Uri.encode(petname)).replace("{startTime}", startTime)
                .replace("{endTime}", endTime).replace("{searchName}", Uri.encode(searchName));
        get(url, new HistoryCommentHandler(this));
    }

    /**
     * isRead is passed through as an int. getParentCommentDetail uses a different action and
     * handler for the same id and isRead pair.
     */
    public void getCommentDetail(int id, int isRead) {
        String url = UrlConstant.baseUrl + "/aflatunLesson.do?action=getCommentDetailById2&id={id}&isRead={isRead}"
                .replace("{id}", "" + id).replace("{isRead}", "" + isRead);
        get(url, new CommentDetailHandler(this));
    }

    /**
     * videoId 8 and page 1 give ...publicClassCommentList&pageNumber=1&videoId=8.
     */
    public void getCommentList(int videoId, int pageNumber) {
        String url = UrlConstant.baseUrl + "/publicClass.do?action=publicClassCommentList&pageNumber={pageNumber}&videoId={videoId}"
                .replace("{pageNumber}", "" + pageNumber).replace("{videoId}", "" + videoId);
        get(url, new PublicClassCommentListHandler(this));
    }

    /**
     * Only the page number is sent; pageNumber 3 gives pageNumber=3.
     */
    public void getCommentReplyByUid(int pageNumber) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getCommentReplyByUid&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new CommentReplyHandler(this));
    }

    /**
     * couponId and courseId are both ints written as decimal text.
     */
    public void getCoupon(int couponId, int courseId) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getCoupon&couponId={couponId}&courseId={courseId}"
                .replace("{couponId}", "" + couponId).replace("{courseId}", "" + courseId);
        get(url, new CouponHandler(this));
    }

    /**
     * name is inserted without encoding; a null name makes replace throw.
     */
    public void getCouponByPackageName(String name) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getCouponByPackageName&name={name}"
                .replace("{name}", name);
        get(url, new CouponByPackageNameHandler(this));
    }

    /**
     * Forwards to getMyCoupons: the myCoupon action with uid, status and page.
     */
    public void getCoupons(long uid, int status, int pageNumber) {
        getMyCoupons(uid, status, pageNumber);
    }

    /**
     * getUserCoupon forwards here; the server action is userCoupon.
     */
    public void getCourseCoupons(int courseId, int type) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=userCoupon&courseId={courseId}&type={type}"
                .replace("{courseId}", "" + courseId).replace("{type}", "" + type);
        get(url, new UserCouponHandler(this));
    }

    /**
     * Forwards to loadCoursePackage with id and num in the same order.
     */
    public void getCoursePackage(int id, int num) {
        loadCoursePackage(id, num);
    }

    /**
     * Nine arguments fill nine placeholders by name, with the region strings as given and distance
     * as an int. loadPackages forwards here in the same order.
     */
    public void getCoursePackageMain(double longitude, double latitude, String province, String city,
            String area, int pageNumber, int type, int categoryid, int distance) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=coursePackageMain&type={type}&categoryid={categoryid}&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&distance={distance}"
                .replace("{type}", "" + type).replace("{categoryid}", "" + categoryid)
                .replace("{pageNumber}", "" + pageNumber).replace("{longitude}", "" + longitude)
                .replace("{latitude}", "" + latitude).replace("{province}", province).replace("{city}", city)
                .replace("{area}", area).replace("{distance}", "" + distance);
        get(url, new CoursePackageMainHandler(this));
    }

    /**
     * pageNumber 1 and type 2 give pageNumber=1&type=2.
     */
    public void getCoursePackageOrderList(int pageNumber, int type) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getCoursePackageOrderList&pageNumber={pageNumber}&type={type}"
                .replace("{pageNumber}", "" + pageNumber).replace("{type}", "" + type);
        get(url, new CoursePackageOrderListHandler(this));
    }

    public void getDistance() {
        get(UrlConstant.baseUrl + "/coursePackage.do?action=getDistance", new DistanceHandler(this));
    }

    /**
     * Paged list of downloaded papers by type, with no uid in the URL. getDownloadedPapersByUid
     * asks by uid instead and uses another handler.
     */
    public void getDownloadedPapersByPage(int type, int pageNumber) {
        String url = UrlConstant.GET_DOWNLOADED_PAPERS2.replace("{pageNumber}", "" + pageNumber)
                .replace("{type}", "" + type);
        get(url, new DownloadedPapersPageHandler(this));
    }

    public void getDownloadedPapersByUid(int uid, int type) {
        String url = UrlConstant.GET_DOWNLOADED_PAPERS.replace("{uid}", "" + uid)
                .replace("{type}", "" + type);
        get(url, new DownloadedPapersHandler(this));
    }

    /**
     * The four evaluation lookups here differ in action and handler: by id on trainLesson.do,
     * detail and extra detail on evaluation.do, and detail by flag on trainLesson.do.
     */
    public void getDynamicEvaluationById(int id) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getDynamicEvaluationById&id={id}"
                .replace("{id}", "" + id);
        get(url, new DynamicEvaluationByIdHandler(this));
    }

    public void getDynamicEvaluationDetail(int id) {
        String url = UrlConstant.baseUrl + "/evaluation.do?action=getDynamicEvaluationDetial&id={id}"
                .replace("{id}", "" + id);
        get(url, new DynamicEvaluationDetailHandler(this));
    }

    /**
     * flag, not id, fills the query, and the reply goes to DynamicEvaluationDetailHandler2.
     */
    public void getDynamicEvaluationDetailById(int flag) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getDynamicEvaluationDetialById&flag={flag}"
                .replace("{flag}", "" + flag);
        get(url, new DynamicEvaluationDetailHandler2(this));
    }

    public void getDynamicEvaluationExtraDetail(int id) {
        String url = UrlConstant.baseUrl + "/evaluation.do?action=getDynamicEvaluationExtraDetial&id={id}"
                .replace("{id}", "" + id);
        get(url, new DynamicEvaluationExtraDetailHandler(this));
    }

    /**
     * Seven placeholders; the two time strings and the region strings are inserted as given.
     */
    public void getEducationalFound(int pageNumber, String startTime, String endTime, int type,
            String province, String city, String area) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getEducationalFound&pageNumber={pageNumber}&startTime={startTime}&endTime={endTime}&type={type}&province={province}&city={city}&area={area}"
                .replace("{pageNumber}", "" + pageNumber).replace("{startTime}", startTime)
                .replace("{endTime}", endTime).replace("{type}", "" + type).replace("{province}", province)
                .replace("{city}", city).replace("{area}", area);
        get(url, new EducationalFoundHandler(this));
    }

    /**
     * lessonId 4 gives ...getElementByLessinId&lessonId=4.
     */
    public void getElementByLessonId(int lessonId) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getElementByLessinId&lessonId={lessonId}"
                .replace("{lessonId}", "" + lessonId);
        get(url, new ElementByLessonHandler(this));
    }

    /**
     * The same lesson lookup against the resource endpoint under commonBaseUrl, with its own
     * handler.
     */
    public void getElementByLessonId2(int lessonId) {
        String url = UrlConstant.commonBaseUrl + "ys//resource.do?action=getElementByLessinId2&lessonId={lessonId}"
                .replace("{lessonId}", "" + lessonId);
        get(url, new ElementByLessonResourceHandler(this));
    }

    public void getElementOrder(int id) {
        String url = UrlConstant.baseUrl + "/threeGoodElement.do?action=getElementOrder&id={id}"
                .replace("{id}", "" + id);
        get(url, new ElementOrderHandler(this));
    }

    /**
     * lessonId is a string here and goes in as given.
     */
    public void getEnrollReinforceLessons(String lessonId) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=enrollReinforce&lessonId={lessonId}"
                .replace("{lessonId}", lessonId);
        get(url, new EnrollReinforceHandler(this));
    }

    /**
     * The long uid fills GET_ERROR_QUESTIONCOUNT.
     */
    public void getErrorQuestionCount(long uid) {
        String url = UrlConstant.GET_ERROR_QUESTIONCOUNT.replace("{uid}", "" + uid);
        get(url, new ErrorQuestionCountResponseHandler(this));
    }

    /**
     * Both arguments are strings, so the page number is sent exactly as the caller formats it.
     */
    public void getExamPaperList(String ptype, String pageNumber) {
        String url = UrlConstant.baseUrl + "/bbsws.do?action=getExamPaperList&ptype={ptype}&pageNumber={pageNumber}"
                .replace("{ptype}", ptype).replace("{pageNumber}", pageNumber);
        get(url, new ExamPaperListHandler(this));
    }

    /**
     * Unfiltered flower record; getFlowerRecordByType adds a type and uses its own handler.
     */
    public void getFlowerRecord(long uid, int pageNumber) {
        String url = UrlConstant.baseUrl + "/user.do?action=flowerRecord&uid={uid}&pageNumber={pageNumber}"
                .replace("{uid}", "" + uid).replace("{pageNumber}", "" + pageNumber);
        get(url, new FlowerRecordHandler(this));
    }

    public void getFlowerRecordByType(long uid, int pageNumber, int type) {
        String url = UrlConstant.baseUrl + "/user.do?action=flowerRecordByType&uid={uid}&pageNumber={pageNumber}&type={type}"
                .replace("{uid}", "" + uid).replace("{pageNumber}", "" + pageNumber)
                .replace("{type}", "" + type);
        get(url, new FlowerRecordByTypeHandler(this));
    }

    /**
     * All three arguments are strings and fill the FruitHistoryTime template; getFruitRecords uses
     * a different template with date and fruit types.
     */
    public void getFruitHistory(String uid, String page, String role) {
        String url = UrlConstant.FruitHistoryTime.replace("{uid}", uid).replace("{page}", page)
                .replace("{role}", role);
        get(url, new MyFruitHistoryTimeResponseHandler(this));
    }

    /**
     * uid 5, page 1, role 'p', dateType 0 and fruitType 2 fill the five placeholders of
     * MY_FRUIT_HISTORY_TIME_URL.
     */
    public void getFruitRecords(long uid, int page, String role, int dateType, int fruitType) {
        String url = ApiUrls.MY_FRUIT_HISTORY_TIME_URL.replace("{uid}", "" + uid)
                .replace("{page}", "" + page).replace("{role}", role).replace("{dateType}", "" + dateType)
                .replace("{fruitType}", "" + fruitType);
        get(url, new FragmentMXListHandler(this));
    }

    /**
     * The uid string fills QinRenTuan_Info as given.
     */
    public void getGroups(String uid) {
        String url = UrlConstant.QinRenTuan_Info.replace("{uid}", uid);
        get(url, new GetQunResponseHandler(this));
    }

    public void getHomeworkDetailResult(int id) {
        String url = UrlConstant.baseUrl + "/user.do?action=getHomeworkDatilResult&id={id}"
                .replace("{id}", "" + id);
        get(url, new HomeworkDetailHandler(this));
    }

    /**
     * Three ints; lessonId 4, knowledgeId 7 and page 1 give lessonId=4&pageNumber=1&knowledgeId=7.
     */
    public void getHomeWorkList(int lessonId, int knowledgeId, int pageNumber) {
        String url = UrlConstant.baseUrl + "/user.do?action=getHomeWorkList&lessonId={lessonId}&pageNumber={pageNumber}&knowledgeId={knowledgeId}"
                .replace("{lessonId}", "" + lessonId).replace("{pageNumber}", "" + pageNumber)
                .replace("{knowledgeId}", "" + knowledgeId);
        get(url, new HomeWorkListHandler(this));
    }

    /**
     * searchName passes through Uri.encode; an empty search gives searchName= with nothing after
     * it.
     */
    public void getHomeworkResult(int type, int pageNumber, String searchName) {
        String url = UrlConstant.baseUrl + "/user.do?action=getHomeworkResult&type={type}&pageNumber={pageNumber}&searchName={searchName}"
                .replace("{type}", "" + type).replace("{pageNumber}", "" + pageNumber)
                .replace("{searchName}", Uri.encode(searchName));
        get(url, new HomeworkResultHandler(this));
    }

    public void getInvitationsByCategoryId(int id, int pageNumber) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getInvitationsByCategoryId&id={id}&pageNumber={pageNumber}"
                .replace("{id}", "" + id).replace("{pageNumber}", "" + pageNumber);
        get(url, new InvitationsByCategoryHandler(this));
    }

    public void getIsChangeMoney() {
        get(UrlConstant.baseUrl + "/user.do?action=getIsChangeMoney", new IsChangeMoneyHandler(this));
    }

    /**
     * The knowledgeid string fills GET_KNOWLEDGE_POINT_LIST as given.
     */
    public void getKnowledgeById(String knowledgeid) {
        String url = UrlConstant.GET_KNOWLEDGE_POINT_LIST.replace("{knowledgeid}", knowledgeid);
        get(url, new KnowledgePointHandler(this));
    }

    /**
     * getKnowledgeByLessonId forwards here with the same arguments.
     */
    public void getKnowledgeByLesson(int lessonId, int pageNumber, int type) {
        String url = UrlConstant.baseUrl + "/user.do?action=getKnowledgeByLessonId&lessonId={lessonId}&pageNumber={pageNumber}&type={type}"
                .replace("{lessonId}", "" + lessonId).replace("{pageNumber}", "" + pageNumber)
                .replace("{type}", "" + type);
        get(url, new KnowledgeByLessonHandler(this));
    }

    /**
     * Same request as getKnowledgeByLesson.
     */
    public void getKnowledgeByLessonId(int lessonId, int pageNumber, int type) {
        getKnowledgeByLesson(lessonId, pageNumber, type);
    }

    /**
     * uid is an int and teacherId a long; both print as plain decimal digits.
     */
    public void getKnowledgePapers(int uid, long teacherId, int knowledgeId) {
        String url = UrlConstant.baseUrl + "/consolidate.do?action=getKnowledgePapers&uid={uid}&teacherId={teacherId}&knowledgeId={knowledgeId}"
                .replace("{uid}", "" + uid).replace("{teacherId}", "" + teacherId)
                .replace("{knowledgeId}", "" + knowledgeId);
        get(url, new KnowledgePapersHandler(this));
    }

    public void getLessonCommentStats(int id) {
        String url = UrlConstant.baseUrl + "/threeGoodElement.do?action=getLessonCommmentStatistics&id={id}"
                .replace("{id}", "" + id);
        get(url, new LessonCommentStatisticsHandler(this));
    }

    /**
     * id fills GET_LESSON_DETAIL.
     */
    public void getLessonDetail(int id) {
        String url = UrlConstant.GET_LESSON_DETAIL.replace("{id}", "" + id);
        get(url, new LessonDetailHandler(this));
    }

    /**
     * searchName passes through Uri.encode before substitution.
     */
    public void getLessonList(String searchName, int pageNumber) {
        String url = UrlConstant.baseUrl + "/user.do?action=getLessonList&searchName={searchName}&pageNumber={pageNumber}"
                .replace("{searchName}", Uri.encode(searchName)).replace("{pageNumber}", "" + pageNumber);
        get(url, new LessonListHandler(this));
    }

    /**
     * startTime and endTime are inserted as given.
     */
    public void getLitleManAccount(int pageNumber, String startTime, String endTime) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getLitleManAccount&pageNumber={pageNumber}&startTime={startTime}&endTime={endTime}"
                .replace("{pageNumber}", "" + pageNumber).replace("{startTime}", startTime)
                .replace("{endTime}", endTime);
        get(url, new LittleManAccountHandler(this));
    }

    /**
     * Fixed URL. getLittleCategoryListNew filters by region and name and uses
     * LittleCategoryListHandler2.
     */
    public void getLittleCategoryList() {
        get(UrlConstant.baseUrl + "/coursePackage.do?action=getLittleCategoryList", new LittleCategoryListHandler(this));
    }

    /**
     * All four strings go in without encoding.
     */
    public void getLittleCategoryListNew(String province, String city, String area, String name) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getLittleCategoryListNew&province={province}&city={city}&area={area}&name={name}"
                .replace("{province}", province).replace("{city}", city).replace("{area}", area)
                .replace("{name}", name);
        get(url, new LittleCategoryListHandler2(this));
    }

    /**
     * onLocationReceived forwards here. Unlike the six-argument overload below, this one uses
     * GET_INDEX_MAIN_DATA and TrainMainHandler.
     */
    public void getMainLessons(double longitude, double latitude, String province, String city, String area) {
        String url = UrlConstant.GET_INDEX_MAIN_DATA.replace("{longitude}", "" + longitude)
                .replace("{latitude}", "" + latitude).replace("{province}", province).replace("{city}", city)
                .replace("{area}", area);
        get(url, new TrainMainHandler(this));
    }

    /**
     * Adding type changes both the endpoint and the handler: this overload sends travelMain with a
     * type to FamilyTripByTypeHandler, while loadTravelMain sends the same action without a type.
     */
    public void getMainLessons(double longitude, double latitude, String province, String city, String area,
            int type) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=travelMain&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&type={type}"
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude)
                .replace("{province}", province).replace("{city}", city).replace("{area}", area)
                .replace("{type}", "" + type);
        get(url, new FamilyTripByTypeHandler(this));
    }

    /**
     * The replies go to MoneyRecordHandler2; loadMoneyRecords uses MoneyRecordHandler with a
     * different template.
     */
    public void getMoneyRecord(long uid, int pageNumber) {
        String url = UrlConstant.baseUrl + "/user.do?action=moneyRecord&uid={uid}&pageNumber={pageNumber}"
                .replace("{uid}", "" + uid).replace("{pageNumber}", "" + pageNumber);
        get(url, new MoneyRecordHandler2(this));
    }

    /**
     * The typed form of getMoneyRecord, with its own action and handler.
     */
    public void getMoneyRecordByType(long uid, int pageNumber, int type) {
        String url = UrlConstant.baseUrl + "/user.do?action=moneyRecordByType&uid={uid}&pageNumber={pageNumber}&type={type}"
                .replace("{uid}", "" + uid).replace("{pageNumber}", "" + pageNumber)
                .replace("{type}", "" + type);
        get(url, new MoneyRecordByTypeHandler(this));
    }

    public void getMyAppointList(int pageNumber) {
        String url = UrlConstant.baseUrl + "/threeGoodElement.do?action=getMyappointList&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new MyAppointListResponseHandler(this));
    }

    /**
     * uid is a long, and status and pageNumber are ints; getCoupons forwards here.
     */
    public void getMyCoupons(long uid, int status, int pageNumber) {
        String url = UrlConstant.baseUrl + "/coupon.do?action=myCoupon&uid={uid}&status={status}&pageNumber={pageNumber}"
                .replace("{uid}", "" + uid).replace("{status}", "" + status)
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new MyCouponHandler(this));
    }

    public void getMyFruitSummary() {
        get(UrlConstant.baseUrl + "/user.do?action=getMyFruitSummary", new FruitSummaryResponseHandler(this));
    }

    /**
     * Handled by UserInfoHandler2, not by the UserInfoHandler that checkVerifyCode uses.
     */
    public void getMyInfo() {
        get(UrlConstant.baseUrl + "/user.do?action=getMyInfo", new UserInfoHandler2(this));
    }

    public void getMyInfoAndRecharge() {
        get(UrlConstant.baseUrl + "/user.do?action=getMyInfoAndRecharge", new MyInfoHandler(this));
    }

    public void getNoticeId() {
        get(UrlConstant.baseUrl + "/bbsws.do?action=getNoticeId", new NoticeIdResponseHandler(this));
    }

    /**
     * Sets the auth header on the shared client from the given username and password before the
     * request is sent. The header therefore applies to this request and to every later request of
     * this instance.
     */
    public void getNotices(long uid, String username, String password) {
        httpClient.addHeader("auth", CryptoUtil.encrypt(username + ":" + password, "AUTH_KEY_PLACEHOLDER"));
        String url = UrlConstant.baseUrl + "/notice.do?action=getNotice&uid={uid}".replace("{uid}", "" + uid);
        get(url, new GetNoticeHandler(this));
    }

    public void getOrganizationAnnunciate(int pageNumber) {
        String url = UrlConstant.baseUrl + "/user.do?action=getOrganizationAnnunciate&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new AnnunciateHandler(this));
    }

    public void getOrganizationAnnunciateById(int id) {
        String url = UrlConstant.baseUrl + "/user.do?action=getOrganizationAnnunciateById&id={id}"
                .replace("{id}", "" + id);
        get(url, new OrganizationAnnunciateHandler(this));
    }

    /**
     * Three overloads share this name but differ in endpoint and handler; this one asks the
     * getSNOrgByLessonId action.
     */
    public void getOrgByLessonId(int lessonId) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getSNOrgByLessonId&lessonId={lessonId}"
                .replace("{lessonId}", "" + lessonId);
        get(url, new SnOrgByLessonHandler(this));
    }

    /**
     * Fills GET_ORG_BY_LESSONID and then appends the group: lessonId 5 and group 2 give the filled
     * template followed by &group=2. loadLessonOrganizations sends the same template without the
     * group to the same handler type.
     */
    public void getOrgByLessonId(int lessonId, int group) {
        String url = UrlConstant.GET_ORG_BY_LESSONID.replace("{lessonId}", "" + lessonId) + "&group=" + group;
        get(url, new OrgByLessonHandler(this));
    }

    /**
     * Coordinates plus oid and lessonId, sent to the getOrgByLessonId action and handled by
     * OrgByLessonHandler2.
     */
    public void getOrgByLessonId(double longitude, double latitude, int oid, int lessonId) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getOrgByLessonId&longitude={longitude}&latitude={latitude}&oid={oid}&lessonId={lessonId}"
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude)
                .replace("{oid}", "" + oid).replace("{lessonId}", "" + lessonId);
        get(url, new OrgByLessonHandler2(this));
    }

    public void getOrgJoinByUid() {
        get(UrlConstant.baseUrl + "/organization.do?action=getOrgJoinByUid", new OrgJoinHandler(this));
    }

    /**
     * getOrgsByCategoryAndCity is the variant that adds a city and uses the getOrgByCategoryId2
     * action.
     */
    public void getOrgsByCategory(double longitude, double latitude, int pageNumber, int id) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getOrgByCategoryId&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}"
                .replace("{pageNumber}", "" + pageNumber).replace("{longitude}", "" + longitude)
                .replace("{latitude}", "" + latitude).replace("{id}", "" + id);
        get(url, new OrgByCategoryHandler(this));
    }

    /**
     * city is inserted as given; loadBigCategoryOrgs forwards here.
     */
    public void getOrgsByCategoryAndCity(double longitude, double latitude, int pageNumber, int id,
            String city) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getOrgByCategoryId2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}&city={city}"
                .replace("{pageNumber}", "" + pageNumber).replace("{longitude}", "" + longitude)
                .replace("{latitude}", "" + latitude).replace("{id}", "" + id).replace("{city}", city);
        get(url, new OrgByCategory2Handler(this));
    }

    /**
     * pageNumber is fixed at 1 in the literal, and province goes in as given.
     */
    public void getOrgsByPackage(int packageId, String province) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getOrgByParam&pageNumber=1&packageId={packageId}&province={province}"
                .replace("{packageId}", "" + packageId).replace("{province}", province);
        get(url, new OrgByPackageHandler(this));
    }

    /**
     * Same action and fixed page as getOrgsByPackage, with searchParam passed through Uri.encode
     * and a different handler; searchOrganizations forwards here.
     */
    public void getOrgsByParam(int packageId, String province, String searchParam) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getOrgByParam&pageNumber=1&packageId={packageId}&province={province}&searchParam={searchParam}"
                .replace("{packageId}", "" + packageId).replace("{province}", province)
                .replace("{searchParam}", Uri.encode(searchParam));
        get(url, new OrgJoinListHandler(this));
    }

    /**
     * packageId and orderId fill GET_PACKAGE_COURSE_INFO.
     */
    public void getPackageCourseInfo(int packageId, int orderId) {
        String url = UrlConstant.GET_PACKAGE_COURSE_INFO.replace("{packageId}", "" + packageId)
                .replace("{orderId}", "" + orderId);
        get(url, new CoursePackageInfoHandler(this));
    }

    /**
     * Three ints: isFinish 1, page 2 and type 0 give isFinish=1&pageNumber=2&type=0.
     */
    public void getPackageOrders(int isFinish, int pageNumber, int type) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getPackageOrders&isFinish={isFinish}&pageNumber={pageNumber}&type={type}"
                .replace("{isFinish}", "" + isFinish).replace("{pageNumber}", "" + pageNumber)
                .replace("{type}", "" + type);
        get(url, new PackageOrdersHandler(this));
    }

    public void getPackageOrgs(int packageId) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=packageOrgs&packageId={packageId}"
                .replace("{packageId}", "" + packageId);
        get(url, new PackageOrgsHandler(this));
    }

    /**
     * Packet request without a type; markMessagesRead forwards here, while getTypedPacket adds
     * type=1.
     */
    public void getPacket() {
        get(UrlConstant.baseUrl + "/user.do?action=getPacket", new PacketHandler(this));
    }

    public void getPadOrderList(int pageNumber) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getPadOrderList&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new PadOrderListHandler(this));
    }

    /**
     * uid is a string here and is inserted as given.
     */
    public void getParentAndChildInfo(String uid) {
        String url = UrlConstant.baseUrl + "/user.do?action=getParentAndChildInfo&uid={uid}"
                .replace("{uid}", uid);
        get(url, new UserParentChildHandler(this));
    }

    /**
     * Parent-side comment detail; getCommentDetail sends the other action with the same id and
     * isRead pair.
     */
    public void getParentCommentDetail(int id, int isRead) {
        String url = UrlConstant.baseUrl + "/aflatunLesson.do?action=getCommentDetailParentById&id={id}&isRead={isRead}"
                .replace("{id}", "" + id).replace("{isRead}", "" + isRead);
        get(url, new CourseCommentDetailHandler(this));
    }

    /**
     * id and time are strings inserted as given; status is an int.
     */
    public void getPushInfo(String id, String time, int status) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getPushInfo&id={id}&time={time}&status={status}"
                .replace("{id}", id).replace("{time}", time).replace("{status}", "" + status);
        get(url, new PushInfoHandler(this));
    }

    /**
     * pageNumber and enrollId are ints written as decimal text.
     */
    public void getPushInfoList(int pageNumber, int enrollId) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getPushInfoList&pageNumber={pageNumber}&enrollId={enrollId}"
                .replace("{pageNumber}", "" + pageNumber).replace("{enrollId}", "" + enrollId);
        get(url, new PushInfoListHandler(this));
    }

    /**
     * Fixed URL, with type=1 already in the literal.
     */
    public void getQrCode() {
        get(UrlConstant.baseUrl + "/user.do?action=getQrCode&type=1", new QrCodeHandler(this));
    }

    public void getRecentPerformance(int pageNumber, int type) {
        String url = UrlConstant.baseUrl + "/user.do?action=getRecentPerformance&pageNumber={pageNumber}&type={type}"
                .replace("{pageNumber}", "" + pageNumber).replace("{type}", "" + type);
        get(url, new RecentPerformanceHandler(this));
    }

    public void getRechargeRecord(long uid, int pageNumber) {
        String url = UrlConstant.baseUrl + "/user.do?action=rechargeRecord&uid={uid}&pageNumber={pageNumber}"
                .replace("{uid}", "" + uid).replace("{pageNumber}", "" + pageNumber);
        get(url, new RechargeRecordHandler(this));
    }

    public void getReinforceCategories() {
        get(UrlConstant.baseUrl + "/coursePackage.do?action=getReinforceCategoryList", new ReinforceCategoryHandler(this));
    }

    /**
     * Forwards to requestPackages with its nine arguments in the same order.
     */
    public void getReinforceLessonList(double longitude, double latitude, String province, String city,
            String area, int pageNumber, String searchName, int commonCategoryId, int categoryId) {
        requestPackages(longitude, latitude, province, city, area, pageNumber, searchName, commonCategoryId, categoryId);
    }

    /**
     * id fills GET_ACTIVITY_NOTICE_INFO.
     */
    public void getScrollMark(int id) {
        String url = UrlConstant.GET_ACTIVITY_NOTICE_INFO.replace("{id}", "" + id);
        get(url, new ScrollMarkHandler(this));
    }

    /**
     * The uid string fills GET_SETTING_URL; queryByInviteUid forwards here.
     */
    public void getSetting(String uid) {
        String url = UrlConstant.GET_SETTING_URL.replace("{uid}", uid);
        get(url, new GetSettingHandler(this));
    }

    /**
     * Fixed URL, with type=4 in the literal.
     */
    public void getStartPicture() {
        get(UrlConstant.baseUrl + "/startPicture.do?action=getStartPicture&type=4", new StartPictureHandler(this));
    }

    /**
     * Both ids are strings inserted as given; getStepCommentParent below sends the parent action
     * with its own handler.
     */
    public void getStepComment(String enrollInfoId, String uid) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getStepComment&enrollInfoId={enrollInfoId}&uid={uid}"
                .replace("{enrollInfoId}", enrollInfoId).replace("{uid}", uid);
        get(url, new StepCommentHandler(this));
    }

    public void getStepCommentParent(String enrollInfoId, String uid) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getStepCommentParent&enrollInfoId={enrollInfoId}&uid={uid}"
                .replace("{enrollInfoId}", enrollInfoId).replace("{uid}", uid);
        get(url, new StepCommentParentHandler(this));
    }

    public void getStudentReport(int id) {
        String url = UrlConstant.baseUrl + "/user.do?action=getStudentReport&id={id}"
                .replace("{id}", "" + id);
        get(url, new StudentReportHandler(this));
    }

    /**
     * Four ints; pageNumber is the first parameter but the last placeholder filled.
     */
    public void getSumMoneyByAllId(int pageNumber, int uid, int packageId, int enrollInfoId) {
        String url = UrlConstant.baseUrl + "/user.do?action=getSumMoneyByAllId&uid={uid}&packageId={packageId}&enrollInfoId={enrollInfoId}&pageNumber={pageNumber}"
                .replace("{uid}", "" + uid).replace("{packageId}", "" + packageId)
                .replace("{enrollInfoId}", "" + enrollInfoId).replace("{pageNumber}", "" + pageNumber);
        get(url, new SumMoneyHandler(this));
    }

    public void getTeacherInfo(int oid) {
        String url = UrlConstant.baseUrl + "/organization.do?action=getTeaInfoByOid&oid={oid}"
                .replace("{oid}", "" + oid);
        get(url, new TeacherInfoHandler(this));
    }

    /**
     * num and type fill GET_TEACHER_INFO1.
     */
    public void getTeachers(int num, int type) {
        String url = UrlConstant.GET_TEACHER_INFO1.replace("{num}", "" + num).replace("{type}", "" + type);
        get(url, new TeacherListHandler(this));
    }

    /**
     * Teacher template on baseUrl; getTemplateDetailForCourse asks the ys path under commonBaseUrl
     * instead.
     */
    public void getTeaTemplateDetailForCourse(int lessonId) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getTeaTemplateDetialForCourse&lessonId={lessonId}"
                .replace("{lessonId}", "" + lessonId);
        get(url, new TeaTemplateHandler(this));
    }

    public void getTemplateDetailForCourse(int lessonId) {
        String url = UrlConstant.commonBaseUrl + "ys/yxhUser.do?action=getTemplateDetialForCourse&lessonId={lessonId}"
                .replace("{lessonId}", "" + lessonId);
        get(url, new CourseTemplateHandler(this));
    }

    /**
     * Page comes first in the parameters but uid is filled first in the template; both are strings
     * inserted as given.
     */
    public void getTimeMachine(String page, String uid) {
        String url = UrlConstant.GET_TIME_MACHINE_URL.replace("{uid}", uid).replace("{page}", page);
        get(url, new GetTimeMachineResponseHandler(this));
    }

    public void getTimeMachineCount() {
        get(UrlConstant.baseUrl + "/trainLesson.do?action=getTimeMachineCount", new TimeMachineCountHandler(this));
    }

    /**
     * getTodayFruitByType adds a type and uses a separate template and handler.
     */
    public void getTodayFruit(String uid, String role) {
        String url = UrlConstant.GET_TODAY_MYFURIT.replace("{uid}", uid).replace("{role}", role);
        get(url, new TodayMyFruitResponseHandler(this));
    }

    public void getTodayFruitByType(String uid, String role, int type) {
        String url = UrlConstant.GET_TODAY_MYFURIT_TYPE.replace("{uid}", uid).replace("{role}", role)
                .replace("{type}", "" + type);
        get(url, new TodayMyFruitByTypeResponseHandler(this));
    }

    /**
     * The coordinates arrive as strings and are inserted as given, unlike the double-based
     * location methods.
     */
    public void getTrainLesson(String longitude, String latitude) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getTrainLesson&longitude={longitude}&latitude={latitude}"
                .replace("{longitude}", longitude).replace("{latitude}", latitude);
        get(url, new TrainLessonHandler(this));
    }

    /**
     * loadCategoryLessons and requestCategoryLessons both forward here unchanged.
     */
    public void getTrainLessonByCategory(int categoryid, int typeid) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getLessonByCategory&categoryid={categoryid}&typeid={typeid}"
                .replace("{categoryid}", "" + categoryid).replace("{typeid}", "" + typeid);
        get(url, new LessonByCategoryHandler(this));
    }

    /**
     * loadTrainLessonsByPackage forwards here.
     */
    public void getTrainLessonByPackageId(int packageId) {
        String url = UrlConstant.GET_PACKEGE_COURSE_TRALESSON.replace("{packageId}", "" + packageId);
        get(url, new TrainLessonByPackageHandler(this));
    }

    /**
     * getTravelByCategoryIdAndType adds a type and uses TravelCategoryTypedHandler.
     */
    public void getTravelByCategoryId(double longitude, double latitude, int id, int pageNumber) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=getTravelByCategoryId&longitude={longitude}&latitude={latitude}&id={id}&pageNumber={pageNumber}"
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude)
                .replace("{id}", "" + id).replace("{pageNumber}", "" + pageNumber);
        get(url, new TravelCategoryHandler(this));
    }

    public void getTravelByCategoryIdAndType(double longitude, double latitude, int id, int pageNumber,
            int type) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=getTravelByCategoryId&longitude={longitude}&latitude={latitude}&id={id}&pageNumber={pageNumber}&type={type}"
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude)
                .replace("{id}", "" + id).replace("{pageNumber}", "" + pageNumber)
                .replace("{type}", "" + type);
        get(url, new TravelCategoryTypedHandler(this));
    }

    public void getTravelProductProperty(int id) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=getProperty&id={id}"
                .replace("{id}", "" + id);
        get(url, new ProductPropertyHandler(this));
    }

    /**
     * Same action as getPacket, with type=1 fixed in the literal. onPaySucceeded, refresh,
     * refreshAfterPay, refreshAfterPayment, refreshData, syncPayResult and updatePayState all
     * forward here, and paySuccessTwo posts to this same URL.
     */
    public void getTypedPacket() {
        get(UrlConstant.baseUrl + "/user.do?action=getPacket&type=1", new PacketType1Handler(this));
    }

    /**
     * Forwards to getCourseCoupons, the userCoupon action.
     */
    public void getUserCoupon(int courseId, int type) {
        getCourseCoupons(courseId, type);
    }

    /**
     * The type=1 form of the userGuide action; getUserGuide2 sends type=2 to its own handler.
     */
    public void getUserGuide() {
        get(UrlConstant.baseUrl + "/user.do?action=userGuide&type=1", new UserGuideResponseHandler(this));
    }

    public void getUserGuide2() {
        get(UrlConstant.baseUrl + "/user.do?action=userGuide&type=2", new UserGuide2ResponseHandler(this));
    }

    /**
     * uid fills GET_MYPROMISEINFO, and the reply goes to MyInfoResponseHandler.
     */
    public void getUserInfo(String tag, long uid) {
        String url = UrlConstant.GET_MYPROMISEINFO.replace("{uid}", "" + uid);
        get(url, new MyInfoResponseHandler(this));
    }

    /**
     * uid 10001 and oid 3 give ...myInfo&uid=10001&oid=3.
     */
    public void getUserInfoByOid(long uid, int oid) {
        String url = UrlConstant.baseUrl + "/user.do?action=myInfo&uid={uid}&oid={oid}"
                .replace("{uid}", "" + uid).replace("{oid}", "" + oid);
        get(url, new MyInfoByOidResponseHandler(this));
    }

    /**
     * The myInfo2 action, handled by MyInfo2ResponseHandler.
     */
    public void getUserInfoV2(String tag, long uid) {
        String url = UrlConstant.baseUrl + "/user.do?action=myInfo2&uid={uid}".replace("{uid}", "" + uid);
        get(url, new MyInfo2ResponseHandler(this));
    }

    /**
     * uuid is inserted as given under the parameter name UUID; verifyCode sends its uuid under the
     * same name.
     */
    public void getVerifyCodePic(String uuid) {
        String url = UrlConstant.baseUrl + "/user.do?action=getVerifyCodePic&UUID={UUID}"
                .replace("{UUID}", uuid);
        get(url, new VerifyCodePicHandler(this));
    }

    /**
     * payFee and coins are already strings and go in as given; only contact passes through
     * Uri.encode. placeOrder builds the same URL from numbers and uses the same handler.
     */
    public void getWeChatPrepareInfo(int propertyId, String payFee, String coins, int buyAmount,
            String outTradeNo, String contact, String phone, int appointId) {
        String url = UrlConstant.baseUrl + "/wxTravelPayInfo.do?payFee={payFee}&coins={coins}&buyAmount={buyAmount}&out_trade_no={out_trade_no}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}"
                .replace("{payFee}", payFee).replace("{coins}", coins).replace("{buyAmount}", "" + buyAmount)
                .replace("{out_trade_no}", outTradeNo).replace("{propertyId}", "" + propertyId)
                .replace("{contact}", Uri.encode(contact)).replace("{phone}", phone)
                .replace("{appointId}", "" + appointId);
        get(url, new WxTravelPayHandler(this));
    }

    public void isReadRankNotice() {
        get(UrlConstant.baseUrl + "/bbsws.do?action=isReadRankNotice", new RankNoticeReadHandler(this));
    }

    /**
     * All five arguments, including pageNumber, are strings inserted without encoding.
     */
    public void loadAdvertisements(String name, String pageNumber, String province, String city,
            String area) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getAdvertisementList&name={name}&pageNumber={pageNumber}&province={province}&city={city}&area={area}"
                .replace("{name}", name).replace("{pageNumber}", pageNumber).replace("{province}", province)
                .replace("{city}", city).replace("{area}", area);
        get(url, new AdvertisementListHandler(this));
    }

    /**
     * Forwards to getOrgsByCategoryAndCity, the getOrgByCategoryId2 action.
     */
    public void loadBigCategoryOrgs(double longitude, double latitude, int pageNumber, int id, String city) {
        getOrgsByCategoryAndCity(longitude, latitude, pageNumber, id, city);
    }

    /**
     * bookName passes through Uri.encode; queryBooks, searchCoursesByAge and searchPackets forward
     * here unchanged.
     */
    public void loadBookMain(int gradeid, String bookName, int pageNumber, int type, int categoryid) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=bookMain&pageNumber={pageNumber}&type={type}&categoryid={categoryid}&gradeid={gradeid}&bookName={bookName}"
                .replace("{pageNumber}", "" + pageNumber).replace("{type}", "" + type)
                .replace("{categoryid}", "" + categoryid).replace("{gradeid}", "" + gradeid)
                .replace("{bookName}", Uri.encode(bookName));
        get(url, new BookMainHandler(this));
    }

    public void loadBookOrders(int pageNumber) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getBookOrders&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new BookOrdersHandler(this));
    }

    public void loadBookSecretOrders(int pageNumber) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getBookSecretOrderList&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new BookSecretOrderListHandler(this));
    }

    public void loadBookTypesByPackage(int packageId) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getBookTypeByPackageId&packageId={packageId}"
                .replace("{packageId}", "" + packageId);
        get(url, new BookTypeByPackageHandler(this));
    }

    /**
     * Forwards to getTrainLessonByCategory.
     */
    public void loadCategoryLessons(int categoryid, int typeid) {
        getTrainLessonByCategory(categoryid, typeid);
    }

    /**
     * Forwards to getCategoryPackages, which fixes type at 0 and the page at 1.
     */
    public void loadCategoryProducts(int id, String province, String city, String area) {
        getCategoryPackages(id, province, city, area);
    }

    /**
     * startDistance and endDistance are strings and go in as given; the coordinates print as
     * doubles.
     */
    public void loadCircleOrgs(double longitude, double latitude, int pageNumber, String startDistance,
            String endDistance) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getCircleOrg&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&startDistance={startDistance}&endDistance={endDistance}"
                .replace("{pageNumber}", "" + pageNumber).replace("{longitude}", "" + longitude)
                .replace("{latitude}", "" + latitude).replace("{startDistance}", startDistance)
                .replace("{endDistance}", endDistance);
        get(url, new CircleOrgHandler(this));
    }

    /**
     * type, oid and pageNumber fill GET_ORG_COMMENT_LIST.
     */
    public void loadCommentData(int type, int oid, int pageNumber) {
        String url = UrlConstant.GET_ORG_COMMENT_LIST.replace("{type}", "" + type).replace("{oid}", "" + oid)
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new CommentDataHandler(this));
    }

    /**
     * The same kind of list keyed by lessonId instead of oid, with its own action and handler.
     */
    public void loadCommentData2(int type, int lessonId, int pageNumber) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getCommentData2&lessonId={lessonId}&pageNumber={pageNumber}&type={type}"
                .replace("{lessonId}", "" + lessonId).replace("{pageNumber}", "" + pageNumber)
                .replace("{type}", "" + type);
        get(url, new CommentData2Handler(this));
    }

    /**
     * commentId and replyId are ints; replyId 0 is sent as replyId=0.
     */
    public void loadCommentDetail(int commentId, int replyId) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getCommentDetial&commentId={commentId}&replyId={replyId}"
                .replace("{commentId}", "" + commentId).replace("{replyId}", "" + replyId);
        get(url, new CommentDetailHandler2(this));
    }

    public void loadCommentList(int id, int pageNumber) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=commentList&id={id}&pageNumber={pageNumber}"
                .replace("{id}", "" + id).replace("{pageNumber}", "" + pageNumber);
        get(url, new ProductCommentHandler(this));
    }

    /**
     * oid fills GET_ORG_COMMENT_NUM_LIST.
     */
    public void loadCommentSummary(int oid) {
        String url = UrlConstant.GET_ORG_COMMENT_NUM_LIST.replace("{oid}", "" + oid);
        get(url, new CommentSummaryHandler(this));
    }

    /**
     * pageNumber fills GET_COMMENT_DATA_BY_TEACHER.
     */
    public void loadCourseComments(int pageNumber) {
        String url = UrlConstant.GET_COMMENT_DATA_BY_TEACHER.replace("{pageNumber}", "" + pageNumber);
        get(url, new CourseCommentsHandler(this));
    }

    public void loadCourseCommentsByParent(int pageNumber) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getCourseCommentDataByParent&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new ChildCommentsHandler(this));
    }

    /**
     * Three ints, pageNumber, packageId and enrollInfoId, each written as decimal text.
     */
    public void loadCourseCommentsByParentId(int pageNumber, int packageId, int enrollInfoId) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getCourseCommentDataByParentById&pageNumber={pageNumber}&packageId={packageId}&enrollInfoId={enrollInfoId}"
                .replace("{pageNumber}", "" + pageNumber).replace("{packageId}", "" + packageId)
                .replace("{enrollInfoId}", "" + enrollInfoId);
        get(url, new ChildCommentsByIdHandler(this));
    }

    /**
     * getCoursePackage forwards here; num 3 and id 7 give num=3&id=7.
     */
    public void loadCoursePackage(int id, int num) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getCoursePackage&num={num}&id={id}"
                .replace("{num}", "" + num).replace("{id}", "" + id);
        get(url, new CoursePackageByNumHandler(this));
    }

    /**
     * The region comes from the StarApplication instance fields, not from arguments. Those fields
     * start as empty strings, so until a location is stored the query carries
     * province=&city=&area=. Application.onCreate must have run so that getInstance is not null.
     */
    public void loadCoursePackages(int pageNumber, int parameter) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getCoursePackageList&pageNumber={pageNumber}&parameter={parameter}&province={province}&city={city}&area={area}"
                .replace("{pageNumber}", "" + pageNumber).replace("{parameter}", "" + parameter)
                .replace("{province}", StarApplication.getInstance().province)
                .replace("{city}", StarApplication.getInstance().city)
                .replace("{area}", StarApplication.getInstance().area);
        get(url, new CoursePackageListHandler(this));
    }

    public void loadCourseSecrets(int pageNumber, int parameter) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getCourseSecretList&pageNumber={pageNumber}&parameter={parameter}"
                .replace("{pageNumber}", "" + pageNumber).replace("{parameter}", "" + parameter);
        get(url, new CourseSecretListHandler(this));
    }

    /**
     * Fixed ALL_AREA_DATA_URL; requestAreaData sends NEW_AREA_DATA_URL to the same handler type.
     */
    public void loadEntries() {
        get(ApiUrls.ALL_AREA_DATA_URL, new QuXianListHandler(this));
    }

    /**
     * type and pageNumber fill GET_COURSE_LIST.
     */
    public void loadExcellentLessons(int type, int pageNumber) {
        String url = UrlConstant.GET_COURSE_LIST.replace("{type}", "" + type)
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new ExcellentLessonHandler(this));
    }

    public void loadExchangeRecords(int pageNumber) {
        String url = UrlConstant.baseUrl + "/growthTime.do?action=exchangeRecord&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new ExchangeRecordHandler(this));
    }

    public void loadFinishedPackages(int pageNumber) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=haveFinish&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new FinishedCourseHandler(this));
    }

    /**
     * page and formCode fill FILM_HALL_URL, with formCode as given.
     */
    public void loadFormPage(int page, String formCode) {
        String url = ApiUrls.FILM_HALL_URL.replace("{page}", "" + page).replace("{formCode}", formCode);
        get(url, new SpecVideoListResponseHandler(this));
    }

    /**
     * loadMyGrowthTimes is the per-user list on another action.
     */
    public void loadGrowthTimes(int pageNumber) {
        String url = UrlConstant.baseUrl + "/growthTime.do?action=growthTimeList&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new GrowthTimeListHandler(this));
    }

    /**
     * Four placeholders filled by name; dateTime is a string inserted as given.
     */
    public void loadHistoryByDate(long uid, int page, String dateTime, String role) {
        String url = ApiUrls.MY_FRUIT_HISTORY_DAY_URL.replace("{uid}", "" + uid).replace("{role}", role)
                .replace("{page}", "" + page).replace("{dateTime}", dateTime);
        get(url, new MyFruitHandler(this));
    }

    public void loadInvitation(int id) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getInvitationById&id={id}"
                .replace("{id}", "" + id);
        get(url, new InvitationByIdHandler(this));
    }

    public void loadInvitationCategories() {
        get(UrlConstant.baseUrl + "/trainLesson.do?action=getInvitationCategory", new InvitationCategoryHandler(this));
    }

    public void loadInvitationComments(int pageNumber, int id) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getInvitationCommentList&pageNumber={pageNumber}&id={id}"
                .replace("{pageNumber}", "" + pageNumber).replace("{id}", "" + id);
        get(url, new InvitationCommentListHandler(this));
    }

    public void loadInvitations(int pageNumber) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getInvitations&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new InvitationsHandler(this));
    }

    /**
     * uid is an int here, unlike the long uid of most user calls.
     */
    public void loadInviteCount(int uid) {
        String url = UrlConstant.baseUrl + "/invite.do?action=inviteCount&uid={uid}"
                .replace("{uid}", "" + uid);
        get(url, new InviteCountHandler(this));
    }

    public void loadInviteRecords(int uid) {
        String url = UrlConstant.baseUrl + "/invite.do?action=inviteRecord&uid={uid}"
                .replace("{uid}", "" + uid);
        get(url, new InviteRecordHandler(this));
    }

    /**
     * Same template and handler type as getOrgByLessonId(lessonId, group), but without the group
     * suffix; requestOrganizations forwards here.
     */
    public void loadLessonOrganizations(int lessonId) {
        String url = UrlConstant.GET_ORG_BY_LESSONID.replace("{lessonId}", "" + lessonId);
        get(url, new OrgByLessonHandler(this));
    }

    /**
     * Fixed ALL_CITY_DATA_URL; requestCityData sends NEW_CITY_DATA_URL to the same handler type.
     */
    public void loadList() {
        get(ApiUrls.ALL_CITY_DATA_URL, new ListResponseHandler(this));
    }

    /**
     * pageNumber fills GET_MONEY_RECORD_LIST.
     */
    public void loadMoneyRecords(int pageNumber) {
        String url = UrlConstant.GET_MONEY_RECORD_LIST.replace("{pageNumber}", "" + pageNumber);
        get(url, new MoneyRecordHandler(this));
    }

    /**
     * The getMoreOrgs2 action; loadMoreOrgsByCity uses getMoreOrgs3 with a city.
     */
    public void loadMoreOrgs(double longitude, double latitude, int pageNumber) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getMoreOrgs2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}"
                .replace("{pageNumber}", "" + pageNumber).replace("{longitude}", "" + longitude)
                .replace("{latitude}", "" + latitude);
        get(url, new MoreOrgsHandler(this));
    }

    public void loadMoreOrgsByCity(double longitude, double latitude, int pageNumber, String city) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getMoreOrgs3&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&city={city}"
                .replace("{pageNumber}", "" + pageNumber).replace("{longitude}", "" + longitude)
                .replace("{latitude}", "" + latitude).replace("{city}", city);
        get(url, new MoreOrgsCityHandler(this));
    }

    public void loadMyGrowthTimes(int pageNumber) {
        String url = UrlConstant.baseUrl + "/growthTime.do?action=myGrowthTimeList&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new MyGrowthTimeListHandler(this));
    }

    /**
     * Eight placeholders; the region strings go in as given and distance is an int.
     */
    public void loadNearbyCoursePackages(int pageNumber, int parameter, String province, String city,
            String area, double longitude, double latitude, int distance) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getCoursePackageList2&pageNumber={pageNumber}&parameter={parameter}&province={province}&city={city}&area={area}&longitude={longitude}&latitude={latitude}&distance={distance}"
                .replace("{pageNumber}", "" + pageNumber).replace("{parameter}", "" + parameter)
                .replace("{province}", province).replace("{city}", city).replace("{area}", area)
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude)
                .replace("{distance}", "" + distance);
        get(url, new CoursePackageList2Handler(this));
    }

    /**
     * loadNearbyTravelsByType adds a type and uses another handler.
     */
    public void loadNearbyTravels(double longitude, double latitude, int pageNumber) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=getTravelNearby&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}"
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude)
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new NearbyTravelHandler(this));
    }

    public void loadNearbyTravelsByType(double longitude, double latitude, int pageNumber, int type) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=getTravelNearby&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}&type={type}"
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude)
                .replace("{pageNumber}", "" + pageNumber).replace("{type}", "" + type);
        get(url, new NearbyTravelTypedHandler(this));
    }

    /**
     * oid and the coordinates fill GET_ORG_DETAIL.
     */
    public void loadOrgInfo(double longitude, double latitude, int oid) {
        String url = UrlConstant.GET_ORG_DETAIL.replace("{oid}", "" + oid)
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude);
        get(url, new OrgInfoHandler(this));
    }

    /**
     * GET_ORGINFO_BY_LESSONID, handled by OrgInfoHandler2, separate from loadOrgInfo's handler.
     */
    public void loadOrgInfoByLessonId(double longitude, double latitude, int lessonId) {
        String url = UrlConstant.GET_ORGINFO_BY_LESSONID.replace("{longitude}", "" + longitude)
                .replace("{latitude}", "" + latitude).replace("{lessonId}", "" + lessonId);
        get(url, new OrgInfoHandler2(this));
    }

    /**
     * The getOrgBySmallCategoryId2 action; loadSmallCategoryOrgs forwards here.
     */
    public void loadOrgsBySmallCategory(double longitude, double latitude, int pageNumber, int id,
            String city) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getOrgBySmallCategoryId2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}&city={city}"
                .replace("{pageNumber}", "" + pageNumber).replace("{longitude}", "" + longitude)
                .replace("{latitude}", "" + latitude).replace("{id}", "" + id).replace("{city}", city);
        get(url, new SmallCategoryOrgHandler(this));
    }

    /**
     * pageNumber fills GET_MY_COURSE_PACKAGE_LIST.
     */
    public void loadPackageCoursesByUser(int pageNumber) {
        String url = UrlConstant.GET_MY_COURSE_PACKAGE_LIST.replace("{pageNumber}", "" + pageNumber);
        get(url, new PackageCourseListHandler(this));
    }

    /**
     * Forwards to loadUnchangeBooks; requestPackageDetail reaches the same request through this
     * method.
     */
    public void loadPackageDetail(int packageId) {
        loadUnchangeBooks(packageId);
    }

    /**
     * Forwards to getCoursePackageMain with the arguments in the same order.
     */
    public void loadPackages(double longitude, double latitude, String province, String city, String area,
            int pageNumber, int type, int categoryid, int distance) {
        getCoursePackageMain(longitude, latitude, province, city, area, pageNumber, type, categoryid, distance);
    }

    /**
     * page fills MUSIC_LIST_URL.
     */
    public void loadPageList(int page) {
        String url = ApiUrls.MUSIC_LIST_URL.replace("{page}", "" + page);
        get(url, new MusicModeListHandler(this));
    }

    /**
     * Requests ApiUrls.MY_CHILD_URL, the template ApiConfig exposes as CHILD_INFO, with the uid
     * string substituted.
     */
    public void loadPromises(String uid) {
        String url = ApiUrls.MY_CHILD_URL.replace("{uid}", uid);
        get(url, new GenericResponseHandler(this));
    }

    public void loadPublicClasses(int pageNumber) {
        String url = UrlConstant.baseUrl + "/publicClass.do?action=listPublic&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new PublicClassHandler(this));
    }

    public void loadReadInspiration(int id) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getReadInspirationById&id={id}"
                .replace("{id}", "" + id);
        get(url, new ReadInspirationByIdHandler(this));
    }

    /**
     * Three ints: secretId 2, bookId 9 and page 1 give secretId=2&bookId=9&pageNumber=1.
     */
    public void loadReadInspirationsByBook(int secretId, int bookId, int pageNumber) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getReadInspirationByBookId&secretId={secretId}&bookId={bookId}&pageNumber={pageNumber}"
                .replace("{secretId}", "" + secretId).replace("{bookId}", "" + bookId)
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new ReadInspirationByBookHandler(this));
    }

    public void loadReadInspirationsBySecret(int pageNumber, int secretId) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getReadInspirationBySecretId&secretId={secretId}&pageNumber={pageNumber}"
                .replace("{secretId}", "" + secretId).replace("{pageNumber}", "" + pageNumber);
        get(url, new ReadInspirationHandler(this));
    }

    /**
     * loadRecommendedTravelsByType adds a type and uses another handler.
     */
    public void loadRecommendedTravels(double longitude, double latitude, int pageNumber) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=getTravelRecommend&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}"
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude)
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new RecommendTravelHandler(this));
    }

    public void loadRecommendedTravelsByType(double longitude, double latitude, int pageNumber, int type) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=getTravelRecommend&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}&type={type}"
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude)
                .replace("{pageNumber}", "" + pageNumber).replace("{type}", "" + type);
        get(url, new RecommendTravelTypedHandler(this));
    }

    /**
     * The coordinates fill GET_RECOMMEND_ORG.
     */
    public void loadRecommendOrgs(double longitude, double latitude) {
        String url = UrlConstant.GET_RECOMMEND_ORG.replace("{longitude}", "" + longitude)
                .replace("{latitude}", "" + latitude);
        get(url, new RecommendOrgsHandler(this));
    }

    public void loadRecordAndWorkCount() {
        get(UrlConstant.baseUrl + "/user.do?action=getRecordAndWorkCount", new RecordAndWorkCountHandler(this));
    }

    /**
     * Fills ERROR_COUNT_BY_TIME_URL, the template ApiConfig names KNOWLEDGE_ERROR_COUNTS;
     * querytime goes in as given.
     */
    public void loadRecordsSince(long uid, String querytime) {
        String url = ApiUrls.ERROR_COUNT_BY_TIME_URL.replace("{uid}", "" + uid)
                .replace("{querytime}", querytime);
        get(url, new ErrorQuestionCountHandler(this));
    }

    public void loadReinforceLessonDetail(int id) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=reinforceLessonDetail&id={id}"
                .replace("{id}", "" + id);
        get(url, new ReinforceLessonDetailHandler(this));
    }

    /**
     * Forwards to loadOrgsBySmallCategory.
     */
    public void loadSmallCategoryOrgs(double longitude, double latitude, int pageNumber, int id,
            String city) {
        loadOrgsBySmallCategory(longitude, latitude, pageNumber, id, city);
    }

    /**
     * Region strings only, inserted as given.
     */
    public void loadStarActivities(String province, String city, String area) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getStarActivityList&province={province}&city={city}&area={area}"
                .replace("{province}", province).replace("{city}", city).replace("{area}", area);
        get(url, new StarActivityListHandler(this));
    }

    public void loadTeaCourseComments(int pageNumber, int packageId, int enrollInfoId) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getTeaCourseCommentDataById&pageNumber={pageNumber}&packageId={packageId}&enrollInfoId={enrollInfoId}"
                .replace("{pageNumber}", "" + pageNumber).replace("{packageId}", "" + packageId)
                .replace("{enrollInfoId}", "" + enrollInfoId);
        get(url, new TeaCommentsByIdHandler(this));
    }

    /**
     * Fills UPDATE_LIMIT_RANGE_URL, whose placeholders are named start_time and end_time, with the
     * two strings as given.
     */
    public void loadTimeRangeRecords(long uid, int type, int time, String startTime, String endTime) {
        String url = ApiUrls.UPDATE_LIMIT_RANGE_URL.replace("{uid}", "" + uid).replace("{type}", "" + type)
                .replace("{time}", "" + time).replace("{start_time}", startTime)
                .replace("{end_time}", endTime);
        get(url, new UrlCallHandler(this));
    }

    /**
     * Without the range; UPDATE_LIMIT_URL goes to SimpleResultHandler.
     */
    public void loadTimeRecords(long uid, int type, int time) {
        String url = ApiUrls.UPDATE_LIMIT_URL.replace("{uid}", "" + uid).replace("{type}", "" + type)
                .replace("{time}", "" + time);
        get(url, new SimpleResultHandler(this));
    }

    /**
     * Forwards to getTrainLessonByPackageId.
     */
    public void loadTrainLessonsByPackage(int packageId) {
        getTrainLessonByPackageId(packageId);
    }

    public void loadTravelDetail(double longitude, double latitude, int id) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=detialTravel&longitude={longitude}&latitude={latitude}&id={id}"
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude)
                .replace("{id}", "" + id);
        get(url, new TravelDetailHandler(this));
    }

    /**
     * travelMain without a type, handled by FamilyTripHandler; the six-argument getMainLessons
     * sends the typed form.
     */
    public void loadTravelMain(double longitude, double latitude, String province, String city, String area) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=travelMain&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}"
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude)
                .replace("{province}", province).replace("{city}", city).replace("{area}", area);
        get(url, new FamilyTripHandler(this));
    }

    /**
     * loadTravelOrdersByType adds a type and uses TypedTravelOrderHandler.
     */
    public void loadTravelOrders(int pageNumber, int isUsed) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}"
                .replace("{isUsed}", "" + isUsed).replace("{pageNumber}", "" + pageNumber);
        get(url, new TravelOrderHandler2(this));
    }

    public void loadTravelOrdersByType(int pageNumber, int isUsed, int type) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}&type={type}"
                .replace("{isUsed}", "" + isUsed).replace("{pageNumber}", "" + pageNumber)
                .replace("{type}", "" + type);
        get(url, new TypedTravelOrderHandler(this));
    }

    public void loadTypedCourseComments(int type, int pageNumber) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getCourseCommentData&pageNumber={pageNumber}&type={type}"
                .replace("{pageNumber}", "" + pageNumber).replace("{type}", "" + type);
        get(url, new CourseCommentsByTypeHandler(this));
    }

    /**
     * GET_TIME2_URL with StringResponseHandler; queryByUid forwards here.
     */
    public void loadTypeRecords(long uid, int type) {
        String url = ApiUrls.GET_TIME2_URL.replace("{uid}", "" + uid).replace("{type}", "" + type);
        get(url, new StringResponseHandler(this));
    }

    /**
     * GET_TIME_URL with LimitSettingHandler, a different template and handler from
     * loadTypeRecords.
     */
    public void loadTypeStatus(long uid, int type) {
        String url = ApiUrls.GET_TIME_URL.replace("{uid}", "" + uid).replace("{type}", "" + type);
        get(url, new LimitSettingHandler(this));
    }

    /**
     * loadPackageDetail forwards here.
     */
    public void loadUnchangeBooks(int packageId) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getUnchangeBooks&packageId={packageId}"
                .replace("{packageId}", "" + packageId);
        get(url, new UnchangeBooksHandler(this));
    }

    public void loadWaitComments(int pageNumber) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=waitComment&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new WaitCommentHandler(this));
    }

    /**
     * Phone and password pass through Uri.encode and go into the query string of USER_POST_LOGIN,
     * sent as a GET.
     */
    public void login(String phone, String password) {
        String url = UrlConstant.USER_POST_LOGIN.replace("{phone}", Uri.encode(phone)).replace("{password}", Uri.encode(password));
        get(url, new LoginHandler(this));
    }

    /**
     * Same form as login, with USER_POST_LOGIN2 and LoginHandler2.
     */
    public void loginSecure(String phone, String password) {
        String url = UrlConstant.USER_POST_LOGIN2.replace("{phone}", Uri.encode(phone)).replace("{password}", Uri.encode(password));
        get(url, new LoginHandler2(this));
    }

    /**
     * Forwards to saveCommentViewRecord, as markCommentRead also does.
     */
    public void markAsRead(int lessonId, int enrollId, int commentId) {
        saveCommentViewRecord(lessonId, enrollId, commentId);
    }

    public void markCommentRead(int lessonId, int enrollId, int commentId) {
        saveCommentViewRecord(lessonId, enrollId, commentId);
    }

    /**
     * Forwards to getPacket, the request without a type.
     */
    public void markMessagesRead() {
        getPacket();
    }

    /**
     * uid is a long and noticeId an int.
     */
    public void markNoticeRead(long uid, int noticeId) {
        String url = UrlConstant.baseUrl + "/notice.do?action=noticeIsRead&uid={uid}&noticeId={noticeId}"
                .replace("{uid}", "" + uid).replace("{noticeId}", "" + noticeId);
        get(url, new NoticeReadHandler(this));
    }

    /**
     * Forwards to the five-argument getMainLessons with the arguments in the same order.
     */
    public void onLocationReceived(double longitude, double latitude, String province, String city,
            String area) {
        getMainLessons(longitude, latitude, province, city, area);
    }

    /**
     * Forwards to getTypedPacket.
     */
    public void onPaySucceeded() {
        getTypedPacket();
    }

    /**
     * coins is a float, so 20f is sent as coins=20.0.
     */
    public void payAppoint(int id, float coins) {
        String url = UrlConstant.baseUrl + "/threeGoodElement.do?action=changeAppointStatusCoins&id={id}&coins={coins}"
                .replace("{id}", "" + id).replace("{coins}", "" + coins);
        get(url, new ChangeAppointCoinsHandler(this));
    }

    /**
     * totalFee fills the payFee placeholder. contact, address and extra pass through Uri.encode,
     * while phone does not.
     */
    public void payByMoney(int coins, int totalFee, String outTradeNo, int buyAmount, int propertyId,
            String contact, String phone, int appointId, String address, String extra) {
        String url = UrlConstant.baseUrl + "/wxTravelPayInfo.do?payFee={payFee}&coins={coins}&buyAmount={buyAmount}&out_trade_no={out_trade_no}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}&address={address}&extra={extra}"
                .replace("{payFee}", "" + totalFee).replace("{coins}", "" + coins)
                .replace("{buyAmount}", "" + buyAmount).replace("{out_trade_no}", outTradeNo)
                .replace("{propertyId}", "" + propertyId).replace("{contact}", Uri.encode(contact))
                .replace("{phone}", phone).replace("{appointId}", "" + appointId)
                .replace("{address}", Uri.encode(address)).replace("{extra}", Uri.encode(extra));
        get(url, new WxTravelPayExtraHandler(this));
    }

    /**
     * Alipay counterpart of payByMoney with the same fields on the aliTravelOrderInfo endpoint;
     * the float fee prints as, for example, total_fee=12.5.
     */
    public void payByStars(float payFee, int coins, String outTradeNo, int buyAmount, int propertyId,
            String contact, String phone, int appointId, String address, String extra) {
        String url = UrlConstant.baseUrl + "/aliTravelOrderInfo.do?out_trade_no={out_trade_no}&total_fee={total_fee}&coins={coins}&buyAmount={buyAmount}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}&address={address}&extra={extra}"
                .replace("{out_trade_no}", outTradeNo).replace("{total_fee}", "" + payFee)
                .replace("{coins}", "" + coins).replace("{buyAmount}", "" + buyAmount)
                .replace("{propertyId}", "" + propertyId).replace("{contact}", Uri.encode(contact))
                .replace("{phone}", phone).replace("{appointId}", "" + appointId)
                .replace("{address}", Uri.encode(address)).replace("{extra}", Uri.encode(extra));
        get(url, new TravelOrderExtraHandler(this));
    }

    /**
     * payFee is an int here, whereas alipayAwardOrder takes a float; rewardInspiration forwards
     * here.
     */
    public void payInspirationReward(int inspirationId, int receiverId, int payFee) {
        String url = UrlConstant.commonBaseUrl + "secret/wxAwardPayInfo.do?inspirationId={inspirationId}&receiverId={receiverId}&payFee={payFee}"
                .replace("{inspirationId}", "" + inspirationId).replace("{receiverId}", "" + receiverId)
                .replace("{payFee}", "" + payFee);
        get(url, new AwardPayHandler(this));
    }

    /**
     * deviceCode is a string inserted as given.
     */
    public void payLesson(int lessonId, int coins, int payFee, String deviceCode) {
        String url = UrlConstant.commonBaseUrl + "wxpay/topay.do?lessonId={lessonId}&coins={coins}&payFee={payFee}&deviceCode={deviceCode}"
                .replace("{lessonId}", "" + lessonId).replace("{coins}", "" + coins)
                .replace("{payFee}", "" + payFee).replace("{deviceCode}", deviceCode);
        get(url, new PayOrderHandler(this));
    }

    public void paySecretWx(String subject, String body, String selection, int coins, int payFee,
            String outTradeNo, int amount, int appointId) {
        String url = UrlConstant.commonBaseUrl + "secret/wxSecretPayInfo.do?selection={selection}&subject={subject}&body={body}&coins={coins}&payFee={payFee}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}"
                .replace("{selection}", selection).replace("{subject}", subject).replace("{body}", body)
                .replace("{coins}", "" + coins).replace("{payFee}", "" + payFee)
                .replace("{amount}", "" + amount).replace("{out_trade_no}", outTradeNo)
                .replace("{appointId}", "" + appointId);
        get(url, new SecretPayHandler(this));
    }

    /**
     * Posts joinIds, orderNo and flag to the same type=1 packet URL, and with the same handler
     * type, that getTypedPacket uses with GET. The query stays on the URL and the fields travel in
     * the body.
     */
    public void paySuccessTwo(String joinIds, String orderNo, int flag) {
        RequestParams params = new RequestParams();
        params.put("joinIds", joinIds);
        params.put("orderNo", orderNo);
        params.put("flag", "" + flag);
        post(UrlConstant.baseUrl + "/user.do?action=getPacket&type=1", params, new PacketType1Handler(this));
    }

    /**
     * The template covers seven fields. inviteCode, propertyId and amount are appended afterwards,
     * with inviteCode not encoded.
     */
    public void payWxPackageWithCoupon(int packageId, String selection, int coins, int payFee,
            String outTradeNo, String inviteCode, int propertyId, int amount, int appointId, int couponId) {
        String url = UrlConstant.baseUrl + "/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&appointId={appointId}&couponId={couponId}"
                .replace("{packageId}", "" + packageId).replace("{selection}", selection)
                .replace("{coins}", "" + coins).replace("{payFee}", "" + payFee)
                .replace("{out_trade_no}", outTradeNo).replace("{appointId}", "" + appointId)
                .replace("{couponId}", "" + couponId) + "&inviteCode=" + inviteCode
                + "&propertyId=" + propertyId + "&amount=" + amount;
        get(url, new PackagePayCouponHandler(this));
    }

    /**
     * Forwards to createPayOrder, which fixes appointId at 0.
     */
    public void payWxPackageWithInvite(int packageId, String selection, int coins, int payFee,
            String outTradeNo, String inviteCode, int amount, int tradeNo) {
        createPayOrder(packageId, selection, coins, payFee, outTradeNo, inviteCode, amount, tradeNo);
    }

    /**
     * tradeNo is a string here, unlike createPayOrder's int.
     */
    public void payWxPackageWithTrade(int packageId, String selection, int coins, int payFee,
            String outTradeNo, String tradeNo) {
        String url = UrlConstant.baseUrl + "/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&tradeNo={tradeNo}"
                .replace("{packageId}", "" + packageId).replace("{selection}", selection)
                .replace("{coins}", "" + coins).replace("{payFee}", "" + payFee)
                .replace("{out_trade_no}", outTradeNo).replace("{tradeNo}", tradeNo);
        get(url, new PackagePayTradeHandler(this));
    }

    /**
     * Same URL and handler type as getWeChatPrepareInfo, built from an int fee and int coins
     * instead of strings.
     */
    public void placeOrder(int coins, int totalFee, String outTradeNo, int buyAmount, int propertyId,
            String contact, String phone, int appointId) {
        String url = UrlConstant.baseUrl + "/wxTravelPayInfo.do?payFee={payFee}&coins={coins}&buyAmount={buyAmount}&out_trade_no={out_trade_no}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}"
                .replace("{payFee}", "" + totalFee).replace("{coins}", "" + coins)
                .replace("{buyAmount}", "" + buyAmount).replace("{out_trade_no}", outTradeNo)
                .replace("{propertyId}", "" + propertyId).replace("{contact}", Uri.encode(contact))
                .replace("{phone}", phone).replace("{appointId}", "" + appointId);
        get(url, new WxTravelPayHandler(this));
    }

    /**
     * Same fields as payByStars without address and extra, handled by TravelOrderHandler.
     */
    public void placeOrderByAmount(float totalFee, int coins, String outTradeNo, int buyAmount,
            int propertyId, String contact, String phone, int appointId) {
        String url = UrlConstant.baseUrl + "/aliTravelOrderInfo.do?out_trade_no={out_trade_no}&total_fee={total_fee}&coins={coins}&buyAmount={buyAmount}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}"
                .replace("{out_trade_no}", outTradeNo).replace("{total_fee}", "" + totalFee)
                .replace("{coins}", "" + coins).replace("{buyAmount}", "" + buyAmount)
                .replace("{propertyId}", "" + propertyId).replace("{contact}", Uri.encode(contact))
                .replace("{phone}", phone).replace("{appointId}", "" + appointId);
        get(url, new TravelOrderHandler(this));
    }

    /**
     * link passes through Uri.encode, so its '/' and ':' are escaped inside the query.
     */
    public void publishLink(String link) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=saveInvitationLink&link={link}"
                .replace("{link}", Uri.encode(link));
        get(url, new SaveInvitationLinkHandler(this));
    }

    /**
     * Forwards to loadBookMain.
     */
    public void queryBooks(int gradeid, String bookName, int pageNumber, int type, int categoryid) {
        loadBookMain(gradeid, bookName, pageNumber, type, categoryid);
    }

    /**
     * Forwards to getSetting, so the uid string fills GET_SETTING_URL.
     */
    public void queryByInviteUid(String uid) {
        getSetting(uid);
    }

    /**
     * username is inserted as given.
     */
    public void queryByPhone(String username) {
        String url = UrlConstant.baseUrl + "/user.do?action=getUserByUsername&username={username}"
                .replace("{username}", username);
        get(url, new UserByUsernameHandler(this));
    }

    /**
     * Forwards to loadTypeRecords.
     */
    public void queryByUid(long uid, int type) {
        loadTypeRecords(uid, type);
    }

    /**
     * All three arguments are strings inserted as given, and the path hangs off commonBaseUrl.
     */
    public void recharge(String totalFee, String type, String couponId) {
        String url = UrlConstant.commonBaseUrl + "money/aliChargeOrderInfo.do?total_fee={total_fee}&type={type}&couponId={couponId}"
                .replace("{total_fee}", totalFee).replace("{type}", type).replace("{couponId}", couponId);
        get(url, new AliChargeOrderHandler(this));
    }

    /**
     * WeChat counterpart of recharge, with payFee in place of total_fee.
     */
    public void rechargeInCents(String payFee, String type, String couponId) {
        String url = UrlConstant.commonBaseUrl + "money/wxChargePayInfo.do?payFee={payFee}&type={type}&couponId={couponId}"
                .replace("{payFee}", payFee).replace("{type}", type).replace("{couponId}", couponId);
        get(url, new WxChargePayHandler(this));
    }

    /**
     * Target of six alias methods; srcId and type fill GET_YOUXUEHUI_COUNT_CLICK.
     */
    public void recordAccess(int srcId, int type) {
        String url = UrlConstant.GET_YOUXUEHUI_COUNT_CLICK.replace("{srcId}", "" + srcId)
                .replace("{type}", "" + type);
        get(url, new FamilyTripBrowseHandler(this));
    }

    /**
     * Forwards to recordAccess.
     */
    public void recordInvitationView(int srcId, int type) {
        recordAccess(srcId, type);
    }

    /**
     * Forwards to recordAccess.
     */
    public void recordLessonVisit(int srcId, int type) {
        recordAccess(srcId, type);
    }

    /**
     * This and the three refresh methods below all forward to getTypedPacket.
     */
    public void refresh() {
        getTypedPacket();
    }

    public void refreshAfterPay() {
        getTypedPacket();
    }

    public void refreshAfterPayment() {
        getTypedPacket();
    }

    public void refreshData() {
        getTypedPacket();
    }

    /**
     * A complete URL that does not use baseUrl. The l parameter takes the latitude first, then the
     * longitude: latitude '30.5' and longitude '114.3' give l=30.5,114.3. The type value is fixed.
     */
    public void regeocode(String longitude, String latitude) {
        String url = "http://gc.ditu.aliyun.com/regeocoding?l={l}&type={type}"
                .replace("{l}", latitude + "," + longitude).replace("{type}", "010");
        get(url, new RegeocodeHandler(this));
    }

    /**
     * Ten form fields; channelId is an int turned into text. registerWithUuid posts to a different
     * action, with registerType, version and uuid in place of channelId and location.
     */
    public void registerUser(String username, String password, String code, String deviceId, String ip,
            int channelId, String inviteCode, String childName, String location, String channel) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        params.put("code", code);
        params.put("deviceId", deviceId);
        params.put("ip", ip);
        params.put("channelId", "" + channelId);
        params.put("inviteCode", inviteCode);
        params.put("childName", childName);
        params.put("location", location);
        params.put("channel", channel);
        post(UrlConstant.baseUrl + "/user.do?action=yxhRegister3", params, new RegisterHandler(this));
    }

    public void registerWithUuid(String username, String password, String code, String deviceId, String ip,
            int registerType, String inviteCode, String childName, String version, String channel,
            String uuid) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        params.put("code", code);
        params.put("deviceId", deviceId);
        params.put("ip", ip);
        params.put("registerType", "" + registerType);
        params.put("inviteCode", inviteCode);
        params.put("childName", childName);
        params.put("version", version);
        params.put("channel", channel);
        params.put("uuid", uuid);
        post(UrlConstant.baseUrl + "/user.do?action=yxhRegister2", params, new YxhRegisterResponseHandler(this));
    }

    /**
     * replaceCoins is a string inserted as given.
     */
    public void replaceFlowerCoins(long uid, String replaceCoins) {
        String url = UrlConstant.baseUrl + "/user.do?action=flowerReplaceCoins&replaceCoins={replaceCoins}&uid={uid}"
                .replace("{replaceCoins}", replaceCoins).replace("{uid}", "" + uid);
        get(url, new FlowerReplaceCoinsHandler(this));
    }

    /**
     * Sent as form fields, so the reply text needs no manual encoding.
     */
    public void replyAppeal(String appealId, String reply) {
        RequestParams params = new RequestParams();
        params.put("appealId", appealId);
        params.put("reply", reply);
        post(UrlConstant.REPLY_APPEAL, params, new ReplyAppealHandler(this));
    }

    /**
     * Three strings fill sendBytes, and IgnoreResultHandler takes the reply.
     */
    public void reportTraffic(String uid, String bytes, String did) {
        String url = UrlConstant.sendBytes.replace("{uid}", uid).replace("{bytes}", bytes)
                .replace("{did}", did);
        get(url, new IgnoreResultHandler(this));
    }

    /**
     * NEW_AREA_DATA_URL with the handler type that loadEntries uses.
     */
    public void requestAreaData() {
        get(ApiUrls.NEW_AREA_DATA_URL, new QuXianListHandler(this));
    }

    /**
     * Forwards to getTrainLessonByCategory.
     */
    public void requestCategoryLessons(int categoryid, int typeid) {
        getTrainLessonByCategory(categoryid, typeid);
    }

    /**
     * NEW_CITY_DATA_URL with the handler type that loadList uses.
     */
    public void requestCityData() {
        get(ApiUrls.NEW_CITY_DATA_URL, new ListResponseHandler(this));
    }

    /**
     * Forwards to loadLessonOrganizations.
     */
    public void requestOrganizations(int lessonId) {
        loadLessonOrganizations(lessonId);
    }

    /**
     * Two hops: loadPackageDetail, then loadUnchangeBooks.
     */
    public void requestPackageDetail(int packageId) {
        loadPackageDetail(packageId);
    }

    /**
     * Forwards to selectOrganization with packageId in the id slot.
     */
    public void requestPackageOrder(int packageId, int oid) {
        selectOrganization(packageId, oid);
    }

    /**
     * Passes body before subject, matching the parameter order of
     * aliCoursePackageOrderWithTradeAndPackage.
     */
    public void requestPackagePay(String subject, String body, float totalFee, int coins, int packageId,
            String selection, String outTradeNo, String inviteCode, int appointId, int tradeNo) {
        aliCoursePackageOrderWithTradeAndPackage(body, subject, totalFee, coins, packageId, selection, outTradeNo, inviteCode, appointId, tradeNo);
    }

    /**
     * Same template as aliCoursePackageCouponOrder, except that appointId is fixed at 0, no
     * propertyId is appended and CoursePackageOrderHandler takes the reply.
     */
    public void requestPackagePayInfo(String subject, String body, float totalFee, int coins, int packageId,
            String selection, String outTradeNo, String inviteCode, int couponId, int amount) {
        String url = UrlConstant.baseUrl + "/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}"
                .replace("{subject}", subject).replace("{body}", body).replace("{total_fee}", "" + totalFee)
                .replace("{coins}", "" + coins).replace("{packageId}", "" + packageId)
                .replace("{selection}", selection).replace("{out_trade_no}", outTradeNo)
                .replace("{inviteCode}", inviteCode).replace("{amount}", "" + amount)
                .replace("{appointId}", "0").replace("{couponId}", "" + couponId);
        get(url, new CoursePackageOrderHandler(this));
    }

    /**
     * Only searchName passes through Uri.encode; getReinforceLessonList forwards here.
     */
    public void requestPackages(double longitude, double latitude, String province, String city, String area,
            int pageNumber, String searchName, int commonCategoryId, int categoryId) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getReinforceLessonList&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&searchName={searchName}&commonCategoryId={commonCategoryId}&categoryId={categoryId}"
                .replace("{pageNumber}", "" + pageNumber).replace("{longitude}", "" + longitude)
                .replace("{latitude}", "" + latitude).replace("{province}", province).replace("{city}", city)
                .replace("{area}", area).replace("{searchName}", Uri.encode(searchName))
                .replace("{commonCategoryId}", "" + commonCategoryId)
                .replace("{categoryId}", "" + categoryId);
        get(url, new ReinforceLessonListHandler(this));
    }

    /**
     * Forwards to createPayOrder.
     */
    public void requestPayment(int packageId, String selection, int coins, int payFee, String outTradeNo,
            String inviteCode, int amount, int tradeNo) {
        createPayOrder(packageId, selection, coins, payFee, outTradeNo, inviteCode, amount, tradeNo);
    }

    /**
     * uid and pwd are sent as form fields to SET_PWD_URL.
     */
    public void resetPassword(long uid, String pwd) {
        RequestParams params = new RequestParams();
        params.put("uid", "" + uid);
        params.put("pwd", pwd);
        post(ApiUrls.SET_PWD_URL, params, new SilentRequestHandler(this));
    }

    /**
     * costTime is a float: 12.5f is posted as 12.5 and 30f as 30.0.
     */
    public void resumeHomework(int paperId, int uniqueKey, float costTime) {
        RequestParams params = new RequestParams();
        params.put("paperId", "" + paperId);
        params.put("uniqueKey", "" + uniqueKey);
        params.put("costTime", "" + costTime);
        post(UrlConstant.GOON_DO_HOMEWORK, params, new ToastOnlyResponseHandler(this));
    }

    /**
     * Forwards to payInspirationReward.
     */
    public void rewardInspiration(int inspirationId, int receiverId, int payFee) {
        payInspirationReward(inspirationId, receiverId, payFee);
    }

    /**
     * The url argument here is a form field value, not the request URL.
     */
    public void saveAddressSetting(String name, String url, String uid) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("url", url);
        params.put("uid", uid);
        post(UrlConstant.SAVE_SETTING_URL, params, new SaveSettingHandler(this));
    }

    /**
     * reply passes through Uri.encode.
     */
    public void saveAdviceReply(int id, String reply) {
        String url = UrlConstant.baseUrl + "/threeGoodElement.do?action=saveAdviceReply&id={id}&reply={reply}"
                .replace("{id}", "" + id).replace("{reply}", Uri.encode(reply));
        get(url, new SaveAdviceReplyHandler(this));
    }

    /**
     * coins and excellentNum are strings posted as given; the ids are numbers turned into text.
     */
    public void saveAppoint(int type, long uid, String content, String coins, String excellentNum,
            int elementId, int appointId) {
        RequestParams params = new RequestParams();
        params.put("type", "" + type);
        params.put("uid", "" + uid);
        params.put("content", content);
        params.put("coins", coins);
        params.put("excellentNum", excellentNum);
        params.put("elementId", "" + elementId);
        params.put("appointId", "" + appointId);
        post(UrlConstant.baseUrl + "/threeGoodElement.do?action=saveAppoint", params, new AppointHandler(this));
    }

    public void saveComment(int videoId, String content) {
        RequestParams params = new RequestParams();
        params.put("videoId", "" + videoId);
        params.put("content", content);
        post(UrlConstant.baseUrl + "/publicClass.do?action=savePublicClassComment", params, new SavePublicClassCommentHandler(this));
    }

    /**
     * Eleven form fields; uid and enrollId are numbers turned into text, and the rest are strings
     * posted as given.
     */
    public void saveCommentByParent(long uid, int enrollId, String content, String grades, String pics,
            String problem1, String problemFile1, String problem2, String problemFile2, String videoUrl,
            String videoPic) {
        RequestParams params = new RequestParams();
        params.put("uid", "" + uid);
        params.put("enrollId", "" + enrollId);
        params.put("content", content);
        params.put("grades", grades);
        params.put("pics", pics);
        params.put("problem1", problem1);
        params.put("problemFile1", problemFile1);
        params.put("problem2", problem2);
        params.put("problemFile2", problemFile2);
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);
        post(UrlConstant.baseUrl + "/trainLesson.do?action=saveCommentByParent", params, new SaveParentCommentHandler(this));
    }

    /**
     * toUid and type are ints, and id is a string.
     */
    public void saveCommentReply(int toUid, String content, int type, String id) {
        RequestParams params = new RequestParams();
        params.put("toUid", "" + toUid);
        params.put("content", content);
        params.put("type", "" + type);
        params.put("id", id);
        post(UrlConstant.baseUrl + "/trainLesson.do?action=saveCommentReply", params, new SaveCommentReplyHandler(this));
    }

    /**
     * markAsRead and markCommentRead forward here.
     */
    public void saveCommentViewRecord(int lessonId, int enrollId, int commentId) {
        String url = UrlConstant.baseUrl + "/aflatunLesson.do?action=saveCommentViewRecord&lessonId={lessonId}&enrollId={enrollId}&commentId={commentId}"
                .replace("{lessonId}", "" + lessonId).replace("{enrollId}", "" + enrollId)
                .replace("{commentId}", "" + commentId);
        get(url, new SaveCommentViewRecordHandler(this));
    }

    /**
     * Posts to the saveDynamicEvaluation action on evaluation.do. score is a double, so 4 is sent
     * as 4.0. saveDynamicEvaluationTitle posts to a trainLesson.do action with the same name.
     */
    public void saveDynamicEvaluation(String questions, int subjectId, int studyProgram, String parCommend,
            double score, int type, int flag) {
        RequestParams params = new RequestParams();
        params.put("questions", questions);
        params.put("subjectId", "" + subjectId);
        params.put("studyProgram", "" + studyProgram);
        params.put("parCommend", parCommend);
        params.put("score", "" + score);
        params.put("type", "" + type);
        params.put("flag", "" + flag);
        post(UrlConstant.baseUrl + "/evaluation.do?action=saveDynamicEvaluation", params, new SaveDynamicEvaluationHandler2(this));
    }

    public void saveDynamicEvaluationTitle(int titleId, String trainingName, String elementIds, int flag) {
        RequestParams params = new RequestParams();
        params.put("titleId", "" + titleId);
        params.put("trainingName", trainingName);
        params.put("elementIds", elementIds);
        params.put("flag", "" + flag);
        post(UrlConstant.baseUrl + "/trainLesson.do?action=saveDynamicEvaluation", params, new SaveDynamicEvaluationHandler(this));
    }

    /**
     * workId and answerId are ints turned into text.
     */
    public void saveHomeWorkAnswer(int workId, String answer, String outUrl, String attachments,
            String outPic, int answerId) {
        RequestParams params = new RequestParams();
        params.put("workId", "" + workId);
        params.put("answer", answer);
        params.put("outUrl", outUrl);
        params.put("attachments", attachments);
        params.put("outPic", outPic);
        params.put("answerId", "" + answerId);
        post(UrlConstant.baseUrl + "/user.do?action=saveHomeWorkAnswer", params, new HomeworkAnswerSaveHandler(this));
    }

    public void saveInvitationComment(long uid, int invitationId, String content) {
        RequestParams params = new RequestParams();
        params.put("uid", "" + uid);
        params.put("invitationId", "" + invitationId);
        params.put("content", content);
        post(UrlConstant.baseUrl + "/trainLesson.do?action=saveInvitationComment", params, new SaveInvitationCommentHandler(this));
    }

    /**
     * Ten form fields posted to the saveComment action on trainLesson.do.
     */
    public void saveLessonComment(int lessonId, int teacherUid, int enrollId, String content, String grades,
            String pics, String problem, String problemFile, String videoUrl, String videoPic) {
        RequestParams params = new RequestParams();
        params.put("lessonId", "" + lessonId);
        params.put("teacherUid", "" + teacherUid);
        params.put("enrollId", "" + enrollId);
        params.put("content", content);
        params.put("grades", grades);
        params.put("pics", pics);
        params.put("problem", problem);
        params.put("problemFile", problemFile);
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);
        post(UrlConstant.baseUrl + "/trainLesson.do?action=saveComment", params, new SaveCommentHandler(this));
    }

    /**
     * payType is a string and isPublic an int.
     */
    public void saveReadInspiration(int id, int bookId, String payType, String content, int isPublic) {
        RequestParams params = new RequestParams();
        params.put("id", "" + id);
        params.put("bookId", "" + bookId);
        params.put("payType", payType);
        params.put("content", content);
        params.put("isPublic", "" + isPublic);
        post(UrlConstant.baseUrl + "/coursePackage.do?action=saveReadInspiration", params, new SaveReadInspirationHandler(this));
    }

    /**
     * ids is inserted as given into SAVE_RECOMMEND_URL.
     */
    public void saveRecommendUrlList(String ids) {
        String url = UrlConstant.SAVE_RECOMMEND_URL.replace("{ids}", ids);
        get(url, new SaveRecommendUrlHandler(this));
    }

    /**
     * saveReinforceApplyWithKnowledge adds knowledgeIds and uses ReinforceApplyHandler.
     */
    public void saveReinforceApply(int lessonId, String elements) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=saveReinforceLessonApply&lessonId={lessonId}&elements={elements}"
                .replace("{lessonId}", "" + lessonId).replace("{elements}", elements);
        get(url, new SaveReinforceApplyHandler(this));
    }

    public void saveReinforceApplyWithKnowledge(int lessonId, String elements, String knowledgeIds) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=saveReinforceLessonApply&lessonId={lessonId}&elements={elements}&knowledgeIds={knowledgeIds}"
                .replace("{lessonId}", "" + lessonId).replace("{elements}", elements)
                .replace("{knowledgeIds}", knowledgeIds);
        get(url, new ReinforceApplyHandler(this));
    }

    /**
     * All five fields are strings posted as given.
     */
    public void saveSecretRelation(String gradeId, String packageId, String typeId, String categoryId,
            String outTradeNo) {
        RequestParams params = new RequestParams();
        params.put("gradeId", gradeId);
        params.put("packageId", packageId);
        params.put("typeId", typeId);
        params.put("categoryId", categoryId);
        params.put("outTradeNo", outTradeNo);
        post(UrlConstant.baseUrl + "/secret.do?action=saveUserSecretRelation", params, new SecretRelationHandler(this));
    }

    /**
     * userId, packageId and coursePackageId are ints; the contact fields are posted as given.
     */
    public void saveUserRelation(int userId, int packageId, String userName, String userPhone,
            String userAddress, String userRemark, int coursePackageId, String outTradeNo) {
        RequestParams params = new RequestParams();
        params.put("userId", "" + userId);
        params.put("packageId", "" + packageId);
        params.put("userName", userName);
        params.put("userPhone", userPhone);
        params.put("userAddress", userAddress);
        params.put("userRemark", userRemark);
        params.put("coursePackageId", "" + coursePackageId);
        params.put("outTradeNo", outTradeNo);
        post(UrlConstant.baseUrl + "/coursePackage.do?action=saveUserRelation", params, new UserRelationHandler(this));
    }

    /**
     * Only name passes through Uri.encode.
     */
    public void searchCoursePackages(String province, String city, String area, int type, String name,
            int pageNumber) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getCoursePackageByParam&name={name}&pageNumber={pageNumber}&type={type}&province={province}&city={city}&area={area}"
                .replace("{name}", Uri.encode(name)).replace("{pageNumber}", "" + pageNumber)
                .replace("{type}", "" + type).replace("{province}", province).replace("{city}", city)
                .replace("{area}", area);
        get(url, new CoursePackageSearchHandler(this));
    }

    /**
     * Forwards to loadBookMain.
     */
    public void searchCoursesByAge(int gradeid, String bookName, int pageNumber, int type, int categoryid) {
        loadBookMain(gradeid, bookName, pageNumber, type, categoryid);
    }

    public void searchInvitations(String searchName, int pageNumber) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=searchInvitation&searchName={searchName}&pageNumber={pageNumber}"
                .replace("{searchName}", Uri.encode(searchName)).replace("{pageNumber}", "" + pageNumber);
        get(url, new InvitationSearchHandler(this));
    }

    /**
     * Both keywords and city pass through Uri.encode here.
     */
    public void searchLessons(double longitude, double latitude, int type, String keywords, int pageNumber,
            String city) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=search&longitude={longitude}&latitude={latitude}&type={type}&keywords={keywords}&pageNumber={pageNumber}&city={city}"
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude)
                .replace("{type}", "" + type).replace("{keywords}", Uri.encode(keywords))
                .replace("{pageNumber}", "" + pageNumber).replace("{city}", Uri.encode(city));
        get(url, new TrainSearchHandler(this));
    }

    /**
     * Forwards to getOrgsByParam.
     */
    public void searchOrganizations(int packageId, String province, String searchParam) {
        getOrgsByParam(packageId, province, searchParam);
    }

    /**
     * Forwards to loadBookMain.
     */
    public void searchPackets(int gradeid, String bookName, int pageNumber, int type, int categoryid) {
        loadBookMain(gradeid, bookName, pageNumber, type, categoryid);
    }

    /**
     * searchTravelProductsByType adds a type and uses TravelFilterSearchHandler.
     */
    public void searchTravelProducts(double longitude, double latitude, String keywords, int pageNumber) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=searchTravel&longitude={longitude}&latitude={latitude}&keywords={keywords}&pageNumber={pageNumber}"
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude)
                .replace("{keywords}", Uri.encode(keywords)).replace("{pageNumber}", "" + pageNumber);
        get(url, new TravelSearchHandler(this));
    }

    public void searchTravelProductsByType(double longitude, double latitude, String keywords, int pageNumber,
            int type) {
        String url = UrlConstant.baseUrl + "/travelProduct.do?action=searchTravel&longitude={longitude}&latitude={latitude}&keywords={keywords}&pageNumber={pageNumber}&type={type}"
                .replace("{longitude}", "" + longitude).replace("{latitude}", "" + latitude)
                .replace("{keywords}", Uri.encode(keywords)).replace("{pageNumber}", "" + pageNumber)
                .replace("{type}", "" + type);
        get(url, new TravelFilterSearchHandler(this));
    }

    /**
     * requestPackageOrder forwards here.
     */
    public void selectOrganization(int id, int oid) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=payInfo&id={id}&oid={oid}"
                .replace("{id}", "" + id).replace("{oid}", "" + oid);
        get(url, new PayInfoResponseHandler(this));
    }

    /**
     * Always sends one flower, because the flowers placeholder is fixed at 1. mode supplies the
     * video id, so a null mode throws NullPointerException.
     */
    public void sendFlowers(SpecVideoMode mode, String uid) {
        String url = ApiUrls.ADD_VIDEO_FLOWERS_URL.replace("{videoid}", "" + mode.getId())
                .replace("{flowers}", "1").replace("{uid}", uid);
        get(url, new SpecVideoModeHandler(this));
    }

    /**
     * pageNumber fills GET_RECOMMEND_URL.
     */
    public void sendRecommendUrl(int pageNumber) {
        String url = UrlConstant.GET_RECOMMEND_URL.replace("{pageNumber}", "" + pageNumber);
        get(url, new RecommendUrlPageHandler(this));
    }

    /**
     * phone is inserted as given into VERIFY_CODE_URL.
     */
    public void sendVerifyCode(String phone) {
        String url = ApiUrls.VERIFY_CODE_URL.replace("{phone}", phone);
        get(url, new SimpleCallbackHandler(this));
    }

    /**
     * Both passwords pass through Uri.encode into the query of SET_PAY_PASSWORD.
     */
    public void setPayPassword(String oldPayPwd, String payPwd) {
        String url = UrlConstant.SET_PAY_PASSWORD.replace("{oldPayPwd}", Uri.encode(oldPayPwd))
                .replace("{payPwd}", Uri.encode(payPwd));
        get(url, new SetPayPwdHandler(this));
    }

    public void showPagePay() {
        get(UrlConstant.baseUrl + "/trainLesson.do?action=showPagePay", new PagePayHandler(this));
    }

    /**
     * Five form fields; orderId and orderType are numbers turned into text.
     */
    public void submitAfterSales(int orderId, int orderType, String name, String phone, String demand) {
        RequestParams params = new RequestParams();
        params.put("orderId", "" + orderId);
        params.put("orderType", "" + orderType);
        params.put("name", name);
        params.put("phone", phone);
        params.put("demand", demand);
        post(UrlConstant.baseUrl + "/coursePackage.do?action=afterSales", params, new AfterSalesHandler(this));
    }

    /**
     * fileId is an Integer, so null is posted as the text null, and 15 is posted as 15.
     */
    public void submitComment(String content, int lessonId, int satisfy, Integer fileId, int orderId) {
        RequestParams params = new RequestParams();
        params.put("content", content);
        params.put("lessonId", "" + lessonId);
        params.put("satisfy", "" + satisfy);
        params.put("fileId", "" + fileId);
        params.put("orderId", "" + orderId);
        post(UrlConstant.SUBMIT_PAR_COMMENT2, params, new SubmitParCommentAflatunHandler(this));
    }

    /**
     * name and relation pass through Uri.encode.
     */
    public void submitContact(String name, String relation) {
        String url = UrlConstant.baseUrl + "/user.do?action=saveYoungProgramming&name={name}&relation={relation}"
                .replace("{name}", Uri.encode(name)).replace("{relation}", Uri.encode(relation));
        get(url, new SaveYoungProgrammingHandler(this));
    }

    /**
     * Forwards to recordAccess.
     */
    public void submitHistoryDetail(int srcId, int type) {
        recordAccess(srcId, type);
    }

    /**
     * The same values as submitComment, sent instead as an encoded GET query to another action; a
     * null fileId becomes fileId=null.
     */
    public void submitLittleComment(String content, int lessonId, int satisfy, Integer fileId, int orderId) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=submitLittleComment&content={content}&lessonId={lessonId}&satisfy={satisfy}&fileId={fileId}&orderId={orderId}"
                .replace("{content}", Uri.encode(content)).replace("{lessonId}", "" + lessonId)
                .replace("{satisfy}", "" + satisfy).replace("{fileId}", "" + fileId)
                .replace("{orderId}", "" + orderId);
        get(url, new SubmitLittleCommentHandler(this));
    }

    /**
     * The same fields as submitComment without orderId, posted to SUBMIT_PAR_COMMENT.
     */
    public void submitNewNightCourseComment(String content, int lessonId, int satisfy, Integer fileId) {
        RequestParams params = new RequestParams();
        params.put("content", content);
        params.put("lessonId", "" + lessonId);
        params.put("satisfy", "" + satisfy);
        params.put("fileId", "" + fileId);
        post(UrlConstant.SUBMIT_PAR_COMMENT, params, new SubmitParCommentTrainHandler(this));
    }

    /**
     * Forwards to createPayOrder.
     */
    public void submitOrder(int packageId, String selection, int coins, int payFee, String outTradeNo,
            String inviteCode, int amount, int tradeNo) {
        createPayOrder(packageId, selection, coins, payFee, outTradeNo, inviteCode, amount, tradeNo);
    }

    /**
     * uid and type are numbers turned into text; time is posted as given.
     */
    public void submitSpecifications(long uid, String content, String time, int type) {
        RequestParams params = new RequestParams();
        params.put("uid", "" + uid);
        params.put("content", content);
        params.put("time", time);
        params.put("type", "" + type);
        post(UrlConstant.SUBMIT_SPECIFICATION_INFO, params, new SpecificationsHandler(this));
    }

    /**
     * Forwards to getTypedPacket.
     */
    public void syncPayResult() {
        getTypedPacket();
    }

    /**
     * Posts organizationId to the setOrgJoin action.
     */
    public void unbindOrganization(int organizationId) {
        RequestParams params = new RequestParams();
        params.put("organizationId", "" + organizationId);
        post(UrlConstant.baseUrl + "/organization.do?action=setOrgJoin", params, new SetOrgJoinHandler(this));
    }

    /**
     * Forwards to changeAppointStatus.
     */
    public void updateAppointStatus(int id, int status) {
        changeAppointStatus(id, status);
    }

    public void updateChildGrade(int grade) {
        String url = UrlConstant.baseUrl + "/user.do?action=updateChildGrade&grade={grade}"
                .replace("{grade}", "" + grade);
        get(url, new UpdateChildGradeHandler(this));
    }

    public void updateDynamicEvaluation(int id, int flag) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=updateDynamicEvaluation&id={id}&flag={flag}"
                .replace("{id}", "" + id).replace("{flag}", "" + flag);
        get(url, new UpdateDynamicEvaluationHandler(this));
    }

    /**
     * Sends the getBookByGradeId action with three ints.
     */
    public void updateGrade(int gradeId, int packageId, int typeid) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=getBookByGradeId&gradeId={gradeId}&packageId={packageId}&typeid={typeid}"
                .replace("{gradeId}", "" + gradeId).replace("{packageId}", "" + packageId)
                .replace("{typeid}", "" + typeid);
        get(url, new BookByGradeHandler(this));
    }

    /**
     * Forwards to recordAccess.
     */
    public void updateHistoryStatus(int srcId, int type) {
        recordAccess(srcId, type);
    }

    /**
     * inviteUid is an int and username a string inserted as given.
     */
    public void updateMoney(int inviteUid, String username) {
        String url = UrlConstant.baseUrl + "/user.do?action=updateMoney&inviteUid={inviteUid}&username={username}"
                .replace("{inviteUid}", "" + inviteUid).replace("{username}", username);
        get(url, new UpdateMoneyResponseHandler(this));
    }

    /**
     * Forwards to getTypedPacket.
     */
    public void updatePayState() {
        getTypedPacket();
    }

    /**
     * Ten form fields posted to SAVE_PARENT_CHILD2_URL; the region and grade ids are ints turned
     * into text.
     */
    public void updateUserInfo(String petName, long uid, int provinceId, int cityId, int areaId, int gradeId,
            String inviteUid, String roleCode, String age, String address) {
        RequestParams params = new RequestParams();
        params.put("petName", petName);
        params.put("uid", "" + uid);
        params.put("provinceId", "" + provinceId);
        params.put("cityId", "" + cityId);
        params.put("areaId", "" + areaId);
        params.put("gradeId", "" + gradeId);
        params.put("inviteUid", inviteUid);
        params.put("roleCode", roleCode);
        params.put("age", age);
        params.put("address", address);
        post(ApiUrls.SAVE_PARENT_CHILD2_URL, params, new GenericResponseHandler2(this));
    }

    /**
     * phone, uuid and code are inserted as given.
     */
    public void verifyCode(String phone, String uuid, String code) {
        String url = UrlConstant.baseUrl + "/user.do?action=verifycode2&phone={phone}&UUID={UUID}&code={code}"
                .replace("{phone}", phone).replace("{UUID}", uuid).replace("{code}", code);
        get(url, new VerifyCodeHandler(this));
    }

    public void whyUploadInspiration() {
        get(UrlConstant.baseUrl + "/coursePackage.do?action=whyUploadInspiration", new WhyUploadResponseHandler(this));
    }

    /**
     * path holds the request URL because the name url is taken by the video URL argument; all four
     * values pass through Uri.encode.
     */
    public void publish(String img, String url, String title, String videoDesc) {
        String path = UrlConstant.baseUrl + "/growthTime.do?action=saveGrowthTimeVideo&img={img}&url={url}&title={title}&videoDesc={videoDesc}"
                .replace("{img}", Uri.encode(img)).replace("{url}", Uri.encode(url))
                .replace("{title}", Uri.encode(title)).replace("{videoDesc}", Uri.encode(videoDesc));
        get(path, new SaveGrowthTimeVideoResponseHandler(this));
    }

    /**
     * tag passes through Uri.encode, and the replace runs on the literal before it is joined to
     * commonBaseUrl.
     */
    public void requestTagList(String tag) {
        get(UrlConstant.commonBaseUrl + "ys/yxhUser.do?action=selAllTags&tag={tag}".replace("{tag}", Uri.encode(tag)),
                new AllTagsHandler(this));
    }

    public void getDynamicEvaluation(int type, int pageNumber) {
        String url = UrlConstant.baseUrl + "/trainLesson.do?action=getDynamicEvaluation&type={type}&pageNumber={pageNumber}"
                .replace("{type}", "" + type).replace("{pageNumber}", "" + pageNumber);
        get(url, new DynamicEvaluationListHandler(this));
    }

    /**
     * money and description pass through Uri.encode; toUid is a long.
     */
    public void saveMoney(long toUid, String money, String description, int packageId, int enrollInfoId) {
        String url = UrlConstant.baseUrl + "/user.do?action=saveMoney&toUid={toUid}&money={money}&description={description}&packageId={packageId}&enrollInfoId={enrollInfoId}"
                .replace("{toUid}", "" + toUid).replace("{money}", Uri.encode(money))
                .replace("{description}", Uri.encode(description)).replace("{packageId}", "" + packageId)
                .replace("{enrollInfoId}", "" + enrollInfoId);
        get(url, new SaveMoneyHandler(this));
    }

    /**
     * midday true picks the midday template and false the night one. The handler receives the
     * unfilled template rather than the page URL, so requests for different pages pass it the same
     * string. The Gson TypeToken is an anonymous subclass, which keeps the generic type
     * ResponseMsg<PageBean<CourseCommentData>> available at runtime.
     */
    public void getCourseCommentTitles(int pageNumber, boolean midday) {
        String template = midday ? UrlConstant.COMMENT_MIDDAY_COMMENT_LIST : UrlConstant.COMMENT_NIGHT_COMMENT_LIST;
        get(template.replace("{pageNumber}", "" + pageNumber), new TypedResultHandler(this, template,
                new TypeToken<ResponseMsg<PageBean<CourseCommentData>>>() {}.getType()));
    }

    public void getDynamicEvaluationRecord(int pageNumber) {
        String url = UrlConstant.baseUrl + "/evaluation.do?action=getDynamicEvaluationRecord&pageNumber={pageNumber}"
                .replace("{pageNumber}", "" + pageNumber);
        get(url, new DynamicEvaluationResponseHandler(this));
    }
}
