/*
 * Click handler for a distance list row. It stores the row's distance as the host's currentIndex
 * and broadcasts it, with the current pager page, under the action "ThreegoodPackageNewActivity".
 * It then closes the popup.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.widget.BroadcastManager;

class DistanceItemClickListener implements View.OnClickListener {

    final ThreegoodPackageNewActivity.DistanceAdapter activity;
    private final int position;

    DistanceItemClickListener(ThreegoodPackageNewActivity.DistanceAdapter activity, int position){
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position must be a valid index into distanceList, or get throws
        // IndexOutOfBoundsException.
        activity.host.currentIndex = activity.distanceList.get(position).getDistance();
        int item = activity.host.viewPager.getCurrentItem();
        Intent intent = new Intent();
        intent.putExtra("mDistanceId", activity.host.currentIndex);// 距离ID
        intent.putExtra("item", item);// 当前页
        intent.setAction("ThreegoodPackageNewActivity");// 为Intent设置Action
        BroadcastManager.getInstance().sendBroadcast(activity.host, intent);// 此处可发送广播
        // The popup is dismissed only after the broadcast has been sent with the values read
        // above.
        activity.host.agePopup.dismiss();
    }
}
