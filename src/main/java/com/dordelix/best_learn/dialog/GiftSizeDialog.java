/*
 * Gift contact form whose sizes are chosen in a separate grid popup instead of inline radio
 * groups. Tapping the size row runs ShowSizePickerClickListener, which stores fresh
 * ParentSizeAdapter and ChildSizeAdapter grids and the popup on this dialog. The grid item
 * listeners set parentSize and childSize to index + 1, and PickerConfirmClickListener or
 * onBackPressed writes the chosen labels into sizeText. The confirm button copies the text fields
 * and reports everything to SizeConfirmListener.
 */
package com.dordelix.best_learn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordelix.best_learn.R;

public class GiftSizeDialog extends Dialog {
    /**
     * Replaced by ShowSizePickerClickListener each time the picker opens; null before the first
     * opening.
     */
    ParentSizeAdapter parentAdapter;
    ChildSizeAdapter childAdapter;
    Context context;
    /**
     * Labels are indexed by size - 1, so size 4 shows sizes[3]; both adapters draw one cell per
     * entry.
     */
    String[] sizes = {"S", "M", "L", "XL", "XXL", "XXXL"};
    /**
     * -1 until chosen, then 1 to 6, one more than the grid position.
     */
    int parentSize = -1;
    int childSize = -1;
    String name = "";
    String type = "";
    String address = "";
    String msg = "";
    boolean editable = false;
    /**
     * The picker popup, replaced on every opening; PickerConfirmClickListener dismisses it.
     */
    Dialog sizeDialog;
    private LinearLayout parentSizeLayout;
    private LinearLayout childSizeLayout;
    private TextView parentSizeLabel;
    private TextView childSizeLabel;
    private TextView titleText;
    private RadioGroup parentSizeGroup;
    private RadioGroup childSizeGroup;
    /**
     * Size row text, filled only once both sizes are set.
     */
    TextView sizeText;
    private RelativeLayout sizeLayout;

    /**
     * Delegates with editable false; the context assignment repeats what the other constructor
     * already did.
     */
    public GiftSizeDialog(Context context) {
        this(context, false);
        this.context = context;
    }

    public GiftSizeDialog(Context context, boolean editable) {
        super(context, R.style.style_tran_dialog);
        this.context = context;
        this.editable = editable;
        View view = View.inflate(this.context, R.layout.dialog_send_gift_new__, null);
        sizeText = (TextView) view.findViewById(R.id.tv_choose_size);
        titleText = ((TextView) view.findViewById(R.id.tv_title));
        parentSizeGroup = ((RadioGroup) view.findViewById(R.id.rg_parent_size));
        childSizeGroup = ((RadioGroup) view.findViewById(R.id.rg_child_size));

        parentSizeLayout = ((LinearLayout) view.findViewById(R.id.ll_parent_size));
        childSizeLayout = ((LinearLayout) view.findViewById(R.id.ll_child_size));

        parentSizeLabel = ((TextView) view.findViewById(R.id.tv_parent_size));
        childSizeLabel = ((TextView) view.findViewById(R.id.tv_child_size));

        sizeLayout = ((RelativeLayout) view.findViewById(R.id.rl_choose_size));
        nameEdit = ((EditText) view.findViewById(R.id.et_contact_name));
        typeEdit = ((EditText) view.findViewById(R.id.et_contact_type));
        addressEdit = ((EditText) view.findViewById(R.id.et_contact_address));
        msgEdit = ((EditText) view.findViewById(R.id.et_contact_msg));

        confirmButton = ((TextView) view.findViewById(R.id.tv_sure));
        cancelButton = ((TextView) view.findViewById(R.id.tv_quxiao));
        // Hides the size controls; outside this branch the radio groups here are only looked up
        // and get no listeners, since sizes come from the popup.
        if (editable) {
            titleText.setText("联系人详情");
            parentSizeLayout.setVisibility(View.GONE);
            childSizeLayout.setVisibility(View.GONE);
            parentSizeLabel.setVisibility(View.GONE);
            childSizeLabel.setVisibility(View.GONE);
            parentSizeGroup.setVisibility(View.GONE);
            childSizeGroup.setVisibility(View.GONE);
        }
        // Each tap on the size row builds a new picker.
        sizeLayout.setOnClickListener(new ShowSizePickerClickListener(this));
        confirmButton.setOnClickListener(new SizeDialogConfirmClickListener(this));
        cancelButton.setOnClickListener(new SizeDialogCancelClickListener(this));
        setContentView(view);
    }

    EditText nameEdit;
    public EditText typeEdit;
    EditText addressEdit;
    EditText msgEdit;
    TextView confirmButton;
    TextView cancelButton;

    /**
     * Mirrors PickerConfirmClickListener before the default back handling: parentSize 2 and
     * childSize 5 show M and XXL.
     */
    @Override
    public void onBackPressed() {
        // 尚未选择尺寸时不更新
        if (parentSize > 0 && childSize > 0) {
            sizeText.setText("家长尺寸:" + sizes[parentSize - 1] + "\t\t" +
                    "孩子尺寸:" + sizes[childSize - 1]);
        }
        super.onBackPressed();
    }

    public void show() {
        super.show();
    }

    /**
     * Null unless set; confirm then only copies the fields.
     */
    SizeConfirmListener listener;

    public GiftSizeDialog setOnConfirmListener(SizeConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public static interface SizeConfirmListener {
        public void onConfirm(Dialog dialog, int parentSize, int childSize, String name, String type, String address, String msg);
    }

    /**
     * Grid adapter over sizes for the parent picker; selected is the highlighted position, -1 for
     * none. getItem and getItemId carry no data, since the item listener works from the position
     * alone.
     */
    class ParentSizeAdapter extends BaseAdapter {
        int selected = -1;

        public void setSelected(int id) {
            this.selected = id;
        }

        @Override
        public int getCount() {
            return sizes.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Inflates a new cell on every call without reusing view; the cell at the selected
         * position gets the selected background.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = LayoutInflater.from(context).inflate(R.layout.textview, null);
            TextView text = (TextView) v.findViewById(R.id.tv);
            text.setText(sizes[i]);
            if (selected == i) {
                text.setBackground(context.getResources().getDrawable(R.drawable.pop_btn_size_seleceted));
            } else {
                text.setBackground(context.getResources().getDrawable(R.drawable.pop_btn_size_default));
            }
            return v;
        }
    }

    /**
     * Same drawing as ParentSizeAdapter, kept separate so each grid tracks its own highlight.
     */
    class ChildSizeAdapter extends BaseAdapter {
        int selected = -1;

        public void setSelected(int id) {
            this.selected = id;
        }

        @Override
        public int getCount() {
            return sizes.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = LayoutInflater.from(context).inflate(R.layout.textview, null);
            TextView text = (TextView) v.findViewById(R.id.tv);
            text.setText(sizes[i]);
            if (selected == i) {
                text.setBackground(context.getResources().getDrawable(R.drawable.pop_btn_size_seleceted));
            } else {
                text.setBackground(context.getResources().getDrawable(R.drawable.pop_btn_size_default));
            }
            return v;
        }
    }
}
