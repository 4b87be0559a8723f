/*
 * Recharge screen for the 星币 balance. init registers the activity as the ApiClient listener and
 * requests the user's info and recharge templates. onResult fills the header and builds a grid
 * from the templates, with an extra "other" cell appended at the end. Tapping a template cell
 * copies its amount and id into moneyEdit and couponId and opens PayTypeDialog; the "other" cell
 * shows a free-amount field whose coin preview afterTextChanged works out from rechargeRate. When
 * WeChat or Alipay payment info arrives in onResult, it is passed to payWithWechat or
 * payWithAlipay.
 */
package com.dordelix.best_learn.course_market;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.RechargeAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.dialog.PayTypeDialog;
import com.dordelix.best_learn.pojo.RechargeRecord;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.CircleImageView;
import com.dordelix.best_learn.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class XingBiChongZhiActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener, ResultCallback {

    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.tv_phone)
    private TextView phoneView;
    @ViewInject(R.id.tv_coins)
    private TextView coinsView;
    @ViewInject(R.id.tv_right)
    private TextView rightView;
    @ViewInject(R.id.avatar)
    CircleImageView avatarView;

    @ViewInject(R.id.tv_icons)
    private TextView iconsView;
    @ViewInject(R.id.et_money)
    EditText moneyEdit;
    @ViewInject(R.id.ll_other)
    private LinearLayout otherLayout;
    private MyGridView gridView;

    private RechargeAdapter adapter;

    private User user;
    List<RechargeRecord> records = new ArrayList<RechargeRecord>();
    /**
     * Index of the last tapped grid cell; it equals records.size() - 1 only for the appended
     * "other" cell.
     */
    private int selectedPosition = 0;

    ApiClient presenter = null;
    /**
     * Coins per unit of money for typed amounts. It stays 1.2 until onResult replaces it with the
     * user's rate; at 1.2, 50 gives (int)(50 * 1.2) = 60 coins.
     */
    private float rechargeRate = 1.2f;// 如果是其他

    static final  String  TAG = XingBiChongZhiActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_xingbi_chongzhi);

        // Must run after setContentView and before init, because init uses the injected views such
        // as titleView and moneyEdit.
        ViewUtils.inject(this);

        init();
    }

    private void init() {
        // Adding the activity as a listener makes every request's result arrive in onResult.
        presenter = new ApiClient(context);
        presenter.addListener(this);

        titleView.setText("星币充值");

        rightView.setVisibility(View.VISIBLE);
        rightView.setText("充值记录");

        // gridView has no @ViewInject, so it is looked up by hand; the transparent selector hides
        // the default press highlight, and the chosen cell is marked through
        // adapter.setSelectedPosition instead.
        gridView = (MyGridView) findViewById(R.id.grid);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        gridView.setOnItemClickListener(this);

        moneyEdit.addTextChangedListener(this);

        // The free-amount area stays hidden until the "other" cell is chosen.
        otherLayout.setVisibility(View.GONE);

        // The loading indicator is dismissed at the start of onResult, whatever url the result is
        // for.
        showLoading();
        presenter.getMyInfoAndRecharge();
    }

    @OnClick({ R.id.btn_left, R.id.tv_right, R.id.tv_chongzhi })
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_chongzhi:
                // The dialog opens only when the amount field has text, whether it came from a
                // template cell or was typed.
                if (!StringUtils.isEmpty(moneyEdit.getText().toString())) {
                    showConfirmDialog();
                } else {
                    ToastUtils.showToast(this, "请选择或者输入您要充值的金额");
                }
                break;
            case R.id.tv_right:
                NavigationUtils.openPayRecord(this);
                break;
            default:
                break;
        }
    }

    /**
     * payType is 2 after a template cell is picked and 1 for a typed amount; couponId holds the
     * picked template's id, or 0 for "other".
     */
    int payType = 1;
    int couponId = 0;

    /**
     * Given to AliPayHelper in payWithAlipay, so that Alipay results reach a PayCallbackListener
     * bound to this activity.
     */
    private AliPayHelper.PayCallback payListener = new PayCallbackListener(this);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        selectedPosition = position;
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Maps the tap to a case: the last position gives 6 ("other"), and any other position
        // gives min(position, 5). With 8 templates plus "other", position 7 gives 5 and position 8
        // gives 6. Cases 0 to 5 all do the same work for the tapped record.
        switch (position == records.size() - 1 ? 6 : Math.min(position, 5)) {
        case 0:
            // setText fires afterTextChanged, which does nothing here because selectedPosition is
            // already set to a cell that is not the last one.
            moneyEdit.setText(records.get(selectedPosition).getPaid() + "");
            iconsView.setText("到账：" + records.get(selectedPosition).getCoins()
                    + "星币");
            couponId = records.get(0).getId();
            payType = 2;
            otherLayout.setVisibility(View.GONE);
            // iconsView keeps its "到账" text while hidden, and showConfirmDialog reads that text.
            iconsView.setVisibility(View.GONE);

            showConfirmDialog();
            break;
        case 1:
            moneyEdit.setText(records.get(selectedPosition).getPaid() + "");
            iconsView.setText("到账：" + records.get(selectedPosition).getCoins()
                    + "星币");
            couponId = records.get(selectedPosition).getId();
            payType = 2;
            otherLayout.setVisibility(View.GONE);
            iconsView.setVisibility(View.GONE);

            showConfirmDialog();
            break;
        case 2:
            moneyEdit.setText(records.get(selectedPosition).getPaid() + "");
            iconsView.setText("到账：" + records.get(selectedPosition).getCoins()
                    + "星币");
            couponId = records.get(selectedPosition).getId();
            payType = 2;
            otherLayout.setVisibility(View.GONE);
            iconsView.setVisibility(View.GONE);

            showConfirmDialog();
            break;
        case 3:
            moneyEdit.setText(records.get(selectedPosition).getPaid() + "");
            iconsView.setText("到账：" + records.get(selectedPosition).getCoins()
                    + "星币");
            couponId = records.get(selectedPosition).getId();
            payType = 2;
            otherLayout.setVisibility(View.GONE);
            iconsView.setVisibility(View.GONE);

            showConfirmDialog();
            break;
        case 4:
            moneyEdit.setText(records.get(selectedPosition).getPaid() + "");
            iconsView.setText("到账：" + records.get(selectedPosition).getCoins()
                    + "星币");
            couponId = records.get(selectedPosition).getId();
            payType = 2;
            otherLayout.setVisibility(View.GONE);
            iconsView.setVisibility(View.GONE);

            showConfirmDialog();
            break;
        case 5:
            moneyEdit.setText(records.get(selectedPosition).getPaid() + "");
            iconsView.setText("到账：" + records.get(selectedPosition).getCoins()
                    + "星币");
            couponId = records.get(selectedPosition).getId();
            payType = 2;
            otherLayout.setVisibility(View.GONE);
            iconsView.setVisibility(View.GONE);

            showConfirmDialog();
            break;
        // No dialog opens for "other"; the user types an amount and then presses tv_chongzhi. The
        // setText("") call fires afterTextChanged with empty text, which also hides iconsView.
        case 6:
            otherLayout.setVisibility(View.VISIBLE);
            iconsView.setVisibility(View.VISIBLE);

            couponId = 0;
            payType = 1;
            moneyEdit.setText("");
            iconsView.setVisibility(View.GONE);

            break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only typing in the "other" state is handled; the setText calls made for template cells
        // pass through unchanged.
        if (selectedPosition == records.size() - 1) {
            // A typed amount may not start with 0; the field is cleared and a toast asks for a
            // first digit from 1 to 9.
            if (s.toString().indexOf("0") == 0) {
                moneyEdit.setText("");
                ToastUtils.showToast(this, "请您输入的第一位数为1~9!");
            }
            if (!StringUtils.isEmpty(s.toString())) {
                // Coins are truncated: 7 at rate 1.2 gives 8.4, which becomes 8. Integer.valueOf
                // throws NumberFormatException for text that is not an int, such as anything above
                // 2147483647.
                iconsView.setText("到账："
                        + (int) (Integer.valueOf(s.toString()) * rechargeRate)
                        + "星币");

                payType = 1;
                if (iconsView.getVisibility() == View.GONE) {
                    iconsView.setVisibility(View.VISIBLE);
                }
            } else {
                if (iconsView.getVisibility() == View.VISIBLE) {
                    iconsView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The dialog is given the amount text and the "到账" text for display, plus a
     * RechargeDialogListener that holds this activity.
     */
    private void showConfirmDialog() {
        PayTypeDialog dialog = new PayTypeDialog(context);
        dialog.setActualPay(moneyEdit.getText().toString());
        dialog.setActualPayStar(iconsView.getText().toString());
        dialog.setPayListener(new RechargeDialogListener(this));
        dialog.show();
    }

  
    @Override
    public void onResult(String url, Object success, boolean result) {
        dismissLoading();
        if ("http://client.example/ws/user.do?action=getMyInfoAndRecharge".endsWith(url)) {
            if (result) {
                ResponseMsg r = (ResponseMsg) success;
                if (r.getT() != null) {
                    // The server's user replaces the default rechargeRate and supplies the
                    // nickname, avatar, balance and templates.
                    user = (User) r.getT();
                    rechargeRate = user.getRechargeRate();
                    phoneView.setText(user.getPetName());
                    String photo = user.getAvatar();
                    ImageLoader.getInstance().displayImage(photo, avatarView); 
                    coinsView.setText("余额：" + (int) user.getMoney() + "星币");
                    // records is replaced by the server's template list, and a record with paid -1
                    // and type 0 is appended to it, so the last grid position always means
                    // "other".
                    records = user.getRechargeTemplates();
                    RechargeRecord record = new RechargeRecord();
                    record.setPaid(-1);// 标识的是其他
                    record.setType(0);
                    records.add(record);
                    adapter = new RechargeAdapter(XingBiChongZhiActivity.this,
                            records);
                    gridView.setAdapter(adapter);
                }

            } else {
                ToastUtils.showToast(context,
                        getResources().getString(R.string.tip_get_data_failure));
            }
        }else if ("http://client.example/money/wxChargePayInfo.do?payFee={payFee}&type={type}&couponId={couponId}".equals(url)) {
            if (result) {
                WeChatPayInfo payHelper = (WeChatPayInfo) success;
                payWithWechat(payHelper);
            } else {
                ToastUtils
                        .showToast(
                                context,
                                getResources()
                                        .getString(
                                                R.string.tip_get_wechat_prepare_pay_info_failure));
            }
        } else if ("http://client.example/money/aliChargeOrderInfo.do?total_fee={total_fee}&type={type}&couponId={couponId}".equals(url)) {
            if (result) {
                String orderInfo = (String) success;
                payWithAlipay(orderInfo);
            } else {
                ToastUtils.showToast(context, getResources()
                        .getString(R.string.tip_get_ali_prepare_pay_info_failure));
            }
        }
    }
    
    /**
     * Builds a WeChat pay request from the fields in the server's pay info, with the package value
     * fixed to "Sign=WXPay", and sends it through the PayManager singleton; the payment outcome is
     * not handled in this method.
     */
    private void payWithWechat(WeChatPayInfo payHelper) {
        WeChatPayRequest request = new WeChatPayRequest.Builder()
            .setContext(this)
            .setAppId(payHelper.appId)
            .setPartnerId(payHelper.partnerId)
            .setPrepayId(payHelper.prepayId)
            .setPackageValue("Sign=WXPay")
            .setNonceStr(payHelper.nonceStr)
            .setTimeStamp(payHelper.timeStamp)
            .setSign(payHelper.sign)
            .build();
        PayManager.getInstance().sendPayRequest(request);
    }

    /**
     * Hands the server's order string to a new AliPayHelper that is bound to this activity and
     * reports to payListener.
     */
    private void payWithAlipay(String orderInfo) {
        AliPayHelper helper = new AliPayHelper();
        helper.setActivity(this);
        helper.setPayCallback(payListener);
        helper.pay(orderInfo);
    }
}
