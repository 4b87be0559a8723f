/*
 * Shows one family self-evaluation, read-only. initData reads the evaluation id and role code from
 * the Intent, shows or hides the course button by role, and requests the detail from ApiClient
 * behind a loading dialog. onResult passes the detail to showDetail, which fills three layouts
 * (habits, results and attainments). Each question becomes one inflated row with its text, a star
 * rating and a grade word. The course button opens CheckOtherCourseValActivity with the same id.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.DynamicEvaluation;
import com.dordelix.best_learn.pojo.DynamicEvaluationDetial;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

/**
 * 
 * 查看家庭动态问卷
 */
public class CheckFamilDynamicsQuesActivity extends BaseActivity implements ResultCallback {
    
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.ll_good_result)
    private LinearLayout resultLayout;
    @ViewInject(R.id.ll_good_habbit)
    private LinearLayout habitLayout;
    @ViewInject(R.id.ll_good_attainment)
    private LinearLayout attainmentLayout;
    @ViewInject(R.id.tv_chcek_class_course)
    private TextView courseButton;
    
    /**
     * Hold the lists from the detail received; they stay null when no detail came, and showList
     * then skips them.
     */
    List<DynamicEvaluation> habitList;
    List<DynamicEvaluation> attainmentList;
    List<DynamicEvaluation> resultList;
    private ApiClient request;
    
    int evaluationId = -1;
    String roleCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_family_dynamics_question_layout);
        ViewUtils.inject(this);
        initData();
    }

    private void initData() {
        // Defaults to 0 when the "ID" extra is absent.
        evaluationId = getIntent().getIntExtra("ID", 0);
        roleCode = getIntent().getStringExtra("ROLECODE");
        // Role "3" hides the course button and "4" shows it; any other code keeps the layout's own
        // visibility.
        if (roleCode.equals("3")) {
            courseButton.setVisibility(View.GONE);
        } else if (roleCode.equals("4")) {
            courseButton.setVisibility(View.VISIBLE);
        }
        tvTitle.setText("家庭自评详情");
        request = new ApiClient(this);
        // The loading dialog is closed at the top of onResult, before the url is checked.
        showLoading();
        request.addListener(this);
        request.getDynamicEvaluationDetail(evaluationId);
    }

    @Override
    public void onResult(String url, Object resultEntity, boolean sucses) {
        dismissLoading();
        // Compared with equals against the whole url string rather than by prefix.
        if ("http://client.example/ws/evaluation.do?action=getDynamicEvaluationDetial&id={id}".equals(url)) {
            if (sucses) {
                DynamicEvaluationDetial detail = (DynamicEvaluationDetial) resultEntity;
                showDetail(detail);
            } else {
                ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
            }
            return;
        }

    }
    
    /**
     * 显示详情
     */
    private void showDetail(DynamicEvaluationDetial detial) {
        if (detial != null) {
            habitList = detial.getHabit();
            attainmentList = detial.getAttainment();
            resultList = detial.getResult();
        }

        // The call order only decides which layout fills first; the flag sends each list to its
        // own layout.
        showList(habitList, 1);
        showList(resultList, 2);
        showList(attainmentList, 3);
    }

    /**
     * 显示问卷
     */
    private void showList(List<DynamicEvaluation> list, int flag) {
        if (list != null) {
            switch (flag) {
            case 1:
                addItems(list, 1, habitLayout);
                break;
            case 2:
                addItems(list, 2, resultLayout);
                break;
            case 3:
                addItems(list, 3, attainmentLayout);
                break;
            default:
                break;

            }
        }
    }

    /**
     * 添加问卷
     */
    private void addItems(List<DynamicEvaluation> list,int flag, LinearLayout ll) {
        for (DynamicEvaluation item : list) {
            View view;
            // Each question gets a freshly inflated row, appended in list order.
            view = View.inflate(context, R.layout.item_family_dy_qution_layout, null);
            TextView tv1 = (TextView) view.findViewById(R.id.tv_content);
            tv1.setText(StringChecker.isEmpty(item.getContent()) ? "" : item.getContent());
            RatingBar rb = (RatingBar) view.findViewById(R.id.rb_star_evaluate);
            // Indicator mode makes the rating display-only.
            rb.setIsIndicator(true);
            TextView tv2 = (TextView) view.findViewById(R.id.tv_grade);
            // Selections 1 to 4 map to 4 down to 1 stars with the grade words excellent, good,
            // fair and poor; for example, selection 2 gives 3 stars and "良". Any other value
            // leaves the row's rating and grade as inflated.
            switch (item.getSelection()) {
            case 1:
                rb.setRating(4);
                tv2.setText("优");
                break;
            case 2:
                rb.setRating(3);
                tv2.setText("良");
                break;
            case 3:
                rb.setRating(2);
                tv2.setText("中");
                break;
            case 4:
                rb.setRating(1);
                tv2.setText("差");
                break;
            }
            ll.addView(view);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_chcek_class_course})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_chcek_class_course:
            // Passes the evaluation id on under the same "ID" key the next screen reads.
            if (evaluationId != -1) {
                Intent intent = new Intent(this, CheckOtherCourseValActivity.class);
                intent.putExtra("ID", evaluationId);
                startActivity(intent);
            }
            break;
        case R.id.iv_back:
            finish();
            break;
        default:
            break;

        }
    }

}
