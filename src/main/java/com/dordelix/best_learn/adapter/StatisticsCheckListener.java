/*
 * Turns a check box tap in StatisticsAdapter2 into a change to the item's checked flag and a
 * Message to the adapter's handler. The message carries the position as obj and uses one of two
 * what codes, one for checked and one for unchecked.
 */
package com.dordelix.best_learn.adapter;

import android.os.Message;
import android.view.View;

class StatisticsCheckListener implements View.OnClickListener {
    private final StatisticsAdapter2.StatisticsViewHolder holder;
    private final int position;
    final StatisticsAdapter2 owner;

    StatisticsCheckListener(StatisticsAdapter2 owner, StatisticsAdapter2.StatisticsViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The check box has already toggled when the click arrives, so isChecked() gives the new
        // state, and that state is written to the item.
        if (holder.checkBox.isChecked()) {
            owner.items.get(position).setIsChecked(true);
            Message msg = new Message();
            msg.what = 11111;
            msg.obj = position;
            owner.handler.sendMessage(msg);
        } else {
            owner.items.get(position).setIsChecked(false);
            Message msg2 = new Message();
            msg2.what = 22222;
            msg2.obj = position;
            owner.handler.sendMessage(msg2);
        }
    }
}
