/*
 * Switches the headline dialog back to type mode. The link input is hidden, pageNumber becomes 1,
 * and the radio buttons flip so that only the type option is checked.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

class HeadLineTypeSelectListener implements View.OnClickListener {
    final ThreeGoodHeadLineActivity activity;
    private final EditText linkEditText;
    private final RadioButton typeRadioButton;
    private final RadioButton linkRadioButton;

    HeadLineTypeSelectListener(ThreeGoodHeadLineActivity activity, EditText linkEditText, RadioButton typeRadioButton, RadioButton linkRadioButton) {
        this.activity = activity;
        this.linkEditText = linkEditText;
        this.typeRadioButton = typeRadioButton;
        this.linkRadioButton = linkRadioButton;
    }

    @Override
    public void onClick(View view) {
        this.linkEditText.setVisibility(View.GONE);
        // With 1 stored, the publish button opens the publishing screen rather than sending a
        // link.
        this.activity.pageNumber = 1;
        typeRadioButton.setChecked(true);
        linkRadioButton.setChecked(false);
    }
}
