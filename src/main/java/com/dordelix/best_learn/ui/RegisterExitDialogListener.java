/*
 * Dialog button listener that closes the new-user registration screen by finishing its activity.
 * It acts the same whichever button index i it receives.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class RegisterExitDialogListener implements DialogInterface.OnClickListener {
    final RegisterNewActivity owner;

    RegisterExitDialogListener(RegisterNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.finish();
    }


}
