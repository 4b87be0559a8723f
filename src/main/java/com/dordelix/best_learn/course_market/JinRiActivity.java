/*
 * Shows a "今日" (today) page by placing a TodayFruitFragment into the same container layout used by
 * the record page. The back button gets a listener that is handed this activity.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.TodayFruitFragment;
import com.dordelix.best_learn.ui.MyBaseFragmentActivity;

public class JinRiActivity extends MyBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilu);
        initTodayPage();
    }

    /**
     * replace swaps out any fragment already in the container. The commit takes effect
     * asynchronously, after this method returns.
     */
    private void initTodayPage(){
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("今日");

        ImageButton imageBtn = (ImageButton) findViewById(R.id.btn_left);
        // The listener receives this activity so it can act on it when the button is clicked.
        imageBtn.setOnClickListener(new JinRiBackClickListener(this));
        FragmentManager fragmentManger = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManger.beginTransaction();
        TodayFruitFragment todayFragment = TodayFruitFragment.newInstance();
        transaction.replace(R.id.comm_fragment_content_lay, todayFragment);
        transaction.commit();
    }
}
