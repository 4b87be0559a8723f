/*
 * Lets the user answer one appeal. onCreate reads the appeal id and text from the launching
 * Intent, shows the text and registers the screen as a listener on an ApiClient. The reply button
 * sends the trimmed reply through replyAppeal. onResult then shows success or failure, and on
 * success it returns RESULT_OK to the caller and closes.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 申诉处理
 */
public class AppealDealActivity extends BaseActivity implements ResultCallback {
    private static final String TAG = AppealDealActivity.class.getSimpleName();

    @ViewInject(R.id.tv_appeal_content)
    private TextView tvAppealContent;
    @ViewInject(R.id.et_appeal_reply)
    private EditText etAppealReply;
    
    private ApiClient request;
    /**
     * Sent back unchanged with the reply; it comes from the "appealId" extra and stays null if the
     * extra is absent.
     */
    private String appealId;
    private String appealContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_deal);
        ViewUtils.inject(this);
        
        appealId = getIntent().getStringExtra("appealId");
        appealContent = getIntent().getStringExtra("appealContent");
        
        // A missing "appealContent" extra leaves the text view blank.
        if (appealContent != null) {
            tvAppealContent.setText(appealContent);
        } else {
            tvAppealContent.setText("");
        }
                
        // The listener must be registered before any click sends a request, or the reply result
        // would never reach onResult.
        request = new ApiClient(this);
        request.addListener(this);
    }
    
    @OnClick(R.id.btn_reply)
    public void onClick(View view) {
        String reply = etAppealReply.getText().toString().trim();
        // Whitespace-only input trims to "" and is rejected here, so no request goes out.
        if (TextUtils.isEmpty(reply)) {
            ToastUtils.showToast(this, getResources().getString(R.string.tip_Reply_notnull));
        } else {
            request.replyAppeal(appealId, reply);
        }
    }
    
    
    @Override
    public void onResult(String url, Object resultEntity, boolean sucses) {
        // Matched by prefix because the request url carries more query text after the action;
        // results for other requests are ignored.
        if (url.startsWith("http://client.example/ws/user.do?action=replyAppeal")) {
            if (sucses) {
                ResponseMsg rm = (ResponseMsg) resultEntity;
                Log.i(TAG,"====>>REPLY_APPEAL " + rm.toString());
                int code = rm.getCode();
                // Only code 1000 counts as success; any other code shows the failure toast and
                // keeps the screen open.
                if (rm != null && code == 1000) {
                    ToastUtils.showToast(AppealDealActivity.this, getResources().getString(R.string.tip_resolve_apply_success));
                    // Set before finish so the launching screen receives RESULT_OK.
                    this.setResult(Activity.RESULT_OK);
                    AppealDealActivity.this.finish();
                } else {
                    ToastUtils.showToast(AppealDealActivity.this, getResources().getString(R.string.tip_resolve_apply_defeat));
                }
            } else {
                ToastUtils.showToast(AppealDealActivity.this, getResources().getString(R.string.tip_resolve_apply_defeat));
            }
        }
    }

}
