/*
 * Shows course packages as a single-choice list: each row has the package name, the first
 * space-separated part of its creation time, and a check box. A row is checked only when its
 * position equals the index set from outside, and the caller must refresh the list after changing
 * it.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackage;

import java.util.List;

public class CoursePackageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CoursePackage> packages;
    private Handler handler = new Handler();
    /**
     * The starting value of -1 matches no position, so no row is checked until an index is set.
     */
    int selectedIndex = -1;
    int lastPosition;
    private Activity activity;

    public CoursePackageAdapter(Activity activity, List<CoursePackage> packages) {
        this.activity = activity;
        this.packages = packages;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Only stores the index. The check boxes change on the next getView, so the caller has to
     * notify the adapter.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoursePackageViewHolder holder = null;
        if (convertView == null) {
            holder = new CoursePackageViewHolder();
            convertView = inflater.inflate(R.layout.item_tran_fer_list, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_dis_title);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_box);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_dis_time);
            lastPosition=position;
            convertView.setTag(holder);
        } else {
            holder = (CoursePackageViewHolder) convertView.getTag();
        }
        holder.titleText.setText(packages.get(position).getName());
        // Only the text before the first space is shown. For example, "A B" splits into ["A", "B"]
        // and shows "A". An empty or null time clears the field, which a recycled row needs.
        if (!TextUtils.isEmpty(packages.get(position).getCreatTime())) {
            String creatTime[] = packages.get(position).getCreatTime().split(" ");
            holder.timeText.setText("(时间场次" + creatTime[0] + ")");
        } else {
            holder.timeText.setText("");
        }
        // Both branches set the check box, so a recycled row never keeps an old checked state.
        if (selectedIndex == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    private static class CoursePackageViewHolder {
        TextView titleText;
        TextView timeText;
        CheckBox checkBox;
    }

}
