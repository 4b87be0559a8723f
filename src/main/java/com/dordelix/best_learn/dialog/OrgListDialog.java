/*
 * Book picker dialog: it lists the given books with a checkbox per row and remembers the one
 * selected. An OrgCheckBoxListener on each row clears the visible checkboxes and reports the
 * change to OrgListCheckBridge, which sets selectedBook and re-checks the clicked box. The sure
 * button then passes selectedBook to OrgListCallback.onSelect, and null is possible if nothing is
 * checked. Like the other list dialogs, it cannot be closed with back or an outside touch.
 */
package com.dordelix.best_learn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.pojo.Book;

import java.util.List;

/**
 * 书籍选择列表弹出窗口
 *
 */
public class OrgListDialog extends Dialog {

    /**
     * 列表的bean对象
     */
    Book selectedBook;

    /**
     * 是否允许多选
     */
    boolean allowMulti = false;

    /**
     * 选中标识
     */
    boolean checkedFlag = false;

    private Context context;

    private TextView titleText;

    private ListView listView;

    Button sureButton;

    Button cancelButton;

    public interface OrgListCallback {

        void onSure(Dialog dialog);

        void onSelect(Dialog dialog, Book book);
    }

    /**
     * Null until setListener is called; both button listeners skip the call while it is null.
     */
    OrgListCallback listener;

    /**
     * The list is passed to the adapter as given, and the title is set to the default "选择书籍" after
     * the views are found.
     */
    public OrgListDialog(Context context, List<Book> lists, boolean allowMulti) {

        super(context, R.style.style_tran_dialog);

        this.context = context;

        View contentView = View.inflate(this.context, R.layout.dialog_show_org_list_dialog,
                null);

        titleText = (TextView) contentView.findViewById(R.id.tv_title);

        listView = (ListView) contentView.findViewById(R.id.lv_content);

        sureButton = (Button) contentView.findViewById(R.id.btn_sure);

        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

        // The third argument becomes the adapter's singleChoice; when it is true, every row's
        // checkbox is hidden.
        OrgListAdapter adapter = new OrgListAdapter(listView, context, lists, allowMulti);
        // Without this bridge, checkbox changes would never reach selectedBook, and the sure
        // button would always report null.
        adapter.setListener(new OrgListCheckBridge(this));
        listView.setAdapter(adapter);

        sureButton.setOnClickListener(new OrgListSureClickListener(this));

        cancelButton.setOnClickListener(new OrgListCancelClickListener(this));

        titleText.setText("选择书籍");
        // With cancelable off, only the buttons or code can close the dialog.
        setCancelable(false);
        setContentView(contentView);

    }

    /**
     * Defaults the third argument to false, so the row checkboxes are shown.
     */
    public OrgListDialog(Context context, List<Book> lists) {
        this(context, lists, false);
    }

    /**
     * An overload of Dialog.setTitle that writes to the layout's title view, replacing the default
     * text set in the constructor.
     */
    public OrgListDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public OrgListDialog setSureText(String text) {
        sureButton.setText(text);
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    public OrgListDialog setListener(OrgListCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * List adapter for book rows; listView is kept so OrgCheckBoxListener can reach the sibling
     * rows' checkboxes.
     */
    static class OrgListAdapter extends BaseListAdapter<Book> {

        ListView listView;

        public interface OnOrgCheckedListener {

            void onChecked(CompoundButton buttonView, Book bean, boolean isChecked);

        }

        boolean singleChoice = false;

        OnOrgCheckedListener listener;

        Context context;

        public OrgListAdapter(ListView listView, Context context, List<Book> items,
                              boolean singleChoice) {
            super(context, items);
            this.context = context;
            this.listView = listView;
            this.singleChoice = singleChoice;
        }

        static class OrgViewHolder {

            CheckBox checkBox;

            TextView nameText;

            TextView detailText;

        }

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent) {
            // convertView is not reused, so each row gets new views and new listeners, and a
            // reused row can never carry a stale listener.
            View view = View.inflate(getContext(), R.layout.item_three_good_org_choose, null);
            OrgViewHolder holder = new OrgViewHolder();
            holder.checkBox = (CheckBox) view.findViewById(R.id.cb_check);
            holder.nameText = (TextView) view.findViewById(R.id.tv_org_name);
            holder.detailText = (TextView) view.findViewById(R.id.tv_detail);
            // A null item gets a row with an empty name and no listeners.
            if (getItems().get(position) != null) {
                if (singleChoice) {
                    // 单选时隐藏checkbox
                    holder.checkBox.setVisibility(View.GONE);
                }
                final Book bean = getItems().get(position);
                // 设置书名
                holder.nameText.setText(bean.getName());
                // 选择框事件监听
                holder.checkBox.setOnCheckedChangeListener(new OrgCheckBoxListener(this, bean));

                holder.detailText.setOnClickListener(new OrgDetailClickListener2(this));

            }
            return view;
        }

        public void setListener(OnOrgCheckedListener listener) {
            this.listener = listener;
        }

    }

}
