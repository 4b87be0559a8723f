/*
 * Checks or unchecks one entry of the activity's elements list, chosen by the index in msg.obj.
 * Code 11111 sets the flag to true and 22222 sets it to false; any other code changes nothing.
 */
package com.dordelix.best_learn.ui;

import android.os.Handler;
import android.os.Message;

import com.dordelix.best_learn.pojo.ElementStatisticsCount;

class StatisticalListHandler extends Handler {
    final StatisticalListActivity owner;

    StatisticalListHandler(StatisticalListActivity owner) {
        super();
        this.owner = owner;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj holds the index of the item to check or uncheck
        if (msg.what == 11111) {
            // msg.obj must be a non-null Integer, because unboxing null throws
            // NullPointerException.
            int index = ((Integer) msg.obj);
            ElementStatisticsCount element = owner.elements.get(index);
            element.setIsChecked(true);
        } else if (msg.what == 22222) {
            int index = ((Integer) msg.obj);
            ElementStatisticsCount element = owner.elements.get(index);
            element.setIsChecked(false);
        }
    }
}
