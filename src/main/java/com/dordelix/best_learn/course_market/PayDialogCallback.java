package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.FormatUtil;

/**
 * PayDialogCallback - 发起支付前的用户信息回调监听器。
 * <p>
 * 用户信息加载完成后，在订单支付弹窗（{@link OrderLessonDialog}）中展示
 * 组织列表、课程价格和星币等信息。
 * </p>
 *
 * @see OrderLessonDialog
 */
class PayDialogCallback implements ThreeGoodCourseChooseActivity.OnUserLoadedListener {

    /** 宿主 Activity 引用 */
    final ThreeGoodCourseChooseActivity activity;
    private final String courseId;

    /**
     * @param courseId 课程 ID
     */
    PayDialogCallback(ThreeGoodCourseChooseActivity activity, String courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    /**
     * Each call builds a fresh dialog and fresh listeners. It also overwrites the price and coins
     * of selectedLesson before handing the lesson over.
     */
    @Override
    public void onUserLoaded(User user) {
        final OrderLessonDialog orderDialog = new OrderLessonDialog(this.activity.context);
        // 传入用户关联的组织列表
        orderDialog.setOrganizations(user.getOrgs());

        // mode 为 1 时隐藏数量选择区域
        if (this.activity.mode == 1) {
            // Count visibility depends only on mode, so DIY combined with mode 1 still hides it.
            orderDialog.setCountLayoutVisible(false);
        }else {
            orderDialog.setCountLayoutVisible(true);
        }

        // 设置课程价格和星币奖励信息
        if (this.activity.isDiy()) {
            // DIY 模式：两部分价格分别计算
            float goodPrices = this.activity.sumWeightedPrices();
            // isDiy is tested before mode, so DIY pricing overrides both package prices. Example
            // before roundFloat rounding: goodPrices 100 and orgPrices 50 give 50 * 1.23 = 61.5
            // and a total of 161.5. Coins are (int)(161.5 * 0.05) = (int)8.075 = 8.
            float orgPrices = this.activity.sumProductPrices();
            // 第二部分价格上浮 23%
            float finalPrice = FormatUtil.roundFloat(
                    FormatUtil.roundFloat(goodPrices) + FormatUtil.roundFloat(orgPrices * 1.23f));
            activity.selectedTrainLesson.setPrice(finalPrice);
            // 按 5% 比例计算星币数
            activity.selectedTrainLesson.setCoins((int) (finalPrice * 0.05f));
        } else if (this.activity.mode == 1) {
            // 使用课程包的教学卡价格和星币
            activity.selectedTrainLesson.setPrice(activity.coursePackage.getClassCardPrice());
            activity.selectedTrainLesson.setCoins(activity.coursePackage.getClassCardCoins());
        } else {
            // 使用课程包的套餐价格和星币
            activity.selectedTrainLesson.setPrice(activity.coursePackage.getPricePackage());
            activity.selectedTrainLesson.setCoins(activity.coursePackage.getCoins());
        }
        // Called after price and coins are set, so the dialog receives the final values.
        orderDialog.setLesson(activity.selectedTrainLesson);

        // 用户余额为负数时，传给弹窗抵扣
        if (user.getMoney() < 0) {
            // A zero or positive balance leaves the deduction unset.
            orderDialog.setStarDeduction((int) (user.getMoney()));
        }

        // 支付确认监听器：用户点击支付按钮后处理
        orderDialog.setPayListener(new PayDialogConfirmListener2(this, courseId));
        // 组织选择监听器
        orderDialog.setOrgSelectListener(new PayDialogOrgSelectListener(this));

        orderDialog.show();
    }

}
