/*
 * Base adapter that keeps the context and data list given to its constructor and answers count,
 * item and id from that list. Building the rows is left to the abstract convert, and getView
 * passes its three arguments unchanged to convert.
 */
package com.dordelix.best_learn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Holds a context and a data list; subclasses build each row in convert.
 */
public abstract class CommonAdatper<T> extends BaseAdapter {

    private Context mContext;
    private List<T> mDataList;

    public CommonAdatper(Context mContext, List<T> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getItem is never
        // reached.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convert(position, convertView, parent);
    }

    public abstract View convert(int position, View convertView, ViewGroup parent);
}
