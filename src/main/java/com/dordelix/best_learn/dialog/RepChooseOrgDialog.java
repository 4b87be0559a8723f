/*
 * Shows a list of organization packages with a check box on each row, lets the user choose at most
 * one, and reports the choice through a positive or negative callback. The two-argument
 * constructor builds an adapter whose check box listener clears every visible box and then calls
 * back into the dialog. The dialog keeps the chosen package in mOrganizationPackage and hands it
 * to onPositiveClick, where it can be null if nothing is chosen. Using only the one-argument
 * constructor leaves the list without an adapter.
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
import com.dordelix.best_learn.adapter.CommonAdatper;
import com.dordelix.best_learn.pojo.OrganizationPackage;

import java.util.List;

public class RepChooseOrgDialog extends Dialog {

    private Context mContext;
    Button btn_sure;
    Button btn_cancel;
    private TextView tv_title;
    private ListView lv_content;
    List<OrganizationPackage> mDataList;

    /**
     * Current selection: null until a box is checked, and set back to null when the selected
     * package's own box is unchecked.
     */
    OrganizationPackage mOrganizationPackage;

    public RepChooseOrgDialog(Context context) {
        super(context, R.style.style_tran_dialog);
        mContext = context;
        View view = View.inflate(mContext, R.layout.dialog_show_org_list_dialog, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        lv_content = (ListView) view.findViewById(R.id.lv_content);

        btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickDialogListner != null) {
                    // Passes the current selection as it stands, which is null when no box is
                    // checked.
                    mOnClickDialogListner.onPositiveClick(RepChooseOrgDialog.this, mOrganizationPackage);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickDialogListner != null) {
                    mOnClickDialogListner.onNegativeClick(RepChooseOrgDialog.this);
                }
            }
        });

        // Default title from resources; a later setTitle call replaces it.
        tv_title.setText(context.getResources().getString(R.string.str_choose_org));

        setContentView(view);
    }

    /**
     * Chains to the one-argument constructor first, so lv_content exists before the adapter is
     * attached to it.
     */
    public RepChooseOrgDialog(Context context, List<OrganizationPackage> dataList) {
        this(context);
        mDataList = dataList;
        OrgSelectAdapter orgSelectAdapter = new OrgSelectAdapter(lv_content, context, dataList);
        orgSelectAdapter.setsOnCheckListener(new OrgSelectAdapter.OnCheckListener() {
            @Override
            public void onCheck(CompoundButton buttonView, OrganizationPackage organizationPackage, boolean isChecked) {
                // Comparison is by reference. With A selected: onCheck(A, false) clears the
                // selection, onCheck(B, false) leaves A selected, and onCheck(B, true) makes B the
                // selection. Unchecking some other row, as the adapter's clearing loop does,
                // therefore never drops the current choice.
                if (mOrganizationPackage == organizationPackage) {
                    if (isChecked) {
                        mOrganizationPackage = organizationPackage;
                    } else {
                        mOrganizationPackage = null;
                    }
                } else {
                    if (isChecked) {
                        mOrganizationPackage = organizationPackage;
                    }
                }
                // The adapter's loop has just unchecked every visible box, including this one when
                // it is visible, so this restores the state the user chose.
                buttonView.setChecked(isChecked);
            }
        });
        lv_content.setAdapter(orgSelectAdapter);
    }

    public RepChooseOrgDialog setTitle(String str) {
        tv_title.setText(str);
        return this;
    }

    public RepChooseOrgDialog setPosText(String posStr) {
        btn_sure.setText(posStr);
        return this;
    }

    public RepChooseOrgDialog setNegText(String negStr) {
        btn_cancel.setText(negStr);
        return this;
    }


    @Override
    public void show() {
        super.show();
    }


    public RepChooseOrgDialog setOnClickDialogListner(OnClickDialogListner onClickDialogListner) {
        mOnClickDialogListner = onClickDialogListner;
        return this;
    }

    OnClickDialogListner mOnClickDialogListner;

    public interface OnClickDialogListner {
        public void onPositiveClick(Dialog dialog, OrganizationPackage organizationPackage);

        public void onNegativeClick(Dialog dialog);
    }

    /**
     * Row adapter that keeps the ListView so a row's listener can reach the check boxes of the
     * other visible rows.
     */
    static class OrgSelectAdapter extends CommonAdatper<OrganizationPackage> {

        public OrgSelectAdapter(ListView listView, Context mContext, List<OrganizationPackage> mDataList) {
            super(mContext, mDataList);
            sListView = listView;
        }

        @Override
        public View convert(int position, View view, ViewGroup parent) {
            // Inflates a new row on every call and ignores the recycled view, so each row gets a
            // fresh listener bound to its own package; the ViewHolder is never stored as a tag.
            view = View.inflate(getContext(), R.layout.item_three_good_org_choose, null);
            ViewHolder holder = new ViewHolder();
            holder.cb_check = (CheckBox) view.findViewById(R.id.cb_check);
            holder.tv_org_name = (TextView) view.findViewById(R.id.tv_org_name);
            // A null entry yields a row with no name and no listener.
            if (getDataList().get(position) != null) {
                OrganizationPackage organizationPackage = getDataList().get(position);
                holder.tv_org_name.setText(organizationPackage.getOrganizationInfo().getRepresentativeName());
                holder.cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (sOnCheckListener != null) {
                            // single choice: clear every visible check box first
                            for (int i = 0; i < sListView.getChildCount(); i++) {
                                View view = sListView.getChildAt(i);
                                CheckBox cb_check = (CheckBox) view.findViewById(R.id.cb_check);
                                cb_check.setChecked(false);
                            }
                            // Reports the package captured for this row, not one looked up by
                            // position at click time.
                            sOnCheckListener.onCheck(buttonView, organizationPackage, isChecked);
                        }
                    }
                });
            }

            return view;
        }

        ListView sListView;
        /**
         * While this is null, checking a box neither clears the other boxes nor reports anything.
         */
        OnCheckListener sOnCheckListener;

        public void setsOnCheckListener(OnCheckListener sOnCheckListener) {
            this.sOnCheckListener = sOnCheckListener;
        }

        static class ViewHolder {
            TextView tv_org_name;
            CheckBox cb_check;
        }

        public interface OnCheckListener {
            void onCheck(CompoundButton buttonView, OrganizationPackage organizationPackage, boolean isChecked);
        }

    }
}
