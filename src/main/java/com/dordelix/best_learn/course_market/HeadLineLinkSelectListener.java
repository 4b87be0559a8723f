/*
 * Switches the headline publish dialog into link mode. It shows the link input, records mode 2 in
 * the activity's pageNumber, checks the link radio button and unchecks the type one.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

class HeadLineLinkSelectListener implements View.OnClickListener {
    final ThreeGoodHeadLineActivity activity;
    private final EditText linkEditText;
    private final RadioButton typeRadioButton;
    private final RadioButton linkRadioButton;

    HeadLineLinkSelectListener(ThreeGoodHeadLineActivity activity, EditText linkEditText, RadioButton typeRadioButton, RadioButton linkRadioButton) {
        this.activity = activity;
        this.linkEditText = linkEditText;
        this.typeRadioButton = typeRadioButton;
        this.linkRadioButton = linkRadioButton;
    }

    @Override
    public void onClick(View view) {
        this.linkEditText.setVisibility(View.VISIBLE);
        // The publish listener treats any value other than 1 as link mode, so it validates and
        // sends the typed link instead of opening the publish screen.
        this.activity.pageNumber = 2;
        typeRadioButton.setChecked(false);
        linkRadioButton.setChecked(true);
    }
}
