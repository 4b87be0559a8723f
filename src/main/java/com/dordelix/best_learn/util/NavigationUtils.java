/*
 * Static helpers that open the app's screens. Each one builds an explicit Intent for a fixed
 * activity class, attaches its arguments as extras under string keys that the target screen reads
 * back, and starts it from the caller's context. Many helpers build the Intent inline, while the
 * rest go through startActivityOf or startActivityOfWithBundle. A few break the pattern: the video
 * and reading-editor helpers use startActivityForResult, two methods launch screens in another app
 * by ComponentName and report success as a boolean, one plays audio through an implicit
 * ACTION_VIEW intent, and two show AlertDialogs instead of starting a screen. Apart from
 * compile-time constants, the class holds no state, and callers need no particular order of calls.
 */
package com.dordelix.best_learn.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.course_market.AppointManageActivity;
import com.dordelix.best_learn.course_market.AssessReportActivity;
import com.dordelix.best_learn.course_market.CheckParentsEvaluateActivity;
import com.dordelix.best_learn.course_market.CheckStarAppActivity;
import com.dordelix.best_learn.course_market.CheckThreeGoodParentsEvaluateActivity;
import com.dordelix.best_learn.course_market.CheckYoungEvaluateActivity;
import com.dordelix.best_learn.course_market.ClassCardActivity;
import com.dordelix.best_learn.course_market.CourseDetailActivity;
import com.dordelix.best_learn.course_market.CourseOrgDetailActivity;
import com.dordelix.best_learn.course_market.CourseOrgListSearchActivity;
import com.dordelix.best_learn.course_market.CourseSignInRecordActivity;
import com.dordelix.best_learn.course_market.CourseStudentDetilAcitivity;
import com.dordelix.best_learn.course_market.CourseThreeGoodBillActivity;
import com.dordelix.best_learn.course_market.CourseUserFeedbackActivity;
import com.dordelix.best_learn.course_market.CustomerDemandActivity;
import com.dordelix.best_learn.course_market.DifcoursesdifelementsActivity;
import com.dordelix.best_learn.course_market.EditReadingsActivity;
import com.dordelix.best_learn.course_market.EducationalFundActivity;
import com.dordelix.best_learn.course_market.EvaluationRecordActivity;
import com.dordelix.best_learn.course_market.FamilySelfAssessModelActivity;
import com.dordelix.best_learn.course_market.FamilyTripMoreCommentActiviy;
import com.dordelix.best_learn.course_market.FixPackageCourseActivity;
import com.dordelix.best_learn.course_market.FundsChangeActivity;
import com.dordelix.best_learn.course_market.GrowthTimeExchangeRecordActivity;
import com.dordelix.best_learn.course_market.HaveBindOrgActivity;
import com.dordelix.best_learn.course_market.IncomeExplainActivity;
import com.dordelix.best_learn.course_market.IncomeMingXiNewActivity;
import com.dordelix.best_learn.course_market.IndexHomeActivity;
import com.dordelix.best_learn.course_market.InviteFriActivity;
import com.dordelix.best_learn.course_market.InviteRecordActivity;
import com.dordelix.best_learn.course_market.JiLuActivity;
import com.dordelix.best_learn.course_market.JinRiActivity;
import com.dordelix.best_learn.course_market.LeiJiActivity;
import com.dordelix.best_learn.course_market.LittleManTeacherCommentActivity;
import com.dordelix.best_learn.course_market.MineCardActivity;
import com.dordelix.best_learn.course_market.MineCourseActivity;
import com.dordelix.best_learn.course_market.MineGrowthTimeActivity;
import com.dordelix.best_learn.course_market.MingXiActivity;
import com.dordelix.best_learn.course_market.MoreGrowthTimeActivity;
import com.dordelix.best_learn.course_market.MusicWorldNewActivity;
import com.dordelix.best_learn.course_market.MyAppointActivity;
import com.dordelix.best_learn.course_market.MyOrderActivity;
import com.dordelix.best_learn.course_market.MyThreeGoodPackageActivity;
import com.dordelix.best_learn.course_market.MyThreeGoodSecretActivity;
import com.dordelix.best_learn.course_market.NoticeDialogActivity;
import com.dordelix.best_learn.course_market.OpenCourseDetailActivity;
import com.dordelix.best_learn.course_market.OrgCommentListActivity;
import com.dordelix.best_learn.course_market.OrgDetailActivity;
import com.dordelix.best_learn.course_market.OrgMoreListActivity;
import com.dordelix.best_learn.course_market.OrgTeacherListActivity;
import com.dordelix.best_learn.course_market.ParentsThreeGoodEvaluationActivity;
import com.dordelix.best_learn.course_market.PayRecordActivity;
import com.dordelix.best_learn.course_market.PaymentOrderActivity;
import com.dordelix.best_learn.course_market.RecentBiaoXianActivity;
import com.dordelix.best_learn.course_market.RecommendOrgListActivity;
import com.dordelix.best_learn.course_market.ScoreReportActivity;
import com.dordelix.best_learn.course_market.SettingActivity;
import com.dordelix.best_learn.course_market.StudyingSelectionActivity;
import com.dordelix.best_learn.course_market.StudyingSelectionDetailActivity;
import com.dordelix.best_learn.course_market.ThreeGoodActivityDetail;
import com.dordelix.best_learn.course_market.ThreeGoodBankActivity;
import com.dordelix.best_learn.course_market.ThreeGoodCourseActivity;
import com.dordelix.best_learn.course_market.ThreeGoodCourseChooseActivity;
import com.dordelix.best_learn.course_market.ThreeGoodCourseDetailActivity;
import com.dordelix.best_learn.course_market.ThreeGoodFamilyActiveActiviy;
import com.dordelix.best_learn.course_market.ThreeGoodFamilySearchActiviy;
import com.dordelix.best_learn.course_market.ThreeGoodFamilyTripActiveDetailActivity;
import com.dordelix.best_learn.course_market.ThreeGoodFamilyTripActivity;
import com.dordelix.best_learn.course_market.ThreeGoodFamilyTripClassifyActivity;
import com.dordelix.best_learn.course_market.ThreeGoodHeadLineActivity;
import com.dordelix.best_learn.course_market.ThreeGoodHeadLineSearchActivity;
import com.dordelix.best_learn.course_market.ThreeGoodLittleXxxxManActivity;
import com.dordelix.best_learn.course_market.ThreeGoodMySecretPacakageOrderDetailActivity;
import com.dordelix.best_learn.course_market.ThreeGoodMySlabOrderActivity;
import com.dordelix.best_learn.course_market.ThreeGoodNearbyFamilyTripActiviy;
import com.dordelix.best_learn.course_market.ThreeGoodNearbyStudySlabActiviy;
import com.dordelix.best_learn.course_market.ThreeGoodNewGrowingSearchActivity;
import com.dordelix.best_learn.course_market.ThreeGoodOrgDetail;
import com.dordelix.best_learn.course_market.ThreeGoodPackageCourseDetailActivity;
import com.dordelix.best_learn.course_market.ThreeGoodSecretDetail;
import com.dordelix.best_learn.course_market.ThreeGoodSecretPackageActivity;
import com.dordelix.best_learn.course_market.ThreeGoodSecretPackageChooseActivity;
import com.dordelix.best_learn.course_market.ThreeGoodSecretPackageCourseDetailActivity;
import com.dordelix.best_learn.course_market.ThreeGoodStudySlabActiveActiviy;
import com.dordelix.best_learn.course_market.ThreeGoodStudySlabActiveDetailActivity;
import com.dordelix.best_learn.course_market.ThreeGoodStudySlabActivity;
import com.dordelix.best_learn.course_market.ThreeGoodStudySlabClassifyActivity;
import com.dordelix.best_learn.course_market.ThreeGoodStudySlabSearchActiviy;
import com.dordelix.best_learn.course_market.ThreegoodNewGrowingCourseActivity;
import com.dordelix.best_learn.course_market.ThreegoodNewGrowingCourseBigClassifyActivity;
import com.dordelix.best_learn.course_market.TimeBoxHzyNewActivity;
import com.dordelix.best_learn.course_market.UserGuideActivity;
import com.dordelix.best_learn.course_market.UserInfoActivity;
import com.dordelix.best_learn.course_market.YiLeYuanActivity;
import com.dordelix.best_learn.course_market.ZhuanJiaJiangZuoNewActivity;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.BookSecret;
import com.dordelix.best_learn.pojo.BookSecretOrder;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.CoursePackageOrder;
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.Notice;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.SpecialVideo;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BrowserWebViewActivity;
import com.dordelix.best_learn.ui.ErrorCourseListActivity;
import com.dordelix.best_learn.ui.GoodLearningAddCommentActivity;
import com.dordelix.best_learn.ui.HomeWorkRemarkActivity;
import com.dordelix.best_learn.ui.ImageViewScaleActivity;
import com.dordelix.best_learn.ui.LoginActivity;
import com.dordelix.best_learn.ui.MessageDetailActivity;
import com.dordelix.best_learn.ui.MyFamilyTripActivity;
import com.dordelix.best_learn.ui.MyStudySlabActivity;
import com.dordelix.best_learn.ui.NightCourseCommentDetailActivity;
import com.dordelix.best_learn.ui.OrgNoticeActivity;
import com.dordelix.best_learn.ui.RegisterNewActivity;
import com.dordelix.best_learn.ui.SpecVideoPlayActivity;
import com.dordelix.best_learn.ui.StatisticalListActivity;
import com.dordelix.best_learn.ui.StatisticalListBothActivity;
import com.dordelix.best_learn.ui.ThreeGoodAppointActivity;
import com.dordelix.best_learn.ui.ThreegoodPackageNewActivity;
import com.dordelix.best_learn.ui.ThreegoodSecretNewActivity;
import com.dordelix.best_learn.ui.YiLeYuanManagerActivity;
import com.dordelix.best_learn.ui.YoungProgrammeActivity;
import com.dordelix.best_learn.ui.newui.EveryDayHeadlinesDetailActivity;
import com.dordelix.best_learn.widget.videoplay.MainActivityVideoPlay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转工具类
 */
