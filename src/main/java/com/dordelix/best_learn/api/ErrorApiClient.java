/*
 * Builds the request URLs for the error-collection, subject-list, module-visit, version, payment
 * and pad screens, then hands each one to the inherited get together with a response handler. Each
 * URL comes from a template whose {name} placeholders are replaced with the call's arguments. Most
 * calls use TypedResultHandler, which parses the reply to the given type and reports it back to
 * this client under an ApiConfig key. getChild and the knowledge, payment and order requests use
 * their own handlers instead. The methods share no state, so they can be called in any order.
 */
package com.dordelix.best_learn.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.ApiConfig;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.ErrorHomeworkCount;
import com.dordelix.best_learn.pojo.ErrorStrengthCount;

import java.util.List;

/*
 * The requests of the error-collection, module-visit and pad screens; the rest comes from
 * ApiClient.
 */
public class ErrorApiClient extends ApiClient {

    public ErrorApiClient(Context ctx) {
        super(ctx);
    }

    /**
     * The uid string goes into the template unchanged, and the reply goes to
     * GenericResponseHandler rather than to a typed key.
     */
    public void getChild(String uid) {
        get(ApiUrls.MY_CHILD_URL.replace("{uid}", uid), new GenericResponseHandler(this));
    }

    /**
     * A long uid becomes text by concatenation, for example 42 becomes "42".
     */
    public void getKnowledgeSubjects(long uid) {
        get(ApiUrls.TIMES_BY_UID_URL.replace("{uid}", "" + uid), new TypedResultHandler(this,
                ApiConfig.KNOWLEDGE_SUBJECTS, new TypeToken<List<String>>() {}.getType()));
    }

    /**
     * Unlike the homework, exam and practice counts, knowledge error counts are read by the
     * dedicated ErrorQuestionCountHandler.
     */
    public void getKnowledgeErrorCounts(long uid, String querytime) {
        get(ApiUrls.ERROR_COUNT_BY_TIME_URL.replace("{uid}", "" + uid).replace("{querytime}", querytime),
                new ErrorQuestionCountHandler(this));
    }

    public void getHomeworkSubjects(long uid) {
        get(ApiUrls.HOMEWORK_TIMES_URL.replace("{uid}", "" + uid), new TypedResultHandler(this,
                ApiConfig.HOMEWORK_SUBJECTS, new TypeToken<List<String>>() {}.getType()));
    }

    public void getHomeworkErrorCounts(long uid, String querytime) {
        get(ApiUrls.ERROR_COUNT_HW_URL.replace("{uid}", "" + uid).replace("{querytime}", querytime),
                new TypedResultHandler(this, ApiConfig.HOMEWORK_ERROR_COUNTS,
                        new TypeToken<List<ErrorHomeworkCount>>() {}.getType()));
    }

    /**
     * The same type value selects both this subject list and the counts in getExamErrorCounts.
     */
    public void getExamSubjects(long uid, int type) {
        get(ApiUrls.HOMEWORK_TIMES_TYPE_URL.replace("{uid}", "" + uid).replace("{type}", "" + type),
                new TypedResultHandler(this, ApiConfig.EXAM_SUBJECTS, new TypeToken<List<String>>() {}.getType()));
    }

    public void getExamErrorCounts(long uid, String querytime, int type) {
        get(ApiUrls.ERROR_COUNT_HW_TYPE_URL.replace("{uid}", "" + uid).replace("{querytime}", querytime)
                .replace("{type}", "" + type), new TypedResultHandler(this, ApiConfig.EXAM_ERROR_COUNTS,
                        new TypeToken<List<ErrorStrengthCount>>() {}.getType()));
    }

    public void getPracticeSubjects(long uid) {
        get(ApiUrls.ALL_STRENGTH_FIRE_URL.replace("{uid}", "" + uid), new TypedResultHandler(this,
                ApiConfig.PRACTICE_SUBJECTS, new TypeToken<List<String>>() {}.getType()));
    }

    public void getPracticeErrorCounts(long uid, String querytime) {
        get(ApiUrls.STRENGTH_ERROR_COUNT_URL.replace("{uid}", "" + uid).replace("{querytime}", querytime),
                new TypedResultHandler(this, ApiConfig.PRACTICE_ERROR_COUNTS,
                        new TypeToken<List<ErrorHomeworkCount>>() {}.getType()));
    }

    /**
     * logModuleVisit, recordModuleVisit and loadUserInfo all pass the same two arguments to
     * countClicks, so they send the same request.
     */
    public void logModuleVisit(long uid, int code) {
        countClicks(uid, code);
    }

    public void recordModuleVisit(long uid, int code) {
        countClicks(uid, code);
    }

    public void loadUserInfo(long uid, int code) {
        countClicks(uid, code);
    }

    public void checkVersion() {
        checkUpdate();
    }

    /**
     * The replacements apply to the literal path before baseUrl is prepended, and oid is always 0;
     * id 7 gives "&id=7&oid=0".
     */
    public void getPayInfo(int id) {
        String url = UrlConstant.baseUrl + "/coursePackage.do?action=payInfo&id={id}&oid={oid}"
                .replace("{id}", "" + id).replace("{oid}", "0");
        get(url, new PayInfoResponseHandler(this));
    }

    /**
     * The reply is parsed as a single CoursePackage and reported under a fixed URL string as its
     * key, not under an ApiConfig constant.
     */
    public void getPadList() {
        get(UrlConstant.baseUrl + "/pad.do?action=getPadList", new TypedResultHandler(this,
                "http://client.example/ws/pad.do?action=getPadList", CoursePackage.class));
    }

    public void submitPayInfo(int coins, int amount, String subject, String body, String totalFee,
            String inviteCode, int packageId, String outTradeNo) {
        // Strings are put in as given. selection is left empty, appointId and couponId are always
        // 0, and the reply goes to CoursePackageOrderHandler.
        String url = UrlConstant.baseUrl + "/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}"
                .replace("{subject}", subject).replace("{body}", body).replace("{total_fee}", totalFee)
                .replace("{coins}", "" + coins).replace("{packageId}", "" + packageId).replace("{selection}", "")
                .replace("{out_trade_no}", outTradeNo).replace("{inviteCode}", inviteCode)
                .replace("{amount}", "" + amount).replace("{appointId}", "0").replace("{couponId}", "0");
        get(url, new CoursePackageOrderHandler(this));
    }

    public void createPackageOrder(String subject, String body, float payFee, int count, int packageId,
            String selection, String outTradeNo, String remark, int propertyId, int payType, int appointId) {
        // payFee is sent in hundredths: 19.99f times 100 is about 1998.9999, which Math.round
        // makes 1999. count, remark, propertyId and payType are appended after the template
        // replacements.
        String url = UrlConstant.baseUrl + "/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&appointId={appointId}&couponId={couponId}"
                .replace("{packageId}", "" + packageId).replace("{selection}", selection)
                .replace("{coins}", "0").replace("{payFee}", "" + Math.round(payFee * 100))
                .replace("{out_trade_no}", outTradeNo).replace("{appointId}", "" + appointId)
                .replace("{couponId}", "0") + "&count=" + count + "&remark=" + remark + "&propertyId=" + propertyId
                + "&payType=" + payType;
        get(url, new PackagePayHandler(this));
    }
}
