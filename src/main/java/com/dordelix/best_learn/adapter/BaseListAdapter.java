/*
 * Abstract list adapter that keeps a caller-supplied list and a context, hands row creation to a
 * subclass through getItemView, and redraws attached views after a bulk add or clear.
 */
package com.dordelix.best_learn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    Context context;
    List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Appends to the list object passed to the constructor, so the caller's list changes too, then
     * redraws.
     */
    public void addAll(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
    
    public Context getContext() {
        return context;
    }
    
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; addAll and clear still need a non-null list.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index boxed as an Integer, not the element; the element itself comes
        // from getItems().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
