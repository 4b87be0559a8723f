/*
 * Shows a fixed two-row list of contact options, QQ and phone, and reports the chosen row. Each
 * row view gets a GradeCheckListener holding its position, and the adapter's
 * OnContactCheckedListener is a ContactCheckBridge that stores that position in checkedFlag and
 * passes it to ContactListCallback.onSelect. The title and sure button are hidden, so a selection
 * is reported as soon as it is made. The dialog cannot be closed with back or an outside touch;
 * only the cancel button or code can close it.
 */
package com.dordelix.best_learn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系方式弹出框列表
 *
 */
public class ContactListDialog extends Dialog {

    int selectedIndex;

    /**
     * 是否允许多选
     */
    boolean allowMulti = false;

    /**
     * 选中标识（当前选中的位置）
     */
    int checkedFlag = 0;

    private Context context;

    private TextView titleText;

    private ListView listView;

    Button sureButton;

    Button cancelButton;

    public interface ContactListCallback {

        void onSure(Dialog dialog);

        void onSelect(Dialog dialog, int index);
    }

    /**
     * Everything is wired here, so setListener only has to supply the callback; clicks made before
     * it is set reach the bridge but are not reported further.
     */
    public ContactListDialog(Context context) {

        super(context, R.style.style_tran_dialog);

        this.context = context;

        View contentView = View.inflate(this.context, R.layout.dialog_show_org_list_dialog,
                null);

        titleText = (TextView) contentView.findViewById(R.id.tv_title);

        listView = (ListView) contentView.findViewById(R.id.lv_content);

        sureButton = (Button) contentView.findViewById(R.id.btn_sure);

        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

        titleText.setText("选择年级");
        titleText.setVisibility(View.GONE);
        // The row order defines the index passed to onSelect: 0 for the QQ row, 1 for the phone
        // row.
        List<String> list = new ArrayList<String>();
        list.add("QQ咨询");
        list.add("电话咨询");
        ContactListAdapter adapter = new ContactListAdapter(listView, context, list);
        // The bridge keeps the dialog informed; without it a row selection would change neither
        // checkedFlag nor the callback.
        adapter.setListener(new ContactCheckBridge(this));
        listView.setAdapter(adapter);
        sureButton.setOnClickListener(new PositionClickListener(this));
        // The sure button stays wired but hidden, so with this layout onSure is not reached
        // through a click.
        sureButton.setVisibility(View.GONE);

        cancelButton.setOnClickListener(new CancelClickListener2(this));
        titleText.setText("选择年级");
        // With cancelable off, the back key and a touch outside the window leave the dialog open.
        setCancelable(false);
        setContentView(contentView);

    }

    @Override
    public void show() {
        super.show();
    }

    public ContactListDialog setListener(ContactListCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * May stay null; ContactCheckBridge checks it before calling onSelect.
     */
    ContactListCallback listener;

    /**
     * List adapter for the contact rows; it hands each row its position and exposes listener so
     * row clicks can reach the dialog.
     */
    static class ContactListAdapter extends BaseListAdapter<String> {

        ListView listView;

        public interface OnContactCheckedListener {

            void onChecked(CompoundButton buttonView, boolean isChecked, int possition);

        }

        OnContactCheckedListener listener;

        Context context;

        public ContactListAdapter(ListView listView, Context context, List<String> items) {
            super(context, items);
            this.context = context;
            this.listView = listView;
        }

        static class ContactViewHolder {

            TextView nameText;

        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every call inflates a new row; with only two rows this
            // costs little.
            View view = View.inflate(getContext(), R.layout.item_three_good_contac_choose, null);
            ContactViewHolder holder = new ContactViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tv_org_name);
            // A null item gets a blank row with no click listener, so it can never be chosen.
            if (getItems().get(position) != null) {
                final String bean = getItems().get(position);
                // 设置文字
                holder.nameText.setText(bean);
                // 条目点击事件监听
                view.setOnClickListener(new GradeCheckListener(this, position));

            }
            return view;
        }

        public void setListener(OnContactCheckedListener listener) {
            this.listener = listener;
        }

    }

}
