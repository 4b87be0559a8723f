/*
 * Shows a non-cancelable dialog listing three grade bands, each with a checkbox, plus confirm and
 * cancel buttons. Checkbox changes flow through GradeCheckedChangeListener into selectedGrade, a
 * zero-based row index starting at 0. The confirm button hands that value to the registered
 * GradeChooseListener, and the cancel button calls its onCancel. Neither button handler dismisses
 * the dialog, so closing it is left to the listener, which receives the dialog itself.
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

import java.util.ArrayList;
import java.util.List;

public class GradeChooseDialog extends Dialog{
    private TextView titleView;
    private ListView listView;
    private Context context;
    Button cancelButton;
    Button sureButton;
    GradeChooseListener confirmListener;
    boolean hasSelection = false;
    /**
     * Zero-based index into the grade list below, so it reads as the first band even if the user
     * never checks a box.
     */
    int selectedGrade = 0;


    public GradeChooseDialog(Context context) {
        super(context, R.style.style_tran_dialog);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_show_org_list_dialog, null);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        listView = (ListView) view.findViewById(R.id.lv_content);
        sureButton = (Button) view.findViewById(R.id.btn_sure);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        titleView.setText("选择年级");
        // List order fixes the grade value: the three bands map to indexes 0, 1 and 2.
        List<String> grades = new ArrayList<>();
        grades.add("1-2年级");
        grades.add("3-4年级");
        grades.add("5-6年级");
        GradeAdapter adapter = new GradeAdapter(listView,context,grades);
        adapter.setCheckListener(new GradeCheckedChangeListener(this));
        listView.setAdapter(adapter);
        sureButton.setOnClickListener(new SureClickListener2(this));
        cancelButton.setOnClickListener(new CancelButtonListener(this));
        titleView.setText("选择年级");
        // The back key and taps outside do not close it, so the buttons' listener is the only way
        // out.
        setCancelable(false);
        setContentView(view);
    }


    @Override
    public void show() {
        super.show();
    }

    /**
     * Returns this so the call can be chained, for example straight into show().
     */
    public GradeChooseDialog setOnConfirmListener(GradeChooseListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }


    /**
     * onSure receives the zero-based selectedGrade; onCancel receives only the dialog.
     */
    public interface GradeChooseListener {
        /**
         * 确认选择的年级
         */
        void onSure(Dialog dialog, int grade);

        /**
         * 取消
         */
        void onCancel(Dialog dialog);
    }

    /**
     * Adapter that renders each grade label with a checkbox, holding the listener the dialog
     * registers for check changes.
     */
    static class GradeAdapter extends BaseListAdapter<String> {

        public GradeAdapter(ListView listView, Context context, List<String> objects) {
            super(context, objects);
            this.context = context;
            this.listView = listView;
        }

        Context context;
        ListView listView;

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, so the convertView passed in is never reused.
            convertView = View.inflate(getContext(), R.layout.item_three_good_grade_choose, null);
            GradeViewHolder viewHolder = new GradeViewHolder();
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
            viewHolder.orgNameView = (TextView) convertView.findViewById(R.id.tv_org_name);

            // A null item gets neither a label nor a checkbox listener.
            if (getItems().get(position) != null) {
                String orgName = getItems().get(position);
                viewHolder.orgNameView.setText(orgName);
                viewHolder.checkBox.setOnCheckedChangeListener(new SingleChoiceCheckListener(this,position));
            }
            return convertView;
        }
        /**
         * Set by the dialog to a GradeCheckedChangeListener.
         */
        CheckListener checkListener;

        public void setCheckListener(CheckListener checkListener) {
            this.checkListener = checkListener;
        }
        public interface CheckListener {
            void onCheckChanged(CompoundButton buttonView, boolean isChecked, int position);
        }

        static class GradeViewHolder {
            CheckBox checkBox;
            TextView orgNameView;
        }
    }
}
