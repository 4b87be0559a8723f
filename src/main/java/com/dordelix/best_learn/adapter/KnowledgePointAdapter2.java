/*
 * Shows a list of SetCourseComment entries, each as a single text line holding the entry's
 * content. A null list is treated as empty.
 */
package com.dordelix.best_learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.SetCourseComment;

import java.util.ArrayList;
import java.util.List;

public class KnowledgePointAdapter2 extends BaseAdapter {
    List<SetCourseComment> items = new ArrayList<SetCourseComment>();
    Context context;
    int p = 0;

    public KnowledgePointAdapter2(Context context, List<SetCourseComment> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero, so getView and getItem are never asked for a row.
        return items != null ? items.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused.
        View v = LayoutInflater.from(context).inflate(R.layout.strength_text,
                null);
        TextView tv = (TextView) v.findViewById(R.id.tv_knowledge_point);
        tv.setText(items.get(position).getContent());
        return v;

    }

}
