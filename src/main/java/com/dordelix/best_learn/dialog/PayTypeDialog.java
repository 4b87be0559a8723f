/*
 * Dialog for paying for a TrainLesson: the user picks WeChat or Alipay, adjusts a quantity, and
 * sees the total, the coin deduction and the amount due. The plus, minus and count-edit listeners
 * all end in updatePriceViews, which multiplies the lesson's price and coins by count and passes
 * the results to setPrice and then setDeduction. setDeduction limits the deduction to the current
 * user's balance, caps the shown amount at 200 and derives actualPrice. The pay button hands the
 * results to PayListener, and show() requests fresh user data before displaying.
 */
package com.dordelix.best_learn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.UserPrefs;

public class PayTypeDialog extends Dialog {

    protected static final String TAG = PayTypeDialog.class.getSimpleName();

    Context context;

    // 布局
    View contentView;

    // 微信布局
    RelativeLayout wechatLayout;

    // 支付宝布局
    RelativeLayout alipayLayout;

    // 微信选中按钮
    RadioButton wechatRadio;

    // 支付宝选中按钮
    RadioButton alipayRadio;

    // 课程售价
    float price = 0;

    // 学币抵扣（现在是普通的书币）
    int deduction = 0;

    // 抵扣金额
    float deductionAmount = 0;

    // 课程实际售价
    float actualPrice = 0;

    // 1：微信支付 2：支付宝支付
    int payType = 1;

    public interface PayListener {

        void onPay(Dialog dialog, int payType, float actualPrice, int deduction);

    }

    // 当前选中按钮
    int selectedIndex = -1;

    /**
     * Set through setPayListener; PayClickListener4 does nothing while it is null.
     */
    PayListener payListener;

    // 立即支付按钮
    Button payButton;
    private TextView courseMoneyText;
    private TextView starDeductionText;
    private TextView deductionText;
    private TextView actualPayText;
    private TextView actualPayStarText;

    /**
     * 支付金额
     */
    String payMoneyText = "";

    /**
     * Quantity multiplier for the lesson's price and coins; the minus listener keeps it at 1 or
     * more, while typed input can store lower values.
     */
    int count = 1;

    TextView countText;
    EditText countEdit;
    ImageView minusButton;
    ImageView addButton;

    RelativeLayout countLayout;

    /**
     * Read by updatePriceViews for the unit price and coins, so it must be assigned before any
     * count control is used.
     */
    TrainLesson lesson;

    /**
     * 显示数量
     */
    final void showCountText() {
        // Called after plus and minus clicks to return from the edit box to the plain count text.
        countText.setVisibility(View.VISIBLE);
        countEdit.setVisibility(View.GONE);
    }

    /**
     * 更新价格视图
     */
    final void updatePriceViews() {
        // Worked case: a price of 100 and 50 coins with count 3 give a total of 300 and a
        // requested deduction of 150.
        countText.setText(String.valueOf(count));
        // This text is replaced two lines below when setDeduction writes the amount due after the
        // deduction.
        setActualPay(FormatUtil.formatDouble(lesson.getPrice() * count));
        // setPrice must run before setDeduction, because setDeduction reads price to work out
        // actualPrice.
        setPrice((float) (lesson.getPrice() * count));
        setDeduction(lesson.getCoins() * count);
    }

