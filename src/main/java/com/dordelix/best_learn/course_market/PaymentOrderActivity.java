/*
 * Runs a payment screen for a course package. The package comes from the launching intent; the
 * user picks a quantity, a recommended organization and optionally a coupon, sees the resulting
 * price, and submits through one of three channels. Every network request goes through one
 * ApiClient, and all replies come back to onResult, which dispatches on the request's URL template
 * and updates shared fields such as productProperty, user, coupons and the organization lists.
 * refreshPrice keeps the price fields consistent and must run after any of its inputs change.
 * WeChat payment starts from the prepay reply, Alipay from the returned order string, and
 * installments hand off to a web page, while a broadcast receiver is registered at creation and
 * unregistered on destroy.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.adapter.CouponAdapter;
import com.dordelix.best_learn.adapter.OrganizationAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.pojo.Coupon;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.OrganizationJoin;
import com.dordelix.best_learn.pojo.PadPayInfo;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ProductProperty;
import com.dordelix.best_learn.pojo.RandomValue;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.ui.WebViewActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements ResultCallback so that packageApi delivers every asynchronous reply to onResult on
 * this activity.
 */
public class PaymentOrderActivity extends BaseActivity implements ResultCallback {

    @ViewInject(R.id.tv_title)
    private   TextView titleText;
    @ViewInject(R.id.tv_select_org)
    TextView orgSelectText;
    @ViewInject(R.id.tv_select_coupon)
    TextView couponSelectText;
    @ViewInject(R.id.tv_count)
    private TextView countText;
    @ViewInject(R.id.et_count)
    private EditText countEdit;
    @ViewInject(R.id.tv_course_name)
    private TextView courseNameText;
    @ViewInject(R.id.tv_original_cost)
    private TextView originalCostText;
    @ViewInject(R.id.tv_reduce_star)
    private TextView reduceStarText;
    @ViewInject(R.id.tv_concession)
    private TextView concessionText;
    @ViewInject(R.id.tv_concession2)
    private TextView concessionText2;
    @ViewInject(R.id.tv_real_pay)
    private TextView realPayText;
    @ViewInject(R.id.tv_real_pay2)
    private TextView realPayText2;
    @ViewInject(R.id.rb_wechat)
    private  RadioButton wechatPayRadio;
    @ViewInject(R.id.rb_alipay)
    private RadioButton alipayRadio;
    @ViewInject(R.id.rb_fenqi)
    private RadioButton installmentRadio;
    /**
     * Re-read from the package's product property on each refreshPrice call and shown and
     * subtracted as a currency deduction.
     */
    private int coins;
    private float unitPrice;
    /**
     * unitPrice times quantity, rounded with FormatUtil.roundFloat; payFee is what remains after
     * the coin deduction and coupon discount.
     */
    private float totalPrice;
    float payFee;
    int provinceId;
    /**
     * Starts as the application's stored address and is passed with every organization lookup.
     */
    String searchParam = "";
    ApiClient packageApi;
    CoursePackage coursePackage;
    List<OrganizationJoin> recommendedOrgs;
    List<OrganizationJoin> searchedOrgs;
    List<Coupon> coupons = null;
    /**
     * Set by the payInfo reply; its first property becomes productProperty, whose id is sent with
     * every order, so productProperty stays null until that reply arrives.
     */
    PadPayInfo payInfo;
    ProductProperty productProperty;
    OrganizationAdapter orgAdapter;
    CouponAdapter couponAdapter;
    User user;
    private int courseId;
    private int quantity = 1;
    int payType = 1;//1表示微信 2表示支付宝 3表示分期
    String inviteCode="JG0";
    int appointId =0;
    int selectedIndex = -1;
    /**
     * Placed in the selection code sent with each order.
     */
    int orgId=0;
    /**
     * Subtracted in refreshPrice; zero means no coupon discount applies.
     */
    float couponDiscount =0;
    int couponId =0;
    int pendingAppointId = 0;
    String outTradeNo;
    Boolean isPaying=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_order);
        // Injection must follow setContentView so the annotated fields can be found in the
        // inflated layout; initData relies on them being set.
        ViewUtils.inject(this);
        initData();
    }

    private void initData(){
        titleText.setText("支付订单");
        wechatPayRadio.setChecked(true);
        packageApi = new ApiClient(this);
        // The callback is attached before any request is made, so no reply is lost; the receiver
        // registered next must be matched by unregisterReceiver in onDestroy.
        packageApi.setCallback(this);
        registerPayReceiver();
        searchParam =  StarApplication.getInstance().address;

        courseId = getIntent().getIntExtra("mCourseId", 0);
        coursePackage = (CoursePackage) getIntent().getSerializableExtra("mCoursePackage");

        // The stored user is loaded first so a uid exists for the request and for buildOutTradeNo
        // even before the fresh user info arrives.
        user =UserPrefs.loadUser(context);
        packageApi.getUserInfoV2("",user.getUid());

        // coursePackage is null when the intent lacks the extra; prices are only shown when it is
        // present, because refreshPrice dereferences it.
        if(coursePackage!=null){
            courseNameText.setText(coursePackage.getName());
            // Both values start at one unit's price because quantity starts at 1.
            unitPrice = coursePackage.getProductProperty().getPrice();
            totalPrice = coursePackage.getProductProperty().getPrice();
            refreshPrice();
        }
    }

    @OnClick({R.id.tv_sure, R.id.iv_min, R.id.iv_add,R.id.tv_select_org,
            R.id.tv_select_coupon,R.id.rb_wechat,R.id.rb_alipay,R.id.rb_fenqi,R.id.iv_back})
    public void viewOnclick(View v){

        switch (v.getId()) {
            case R.id.iv_min:
                // The minus button never takes quantity below 1; at 1 it only refreshes the count
                // and price display.
                if(quantity==1){
                    updateQuantity();
                    showQuantityOnly();
                    return;
                }
                quantity = quantity-1;
                updateQuantity();
                showQuantityOnly();
                break;
            case R.id.iv_add:
                // Example: with unitPrice 50, going from 2 to 3 makes totalPrice 150 before the
                // deductions in refreshPrice.
                quantity = quantity+1;
                updateQuantity();
                showQuantityOnly();
                break;
            case R.id.tv_sure:
                String orgName = orgSelectText.getText().toString();
                // The order only proceeds once an organization is chosen; an empty label or one
                // still showing the prompt text means none has been picked.
                if (TextUtils.isEmpty(orgName)||orgName.equals("请选择推荐机构")) {
                    ToastUtils.showToast(context, "请选择推荐机构");
                } else {
                    // A computed fee of exactly zero also stops submission here.
                    if(payFee==0){
                        ToastUtils.showToast(context, "请完善信息");
                        return;
                    }
                    if (TextUtils.isEmpty(orgName)||orgName.equals("请选择优惠券")) {
                        couponId=0;
                    }
                    //判断是否微信支付,1表示微信 2表示支付宝支付 3表示分期
                    if (payType==1){
                        // WeChat takes the fee in the smallest currency unit; rounding rather than
                        // casting keeps 19.99 (whose float product may be 1998.999…) at 1999.
                        int fee = Math.round(payFee*100);
                        // A fresh trade number is made for every submission; the prepay reply is
                        // handled in onResult, which then starts the WeChat payment.
                        outTradeNo = buildOutTradeNo();
                        packageApi.payWxPackageWithCoupon(coursePackage.getId(),buildSelectionCode(),coins, fee,outTradeNo,
                                inviteCode,productProperty.getId(),quantity,appointId,couponId);
                    }else if(payType==2){
                        // submitPackageOrder makes its own trade number and requests the order
                        // string that onResult passes to startAlipay.
                        submitPackageOrder(coursePackage,payFee,coins,buildSelectionCode(),inviteCode,quantity,appointId,couponId);
                    }else if (payType ==3){
                        // Installment payment passes all order data to WebViewActivity and
                        // finishes this screen, so no payment reply returns here for this channel.
                        outTradeNo = buildOutTradeNo();
                        try {
                            Intent intent = new Intent(this,WebViewActivity.class);
                            intent.putExtra("code","FEN_QI");//分期
                            intent.putExtra("selection",buildSelectionCode());
                            intent.putExtra("coins",coins);
                            intent.putExtra("title","银联支付");
                            intent.putExtra("payFee",payFee);
                            intent.putExtra("amount",quantity);
                            intent.putExtra("packageId",coursePackage.getId());
                            intent.putExtra("propertyId",productProperty.getId());
                            intent.putExtra("inviteCode",inviteCode);
                            intent.putExtra("appointId",appointId);
                            intent.putExtra("couponId",couponId);
                            // UTF-8 is a charset every Java platform must support, so the catch is
                            // not expected to run.
                            intent.putExtra("body", URLEncoder.encode(coursePackage.getName(),"UTF-8"));
                            intent.putExtra("out_trade_no",outTradeNo);
                            startActivity(intent);
                            finish();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.tv_select_org:
                // The loading indicator shown here is dismissed at the top of onResult when the
                // reply arrives.
                showLoading();
                packageApi.getOrgsByPackage(coursePackage.getId(), searchParam);
                break;
            case R.id.tv_select_coupon:
                showLoading();
                packageApi.getUserCoupon(coursePackage.getId(),0);
                break;
            case R.id.rb_wechat:
                // Each radio button is handled on its own, so the other two are unchecked by hand;
                // payType is only read when the order is submitted.
                alipayRadio.setChecked(false);
                installmentRadio.setChecked(false);
                payType=1;
                break;
            case R.id.rb_alipay:
                wechatPayRadio.setChecked(false);
                installmentRadio.setChecked(false);
                payType =2;
                break;
            case R.id.rb_fenqi:
                wechatPayRadio.setChecked(false);
                alipayRadio.setChecked(false);
                payType=3;
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Recomputes the total from unitPrice and quantity, rounds it, then refreshes every price
     * label so payFee follows the new quantity.
     */
    private void updateQuantity(){
        countText.setText(String.valueOf(quantity));
        totalPrice =  unitPrice * quantity;
        totalPrice = FormatUtil.roundFloat(totalPrice);
        refreshPrice();
    }

    /**
     * Switches the count area to its read-only text form and hides the editable field.
     */
    private void showQuantityOnly(){
        countText.setVisibility(View.VISIBLE);
        countEdit.setVisibility(View.GONE);
    }

    @Override
    public void onResult(String url, Object data, boolean flag) {
        dismissLoading();
        if ("http://client.example/ws/coursePackage.do?action=getOrgByParam&pageNumber=1&packageId={packageId}&province={province}".equals(url)) {
            ResponseMsg responseMsg = (ResponseMsg) data;
            if (flag) {
                // A missing page or an empty list gives a toast; otherwise the list is stored and
                // the organization dialog opens.
                if(responseMsg.getT()==null||((PageBean)responseMsg.getT()).getDataList()==null||((PageBean)responseMsg.getT()).getDataList().isEmpty()){
                    ToastUtils.showToast(PaymentOrderActivity.this,"暂无机构!");
                }else{
                    recommendedOrgs=((PageBean)responseMsg.getT()).getDataList();
                    showOrganizationDialog(recommendedOrgs);
                }
            } else {
                ToastUtils.showToast(this, responseMsg == null ? getResources().getString(R.string.tip_get_data_failure) : responseMsg.getMsg());
            }
        } else if ("http://client.example/ws/coursePackage.do?action=payInfo&id={id}&oid={oid}".equals(url)) {
            // The first product property sets unitPrice, payFee and totalPrice to one unit's
            // price; refreshPrice then recomputes payFee from the deductions.
            payInfo = (PadPayInfo) data;
            if(payInfo != null && !payInfo.getPropertties().isEmpty()){
                productProperty=(ProductProperty)payInfo.getPropertties().get(0);
                unitPrice=productProperty.getPrice();
                payFee=productProperty.getPrice();
                totalPrice =productProperty.getPrice();
                refreshPrice();
            }
        }  else if ("http://client.example/ws/coursePackage.do?action=getOrgByParam&pageNumber=1&packageId={packageId}&province={province}&searchParam={searchParam}".equals(url)) {
            // Search results replace the contents of the open organization dialog through
            // orgAdapter, which exists only after showOrganizationDialog has run.
            ResponseMsg responseMsg = (ResponseMsg) data;
            if (flag) {
                if(responseMsg.getT()==null||((PageBean)responseMsg.getT()).getDataList()==null||((PageBean)responseMsg.getT()).getDataList().isEmpty()){
                    ToastUtils.showToast(PaymentOrderActivity.this,responseMsg.getMsg());
                }else{
                    searchedOrgs=((PageBean)responseMsg.getT()).getDataList();
                    orgAdapter.clear();
                    orgAdapter.appendItems(searchedOrgs);
                }
            } else {
                ToastUtils.showToast(this, responseMsg == null ? getResources().getString(R.string.tip_get_data_failure) : responseMsg.getMsg());
            }
        } else if("http://client.example/ws/coursePackage.do?action=userCoupon&courseId={courseId}&type={type}".equals(url)) {
            ResponseMsg responseMsg = (ResponseMsg) data;
            if (flag) {
                // An absent or empty coupon list shows the server message; otherwise the coupon
                // dialog opens with it.
                if(responseMsg.getT()==null||((List<Coupon>)responseMsg.getT()).isEmpty()){
                    ToastUtils.showToast(PaymentOrderActivity.this,responseMsg.getMsg());
                }else{
                    coupons=(List<Coupon>)responseMsg.getT();
                    showCouponDialog(coupons);
                }
            } else {
                ToastUtils.showToast(this, responseMsg == null ? getResources().getString(R.string.tip_get_data_failure) : responseMsg.getMsg());
            }
        } else if ("http://client.example/ws/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&appointId={appointId}&couponId={couponId}".equals(url)) {
            // Without prepay data the WeChat payment cannot start, so a failure toast is shown and
            // nothing else happens.
            if (!flag) {
                ToastUtils.showToast(context, getResources().getString(R.string.tip_get_wechat_prepare_pay_info_failure));
                return;
            }
            startWeChatPay((WeChatPayInfo) data);
        } else if ("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}".equals(url)) {
            // On success the reply is the order string handed to the Alipay helper.
            if (!flag) {
                ToastUtils.showToast(context, getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
                return;
            }
            startAlipay((String) data);
        } else if ("http://client.example/ws/user.do?action=myInfo2&uid={uid}".equals(url)) {
           if (!flag) {
                ToastUtils.showToast(context, getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
               return;
            }
            ResponseMsg responseMsg = (ResponseMsg) data;
            // The user is only replaced when the payload is present, so the stored user loaded in
            // initData remains otherwise.
            if(responseMsg.getT() != null){
                user = (User) responseMsg.getT();
            }
        } else if ("http://client.example/ws/user.do?action=getPacket&type=1".equals(url)){
            // A successful reply with a packet opens RedPacketDialogActivity with its id, type 1
            // and packet style; a null payload is ignored.
            if(flag)
            {
                ResponseMsg responseMsg = (ResponseMsg)data;
                if(responseMsg.getT() == null)
                    return;

                RedPacket redPacket = (RedPacket) responseMsg.getT();
                Intent intent = new Intent(this, RedPacketDialogActivity.class);
                intent.putExtra("ID", redPacket.getId());
                intent.putExtra("type", 1);
                intent.putExtra("packetStyle", redPacket.getPacketStyle());
                startActivity(intent);
            }
        }


    }

    /**
     * Example: totalPrice 300, coins 20, couponDiscount 15 gives payFee 265 and a shown saving of
     * 35. coins is re-read from coursePackage every call, so coursePackage must be non-null.
     */
    final void refreshPrice() {
        coins = coursePackage.getProductProperty().getCoins();
        originalCostText.setText("¥"+unitPrice);
        reduceStarText.setText("-¥"+coins);
        payFee = totalPrice - coins - couponDiscount;
        payFee = FormatUtil.roundFloat(payFee);
        concessionText.setText("已优惠  ¥" + FormatUtil.roundFloat(coins+couponDiscount));
        concessionText2.setText("已优惠  ¥" + FormatUtil.roundFloat(coins+couponDiscount));
        realPayText.setText("¥" + payFee);
        realPayText2.setText("¥" + payFee);
    }

    private void showOrganizationDialog(List<OrganizationJoin> datas) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.org_list, null);

        // The title feature is requested before show, as Android requires features before content
        // is added; window size, animation and content are applied after show.
        final Dialog dialog = new Dialog(this, 0);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Display display = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        // Example: a display 1080 pixels wide gives a dialog 918 pixels wide.
        dialogParams.width = (int) (display.getWidth() * 0.85); // 设置为屏幕的0.85
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

        dialog.getWindow().setAttributes(dialogParams);
        dialog.getWindow().setContentView(view);
        final TextView confirmTextView = (TextView) view.findViewById(R.id.tv_confrim);
        final TextView cancelTextView = (TextView) view.findViewById(R.id.tv_cancel);

        ImageView imageView = (ImageView)view.findViewById(R.id.iv_back);
        imageView.setVisibility(View.GONE);

        ListView orgListView =(ListView) view.findViewById(R.id.lv_org);
        final EditText searchEditText = (EditText) view.findViewById(R.id.et_search);
        searchEditText.setHint("搜索机构");
        final ImageView searchImageView = (ImageView) view.findViewById(R.id.imv_search);

        // Clears every checked flag so no earlier choice shows as selected when the dialog
        // reopens.
        for(int i=0;i<datas.size();i++){
            datas.get(i).setIsChecked(false);
        }
        orgAdapter = new OrganizationAdapter(this, datas);
        orgListView.setAdapter(orgAdapter);
        // The item, confirm, cancel and search listeners each receive this activity; confirm also
        // gets the list and the dialog, and search gets the search field.
        orgListView.setOnItemClickListener(new PaymentOrderItemClickListener(this));

        confirmTextView.setOnClickListener(new OrganizationConfirmClickListener(this,datas,dialog));

        cancelTextView.setOnClickListener(new DismissClickListener3(this,dialog));
        searchImageView.setOnClickListener(new SubmitTextClickListener(this,searchEditText));

    }

    /**
     * Shows the coupons in a full-width dialog anchored to the bottom; item clicks and
     * confirmation go to listeners that receive this activity, the list and the dialog.
     */
    private void showCouponDialog(List<Coupon> datas) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.dialog_coupon, null);

        final Dialog dialog = new Dialog(this, 0);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Display display = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        dialogParams.width = display.getWidth();
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setAttributes(dialogParams);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        TextView confirmTextView = (TextView) view.findViewById(R.id.tv_sure);

        ListView couponListView =(ListView) view.findViewById(R.id.lv_content);

        couponAdapter = new CouponAdapter(this, datas);
        couponListView.setAdapter(couponAdapter);
        couponListView.setOnItemClickListener(new ItemSelectListener(this));

        confirmTextView.setOnClickListener(new CouponSelectClickListener(this,datas,dialog));

    }

    /**
     * Builds "<yyyyMMddHHmmss time><getRandomNum(2) result>-<packageId>-<uid>"; for package 15 and
     * uid 42 it ends in "-15-42". The user must already be loaded.
     */
    private String buildOutTradeNo(){
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        StringBuilder builder = new StringBuilder();
        builder.append(format.format(new Date())).append(RandomValue.getRandomNum(2))
                .append("-").append(coursePackage.getId()).append("-").append(user.getUid());
        return builder.toString();
    }

    /**
     * Joins provinceId, orgId, the constant 1 and courseId with dashes; provinceId 0, orgId 7 and
     * courseId 12 give "0-7-1-12".
     */
    private String buildSelectionCode(){
        StringBuilder sb = new StringBuilder();
        sb.append(provinceId).append("-").append(orgId).append("-").append(1).append("-").append(courseId);
        return  sb.toString();
    }

    /**
     * Uses the package name as subject and body, falling back to a fixed label when it is null,
     * and stores the new trade number in outTradeNo before the request.
     */
    private void submitPackageOrder(CoursePackage coursePackage,float payFee,int coins,String selection,String inviteCode,int amount,int appointId,int couponId){
        String subject = coursePackage.getName() == null?"平板购买":coursePackage.getName();
        String body = coursePackage.getName() == null?"平板购买":coursePackage.getName();
        outTradeNo = buildOutTradeNo();
        packageApi.aliCoursePackageCouponOrder(subject, body, payFee, coins, coursePackage.getId(),selection,outTradeNo,inviteCode,productProperty.getId(),amount,appointId,couponId);
    }

    private void startWeChatPay(WeChatPayInfo data) {
        // Copies the prepay fields from the server reply into the request; the package value is
        // the fixed "Sign=WXPay" string used by the WeChat app payment protocol.
        WeChatPayRequest request = new WeChatPayRequest.Builder().setContext(this).setAppId(data.appId).setPartnerId(data.partnerId).setPrepayId(data.prepayId).setPackageValue("Sign=WXPay").setNonceStr(data.nonceStr).setTimeStamp(data.timeStamp).setSign(data.sign).build();
        PayManager.getInstance().sendPayRequest(request);
    }

    /**
     * The Alipay helper reports its outcome through payCallback, created once for this activity.
     */
    private void startAlipay(String orderSourse) {
        AliPayHelper aliPayHelper = new AliPayHelper();
        aliPayHelper.setActivity(this);
        aliPayHelper.setPayCallback(payCallback);
        aliPayHelper.pay(orderSourse);
    }

    /**
     * Created when the activity is constructed, with this activity passed in, so one instance
     * serves every Alipay attempt.
     */
    private AliPayHelper.PayCallback payCallback = new PaymentOrderPayCallback(this);

    private WeChatPayReceiver payReceiver = new WeChatPayResultReceiver(this);

    /**
     * Listens for three payment result actions; registration happens once in initData.
     */
    private void registerPayReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_PAY_COURSE");
        intentFilter.addAction("ACTION_PAY_PACKAGE_COURSE");
        intentFilter.addAction("ACTION_PAY_PACKAGE_SECREATE");
        registerReceiver(payReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initData before the activity is torn down, so it
        // is not leaked.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }


}
