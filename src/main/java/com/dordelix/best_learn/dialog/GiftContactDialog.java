/*
 * Contact form dialog for a gift, with parent and child size radio groups plus name, contact type,
 * address and message fields. Selection state lives in package-private fields that helper
 * listeners write. The check listeners set parentSize and childSize, GiftConfirmClickListener
 * copies the text fields and calls the GiftConfirmListener, and the cancel listener dismisses.
 * With editable true, the size section is hidden and the title replaced.
 */
package com.dordelix.best_learn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dordelix.best_learn.R;

public class GiftContactDialog extends Dialog {
    private Context context;
    private TextView titleText;
    private RadioGroup parentSizeGroup;
    private RadioGroup childSizeGroup;
    private LinearLayout parentSizeLayout;
    private LinearLayout childSizeLayout;
    private TextView parentSizeLabel;
    private TextView childSizeLabel;

    /**
     * -1 means no size chosen; the check listeners store 1 to 6.
     */
    int parentSize = -1;
    int childSize = -1;
    String name = "";
    String type = "";
    String address = "";
    String msg = "";
    /**
     * Read only in the constructor, to decide whether the size controls are hidden.
     */
    boolean editable = false;
    private View addressContainer;
    boolean locked = false;

    /**
     * The whole view and every listener are set up here, so fields are ready before show().
     */
    public GiftContactDialog(Context context, boolean editable) {
        super(context, R.style.style_tran_dialog);
        this.context = context;
        this.editable = editable;
        View view = View.inflate(this.context, R.layout.dialog_send_gift_new, null);

        titleText = ((TextView) view.findViewById(R.id.tv_title));
        parentSizeGroup = ((RadioGroup) view.findViewById(R.id.rg_parent_size));
        childSizeGroup = ((RadioGroup) view.findViewById(R.id.rg_child_size));

        parentSizeLayout = ((LinearLayout) view.findViewById(R.id.ll_parent_size));
        childSizeLayout = ((LinearLayout) view.findViewById(R.id.ll_child_size));

        parentSizeLabel = ((TextView) view.findViewById(R.id.tv_parent_size));
        childSizeLabel = ((TextView) view.findViewById(R.id.tv_child_size));

        nameEdit = ((EditText) view.findViewById(R.id.et_contact_name));
        typeEdit = ((EditText) view.findViewById(R.id.et_contact_type));
        addressEdit = ((EditText) view.findViewById(R.id.et_contact_address));
        addressContainer = view.findViewById(R.id.view_address);
        msgEdit = ((EditText) view.findViewById(R.id.et_contact_msg));

        confirmButton = ((TextView) view.findViewById(R.id.tv_sure));
        cancelButton = ((TextView) view.findViewById(R.id.tv_quxiao));
        // In this mode every size container, label and group is hidden, so parentSize and
        // childSize stay -1 and reach the listener as such.
        if (editable) {
            titleText.setText("联系人详情");
            parentSizeLayout.setVisibility(View.GONE);
            childSizeLayout.setVisibility(View.GONE);
            parentSizeLabel.setVisibility(View.GONE);
            childSizeLabel.setVisibility(View.GONE);
            parentSizeGroup.setVisibility(View.GONE);
            childSizeGroup.setVisibility(View.GONE);
        }
        // The listeners receive this dialog and write its fields directly, which is why those
        // fields are package-private.
        parentSizeGroup.setOnCheckedChangeListener(new ParentSizeCheckListener(this));
        childSizeGroup.setOnCheckedChangeListener(new ChildSizeCheckListener(this));
        confirmButton.setOnClickListener(new GiftConfirmClickListener(this));
        cancelButton.setOnClickListener(new GiftDialogCancelClickListener(this));
        setContentView(view);
    }

    /**
     * Assigned in the constructor above despite being declared here; GiftConfirmClickListener
     * reads them on confirm.
     */
    EditText nameEdit;
    public EditText typeEdit;
    EditText addressEdit;
    EditText msgEdit;
    TextView confirmButton;
    TextView cancelButton;

    public void show() {
        super.show();
    }

    /**
     * Null until setOnConfirmListener is called; confirm then only copies the fields.
     */
    GiftConfirmListener listener;

    /**
     * Returns this so the call can be chained, e.g. new GiftContactDialog(ctx,
     * false).setOnConfirmListener(l).show().
     */
    public GiftContactDialog setOnConfirmListener(GiftConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public static interface GiftConfirmListener {
        public void onConfirm(Dialog dialog, int parentSize, int childSize, String name, String type, String address, String msg);
    }
}
