/*
 * Runs once the user has loaded. It prices the selected lesson, attaches any star deduction and
 * shows the order dialog with a pay listener.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.FormatUtil;

class PayConfirmTask implements ThreeGoodCourseChoose2Activity.OnUserLoadedListener {
    final ThreeGoodCourseChoose2Activity activity;
    PayConfirmTask(ThreeGoodCourseChoose2Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onUserLoaded(User user) {
        final OrderLessonDialog orderLessonDialog = new OrderLessonDialog(activity.context);
        // If the selection differs from packageDetail, the price is rebuilt: the summed settlement
        // prices are rounded, then multiplied by 1.23, so a rounded sum of 100 gives about 123.
        // Otherwise the package's pricePackage is used. In both cases the coins come from the
        // package.
        if (activity.isSelectionMismatched(activity.packageDetail)) {
            float sum = activity.sumSettlementPrices();
            float finalPrice = FormatUtil.roundFloat(sum) * 1.23f;
            activity.selectedLesson.setPrice(finalPrice);
            activity.selectedLesson.setCoins(activity.coursePackage.getCoins());
        } else {
            activity.selectedLesson.setPrice(activity.coursePackage.getPricePackage());
            activity.selectedLesson.setCoins(activity.coursePackage.getCoins());
        }
        // The lesson must be priced before it is handed to the dialog.
        orderLessonDialog.setLesson(activity.selectedLesson);
        // Only a negative balance becomes a star deduction. The cast truncates toward zero, so
        // -3.7 gives -3.
        if (user.getMoney() < 0) {
            orderLessonDialog.setStarDeduction((int) user.getMoney());
        }
        orderLessonDialog.setPayListener(new ChoosePayDialogListener(this));
        orderLessonDialog.show();
    }
}
