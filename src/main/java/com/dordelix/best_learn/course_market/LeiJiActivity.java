/*
 * Shows a "累计" (total) page by placing a FruitSummaryFragment into the shared content container of
 * the activity_jilu layout. The back button gets a listener that is handed this activity.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.FruitSummaryFragment;
import com.dordelix.best_learn.ui.MyBaseFragmentActivity;

public class LeiJiActivity extends MyBaseFragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilu);
        initTotalPage();
    }

    /**
     * replace swaps out any fragment already in the container. The commit is applied
     * asynchronously, after onCreate returns.
     */
    private void initTotalPage(){
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("累计");

        ImageButton  imageBtn = (ImageButton) findViewById(R.id.btn_left);
        // The listener receives this activity so it can act on it when the button is clicked.
        imageBtn.setOnClickListener(new LeiJiBackClickListener(this));
        FragmentManager fragmentManger = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManger.beginTransaction();
        FruitSummaryFragment historyFragment = FruitSummaryFragment.newInstance();
        transaction.replace(R.id.comm_fragment_content_lay, historyFragment);
        transaction.commit();
    }
}