public class NavigationUtils {


    /**
     * Shared launcher for helpers that pass no extras. It resolves the screen by class, not by
     * intent filter. A null context is rejected up front with a RuntimeException whose message
     * names this utility, so the failure is easy to trace. Helpers that build their own Intent
     * inline do not make this check.
     */
    public static void startActivityOf(Context context, Class<? extends Activity> uiClazz) {
        if (context == null) {
            throw new RuntimeException("======>>>NavigationUtils.toUI parameter context not be null!");
        }

        Intent intent = new Intent(context, uiClazz);
        context.startActivity(intent);
    }

    /**
     * Bundle variant of startActivityOf, with the same null-context check. Every entry in the
     * container becomes an extra, and the target reads each one under the key the caller used. A
     * null container is allowed and simply starts the screen with no extras.
     */
    public static void startActivityOfWithBundle(Context context, Class<? extends Activity> uiClazz, Bundle container) {
        if (context == null) {
            throw new RuntimeException("======>>>NavigationUtils.toUI parameter context not be null!");
        }

        Intent intent = new Intent(context, uiClazz);
        // Skipping putExtras on null lets bundle-less callers share this path without building an
        // empty Bundle.
        if (container != null) {
            intent.putExtras(container);
        }

        context.startActivity(intent);
    }

    //跳转幸福银行
    public static void openThreeGoodBank(Context context) {
        // Builds the intent inline, like most helpers below, so a null context is not caught by
        // the descriptive check in startActivityOf.
        Intent intent = new Intent(context, ThreeGoodBankActivity.class);
        context.startActivity(intent);
    }

    //跳转开心乐园
    public static void openYiLeYuan(Context context) {
        Intent intent = new Intent(context, YiLeYuanActivity.class);
        context.startActivity(intent);
    }

    //跳转时间盒
    public static void openTimeBoxHzyNew(Context context) {
        Intent intent = new Intent(context, TimeBoxHzyNewActivity.class);
        // The ACTIVITYSUPPORT extra carries a fixed string value. The target screen reads it under
        // this exact key, so the key and the value must stay in step with that screen.
        intent.putExtra("ACTIVITYSUPPORT", "TIME_BOX_VAUEL");
        context.startActivity(intent);
    }

    //跳转到用户引导页面

    public static void openUserGuide(Context context) {
        Intent intent = new Intent(context, UserGuideActivity.class);
        context.startActivity(intent);
    }

    //跳转邀请好友
    public static void openInviteFriend(Context context) {
        Intent intent = new Intent(context, InviteFriActivity.class);
        context.startActivity(intent);
    }

    //跳转邀请记录
    public static void openInviteRecord(Context context) {
        Intent intent = new Intent(context, InviteRecordActivity.class);
        context.startActivity(intent);
    }

    //跳转乐园管理
    public static void openYiLeYuanManager(Context context) {
        Intent intent = new Intent(context, YiLeYuanManagerActivity.class);
        context.startActivity(intent);
    }

    //反馈
    public static void openCourseUserFeedback(Context context) {
        Intent intent=new Intent(context,CourseUserFeedbackActivity.class);
        context.startActivity(intent);
    }
    //我的订单
    public static void openMyOrder(Context context) {
        Intent intent=new Intent(context,MyOrderActivity.class);
        context.startActivity(intent);
    }


    //跳转到家长作业添加评论页面

    public static void openHomeWorkRemark(Context context) {
        Intent intent=new Intent(context,HomeWorkRemarkActivity.class);
        context.startActivity(intent);
    }

    //跳转到机构通知页面