    /**
     * Only finds views and wires listeners; no price text is filled until setPrice, setDeduction
     * or a count change runs.
     */
    public PayTypeDialog(final Context ctx) {

        super(ctx, R.style.style_tran_dialog);

        this.context = ctx;

        contentView = View.inflate(context, R.layout.dialog_pay_type_select, null);

        wechatLayout = (RelativeLayout) contentView.findViewById(R.id.rl_wechat_pay);

        alipayLayout = (RelativeLayout) contentView.findViewById(R.id.rl_ali_pay);

        wechatRadio = (RadioButton) contentView.findViewById(R.id.rb_wechat);

        alipayRadio = (RadioButton) contentView.findViewById(R.id.rb_alipay);

        courseMoneyText = (TextView) contentView.findViewById(R.id.tv_course_money);

        starDeductionText = (TextView) contentView.findViewById(R.id.tv_star_deduction);

        deductionText = (TextView) contentView.findViewById(R.id.tv_deduction);

        actualPayText = (TextView) contentView.findViewById(R.id.tv_actual_pay);

        actualPayStarText = (TextView) contentView.findViewById(R.id.tv_actual_pay_star);

        // The two checked listeners uncheck each other's radio and set payType: 1 for WeChat, 2
        // for Alipay.
        wechatRadio.setOnCheckedChangeListener(new WechatCheckedListener2(this));

        alipayRadio.setOnCheckedChangeListener(new AlipayCheckedListener2(this));

        payButton = (Button) contentView.findViewById(R.id.btn_pay);

        payButton.setOnClickListener(new PayClickListener4(this));

        // 加减
        countText = (TextView) contentView.findViewById(R.id.tv_count);
        countEdit = (EditText) contentView.findViewById(R.id.et_count);
        minusButton = (ImageView) contentView.findViewById(R.id.iv_min);
        addButton = (ImageView) contentView.findViewById(R.id.iv_add);
        countLayout = (RelativeLayout) contentView.findViewById(R.id.rl_count);
        minusButton.setOnClickListener(new MinusCountClickListener(this));
        addButton.setOnClickListener(new AddCountClickListener(this));
        countText.setOnClickListener(new CountEditClickListener(this));
        // Typed quantities reach count through this watcher; the edit box is shown only after the
        // count text is tapped.
        countEdit.addTextChangedListener(new CountTextWatcher3(this));

        setContentView(contentView);

    }

    public PayTypeDialog setPrice(float price) {
        this.price = price;
        return this;
    }

    /**
     * Clamps the requested deduction to the cached user's balance: with a request of 150, a
     * balance of 500 keeps 150, a balance of 80 gives 80, and a balance of 0 gives 0. Without a
     * cached user, the request is kept unchanged. It then fills both deduction texts and
     * recomputes actualPrice from the current price.
     */
    public PayTypeDialog setDeduction(int deduction) {
        // 先和StartApplication缓存的数据对比获取学币(书币)信息
        this.deduction = deduction;
        User user = StarApplication.getInstance().getCurrentUser();
        if (user != null) {
            // The balance is truncated to an int before the comparison, so a balance of 0.9 counts
            // as 0.
            int coins = (int) user.getMoney();
            // 账号学币大于0
            if (coins > 0) {
                if (coins >= deduction) {
                    // 学币可全额抵扣
                    this.deduction = deduction;
                } else {
                    // 学币不能全额抵扣
                    this.deduction = coins;
                }
            } else {
                // 没有学币,不能抵扣
                this.deduction = 0;
            }
        }
        // 现在先写死200
        this.deductionAmount = this.deduction;
        // Only the shown and subtracted amount is capped: a deduction of 300 becomes an amount of
        // 200, and with a price of 300 actualPrice is 100. The deduction field stays at 300.
        if (deductionAmount >= 200) {
            deductionAmount = 200;
        }
        starDeductionText.setText(context.getString(R.string.str_star_deduction) + (int) deductionAmount);
        deductionText.setText(context.getString(R.string.str_star_deduction) + " - "
                + context.getResources().getString(R.string.str_money_identyfy) + (int) deductionAmount);
        if (deductionAmount == 0f) {
            actualPrice = price;
        } else {
            actualPrice = price - deductionAmount;
        }
        // The rounded value is both displayed and later passed to onPay.
        actualPrice = FormatUtil.roundFloat(actualPrice);
        // This replaces the text set by updatePriceViews with the amount after the deduction.
        setActualPay(context.getResources().getString(R.string.str_money_identyfy) + actualPrice);
        return this;
    }

    public PayTypeDialog setActualPay(String actualPay) {
        actualPayText.setText(context.getString(R.string.str_actual_pay) + actualPay);
        return this;
    }

    public PayTypeDialog setActualPayStar(String actualPayStar) {
        actualPayStarText.setText(actualPayStar);
        return this;
    }

    @Override
    public void show() {
        // A new client is made on every show; UserRefreshCallback stores the returned user, so
        // only setDeduction calls made after the result arrives see the refreshed balance.
        ApiClient client = new ApiClient(context);
        client.addListener(new UserRefreshCallback(this));
        client.getUserInfo("", UserPrefs.loadUser(context).getUid());
        super.show();
    }

    public PayTypeDialog setPayListener(PayListener listener) {
        this.payListener = listener;
        return this;
    }

}
