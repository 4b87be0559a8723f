/*
 * A subclass of LeadRegisterDialog that adds nothing and builds the same layout through the parent
 * constructor.
 */
package com.dordelix.best_learn.dialog;

import android.content.Context;

/**
 * 未登录用户弹出引导注册
 * @see LeadRegisterDialog
 *
 */
public class DefaultLeadRegisterDialog extends LeadRegisterDialog {

    public DefaultLeadRegisterDialog(Context context) {
        super(context);
    }

}
