/*
 * Once the user has loaded, builds and shows the order dialog for a trip lesson. It writes the
 * chosen price and a coin amount onto the activity's lesson. When the user's balance is negative,
 * it also sets a star deduction. Finally it attaches a TripPayConfirmListener carrying the lesson,
 * type and traveler details.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;

class TripPayDialogCallback implements ThreeGoodFamilyTripActiveDetailActivity.UserCallback {
    final ThreeGoodFamilyTripActiveDetailActivity activity;
    private final float price;
    private final TrainLesson lesson;
    private final int lessonType;
    private final String travelerName;
    private final String travelerPhone;

    TripPayDialogCallback(ThreeGoodFamilyTripActiveDetailActivity activity, float price, TrainLesson lesson, int lessonType, String travelerName, String travelerPhone) {
        this.activity = activity;
        this.price = price;
        this.lesson = lesson;
        this.lessonType = lessonType;
        this.travelerName = travelerName;
        this.travelerPhone = travelerPhone;
    }

    @Override
    public void onUserLoaded(User user) {
        OrderLessonDialog dialog = new OrderLessonDialog(this.activity.context);
        dialog.setCountLayoutVisible(true);

        // Price and coins go onto the activity's own lesson, which the dialog displays. The lesson
        // passed to this callback goes only to the pay listener.
        this.activity.lesson.setPrice(this.price);
        // Coins are 5% of the price, truncated toward zero. For example, a price of 199.0 gives
        // 9.95, which is stored as 9.
        int coins = (int) (this.price * 0.05);
        this.activity.lesson.setCoins(coins);

        dialog.setLesson(this.activity.lesson);

        // Only a negative balance is passed on. For example, -30.7 becomes a deduction of -30,
        // while a zero or positive balance sets nothing.
        if (user.getMoney() < 0f) {
            dialog.setStarDeduction((int) user.getMoney());
        }

        dialog.setPayListener(new TripPayConfirmListener(this, lesson, lessonType, travelerName, travelerPhone));
        dialog.show();
    }
}
