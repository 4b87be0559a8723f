/*
 * Profile screen that shows the stored user's avatar and leads to finance records or logout. init
 * loads the user from UserPrefs and fetches the avatar through ImageLoader only when a user exists
 * and the avatar string is not empty. The click handler routes the back, finance record and logout
 * views. Logout first asks for confirmation in a CommonReqDialog, and on confirmation clears the
 * application's current user and closes the screen.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.dialog.CommonReqDialog;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.StringUtils;

/**
 * 用户相关信息界面
 */
public class UserInfoActivity extends BaseActivity {

    @ViewInject(R.id.tv_back)
    Button tv_back;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.iv_avatar)
    ImageView iv_avatar;
    
    @ViewInject(R.id.tv_money_record)
    TextView tv_money_record;
    
    @ViewInject(R.id.tv_exit)
    TextView tv_exit;
    
    /**
     * Null when UserPrefs holds no stored user; the avatar view then keeps whatever the layout
     * gives it.
     */
    User mCurrentUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ViewUtils.inject(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        tv_title.setText(getString(R.string.str_mine));
        mCurrentUser = UserPrefs.loadUser(mContext);
        if(mCurrentUser!=null&&!StringUtils.isEmpty(mCurrentUser.getAvatar()))
        {
            ImageLoader.getInstance().displayImage(mCurrentUser.getAvatar(), iv_avatar);
        }
    }

    /**
     * 点击事件处理方法
     * 
     * @param view
     */
    @OnClick({R.id.tv_back,R.id.tv_money_record,R.id.tv_exit,2131231163})
    public void click(View view) {
        // Any bound id without a case below falls through to default and does nothing.
        switch (view.getId()) {
        case R.id.tv_back:// 点击返回
            finish();
            break;
        case R.id.tv_money_record:// 财务记录
            NavigationUtils.openFundsChange(getContext());
            break;
        case R.id.tv_exit://退出登录
            // The dialog title is empty and the message asks whether to log out; each button
            // handler dismisses the dialog itself after a null check.
            new CommonReqDialog(mContext).setTitle("").setMsg("是否要退出登录？").setOnClickDialogListner(new CommonReqDialog.OnClickDialogListner()
            {
                
                @Override
                public void onPositiveClick(Dialog dialog)
                {
                    // 将用户信息进行清空
                    StarApplication.getApplication().setCurrentUser(null);
                    // Only the application's in-memory current user is cleared in this handler;
                    // nothing is written to UserPrefs here.
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                    
                    // Dismissing before finish keeps the dialog's window from staying attached to
                    // a finishing activity.
                    finish();
                }
                
                @Override
                public void onNegativeClick(Dialog dialog)
                {
                    // Cancelling only closes the dialog and leaves the user logged in on this
                    // screen.
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                }
            }).show();
            break;
        default:
            break;
        }
    }

}
