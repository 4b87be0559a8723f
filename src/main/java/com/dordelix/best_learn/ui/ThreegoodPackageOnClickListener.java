/*
 * Click handler that sends users who are not logged in to the login screen. Logged-in users get
 * MyThreeGoodPackageActivity, started from the host activity.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.course_market.MyThreeGoodPackageActivity;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * 三好课程包ONCLICK
 */
class ThreegoodPackageOnClickListener implements View.OnClickListener {

    final ThreegoodPackageNewActivity activity;

    ThreegoodPackageOnClickListener(ThreegoodPackageNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only one screen opens per click; the login branch does not go on to the package screen
        // afterward.
        if(!NavigationUtils.isLoggedIn()){
            NavigationUtils.openLogin(activity);
        }else{
            Intent it = new Intent(activity, MyThreeGoodPackageActivity.class);
            activity.startActivity(it);
        }
    }
}
