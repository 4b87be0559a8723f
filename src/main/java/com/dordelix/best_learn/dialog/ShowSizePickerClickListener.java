/*
 * Opens the size picker popup for GiftSizeDialog. It inflates two grids and gives each a fresh
 * adapter stored on the dialog, so the item listeners can update highlights. The popup itself is
 * stored on the dialog for PickerConfirmClickListener to dismiss. Since the adapters are new on
 * every opening, highlights reset while the dialog's chosen sizes carry over.
 */
package com.dordelix.best_learn.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.dordelix.best_learn.R;

class ShowSizePickerClickListener implements View.OnClickListener {
    final GiftSizeDialog dialog;
    private int selectedIndex;

    ShowSizePickerClickListener(GiftSizeDialog giftSizeDialog) {
        super();
        this.dialog = giftSizeDialog;
        selectedIndex = -1;
    }

    @Override
    public void onClick(View v) {
        // The dialog's context must be an Activity, since it is cast here.
        showSizePicker((Activity) dialog.context);
    }

    private void showSizePicker(Activity activity) {
        View pickerView = LayoutInflater.from(activity).inflate(R.layout.dialog_size_choose, null);
        Button sureBtn = (Button) pickerView.findViewById(R.id.btn_sure);
        GridView gvParents = (GridView) pickerView.findViewById(R.id.gv_parents);
        dialog.parentAdapter = dialog.new ParentSizeAdapter();
        dialog.childAdapter = dialog.new ChildSizeAdapter();

        gvParents.setAdapter(dialog.parentAdapter);
        GridView gvChildren = (GridView) pickerView.findViewById(R.id.gv_children);
        gvChildren.setAdapter(dialog.childAdapter);

        gvParents.setOnItemClickListener(new ParentSizeItemClickListener(this));

        gvChildren.setOnItemClickListener(new ChildSizeItemClickListener(this));

        dialog.sizeDialog = new AlertDialog.Builder(activity, R.style.PopupAnimation).create();
        // Touching outside does not close it, leaving the confirm button and back as the ways out.
        dialog.sizeDialog.setCanceledOnTouchOutside(false);

        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 宽度（PX）
        int mHeight = metric.heightPixels; // 高度（PX）
        float density = metric.density; // 密度
        int densityDpi = metric.densityDpi; // 密度DPI
        dialog.sizeDialog.show();
        // Set on the window after show(), replacing the content AlertDialog installs when shown;
        // the size follows it.
        dialog.sizeDialog.getWindow().setContentView(pickerView);
        // Popup is inset from the screen size: a 1080x1920 screen gives 960x1420 pixels.
        dialog.sizeDialog.getWindow().setLayout(width - 120, mHeight - 500);

        sureBtn.setOnClickListener(new PickerConfirmClickListener(this));
    }
}
