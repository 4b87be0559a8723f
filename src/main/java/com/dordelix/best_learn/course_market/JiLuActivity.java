/*
 * Shows a record page titled "记录" by placing a FruitHistoryFragment into the shared content
 * container of the activity_jilu layout. The back button gets a listener that is handed this
 * activity.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.FruitHistoryFragment;
import com.dordelix.best_learn.ui.MyBaseFragmentActivity;

public class JiLuActivity extends MyBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilu);
        initRecordPage();
    }

    /**
     * replace swaps out whatever fragment the container holds. The commit is applied
     * asynchronously, after onCreate returns.
     */
    private void initRecordPage(){
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("记录");

        ImageButton  imageBtn = (ImageButton) findViewById(R.id.btn_left);
        // The listener receives this activity so it can act on it when the button is clicked.
        imageBtn.setOnClickListener(new JiLuBackClickListener(this));
        FragmentManager fragmentManger = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManger.beginTransaction();
        FruitHistoryFragment historyFragment = FruitHistoryFragment.newInstance();
        transaction.replace(R.id.comm_fragment_content_lay, historyFragment);
        transaction.commit();
    }
}
