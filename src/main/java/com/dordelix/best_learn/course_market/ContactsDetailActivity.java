/*
 * Shows a contact-detail screen: it inflates the layout, injects the views and sets only the title
 * text, with no data loaded or bound.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.BaseActivity;

/**
 * 联系人详情
 */
public class ContactsDetailActivity extends BaseActivity {


    @ViewInject(R.id.tv_title)
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        // Injection has to follow setContentView so the annotated title view can be found.
        ViewUtils.inject(this);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        titleView.setText("联系人详情");

    }

}
