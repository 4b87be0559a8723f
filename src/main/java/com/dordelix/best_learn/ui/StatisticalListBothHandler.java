/*
 * Applies check-state changes to two lists of StatisticalListBothActivity, chosen by message code.
 * Codes 11111 and 22222 check or uncheck an entry of elementCounts, and codes 33333 and 44444 do
 * the same in knowledgePoints. Only the flags change here; other codes are ignored.
 */
package com.dordelix.best_learn.ui;

import android.os.Handler;
import android.os.Message;

import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.KnowledgePoint;

class StatisticalListBothHandler extends Handler {
    final StatisticalListBothActivity owner;
    StatisticalListBothHandler(StatisticalListBothActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj holds the index of the item to check or uncheck
        if (msg.what == 11111) {
            // msg.obj must be an Integer. A null obj fails the unboxing with NullPointerException.
            int index = ((Integer) msg.obj);
            ElementStatisticsCount element = owner.elementCounts.get(index);
            element.setIsChecked(true);
        } else if (msg.what == 22222) {
            int index = ((Integer) msg.obj);
            ElementStatisticsCount element = owner.elementCounts.get(index);
            element.setIsChecked(false);
        } else if (msg.what == 33333) {
            int index = ((Integer) msg.obj);
            // The index refers to knowledgePoints here, not elementCounts, so the sender must use
            // the matching list's positions.
            KnowledgePoint element = owner.knowledgePoints.get(index);
            element.setIsChecked(true);
        } else if (msg.what == 44444) {
            int index = ((Integer) msg.obj);
            KnowledgePoint element = owner.knowledgePoints.get(index);
            element.setIsChecked(false);
        }
    }

}
