/*
 * Keeps one time machine item's isChecked flag and the owner's checkedItems map in line with its
 * check box.
 */
package com.dordelix.best_learn.adapter;

import android.widget.CompoundButton;

class TimeMachineCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final int position;
    final TimeMachineAdapter owner;

    TimeMachineCheckListener(TimeMachineAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.machines.get(position).isChecked = isChecked;
        // Checking adds the item's id with the value true, and unchecking removes it. A repeated
        // check just overwrites the same key.
        if (isChecked)
            owner.checkedItems.put(owner.machines.get(position).getId(), true);
        else
            owner.checkedItems.remove(owner.machines.get(position).getId());
    }
}