    public static void openOrgNotice(Context context) {
        Intent intent=new Intent(context,OrgNoticeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Takes only a context, so the target starts with an intent that carries no extras.
     */
    public static void openHaveBindOrg(Context context) {
        Intent intent=new Intent(context,HaveBindOrgActivity.class);
        context.startActivity(intent);
    }


    //跳转到课程点评页面

    public static void openNightCourseComment(Context context, int courseCommentResultId,String courseName, int isRead, Boolean isShow) {
        // Sends four extras to the comment detail screen. openNightCourseCommentForParents sends
        // the same four plus one more.
        Intent intent = new Intent(context, NightCourseCommentDetailActivity.class);
        intent.putExtra("courseCommentResultId", courseCommentResultId);
        intent.putExtra("courseName", courseName);
        intent.putExtra("isRead", isRead);
        // isShow is a boxed Boolean, so Java picks putExtra(String, Serializable) without
        // unboxing. A null value is therefore passed as null instead of throwing
        // NullPointerException.
        intent.putExtra("isShow", isShow);
        context.startActivity(intent);
    }

    
    //跳转到课程家长点评页面

    public static void openNightCourseCommentForParents(Context context, boolean isParents,int courseCommentResultId,String courseName, int isRead, Boolean isShow) {
        // Same target screen and first four extras as openNightCourseComment. When the screen is
        // started from that helper, no isParents extra exists at all, so a reader using
        // getBooleanExtra gets its default value in that case.
        Intent intent = new Intent(context, NightCourseCommentDetailActivity.class);
        intent.putExtra("courseCommentResultId", courseCommentResultId);
        intent.putExtra("courseName", courseName);
        intent.putExtra("isRead", isRead);
        intent.putExtra("isShow", isShow);
        intent.putExtra("isParents", isParents);
        context.startActivity(intent);
    }
            
    //跳转到专家讲座

    public static void openExpertLecture(Context context) {
        Intent intent = new Intent(context, ZhuanJiaJiangZuoNewActivity.class);
        // Both extras are constants, so every call opens the target in the same mode. The code
        // string is passed verbatim and must match a value the receiving screen recognises.
        intent.putExtra("type", 1);
        intent.putExtra("code", "XXDD_XXSQ_QJZDY_YSJT_DSDY");
        context.startActivity(intent);
    }

    //跳转到校园金曲

    public static void openMusicWorld(Context context) {
        Intent intent=new Intent(context,MusicWorldNewActivity.class);
        context.startActivity(intent);
    }

    //跳转到搜索

    public static void openOrgSearch(Context context, int searchType, String searchStr) {
        // KEY_SEARCH_TYPE and KEY_SEARCH_KEYWORD are the same key pair the growing-course helpers
        // use, but here they go to CourseOrgListSearchActivity. A null searchStr is stored as a
        // null String extra.
        Intent intent = new Intent(context, CourseOrgListSearchActivity.class);
        intent.putExtra("KEY_SEARCH_TYPE", searchType);
        intent.putExtra("KEY_SEARCH_KEYWORD", searchStr);
        context.startActivity(intent);
    }

    //跳转到机构名字的详情

    public static void openOrgDetail(Context context, OrgClasses orgClasses) {
        // openOrgDetail and openOrgDetailById both start OrgDetailActivity. This one stores an
        // OrgClasses object under KEY_ORG, while the other stores an int under KEY_ORG_ID. Exactly
        // one of the two keys is present, depending on which helper ran.
        Intent intent = new Intent(context, OrgDetailActivity.class);
        intent.putExtra("KEY_ORG", orgClasses);
        context.startActivity(intent);
    }

    //根据机构ID跳转到机构详情

    public static void openOrgDetailById(Context context, int orgId) {
        Intent intent = new Intent(context, OrgDetailActivity.class);
        intent.putExtra("KEY_ORG_ID", orgId);
        context.startActivity(intent);
    }

    //跳转到机构详情对象课程对象

    public static void openCourseOrgDetail(Context context, OrgClasses orgClasses, TrainLesson trainLesson) {
        // Sends the organization object and the lesson object together, under KEY_ORG and
        // KEY_COURSE.
        Intent intent = new Intent(context, CourseOrgDetailActivity.class);
        intent.putExtra("KEY_ORG", orgClasses);
        intent.putExtra("KEY_COURSE", trainLesson);
        context.startActivity(intent);
    }

    //跳转到课程详情2

    public static void openCourseOrgDetailWithStrength(Context context, int id, Boolean isStren) {
        // CourseOrgDetailActivity is started by four helpers, each with a different set of extras:
        // KEY_ORG with KEY_COURSE above; id with isStren here; lessonId, putonId, isStren and
        // isError below; and lessonId with entryType in openLessonDetail. The screen must tell its
        // mode apart by which keys are present.
        Intent intent = new Intent(context, CourseOrgDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isStren", isStren);
        context.startActivity(intent);
    }

    //跳转到课程详情

    public static void openCourseOrgDetailForLesson(Context context, int lessonId, int putonId, Boolean isStren, boolean isError) {
        // isStren is boxed and goes through the Serializable overload of putExtra. isError is a
        // primitive boolean and goes through the boolean overload. Both come back the same way
        // through getBooleanExtra.
        Intent intent = new Intent(context, CourseOrgDetailActivity.class);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("putonId", putonId);
        intent.putExtra("isStren", isStren);
        intent.putExtra("isError", isError);
        context.startActivity(intent);
    }

    //我的课程

    public static void openMineCourse(Context context, int position) {
        // The list position uses KEY_COURSE_POSITION, the same key openFamilySelfAssessAtPosition
        // uses for a different screen.
        Intent intent = new Intent(context, MineCourseActivity.class);
        intent.putExtra("KEY_COURSE_POSITION", position);
        context.startActivity(intent);
    }

    //我的约课

    public static void openMyAppoint(Context context) {
        Intent intent = new Intent(context, MyAppointActivity.class);
        context.startActivity(intent);
    }

    //约课管理

    public static void openAppointManage(Context context) {
        Intent intent = new Intent(context, AppointManageActivity.class);
        context.startActivity(intent);
    }

    //打开错误列表

    public static void openErrorCourseList(Context context) {
        Intent intent = new Intent(context, ErrorCourseListActivity.class);
        context.startActivity(intent);
    }

    //返回到我的学习版

    public static void openStudySlabForAppoint(Context context, int appointId) {
        // openStudySlabForAppoint and openStudySlab start the same screen, but only this one adds
        // appointId. openAppointFeedback delegates here, so a change to this key affects that path
        // too.
        Intent intent = new Intent(context, ThreeGoodStudySlabActivity.class);
        intent.putExtra("appointId", appointId);
        context.startActivity(intent);
    }

    //返回到我的学习

    public static void openStudySlab(Context context) {

        // Sends no appointId, so the screen opens without one.
        Intent intent = new Intent(context, ThreeGoodStudySlabActivity.class);
        context.startActivity(intent);
    }

    //跳转到小人生

    public static void openLittleManSearch(Context context, int searchType) {

        Intent intent = new Intent(context, ThreeGoodLittleXxxxManActivity.class);
        // Reuses KEY_SEARCH_TYPE, the key name the search helpers use, but for
        // ThreeGoodLittleXxxxManActivity.
        intent.putExtra("KEY_SEARCH_TYPE", searchType);
        context.startActivity(intent);
    }

    //跳转到时间币

    public static void openMoreGrowthTime(Context context) {
        Intent intent=new Intent(context,MoreGrowthTimeActivity.class);
        context.startActivity(intent);
    }

    //我的时间币
    public static void openMineGrowthTime(Context context) {
        Intent intent=new Intent(context,MineGrowthTimeActivity.class);
        context.startActivity(intent);
    }


    //跳转到家长评估页面
    public static void openParentsThreeGoodEvaluation(Context context) {
        Intent intent=new Intent(context,ParentsThreeGoodEvaluationActivity.class);
        context.startActivity(intent);
    }

    //跳转到家长评估查看页面

    public static void openCheckParentsEvaluate(Context context) {
        Intent intent=new Intent(context,CheckParentsEvaluateActivity.class);
        context.startActivity(intent);
    }

    //跳转到少年读书班评估报告 
    public static void openCheckYoungEvaluate(Context context) {
        Intent intent=new Intent(context,CheckYoungEvaluateActivity.class);
        context.startActivity(intent);
    }

    //家长评估查看页面

    public static void openCheckThreeGoodParentsEvaluate(Context context, int packageId, int enrollInfoId) {
        Intent intent=new Intent(context,CheckThreeGoodParentsEvaluateActivity.class);
        // packageId and enrollInfoId form the same pair of int extras that
        // openLittleManTeacherComment sends to its own screen.
        intent.putExtra("packageId",packageId);
        intent.putExtra("enrollInfoId",enrollInfoId);
        context.startActivity(intent);
    }

    //打开老师评论页面

    public static void openLittleManTeacherComment(Context context, int packageId, int enrollInfoId) {
        // Same key pair as openCheckThreeGoodParentsEvaluate. Both ids must refer to the same
        // enrollment for the screen to load matching data.
        Intent intent=new Intent(context,LittleManTeacherCommentActivity.class);
        intent.putExtra("packageId",packageId);
        intent.putExtra("enrollInfoId",enrollInfoId);
        context.startActivity(intent);
    }

    //跳转到已兑换记录

    public static void openGrowthTimeExchangeRecord(Context context) {
        Intent intent=new Intent(context,GrowthTimeExchangeRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Counterpart of openStudySlabForAppoint for the family-trip screen. openAppointMarked
     * delegates here.
     */
    public static void openFamilyTripForAppoint(Context context, int appointId) {
        Intent intent = new Intent(context, ThreeGoodFamilyTripActivity.class);
        intent.putExtra("appointId", appointId);
        context.startActivity(intent);
    }

    public static void openYoungProgramme(Context context) {
        Intent intent=new Intent(context,YoungProgrammeActivity.class);
        context.startActivity(intent);
    }

    //我的聚会
    public static void openMyFamilyTrip(Context context) {
        Intent intent=new Intent(context,MyFamilyTripActivity.class);
        context.startActivity(intent);
    }

    //我的学习版
    public static void openMyStudySlab(Context context) {

        Intent intent=new Intent(context,MyStudySlabActivity.class);
        context.startActivity(intent);
    }

    public static void openFamilyTripClassify(Context context, List<ProductCategory> groupCategoryList, int tabType) {
        Intent intent = new Intent(context, ThreeGoodFamilyTripClassifyActivity.class);
        Bundle bundle = new Bundle();
        // The list is cast to Serializable before it is stored. The cast only succeeds for List
        // implementations that are Serializable, such as ArrayList; any other type throws
        // ClassCastException here. A null list casts without error and is stored as null.
        bundle.putSerializable("list", (Serializable) groupCategoryList);
        // tabType goes under the key "position", not "tabType". The receiver reads the starting
        // tab from there.
        bundle.putInt("position", tabType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //学习版打开分类

    public static void openStudySlabClassify(Context context, List<ProductCategory> groupCategoryList, int tabType) {
        Intent intent = new Intent(context, ThreeGoodStudySlabClassifyActivity.class);
        Bundle bundle = new Bundle();
        // Same bundle layout ("list" and "position") and the same Serializable cast rule as
        // openFamilyTripClassify, but for the study-slab classify screen.
        bundle.putSerializable("list", (Serializable) groupCategoryList);
        bundle.putInt("position", tabType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //跳转到附近的

    public static void openNearbyFamilyTrip(Context context) {
        Intent intent = new Intent(context, ThreeGoodNearbyFamilyTripActiviy.class);
        context.startActivity(intent);
    }

    //跳转到学习版附近

    public static void openNearbyStudySlab(Context context) {

        Intent intent = new Intent(context, ThreeGoodNearbyStudySlabActiviy.class);
        context.startActivity(intent);
    }

    //跳转到家庭活动

    public static void openFamilyActive(Context context) {

        Intent intent = new Intent(context, ThreeGoodFamilyActiveActiviy.class);
        context.startActivity(intent);
    }

    //跳转到学堂版活动

    public static void openStudySlabActive(Context context) {

        Intent intent = new Intent(context, ThreeGoodStudySlabActiveActiviy.class);
        context.startActivity(intent);
    }

    //跳转签到列表

    public static void openSignInRecord(Context context) {

        Intent intent = new Intent(context, CourseSignInRecordActivity.class);
        context.startActivity(intent);
    }

    public static void openSignInRecordForLesson(Context context, int lessonId) {

        // Variant of openSignInRecord that adds lessonId. The plain version sends no lessonId, so
        // the screen sees the key only when it is started from here.
        Intent intent = new Intent(context, CourseSignInRecordActivity.class);
        intent.putExtra("lessonId", lessonId);
        context.startActivity(intent);
    }

    //跳转到家庭活动更多评论

    public static void openFamilyTripMoreComment(Context context, int id) {
        Intent intent = new Intent(context, FamilyTripMoreCommentActiviy.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    //跳转到学堂版详情

    public static void openStudySlabActiveDetail(Context context, int id, int appointId) {
        Intent intent = new Intent(context, ThreeGoodStudySlabActiveDetailActivity.class);
        // The id and appointId pair matches openFamilyTripActiveDetail, which sends the same keys
        // to its own detail screen.
        intent.putExtra("id", id);
        intent.putExtra("appointId", appointId);
        context.startActivity(intent);
    }

    //跳转到家族详情

    public static void openFamilyTripActiveDetail(Context context, int id, int appointId) {
        Intent intent = new Intent(context, ThreeGoodFamilyTripActiveDetailActivity.class);

        intent.putExtra("id", id);
        intent.putExtra("appointId", appointId);
        context.startActivity(intent);
    }

    //跳转到搜索

    public static void openFamilySearch(Context context, int searchType) {
        Intent intent = new Intent(context, ThreeGoodFamilySearchActiviy.class);
        // Both search helpers store their type under KEY_FAMILY_SEARCH. The study-slab search
        // screen below reads the same key.
        intent.putExtra("KEY_FAMILY_SEARCH", searchType);
        context.startActivity(intent);
    }

    public static void openStudySlabSearch(Context context, int searchType) {
        Intent intent = new Intent(context, ThreeGoodStudySlabSearchActiviy.class);
        // Same key as openFamilySearch, even though the target is the study-slab search screen.
        intent.putExtra("KEY_FAMILY_SEARCH", searchType);
        context.startActivity(intent);
    }

    //跳转到home

    public static void openHome(Context context) {
        Intent intent = new Intent(context, IndexHomeActivity.class);
        context.startActivity(intent);
    }

    public static void openHomeTab(Context context, int tabType) {
        // tabType is the same key openLoginWithTypeAndTab sets on the login screen.
        Intent intent = new Intent(context, IndexHomeActivity.class);
        intent.putExtra("tabType", tabType);
        context.startActivity(intent);
    }

    //跳转到推荐机构列表，未登录时跳转登录
    public static void openRecommendOrgListOrLogin(Context context) {

        // Reads login state fresh on every call. When the user is logged out, only the login
        // screen opens, and this method does not open the recommended list afterwards.
        if (!isLoggedIn()) {

            openLogin(context);

        } else {
            Intent intent = new Intent(context, RecommendOrgListActivity.class);
            context.startActivity(intent);
        }
    }

    //跳转到评论

    public static void openCourseCommentList(Context context, int lessonId, Boolean isCourse) {
        Intent intent=new Intent(context,OrgCommentListActivity.class);
        // The isCorurse key is used as spelled and carries a boxed Boolean. The lesson id goes
        // under courseId. openOrgCommentList targets the same screen but uses KEY_ORG_ID instead.
        intent.putExtra("isCorurse",isCourse);
        intent.putExtra("courseId",lessonId);
        context.startActivity(intent);
    }

    //跳转到统计页面

    public static void openStatisticalList(Context context, int lessonId) {
        Intent intent=new Intent(context,StatisticalListActivity.class);
        // openStatisticalList and openStatisticalListBoth send the same lessonId extra to two
        // different statistics screens.
        intent.putExtra("lessonId",lessonId);
        context.startActivity(intent);
    }

    public static void openStatisticalListBoth(Context context, int lessonId) {
        Intent intent=new Intent(context,StatisticalListBothActivity.class);
        intent.putExtra("lessonId",lessonId);
        context.startActivity(intent);
    }

    //与区别其它课程

    public static void openDifCourseElements(Context context, int lessonId) {
        Intent intent=new Intent(context,DifcoursesdifelementsActivity.class);
        intent.putExtra("lessonId",lessonId);
        context.startActivity(intent);
    }

    //跳转到更多机构的评论

    public static void openOrgCommentList(Context context, int packageId) {
        Intent intent=new Intent(context,OrgCommentListActivity.class);
        // isCorurse is fixed to false here, and the id goes under KEY_ORG_ID rather than courseId.
        // The comment list screen therefore sees exactly one of the two id keys, depending on
        // which helper started it. The packageId parameter is sent as the organization id.
        intent.putExtra("isCorurse",false);
        intent.putExtra("KEY_ORG_ID",packageId);
        context.startActivity(intent);
    }

    //跳转到更多机构的列表页面 

    public static void openOrgMoreList(Context context) {
        Intent intent=new Intent(context,OrgMoreListActivity.class);
        context.startActivity(intent);
    }


    //跳转视频的播放

    public static void playSpecVideo(Activity context, Advertisement advertisement) {
        // Needs an Activity because startActivityForResult is called. The result returns to that
        // activity's onActivityResult with request code 0. The default constructor followed by
        // setClass has the same effect as the two-argument constructor.
        Intent intent = new Intent();
        intent.setClass(context, SpecVideoPlayActivity.class);
        intent.putExtra("KEY_COURSE_AD", advertisement);
        context.startActivityForResult(intent, 0);
    }

    /**
     * Uses request code 0 like the other video helpers, so the caller's onActivityResult cannot
     * tell these launches apart by code alone.
     */
    public static void playGrowthVideo(Activity context, SpecialVideo pojo, int type) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivityVideoPlay.class);
        intent.putExtra("KEY_GROWTH_TIME", pojo);
        intent.putExtra("TYPE_PUBLIC_OR_GROWTH", type);
        context.startActivityForResult(intent, 0);
    }

    public static void playVideoUrl(Activity mContext, String videoUrl) {
        Intent intent = new Intent();
        intent.setClass(mContext, MainActivityVideoPlay.class);
        intent.putExtra("videoAbsoluteUrl", videoUrl);
        // The same URL is stored under two keys, so the player finds it whichever key it reads.
        intent.putExtra("videoUrl", videoUrl);
        mContext.startActivityForResult(intent, 0);
    }

    public static void playVideoUrlWithLoaded(Activity mContext, String videoUrl, Boolean isFull) {
        Intent intent = new Intent();
        intent.setClass(mContext, MainActivityVideoPlay.class);
        intent.putExtra("videoAbsoluteUrl", videoUrl);
        intent.putExtra("videoUrl", videoUrl);
        // Adds isFull under the key IsLoacd, used as spelled. The other extras match playVideoUrl
        // exactly.
        intent.putExtra("IsLoacd", isFull);
        mContext.startActivityForResult(intent, 0);
    }


    //开课详情， 公益详情

    public static void openCourseDetailAd(Context context, Advertisement advertisement, int type) {
        // KEY_ARG_COUNT_CLICK_TYPE is shared with openOpenCourseDetail. This helper sends the
        // whole Advertisement object, while that one sends only an id under
        // KEY_ARG_ADVERTISMENT_ID.
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("KEY_COURSE_AD", advertisement);
        intent.putExtra("KEY_ARG_COUNT_CLICK_TYPE", type);
        context.startActivity(intent);
    }

    //跳转开课日程

    public static void openOpenCourseDetail(Context context, int id, int type) {
        Intent intent = new Intent(context, OpenCourseDetailActivity.class);
        intent.putExtra("KEY_ARG_ADVERTISMENT_ID", id);
        intent.putExtra("KEY_ARG_COUNT_CLICK_TYPE", type);
        context.startActivity(intent);
    }

    //外部应用的包名和页面类名

    private static final String STAR_PACKAGE_NAME = "com.app.star";
    /**
     * ComponentName needs the package name plus the fully qualified class name, so both class
     * constants are built by prefixing STAR_PACKAGE_NAME. Changing that constant moves both
     * targets.
     */
    private static final String STAR_CLASS_NAME_ERROR = STAR_PACKAGE_NAME + ".ui.ErrorJiZhongYingActivity";
    private static final String STAR_CLASS_NAME_SUCCESS = STAR_PACKAGE_NAME + ".ui.ClickMySuccessResultActivity";

    //跳转到宝宝错误本
    public static boolean launchStarErrorActivity(Context context) {
        // flag starts as true and flips to false only when ActivityNotFoundException is caught,
        // for example when no app provides that component. Any other exception thrown by
        // startActivity, such as SecurityException, is not caught and reaches the caller.
        boolean flag = true;

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(STAR_PACKAGE_NAME, STAR_CLASS_NAME_ERROR));
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the screen, and runs
        // the other app's activity in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            flag = false;
        }

        return flag;
    }

    //开启成长本

    public static boolean launchStarSuccessResultActivity(Context context) {
        // Same launch-and-report pattern as launchStarErrorActivity, aimed at the second class
        // constant. It returns true when startActivity returns normally and false when
        // ActivityNotFoundException is caught.
        boolean flag = true;

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(STAR_PACKAGE_NAME, STAR_CLASS_NAME_SUCCESS));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            flag = false;
        }

        return flag;
    }

    //判断包名对应的应用是否已安装

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Scans the installed packages one by one, so its cost grows with the number of installed
        // apps.
        final PackageManager pm = context.getPackageManager();
        if (pm != null) {
            // Flag 0 requests no extra package details, since only the name is compared. The first
            // match returns true at once. A null packageName argument never equals any name, so
            // the result is then false. A null PackageManager also gives false.
            for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
                // Guards equals against entries that carry no package name.
                if (packageInfo.packageName != null) {
                    if (packageInfo.packageName.equals(packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //登录状态判断

    public static boolean isLoggedIn() {
        // Reads the flag from the application object on every call, with no caching here, so the
        // answer tracks the current session.
        return StarApplication.getInstance().isLoggedIn();
    }

    //跳转到login页面

    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void openLoginWithType(Context context, int type) {
        // Login variants: openLogin sends no extras, this one adds type, and
        // openLoginWithTypeAndTab adds both type and tabType. The login screen sees only the keys
        // the chosen helper set.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    public static void openLoginWithTypeAndTab(Context context, int type,int extra) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type",type);
        // The extra parameter is stored under tabType, the same key openHomeTab uses.
        intent.putExtra("tabType",extra);
        context.startActivity(intent);
    }

    //跳转到注册

    public static void openRegister(Context context) {
        Intent intent=new Intent(context,RegisterNewActivity.class);
        context.startActivity(intent);
    }

    //金币详细变更信息

    public static void openFundsChange(Context context) {
        Intent intent=new Intent(context,FundsChangeActivity.class);
        context.startActivity(intent);
    }

    //跳转到查管家
    public static void openCheckStarApp(Context context,String keyword) {
        Intent intent=new Intent(context,CheckStarAppActivity.class);
        // The keyword is stored under KEY_ARG_TITLE, so the screen receives it as its title
        // argument.
        intent.putExtra("KEY_ARG_TITLE",keyword);
        context.startActivity(intent);
    }

    /**
     * 三好学堂主页
     * @param context 上下文
     */
    public static void openThreeGoodCourse(Context context){
        // Goes through startActivityOf and so gets the null-context check, unlike the
        // inline-intent helpers.
        startActivityOf(context, ThreeGoodCourseActivity.class);
    }

    //单一图片的显示页面

    public static void openImageViewScale(Context context,String imagePath) {
        Intent intent=new Intent(context,ImageViewScaleActivity.class);
        // Passes imagePath unchanged. openImageViewScaleCircular funnels into this method after
        // picking one path from a list.
        intent.putExtra("imagePath",imagePath);
        context.startActivity(intent);
    }

    //打开新的套餐包页面

    public static void openPackageNew(Context context) {
        startActivityOf(context, ThreegoodPackageNewActivity.class);
    }

    public static void openPackageNewWithId(Context context,int id) {
        Intent intent=new Intent(context,ThreegoodPackageNewActivity.class);
        // openPackageNew sends no extras. This variant adds id, and openAppointAppeal sends
        // appointId to the same screen instead.
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    //打开书籍明细

    public static void openStudyingSelectionDetail(Context context, Book book,int id) {
        Intent intent = new Intent(context, StudyingSelectionDetailActivity.class);
        intent.putExtra("book", book);
        // The parameter named id is stored under the key type. openSecretDetail uses the same
        // book-plus-type layout, but through a Bundle.
        intent.putExtra("type", id);
        context.startActivity(intent);
    }

    //打开我的三好套餐

    public static void openMyThreeGoodPackage(Context context) {
        startActivityOf(context, MyThreeGoodPackageActivity.class);
    }

    //打开机构详情

    public static void openOrgDetailInfo(Context context, OrganizationInfo organizationInfo, int lessonId) {
        // Builds a Bundle and hands it to startActivityOfWithBundle, so a null context gets the
        // descriptive exception. KEY_ORG here holds an OrganizationInfo, whereas OrgDetailActivity
        // receives an OrgClasses under the same key name.
        Bundle bundle=new Bundle();
        bundle.putSerializable("KEY_ORG",organizationInfo);
        bundle.putInt("KEY_LESSON_ID",lessonId);
        startActivityOfWithBundle(context, ThreeGoodOrgDetail.class, bundle);
    }

    public static void openMessageDetail(Context context,int commentId, int replyId) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        // Both ids are ints. The screen receives the reply id alongside the comment id it belongs
        // to.
        intent.putExtra("commentId", commentId);
        intent.putExtra("replyId", replyId);
        context.startActivity(intent);
    }

    //打开增值包界面

    public static void openFixPackageCourse(Context context, CoursePackage coursePackage) {
        Intent intent=new Intent(context,FixPackageCourseActivity.class);
        // The CoursePackage object is attached directly with putExtra, not through a Bundle.
        intent.putExtra("coursePackage",coursePackage);
        context.startActivity(intent);
    }

    //打开约课界面
    
    public static void openAppoint(Context context, int lessonId) {
        Intent intent=new Intent(context,ThreeGoodAppointActivity.class);
        // The lesson id goes under the key mId.
        intent.putExtra("mId",lessonId);
        context.startActivity(intent);
    }

    public static void openIncomeMingXi(Context context) {
        // This helper and the next four are routed through startActivityOf, so they send no extras
        // and do get the null-context check.
        startActivityOf(context, IncomeMingXiNewActivity.class);
    }

    public static void openIncomeExplain(Context context) {
        startActivityOf(context, IncomeExplainActivity.class);
    }

    public static void openMineCard(Context context) {
        startActivityOf(context, MineCardActivity.class);
    }

    public static void openThreeGoodBill(Context context) {
        startActivityOf(context, CourseThreeGoodBillActivity.class);
    }

    public static void openEducationalFund(Context context) {
        startActivityOf(context, EducationalFundActivity.class);
    }

    //公告接口处理

    public static void openNoticeDialog(Context context, Notice notice) {
        Intent intent=new Intent(context,NoticeDialogActivity.class);
        // The Notice object is the only extra this screen receives.
        intent.putExtra("notice",notice);
        context.startActivity(intent);
    }

    //打开成长营大分类

    public static void openGrowingBigClassify(Context context, int type) {
        Intent intent = new Intent(context, ThreegoodNewGrowingCourseBigClassifyActivity.class);
        Bundle bundle = new Bundle();
        // type is delivered through startActivityOfWithBundle, which creates the Intent that is
        // actually started and applies the null-context check.
        bundle.putInt("type", type);
        startActivityOfWithBundle(context, ThreegoodNewGrowingCourseBigClassifyActivity.class, bundle);
    }
    
    public static void openGrowingBigClassifyWithCategory(Context context, int type, ProductCategory productCategory, ArrayList<ProductCategory> folderList) {
        Intent intent = new Intent(context, ThreegoodNewGrowingCourseBigClassifyActivity.class);
        Bundle bundle = new Bundle();
        // folderList is declared as an ArrayList, so it is already Serializable and needs no cast.
        // It travels with type and the selected ProductCategory under KEY_CLASSIFY_POJO.
        bundle.putSerializable("KEY_LIST", folderList);
        bundle.putInt("type", type);
        bundle.putSerializable("KEY_CLASSIFY_POJO", productCategory);
        startActivityOfWithBundle(context, ThreegoodNewGrowingCourseBigClassifyActivity.class, bundle);
    }

    //搜索

    public static void openGrowingSearch(Context context,int searchType) {
        // Delegates with an empty keyword, so both search entry points share one intent layout.
        openGrowingSearchWithKeyword(context, searchType, "");
    }

    public static void openGrowingCourse(Context context, int searchType) {
        // Same delegation pattern as openGrowingSearch, but for the course list screen instead of
        // the search screen.
        openGrowingCourseWithKeyword(context, searchType, "");
    }

    public static void openGrowingCourseWithKeyword(Context context, int searchType,String searchStrKeyword) {
        Intent intent = new Intent(context, ThreegoodNewGrowingCourseActivity.class);
        // Same key pair as openGrowingSearchWithKeyword and openOrgSearch. Only the target class
        // differs.
        intent.putExtra("KEY_SEARCH_TYPE", searchType);
        intent.putExtra("KEY_SEARCH_KEYWORD", searchStrKeyword);
        context.startActivity(intent);
    }

    public static void openGrowingSearchWithKeyword(Context context, int searchType,String searchStrKeyword) {
        Intent intent = new Intent(context, ThreeGoodNewGrowingSearchActivity.class);
        intent.putExtra("KEY_SEARCH_TYPE", searchType);
        intent.putExtra("KEY_SEARCH_KEYWORD", searchStrKeyword);
        context.startActivity(intent);
    }

    public static void openHeadLineSearch(Context context) {
        // Inline launch with no extras and no null-context check.
        context.startActivity(new Intent(context, ThreeGoodHeadLineSearchActivity.class));
    }

    //打开课程选择页

    public static void openCourseChoose(Context context, CoursePackage coursePackage) {
        Bundle bundle=new Bundle();
        // ThreeGoodCourseChooseActivity is reached four ways: with the package under
        // KEY_ARG_COURSE_PACKAGE, the package plus KEY_CLASS_CARD, only an int id under
        // KEY_ARG_COURSE_PACKAGE_ID, or the package plus KEY_ARG_IS_NEED_SHOW_DETAIL.
        bundle.putSerializable("KEY_ARG_COURSE_PACKAGE",coursePackage);
        NavigationUtils.startActivityOfWithBundle(context,ThreeGoodCourseChooseActivity.class,bundle);
    }
    //大类别课程
    
    public static void openCourseChooseWithClassCard(Context context, CoursePackage coursePackage, int classCard) {
        Bundle bundle=new Bundle();
        bundle.putSerializable("KEY_ARG_COURSE_PACKAGE",coursePackage);
        bundle.putInt("KEY_CLASS_CARD",classCard);
        NavigationUtils.startActivityOfWithBundle(context,ThreeGoodCourseChooseActivity.class,bundle);
    }

    public static void openCourseChooseById(Context context, int chooseId) {
        Bundle bundle=new Bundle();
        // Only the id is sent, with no package object, so the screen must look the package up from
        // that id.
        bundle.putInt("KEY_ARG_COURSE_PACKAGE_ID",chooseId);
        NavigationUtils.startActivityOfWithBundle(context,ThreeGoodCourseChooseActivity.class,bundle);
    }

    public static void openCourseChooseWithDetail(Context context, CoursePackage coursePackage,boolean isDetail) {
        Bundle bundle=new Bundle();
        bundle.putSerializable("KEY_ARG_COURSE_PACKAGE",coursePackage);
        bundle.putBoolean("KEY_ARG_IS_NEED_SHOW_DETAIL",isDetail);
        NavigationUtils.startActivityOfWithBundle(context,ThreeGoodCourseChooseActivity.class,bundle);
    }

    public static void openSecretPackageChoose(Context context, CoursePackage coursePackage, int flag) {
        Bundle bundle=new Bundle();
        bundle.putSerializable("KEY_ARG_COURSE_PACKAGE",coursePackage);
        // The flag is stored under the generic key id.
        bundle.putInt("id",flag);
        NavigationUtils.startActivityOfWithBundle(context,ThreeGoodSecretPackageChooseActivity.class,bundle);
    }

    public static void openSecretPackageChooseWithDetail(Context context, CoursePackage coursePackage,boolean isDetail,int flag) {
        Bundle bundle=new Bundle();
        bundle.putSerializable("KEY_ARG_COURSE_PACKAGE",coursePackage);
        // Adds the detail flag to the same layout openSecretPackageChoose uses.
        bundle.putBoolean("KEY_ARG_IS_NEED_SHOW_DETAIL",isDetail);
        bundle.putInt("id",flag);
        NavigationUtils.startActivityOfWithBundle(context,ThreeGoodSecretPackageChooseActivity.class,bundle);
    }

    //课程包的ID 跳转

    public static void openPackageCourseDetailById(Context context, int packageId) {
        Bundle bundle=new Bundle();
        // The int is stored with putSerializable and is autoboxed to an Integer, the same boxed
        // type putInt stores, so a reader using getInt still gets the value.
        bundle.putSerializable("KEY_ARG_COURSE_PACKAGE_ID",packageId);
        NavigationUtils.startActivityOfWithBundle(context,ThreeGoodPackageCourseDetailActivity.class,bundle);
    }

    //课程包详情


    public static void openPackageCourseDetail(Context context, CoursePackage coursePackage) {
        Bundle bundle=new Bundle();
        // openPackageCourseDetail and openPackageCourseDetailById start the same screen, one with
        // the object under KEY_ARG_COURSE_PACKAGE and the other with only the id.
        bundle.putSerializable("KEY_ARG_COURSE_PACKAGE",coursePackage);
        NavigationUtils.startActivityOfWithBundle(context,ThreeGoodPackageCourseDetailActivity.class,bundle);
    }

    //机构老师
    public static void openOrgTeacherList(Context context, int organizationId) {
        Bundle bundle=new Bundle();
        // The int organization id is boxed through putSerializable in the same way as in
        // openPackageCourseDetailById.
        bundle.putSerializable("KEY_ORG_ID",organizationId);
        NavigationUtils.startActivityOfWithBundle(context,OrgTeacherListActivity.class,bundle);
    }

    //详情密友
    
    public static void openSecretDetail(Context context, Book book, int id) {
        Bundle bundle=new Bundle();
        // Same book-plus-type pairing as openStudyingSelectionDetail, with the id parameter stored
        // under type.
        bundle.putSerializable("book",book);
        bundle.putInt("type",id);
        startActivityOfWithBundle(context, ThreeGoodSecretDetail.class, bundle);
    }

    //打开活动详情

    public static void openActivityDetail(Context context, TrainLesson trainLesson) {
        Bundle bundle=new Bundle();
        // The key is KEY_TRAINLESSION, used as spelled.
        bundle.putSerializable("KEY_TRAINLESSION",trainLesson);
        startActivityOfWithBundle(context, ThreeGoodActivityDetail.class, bundle);
    }

    //打开评价
    
    public static void openAddComment(Context context, TrainLesson mTrainLesson, int mOrderId) {
        Intent intent = new Intent(context, GoodLearningAddCommentActivity.class);
        // mTrainLesson is dereferenced twice here, so it must not be null. Only its id and
        // parameter values are sent, not the object itself, together with the order id.
        intent.putExtra("mLessonId", mTrainLesson.getId());
        intent.putExtra("parameter", mTrainLesson.getParameter());
        intent.putExtra("orderId", mOrderId);
        context.startActivity(intent);
    }

    //密友新
    public static void openSecretNew(Context context) {
        // openSecretNew and openSecretNewEntry both start this screen with no extras.
        // openAppointOrder starts it with an appointId.
        startActivityOf(context, ThreegoodSecretNewActivity.class);
    }

    public static void openSecretNewEntry(Context context) {
        startActivityOf(context, ThreegoodSecretNewActivity.class);
    }

    public static void openSecretPackage(Context context, int flag) {
        Intent intent = new Intent(context, ThreeGoodSecretPackageActivity.class);
        // ThreeGoodSecretPackageActivity is reached either with an int under id, as here, or with
        // the fix-package flag and a package object, as in openSecretPackageFixed.
        intent.putExtra("id", flag);
        context.startActivity(intent);
    }
    
    public static void openSecretPackageFixed(Context context, CoursePackage coursePackage) {
        Bundle bundle=new Bundle();
        // The flag is always true here, and the package goes under KEY_COURSE_PACKAGE, not the
        // KEY_ARG_COURSE_PACKAGE key most package helpers use.
        bundle.putBoolean("KEY_IS_NEED_SHOW_FIX_PACKAGE",true);
        bundle.putSerializable("KEY_COURSE_PACKAGE",coursePackage);
        startActivityOfWithBundle(context, ThreeGoodSecretPackageActivity.class, bundle);
    }

    //跳转到我的密友

    public static void openMySecret(Context context) {
        // Goes through startActivityOf, so it gets the null-context check and sends no extras.
        startActivityOf(context, MyThreeGoodSecretActivity.class);
    }

    public static void openSecretPackageCourseDetail(Context context, BookSecret bookSecret) {
        Bundle bundle=new Bundle();
        // KEY_ARG_COURSE_PACKAGE holds a BookSecret here but a CoursePackage in other helpers.
        // Each receiving screen must cast to the type its own callers store.
        bundle.putSerializable("KEY_ARG_COURSE_PACKAGE",bookSecret);
        startActivityOfWithBundle(context, ThreeGoodSecretPackageCourseDetailActivity.class, bundle);
    }

    //密友订单详情

    public static void openSecretOrderDetail(Context context, BookSecret bookSecret, int status) {
        Bundle bundle=new Bundle();
        bundle.putSerializable("KEY_ARG_COURSE_PACKAGE",bookSecret);
        // Sends the same BookSecret key as openSecretPackageCourseDetail, plus an int status under
        // KEY_GOODS_STATUS.
        bundle.putInt("KEY_GOODS_STATUS",status);
        startActivityOfWithBundle(context, ThreeGoodMySecretPacakageOrderDetailActivity.class, bundle);
    }

    //书籍迎新

    public static void openStudyingSelection(Context context, CoursePackage coursePackage) {
        Bundle bundle=new Bundle();
        // KEY_BOOK_SECRET_POJO carries a CoursePackage object.
        bundle.putSerializable("KEY_BOOK_SECRET_POJO",coursePackage);
        startActivityOfWithBundle(context, StudyingSelectionActivity.class, bundle);
    }

    //打开新闻

    public static void openHeadLine(Context context) {
        startActivityOf(context, ThreeGoodHeadLineActivity.class);
    }

    public static void openPayRecord(Context context) {
        startActivityOf(context, PayRecordActivity.class);
    }

    public static void openHeadlinesDetail(Context context, Invitation invitation) {
        Bundle bundle=new Bundle();
        // The headline detail screen gets either the whole Invitation here or only its id in
        // openHeadlinesDetailById, under different keys.
        bundle.putSerializable("KEY_ARG_INVITATION",invitation);
        startActivityOfWithBundle(context, EveryDayHeadlinesDetailActivity.class, bundle);
    }

    public static void openHeadlinesDetailById(Context context, int invitationId) {
        Bundle bundle=new Bundle();
        // Only the id is sent under KEY_ARG_INVITATION_ID, so the screen must load the item
        // itself.
        bundle.putInt("KEY_ARG_INVITATION_ID",invitationId);
        startActivityOfWithBundle(context, EveryDayHeadlinesDetailActivity.class, bundle);
    }

    //跳转到客户需求

    public static void openCustomerDemand(Context context, CoursePackageOrder coursePackage, int type) {
        Bundle bundle=new Bundle();
        // CustomerDemandActivity gets one of three object types under KEY_ARG_COURSE_PACKAGE,
        // depending on the helper: CoursePackageOrder here, BookSecret or BookSecretOrder in the
        // next two. KEY_ARG_TYPE comes alongside each one.
        bundle.putSerializable("KEY_ARG_COURSE_PACKAGE",coursePackage);
        bundle.putInt("KEY_ARG_TYPE",type);
        startActivityOfWithBundle(context, CustomerDemandActivity.class, bundle);
    }

    public static void openCustomerDemandForSecret(Context context, BookSecret bookSecret, int type,int orderId) {
        Bundle bundle=new Bundle();
        // Same key layout as openCustomerDemand, with a BookSecret object.
        bundle.putSerializable("KEY_ARG_COURSE_PACKAGE",bookSecret);
        bundle.putInt("KEY_ARG_TYPE",type);
        startActivityOfWithBundle(context, CustomerDemandActivity.class, bundle);
    }

    public static void openCustomerDemandForSecretOrder(Context context, BookSecretOrder bookSecretOrder, int type) {
        Bundle bundle=new Bundle();
        // Same key layout again, with a BookSecretOrder object.
        bundle.putSerializable("KEY_ARG_COURSE_PACKAGE",bookSecretOrder);
        bundle.putInt("KEY_ARG_TYPE",type);
        startActivityOfWithBundle(context, CustomerDemandActivity.class, bundle);
    }

    public static void openEditReadings(Activity activity, int requestCode, Book book) {
        Intent intent = new Intent(activity, EditReadingsActivity.class);
        Bundle bun = new Bundle();
        // The requestCode argument travels only as the extra id. The activity result always
        // returns to onActivityResult with request code 100, whatever value is passed here.
        bun.putInt("id", requestCode);
        bun.putSerializable("KEY_ARG_BOOK", book);
        intent.putExtras(bun);
        activity.startActivityForResult(intent, 100);
    }

    //跳转课程包

    public static void openCourseDetail(Context context, CoursePackage coursePackage) {
        Bundle bundle=new Bundle();
        // ThreeGoodCourseDetailActivity receives either the CoursePackage object here or only its
        // id in openCourseDetailById. openClassCard sends the same object key to
        // ClassCardActivity.
        bundle.putSerializable("KEY_ARG_COURSE_PACKAGE",coursePackage);
        startActivityOfWithBundle(context, ThreeGoodCourseDetailActivity.class, bundle);
    }

    public static void openClassCard(Context context, CoursePackage coursePackage) {
        Bundle bundle=new Bundle();
        bundle.putSerializable("KEY_ARG_COURSE_PACKAGE",coursePackage);
        startActivityOfWithBundle(context, ClassCardActivity.class, bundle);
    }

    public static void openCourseDetailById(Context context, int chooseId) {
        Bundle bundle=new Bundle();
        // Uses putInt, unlike openPackageCourseDetailById, which stores its id with
        // putSerializable. Both end up as an Integer in the bundle.
        bundle.putInt("KEY_ARG_COURSE_PACKAGE_ID",chooseId);
        startActivityOfWithBundle(context, ThreeGoodCourseDetailActivity.class, bundle);
    }

    //跳转到我的学习版订单

    public static void openMySlabOrder(Context context) {
        // Goes through startActivityOf, with no extras.
        startActivityOf(context, ThreeGoodMySlabOrderActivity.class);
    }

    public static void openJiLu(Context context) {
        // This helper and the five after it build intents with no extras and skip the null-context
        // check of startActivityOf.
        Intent intent = new Intent(context, JiLuActivity.class);
        context.startActivity(intent);
    }

    public static void openLeiJi(Context context) {
        Intent intent = new Intent(context, LeiJiActivity.class);
        context.startActivity(intent);
    }

    public static void openJinRi(Context context) {
        Intent intent = new Intent(context, JinRiActivity.class);
        context.startActivity(intent);
    }

    public static void openMingXi(Context context) {
        Intent intent = new Intent(context, MingXiActivity.class);
        context.startActivity(intent);
    }

    public static void openSetting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public static void openRecentBiaoXian(Context context) {
        Intent intent = new Intent(context, RecentBiaoXianActivity.class);
        context.startActivity(intent);
    }


    //评测
    public static void openEvaluationRecord(Context context, int type, String title) {
        Intent intent = new Intent(context, EvaluationRecordActivity.class);
        // The evaluation record screen receives a title string and an int type.
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void openAssessReport(Context context, int beikebaoId) {
        Intent intent = new Intent(context, AssessReportActivity.class);
        // The id is stored under the generic key id, the same key openScoreReport uses for its own
        // screen.
        intent.putExtra("id", beikebaoId);
        context.startActivity(intent);
    }

    public static void openScoreReport(Context context, int id) {
        Intent intent = new Intent(context, ScoreReportActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    //跳转家庭测评

    public static void openFamilySelfAssess(Context context) {
        Intent intent = new Intent(context, FamilySelfAssessModelActivity.class);
        context.startActivity(intent);
    }

    public static void openFamilySelfAssessAtPosition(Context context, int position) {
        Intent intent = new Intent(context, FamilySelfAssessModelActivity.class);
        // Same key as openMineCourse, but the position selects an entry in the self-assessment
        // screen.
        intent.putExtra("KEY_COURSE_POSITION", position);
        context.startActivity(intent);
    }

    //学生状态
    public static void openCourseStudentDetail(Context context, int enrollInfoId, String uid, boolean isParents) {
        Intent intent = new Intent(context, CourseStudentDetilAcitivity.class);
        // uid is a String while enrollInfoId is an int. isParents travels as a primitive boolean.
        intent.putExtra("enrollInfoId", enrollInfoId);
        intent.putExtra("uid", uid);
        intent.putExtra("isParents", isParents);
        context.startActivity(intent);
    }

    //支付信息页面
    public static void openPaymentOrder(Context context, CoursePackage mCoursePackage, int mCourseId) {
        Intent intent = new Intent(context, PaymentOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mCoursePackage", mCoursePackage);
        // mCourseId is an int stored with putSerializable, so it is autoboxed to Integer and can
        // be read back with getInt.
        bundle.putSerializable("mCourseId", mCourseId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    

    //用户信息
    public static void openUserInfo(Context context) {
        startActivityOf(context, UserInfoActivity.class);
    }

    //支付成功提示框
    public static void openAppintSuccess(Context context) {
        // Builds and shows the dialog at once, reading the text from resources at call time. The
        // positive button has a null listener, so tapping it only dismisses the dialog. The
        // context must be able to host a dialog window, such as an Activity.
        new AlertDialog.Builder(context)
                .setMessage(context.getResources().getString(R.string.tip_pay_success))
                .setPositiveButton(context.getResources().getString(R.string.tip_sure), null)
                .show();
    }

    //支付失败提示框
    public static void openAppintFail(Context context) {
        // Same construction as openAppintSuccess, using the failure message resource.
        new AlertDialog.Builder(context)
                .setMessage(context.getResources().getString(R.string.tip_pay_fail))
                .setPositiveButton(context.getResources().getString(R.string.tip_sure), null)
                .show();
    }

    //查看一组图片中点中的那张
    public static void openImageViewScaleCircular(Context context, int position, List<String> imagePaths) {
        // position must be a valid index into imagePaths, or get throws IndexOutOfBoundsException.
        // The chosen path then goes through openImageViewScale.
        openImageViewScale(context, imagePaths.get(position));
    }

    //课程详情
    public static void openLessonDetail(Context context, int lessonId, int entryType) {
        Intent intent = new Intent(context, CourseOrgDetailActivity.class);
        // Sends lessonId together with entryType, without the putonId, isStren or isError extras
        // that openCourseOrgDetailForLesson sends to the same screen.
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("entryType", entryType);
        context.startActivity(intent);
    }

    //在应用内浏览器打开网页
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, BrowserWebViewActivity.class);
        // Uses the key constant declared on BrowserWebViewActivity, so the sender and receiver
        // cannot drift apart.
        intent.putExtra(BrowserWebViewActivity.EXTRA_CUR_URL, url);
        context.startActivity(intent);
    }

    //用系统播放器播放音频
    public static void playAudio(Context context, String audioUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(audioUrl), "audio/*");
        try {
            // If no app can handle the intent, ActivityNotFoundException is caught and printed.
            // The method then returns with no feedback to the caller.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 预约奖励兑换：类型 2 三好套餐、3 三好蜜籍、4 三好平板、5 三好亲子游
    public static void openAppointAppeal(Context context, int appointId) {
        // Starts the same screen as openPackageNew, but with the appointment id under appointId.
        Intent intent = new Intent(context, ThreegoodPackageNewActivity.class);
        intent.putExtra("appointId", appointId);
        context.startActivity(intent);
    }

    public static void openAppointOrder(Context context, int appointId) {
        // Starts the same screen as openSecretNew, with appointId added.
        Intent intent = new Intent(context, ThreegoodSecretNewActivity.class);
        intent.putExtra("appointId", appointId);
        context.startActivity(intent);
    }

    public static void openAppointFeedback(Context context, int appointId) {
        // Pure delegation, so it sends exactly the intent openStudySlabForAppoint builds.
        openStudySlabForAppoint(context, appointId);
    }

    public static void openAppointMarked(Context context, int appointId) {
        // Pure delegation to openFamilyTripForAppoint, with the same appointId extra.
        openFamilyTripForAppoint(context, appointId);
    }
}
