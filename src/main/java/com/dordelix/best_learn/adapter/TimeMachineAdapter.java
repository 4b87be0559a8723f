/*
 * Lists time machine entries by their text, each with an optional check box. Rows whose text holds
 * one of five keywords become clickable and open a screen chosen by TimeMachineItemClickListener.
 * Check box changes go through TimeMachineCheckListener, which keeps each item's isChecked flag
 * and the public checkedItems map of item ids in step. setCheckMode decides whether the check
 * boxes are shown.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.TimeMachine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeMachineAdapter extends BaseAdapter implements ResultCallback {
    private LayoutInflater inflater;
    List<TimeMachine> machines;
    /**
     * Holds ids of checked items, each mapped to true. Unchecking removes the id, so the keys are
     * exactly the checked items.
     */
    public Map<Integer, Boolean> checkedItems = new HashMap<>();
    private Boolean hideCheckBox;
    /**
     * Starts false, so check boxes stay hidden until setCheckMode(true).
     */
    private boolean checkMode;
    Activity activity;


    public TimeMachineAdapter(Activity activity, List<TimeMachine> machines, Boolean hideCheckBox) {
        this.activity = activity;
        this.machines = machines;
        this.hideCheckBox = hideCheckBox;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Empties the caller's list itself, not a copy, and then refreshes the view.
     */
    public void clear() {
        machines.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return machines.size();
    }

    @Override
    public Object getItem(int position) {
        return machines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TimeMachineViewHolder holder = null;
        final TimeMachine machine = machines.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.time_box_new_item, null);
            holder = new TimeMachineViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.appion_header_img);
            holder.messageIcon = (ImageView) convertView.findViewById(R.id.iv_message);
            holder.contentText = (TextView) convertView.findViewById(R.id.appoint_content);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ck);
            convertView.setTag(holder);
        } else {
            holder = (TimeMachineViewHolder) convertView.getTag();
        }
        String context = machine.getContext();
        // Only texts containing one of these keywords get a click listener. Other rows have the
        // listener removed and clicking turned off, which a recycled row needs.
        if (context.contains("课程") || context.contains("套餐") || context.contains("蜜籍") || context.contains("平板")
                || context.contains("益乐园")) {
            convertView.setOnClickListener(new TimeMachineItemClickListener(this, context));
        } else {
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }

        // Unboxes the Boolean. The checkMode branch below runs afterward, so it decides the final
        // visibility.
        if (hideCheckBox == false) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.contentText.setText(machines.get(position).getContext());
        // The new listener is attached before setChecked. The state change from setChecked then
        // reaches the listener for this position and stores the item's own state and id back into
        // checkedItems, instead of going to the listener a recycled row had before.
        holder.checkBox.setOnCheckedChangeListener(new TimeMachineCheckListener(this, position));
        holder.checkBox.setChecked(machines.get(position).isChecked);

        if (checkMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class TimeMachineViewHolder {
        ImageView image;
        ImageView messageIcon;
        TextView contentText;
        CheckBox checkBox;
    }

    /**
     * Refreshes the list so every visible row picks up the new check box visibility.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        TimeMachineAdapter.this.notifyDataSetChanged();
    }

    @Override
    public void onResult(String url, Object obj, boolean isSuccess) {

    }
}
