/*
 * Runs the forgot-password screen. The user enters a phone number and asks for a code, which first
 * fetches an image captcha under a fresh random UUID and shows it in a dialog. When the
 * VERIFY_CODE_URL reply succeeds, that day's request count goes up and a 60-second,
 * one-tick-per-second Timer countdown starts. Submitting sends the phone and the entered code to
 * checkVerifyCode. A successful CHECK_PHONE_URL reply opens PromitLostPswActivity with the user's
 * uid and closes this screen. onResult chooses its branch by flag prefix and always cancels the
 * progress dialog first.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.BasicData;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CustomToast;

import java.util.Timer;
import java.util.UUID;

public class LostPasswordActivity extends BaseActivity implements  ResultCallback{
    @ViewInject(R.id.tv_title)
    TextView titleView;

    /**
     * Each captcha request gets a fresh random UUID with its dashes removed: 36 characters become
     * 32.
     */
    String verifyUuid;
    /**
     * The captcha image URL taken from the getVerifyCodePic reply.
     */
    String verifyCodeUrl;
    ProgressDialog progressDialog;
    /**
     * The phone number captured when the captcha is requested, and handed to the captcha dialog.
     */
    String accountText;
    @ViewInject(R.id.register_user)
    private EditText accountEditText;
    @ViewInject(R.id.register_get_msg_authentication)
    Button getCodeButton;
    @ViewInject(R.id.register_input_msg_authentication)
    private EditText codeEditText;

    private ApiClient presenter;
    /**
     * Stays null until the first countdown starts; each start makes a new Timer.
     */
    Timer countdownTimer = null;
    int countdownSeconds = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_lostpassword);
        ViewUtils.inject(this);
        // Registering routes results to onResult; onDestroy removes it.
        presenter = new ApiClient(this);
        presenter.addListener(this);
        titleView.setText("忘记密码");
    }

    /**
     * 各种点击
     */
    @OnClick({R.id.register_get_msg_authentication, R.id.register_btn, R.id.iv_back})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.register_get_msg_authentication:
                if (checkAccountInput()) {
                    // A daily gate under the key "lostPassword": when shouldShowToday is false,
                    // only a toast appears and no captcha is requested.
                    if (!UserPrefs.shouldShowToday(this, "lostPassword")) {
                        ToastUtils.showToast(this, getResources().getString(R.string.tip_haveto_comeback_tomorrow));
                    } else {
                        accountText = accountEditText.getText().toString();
                        verifyUuid = UUID.randomUUID().toString().replaceAll("-", "");
                        presenter.getVerifyCodePic(verifyUuid);
                    }
                }
                break;
            case R.id.register_btn:
                // 校验手机号码和验证码能否通过
                if (!checkAccountInput()
                        || FormValidator.validateMinLength6(codeEditText, getResources().getString(R.string.tip_authentication))) {
                    ToastUtils.showToast(this, getResources().getString(R.string.tip_check_infomation_is_correct));
                } else {
                    // Stops any running countdown and restores the button before the code is
                    // checked.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    getCodeButton.setEnabled(true);
                    getCodeButton.setText(getResources().getString(R.string.register_get_msg_authentication));
                    // An indeterminate progress dialog that the user can cancel; onResult cancels
                    // it when any result arrives.
                    progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.str_processing),true, true);

                    String account = accountEditText.getText().toString();
                    String code = codeEditText.getText().toString().trim();
                    if(TextUtils.isEmpty(code)){
                        ToastUtils.showToast(context,"请输入验证码");
                        return;
                    }
                    presenter.checkVerifyCode(account,code);

                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 校验手机号码是否合法
     */
    private boolean checkAccountInput() {
        // The field must be non-empty (validateNotEmpty returns false) and pass
        // validatePhoneLength.
        return !FormValidator.validateNotEmpty(accountEditText, getResources().getString(R.string.tip_login_name)) && FormValidator.validatePhoneLength(accountEditText);
    }

    @Override
    public void onResult(String flag, Object obj, boolean result) {
        if (progressDialog != null) progressDialog.cancel();
        if (flag.startsWith(ApiUrls.CHECK_PHONE_URL)) {
            if (result) {
                // On success the payload is a User, and its uid is passed on to the next screen.
                User user = (User) obj;
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                getCodeButton.setEnabled(true);
                getCodeButton.setText(getResources().getString(R.string.register_get_msg_authentication));

                Intent intent = new Intent();
                intent.setClass(LostPasswordActivity.this,
                        PromitLostPswActivity.class);
                intent.putExtra("uid", user.getUid());
                startActivity(intent);
                finish();
            } else {
                // On failure, a non-null payload's BasicData message is shown; a null payload
                // means the no-network message.
                if (obj != null) {
                    User user = (User) obj;
                    BasicData basicDatas = user.getBasicDatas();
                    if (basicDatas != null) {
                        CustomToast.make(LostPasswordActivity.this,
                                basicDatas.getMsg()).show();
                    }
                } else {

                    ToastUtils.showToast(LostPasswordActivity.this, getResources().getString(R.string.tip_current_has_no_net_work));
                }
            }
        } else if (flag.startsWith(ApiUrls.VERIFY_CODE_URL)) {
            // Any running countdown is cancelled first, so a success starts a single fresh timer
            // and a failure leaves none.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            if (result) {
                UserPrefs.incrementDailyCount(this, "lostPassword");
                startCountdown();
            } else {
                if (obj != null) {
                    String msg = obj.toString();
                    // Takes the text between the last ':' and the last '"', skipping two
                    // characters after the colon. For {"msg":"busy"}, start+2 lands on 'b' and end
                    // on the closing quote, giving "busy".
                    int start = msg.lastIndexOf(":");
                    int end = msg.lastIndexOf("\"");
                    ToastUtils.showToast(this, msg.substring(start + 2, end));
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.tip_submit_data_defeat));
                }
                // After a failure the button is enabled again with the "get again" label.
                getCodeButton.setEnabled(true);
                getCodeButton.setText(getResources().getString(R.string.register_repeat_get_msg_authentication));
            }
        } else if (flag.startsWith("http://client.example/ws/user.do?action=getVerifyCodePic&UUID={UUID}")) {
            if (result) {
                ResponseMsg msg = (ResponseMsg) obj;
                // The button is disabled and the dialog shown only when the payload holds a
                // non-empty URL; the code length passed is 0.
                if (msg.getT() != null) {
                    verifyCodeUrl = (String) msg.getT();
                    if (!StringChecker.isEmpty(verifyCodeUrl)) {
                        getCodeButton.setEnabled(false);
                        showVerifyCodeDialog(this, accountText,
                                0, verifyCodeUrl);
                    }
                }
            }
        }
    }


    /**
     * 开始倒计时
     */

    public void startCountdown() {
        // Resets the counter for the countdown task; the first run is immediate and later runs
        // come every 1000 ms.
        countdownSeconds = 60;
        countdownTimer = new Timer();
        countdownTimer.scheduleAtFixedRate(new LostPasswordCountdownTask(this),
                0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer and removes the listener, so no countdown tick or API reply reaches a
        // destroyed screen.
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (presenter != null) {
            presenter.removeListener(this);
        }
    }

    /**
     * 显示图形验证码对话框
     */
    public void showVerifyCodeDialog(Activity activity, String accountText,
                                     int codeLength, String url) {
        // The layout is inflated without a parent because it becomes the dialog window's content
        // after show().
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(
                R.layout.dialog_verification_code_message, null);
        TextView btnMsg = (TextView) layout.findViewById(R.id.btn_dlg_msg);
        ImageView finishMesDialog = (ImageView) layout
                .findViewById(R.id.finish_mes_dialog);
        ImageView ivImgCode = (ImageView) layout.findViewById(R.id.iv_img_code1);
        EditText imhortEidt = (EditText) layout
                .findViewById(R.id.et_dlg_share_import);

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in the custom content bring up the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // ImageLoader loads the captcha image from the server URL into the dialog.
        ImageLoader.getInstance().displayImage(url, ivImgCode);
        // The refresh listener gets the input field, the account, the dialog and the image view it
        // may need to update.
        btnMsg.setOnClickListener(new CaptchaRefreshClickListener(this, imhortEidt,
                activity, accountText, dialog, ivImgCode));
        finishMesDialog.setOnClickListener(new ResendEnableDismissListener(
                this, dialog));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);
        dialog.show();
        dialog.getWindow().setContentView(layout);
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Sets the dialog width to 80% of the screen width, so a 1080-pixel screen gives 864
        // pixels.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialog.getWindow().setAttributes(p);
    }

}
