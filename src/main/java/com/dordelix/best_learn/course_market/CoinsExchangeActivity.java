/*
 * Lets the user turn a red-flower balance into coins. It loads the user's info, shows both
 * balances and how many coins the flowers cover, and submits an exchange after checking the input
 * against the displayed balance. In both the check and the displayed maximum, each coin costs 500
 * flowers. After a successful exchange, onResult reloads the info, which refreshes the balances
 * and clears the input, and sets a result for the calling screen.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

/**
 * 红花兑换星币
 */
public class CoinsExchangeActivity extends BaseActivity implements ResultCallback {


    @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.tv_right)
    TextView rightTextView;
    @ViewInject(R.id.tv_red_flower_balance)
    TextView redFlowerBalanceView;// 余额
    @ViewInject(R.id.et_exchange_coins)
    EditText exchangeInput;// coins输入框
    @ViewInject(R.id.tv_coins_balance)
    TextView coinsBalanceView;// coins余额
    @ViewInject(R.id.tv_can_deduct)
    TextView canDeductView;// 可抵扣金额

    ApiClient courseRequest;
    User user;
    long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins_exchange);
        ViewUtils.inject(this);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        titleView.setText("星币兑换");
        rightTextView.setVisibility(TextView.GONE);

        courseRequest = new ApiClient(this);
        courseRequest.addListener(this);
        user = UserPrefs.loadUser(this);
        // Assumes a stored user; userId is sent with each exchange request.
        userId = user.getUid();

        showLoading();
        // The reply is handled in onResult's user-info branch, which fills the balance views.
        courseRequest.getMyInfoAndRecharge();
    }

    /**
     * 界面点击监听
     */
    @OnClick({R.id.btn_left, R.id.btn_exchange, R.id.tv_right})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_exchange:// 兑换
                String coinsInput = exchangeInput.getText().toString().trim();
                // The flower balance is parsed back from the text onResult wrote into the view,
                // not from a stored number; for text like "1500.0朵" the integer part kept below is
                // "1500".
                String balance = redFlowerBalanceView.getText().toString().trim();
                if (TextUtils.isEmpty(coinsInput)) {
                    ToastUtils.showToast(this, "请输入兑换星币数!");
                } else {
                    if (Integer.valueOf(coinsInput) <= 0) {
                        ToastUtils.showToast(this, "请输入大于0的星币数方可兑换");
                    } else {
                        // If no balance is shown yet because the info has not loaded, the click
                        // does nothing.
                        if (!TextUtils.isEmpty(balance)) {
                            balance = balance.substring(0, balance.indexOf("."));// 截取整数部分
                            // Each coin needs 500 flowers: 3 coins require 1500, so a balance of
                            // 1499 is refused and 1500 is accepted. The long multiplier keeps the
                            // product from overflowing int.
                            if (Integer.valueOf(coinsInput) * 500L > Integer.valueOf(balance)) {
                                ToastUtils.showToast(this, "抱歉,您可兑换的红花数余额不足");
                            } else {
                                showLoading();
                                // Sends the count as the entered text; the reply comes back to
                                // onResult's exchange branch.
                                courseRequest.replaceFlowerCoins(userId, coinsInput);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(String url, Object result, boolean success) {
        dismissLoading();
        // The two requests are told apart by their URL templates.
        if ("http://client.example/ws/user.do?action=flowerReplaceCoins&replaceCoins={replaceCoins}&uid={uid}".equals(url)) {// 兑换
            if (success) {
                ResponseMsg msg = (ResponseMsg) result;
                ToastUtils.showToast(this, msg.getMsg());
                showLoading();
                // Reloads the info so both balances and the allowance reflect the exchange.
                courseRequest.getMyInfoAndRecharge();
                // 设置并通知回到上个界面
                setResult(99999);
            } else {
                ToastUtils.showToast(this, "兑换出现异常");
            }
        } else if ("http://client.example/ws/user.do?action=getMyInfoAndRecharge".endsWith(url)) {// 个人信息
            if (success) {
                ResponseMsg msg = (ResponseMsg) result;
                if (msg.getT() != null) {
                    User coinsUser = (User) msg.getT();
                    redFlowerBalanceView.setText(coinsUser.getFlowers() + "朵");// 红花数
                    coinsBalanceView.setText(coinsUser.getMoney() + "个");// coins数
                    if (coinsUser.getFlowers() >= 0) {
                        // The float division gives text such as "3.0" for 1500 flowers or "2.998"
                        // for 1499; the part before the dot is the whole number of coins the
                        // flowers cover.
                        String coinsCount = String.valueOf(coinsUser.getFlowers() / 500f);
                        int index = coinsCount.indexOf(".");
                        // Replaces the {count} placeholder in the string resource with that whole
                        // number.
                        canDeductView.setText(getResources().getString(R.string.str_can_deduct).replace("{count}", coinsCount.substring(0, index)));
                    }
                    // Clears the input after each refresh, including the one that follows an
                    // exchange.
                    exchangeInput.setText("");
                }
            } else {
                ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
            }
        }
    }

}
