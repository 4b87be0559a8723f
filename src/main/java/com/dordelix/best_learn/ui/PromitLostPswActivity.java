/*
 * Second step of password recovery: the user types a new password twice, and it is set for the uid
 * from the "uid" extra. Submit checks the fields locally, and only when they pass does it show the
 * loading dialog and call resetPassword. onResult reacts only to ApiUrls.SET_PWD_URL. On success
 * it opens the login screen and closes this one; on failure it shows a toast.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 忘记密码第二步：手机验证通过后，为该用户（extra "uid"）设置新密码
 */
public class PromitLostPswActivity extends BaseActivity implements ResultCallback {
    @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.et_new_password)
    EditText newPasswordEdit;
    @ViewInject(R.id.et_confirm_password)
    EditText confirmPasswordEdit;

    private ApiClient presenter;
    private long uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promit_lost_psw);
        ViewUtils.inject(this);
        // Defaults to 0 when the extra is missing.
        uid = getIntent().getLongExtra("uid", 0);
        presenter = new ApiClient(this);
        presenter.addListener(this);
        titleView.setText(getResources().getString(R.string.promit_lost_psw_title));
    }

    @OnClick({R.id.btn_submit, R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String password = newPasswordEdit.getText().toString();
                String again = confirmPasswordEdit.getText().toString();
                // The request and the loading dialog happen only after every check passes.
                if (checkPasswords(password, again)) {
                    showLoading();
                    presenter.resetPassword(uid, password);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private boolean checkPasswords(String password, String again) {
        // The checks run in order: empty field, then length, then match. A 5-character password
        // such as "abc12" is reported as too short even if the two fields differ. Only the first
        // field's length is checked, and the match check covers the second.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(again)) {
            ToastUtils.showToast(this, getResources().getString(R.string.tip_password_length_not_be_null));
            return false;
        } else if (password.length() < 6) {
            ToastUtils.showToast(this, getResources().getString(R.string.tip_password_length_more_than_6));
            return false;
        } else if (!password.equals(again)) {
            ToastUtils.showToast(this, getResources().getString(R.string.tip_pwd_and_again_pwd_not_the_same));
            return false;
        }
        return true;
    }

    @Override
    public void onResult(String flag, Object obj, boolean result) {
        // Dismissed for any reply, before the url check.
        dismissLoading();
        if (ApiUrls.SET_PWD_URL.equals(flag)) {
            if (result) {
                ToastUtils.showToast(this, getResources().getString(R.string.tip_modify_success));
                // Login is opened and this screen finished, so going back does not return to the
                // reset form.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                ToastUtils.showToast(this, getResources().getString(R.string.tip_modify_failure));
            }
        }
    }
}
