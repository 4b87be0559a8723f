/*
 * Runs once the user is loaded: it builds the order dialog for a package purchase. The activity's
 * shared trainLesson takes the package's price and coins, any negative balance becomes a star
 * deduction, and the pay listener gets the package and package list.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.User;

import java.util.List;

class SecretPackageChooseListener implements ThreeGoodSecretPackageChooseActivity.UserCallback {

	/**
	 * activity
	 */
	final ThreeGoodSecretPackageActivity activity;

	/**
	 * coursePackage
	 */
	private final CoursePackage coursePackage;
	
	/**
	 * packages
	 */
	private final List packages;
	
	/**
	 * 构造函数，可实例化该SecretPackageChooseListener类
	 * @param activity             ThreeGoodSecretPackageActivity实例对象
	 * @param coursePackage        CoursePackage类实例对象
	 * @param list                 List类的实例对象
	 * */
	SecretPackageChooseListener(ThreeGoodSecretPackageActivity activity, CoursePackage coursePackage, List list) {
		this.activity = activity;
		this.coursePackage = coursePackage;
		packages = list;
	}

	/**
	 * 套餐选择监听器
	 * @param user 用户信息
	 * */
	@Override
	public void onUserLoaded(final User user) {
		// The activity's trainLesson is changed in place, so its previous price and coins are
		// lost.
		OrderLessonDialog dialog = new OrderLessonDialog(activity.context);
		activity.trainLesson.setPrice(coursePackage.getPricePackage());
		activity.trainLesson.setCoins(coursePackage.getCoins());
		dialog.setLesson(activity.trainLesson);
		// The deduction applies only for a negative balance. The int cast drops any fraction
		// toward zero, so a balance of -3.7 gives -3.
		if (user.getMoney() < 0) {
			dialog.setStarDeduction((int) user.getMoney());
		}
		
		// This listener, the package and the list are handed on, so the payment step can reach the
		// same activity and data.
		dialog.setPayListener(new SecretPackagePackageChoice(this, coursePackage, packages));
		dialog.show();
	}
}
