/*
 * Lists comment statistics. Each row shows the content of a comment entry, its count, a progress
 * bar with that count as a percentage of the row's total, and a check box. Taps on the check box
 * go to StatisticsCheckListener, which updates the item and sends a message to the handler passed
 * in, so the screen owning that handler reacts to selections.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;

import java.util.List;

public class StatisticsAdapter2 extends BaseAdapter {
    private int totalCount;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The Handler created here is replaced by the constructor argument, and
     * StatisticsCheckListener sends to that one.
     */
    Handler handler = new Handler();
    List<ElementStatisticsCount> items;

    public StatisticsAdapter2(Activity activity, List<ElementStatisticsCount> items, Handler handler) {
        this.activity = activity;
        this.items = items;
        this.handler = handler;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StatisticsViewHolder holder = null;
        if (convertView == null) {
            holder = new StatisticsViewHolder();
            convertView = inflater.inflate(R.layout.item_stacisti, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_dis_title);
            holder.count = (TextView) convertView.findViewById(R.id.tv_num);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_box);
            convertView.setTag(holder);
        } else {
            holder = (StatisticsViewHolder) convertView.getTag();
        }
        holder.title.setText(items.get(position).getSetCourseComment().getContent());
        holder.count.setText(items.get(position).getCommentCount() + "");
        // The total is read from each item rather than computed from the list, so each row can
        // carry its own total.
        totalCount = items.get(position).getTotleCommentCount();
        // A zero total sets progress to 0 instead of dividing by zero.
        if (totalCount == 0) {
            holder.progress.setProgress(0);
        } else {
            // Integer division rounds down. For example, 3 of 8 gives 3*100/8 = 37.
            holder.progress.setProgress(items.get(position).getCommentCount() * 100 / totalCount);
        }

        // Set from the item on every bind, so recycled rows show their own item's state.
        holder.checkBox.setChecked(items.get(position).getIsChecked());
        // A new listener is made per bind, bound to this row's holder and position.
        holder.checkBox.setOnClickListener(new StatisticsCheckListener(this, holder, position));
        return convertView;
    }

    static class StatisticsViewHolder {
        TextView title;
        TextView count;
        ProgressBar progress;
        CheckBox checkBox;
    }

}
