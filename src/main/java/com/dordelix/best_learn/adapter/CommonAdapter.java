/*
 * Generic adapter that inflates one layout for every row and leaves binding to subclasses through
 * bindView and a holder. The nested holder lives in the root view's tag, so a recycled convertView
 * yields the same holder with its cached child views. getView refreshes the holder's position
 * before binding. The mutation helpers change the backing list in place and call
 * notifyDataSetChanged so the list redraws.
 */
package com.dordelix.best_learn.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    
    /**
     * Inflated for every new row; since recycled views may serve any position, all rows must share
     * this one layout.
     */
    protected final int layoutId;
    public Context context;
    protected List<T> items;

    public CommonAdapter(Context c, int id, List<T> list) {
        context=c;
        items = list;
        layoutId = id;
    }

    @Override
    public int getCount() {
        return (null == items ? 0 : items.size());
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Either builds a holder with a freshly inflated root or recovers the existing one from
        // convertView's tag.
        CommonViewHolder holder = createHolder(position, convertView, parent);
        // Must run before bindView so subclasses read the current row, not the row this recycled
        // holder last showed.
        holder.setPosition(position);
        bindView(holder, (T) getItem(position));
        return holder.getRootView();
    }

    private CommonViewHolder createHolder(int position, View convertView, ViewGroup parentG) {
        return CommonViewHolder.obtain(context, convertView, parentG, layoutId, position);
    }

    public void addAll(List<T> list) {
        // Null or empty input is ignored, which also skips a needless redraw.
        if (null != list && 0 != list.size()) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void add(T value) {
        items.add(value);
        notifyDataSetChanged();
    }

    public void set(int index, T value) {
        items.set(index, value);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(T value) {
        // Removes only the first element equal to value; if none matches, the list is unchanged
        // but the redraw still runs.
        items.remove(value);
        notifyDataSetChanged();
    }

    public void removeAt(int i) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException before any redraw.
        items.remove(i);
        notifyDataSetChanged();
    }

    public abstract void bindView(CommonViewHolder holder, T item);

    /**
     * 代替Holder
     */
    public static class CommonViewHolder {
        /**
         * Child views keyed by id; once a child is found, later findView calls for that id skip
         * the layout search.
         */
        private final SparseArray<View> views = new SparseArray<View>();
        private int position;
        private View root;
        
        public int getPosition() {
            return position;
        }

        
        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Inflates with the parent for layout params but with attachToRoot false, since the
         * AdapterView attaches rows itself; p is not stored here, because setPosition sets the
         * position later.
         */
        private CommonViewHolder(Context c, ViewGroup parent, int layoutId, int p) {
            View root = LayoutInflater.from(c).inflate(layoutId, parent, false);
            root.setTag(this);
            this.root = root;
        }

        public static CommonViewHolder obtain(Context context, View convertView, ViewGroup parent,
                int layoutId, int position) {
            CommonViewHolder holder;
            if (null == convertView) {
                holder = new CommonViewHolder(context, parent, layoutId, position);
            } else {
                // Relies on every convertView coming from this adapter, so that its tag is a
                // CommonViewHolder; any other tag fails the cast.
                holder = (CommonViewHolder) convertView.getTag();
            }
            return holder;
        }

        public View getRootView() {
            return root;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int viewId) {
            View view = views.get(viewId);
            if (null == view) {
                view = root.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        /**
         * 设置文字内容
         * 
         * @param viewId
         * @param str
         */
        public void setText2(int viewId, String str) {
            // The target type is inferred as TextView, so viewId must name a TextView in the row
            // layout.
            TextView tv = this.findView(viewId);
            tv.setText(str);
        }

   

    }

}
