/*
 * Shows the extra course result attached to a family evaluation. initData reads the id from the
 * "ID" extra, shows the loading dialog and requests the extra detail. onResult closes the dialog
 * and hands the result for that request to showResults. showResults turns the numeric type,
 * subject and study-stage codes into Chinese labels and writes the parent's comment and the score.
 */
package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.SelfCommendResults;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 
 * 查看课程评价
 */
public class CheckOtherCourseValActivity extends BaseActivity implements ResultCallback {
    
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.tv_course_stye)
    private TextView styleView;
    @ViewInject(R.id.tv_course_name)
    private TextView subjectView;
    @ViewInject(R.id.tv_study_module)
    private TextView studyView;
    @ViewInject(R.id.tv_parents_pingyu)
    private TextView commentView;
    @ViewInject(R.id.tv_score_val)
    private TextView scoreView;
    
    private ApiClient request;

    int evaluationId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_course_val_layout);
        ViewUtils.inject(this);
        initData();
    }

    private void initData() {
        // Becomes -1 when the extra is missing and is sent to the request as is.
        evaluationId = getIntent().getIntExtra("ID", -1);
        showLoading();
        titleView.setText("其他课程");
        request = new ApiClient(this);
        request.addListener(this);
        request.getDynamicEvaluationExtraDetail(evaluationId);
    }

    @OnClick({R.id.btn_left, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
        // Both the left button and the back icon close the screen.
        case R.id.btn_left:
        case R.id.iv_back:
            finish();
            break;
        default:
            break;

        }
    }

    @Override
    public void onResult(String url, Object resultEntity, boolean sucses) {
        // Runs for every callback, so the dialog closes on any reply, even one for another url.
        dismissLoading();
        if ("http://client.example/ws/evaluation.do?action=getDynamicEvaluationExtraDetial&id={id}".equals(url)) {
            if (sucses) {
                showResults((SelfCommendResults) resultEntity);
            } else {
                ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
            }
        }
    }

    private void showResults(SelfCommendResults resultEntity) {
        // A null result leaves every field as laid out.
        if (resultEntity != null) {
            // Type 1 is school results and 2 is tutoring results; the subject and stage switches
            // below map codes 1–3 and 1–5 the same way, for example stage 3 shows the monthly-exam
            // label. Unknown codes leave a field untouched.
            switch (resultEntity.getType()) {
            case 1:
                styleView.setText("学校成绩");
                break;
            case 2:
                styleView.setText("辅导成绩");
                break;
            default:
                break;
            }
            switch (resultEntity.getSubjectId()) {
            case 1:
                subjectView.setText("语文");
                break;
            case 2:
                subjectView.setText("数学");
                break;
            case 3:
                subjectView.setText("英语 ");
            default:
                break;
            }
            switch (resultEntity.getStudyProgram()) {
            case 1:
                studyView.setText("平时检测");
                break;
            case 2:
                studyView.setText("单元小测");
                break;
            case 3:
                studyView.setText("月考");
                break;
            case 4:
                studyView.setText("期中测试");
                break;
            case 5:
                studyView.setText("期末测试");
                break;
            default:
                break;
            }
            commentView.setText(resultEntity.getParCommend());
            // Concatenated into a String so setText treats it as text; an int argument would be
            // read as a resource id.
            scoreView.setText(resultEntity.getScore() + "");
        }
    }
}
