/*
 * Runs the login screen: it checks the phone and password fields, sends the login through
 * ApiClient, and handles every asynchronous reply in onResult, choosing the branch by the request
 * flag. On creation it prefills the fields from a saved "name#password" string. If any of the
 * province, city or district levels is not yet flagged as saved, it starts LoginBakRunnable on a
 * worker thread; otherwise it asks ApiClient for the cached and the remote region lists. A
 * successful login puts the user into the application singleton and the preferences, sets a push
 * tag and closes the screen. Region lists from the server replace only the rows whose is_system is
 * 1.
 */
package com.dordelix.best_learn.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.LoginUserDialog;
import com.dordelix.best_learn.pojo.CitisModel;
import com.dordelix.best_learn.pojo.QuXianModel;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.ShengFenModel;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.DbUtilsProvider;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.LoadingDialog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class LoginActivitybak extends BaseActivity implements ResultCallback {

    /**
     * Static, so the sequence number passed to each setTags call keeps rising across all instances
     * of this screen.
     */
    public static int tagSequence = 1;
    ApiClient loginPresenter;
    @ViewInject(R.id.login_forget)
    TextView forgetPasswordLink;
    @ViewInject(R.id.login_user)
    EditText userNameInput;
    @ViewInject(R.id.login_pass)
    EditText passwordInput;
    private LoadingDialog loadingDialog;
    private DbUtils dbUtils;
    /**
     * Keeps the password typed for the latest login attempt, so that onResult can attach it to the
     * returned user and store it.
     */
    private String pendingPassword;
    private LoginUserDialog accountPickerDialog;
    private User currentUser;
    /**
     * Read from the "code" intent extra, and -1 when the extra is absent.
     */
    private int loginCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // Must run before initData, because initData dereferences the injected views.
        ViewUtils.inject(this);
        initData();
        JPushInterface.init(getApplicationContext());
        loginCode = getIntent().getIntExtra("code", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(context);
    }

    public void initData() {
        forgetPasswordLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loginPresenter = new ApiClient(this);
        // Registering is what routes every ApiClient result to onResult; onDestroy removes it.
        loginPresenter.addListener(this);
        dbUtils = DbUtilsProvider.getDbUtils(this);

        // 获取上次登录调用
        String loginInfo = UserPrefs.getFirstLoginUser(context);

        // The saved value has the form "name#secret". Without a '#', index 1 throws, the catch
        // swallows it, and the username stays filled while the password stays empty.
        if (loginInfo != null && !"".equals(loginInfo)) {
            try {
                userNameInput.setText(loginInfo.split("#")[0]);
                passwordInput.setText(loginInfo.split("#")[1]);
            } catch (Exception e) {
            }
        }

        // 如果省市区数据未导入，则启动线程导入
        if (!UserPrefs.isAreaSaved(this, 1)
                || !UserPrefs.isAreaSaved(this, 2)
                || !UserPrefs.isAreaSaved(this, 3)) {
            // 线程中将省市区数据插入sqlite
            new Thread(new LoginBakRunnable(this)).start();
        } else {
            // 加载省市区到缓存
            loadCachedData();
            // 加载省市区最新数据
            loadRemoteData();
        }
    }

    /**
     * 加载缓存数据
     */
    public void loadCachedData() {
        // This path runs only when all three region levels are already flagged as saved.
        loginPresenter.loadList();
    }

    /**
     * 加载后台最新数据
     */
    public void loadRemoteData() {
        loginPresenter.loadEntries();
    }

    /**
     * 导入尚未保存的省市区数据
     */
    public void importRegionData() {
        // Each level is imported and flagged on its own: 1 is provinces, 2 cities and 3 districts.
        // A level that fails keeps its flag unset and is tried again on a later run, while levels
        // already done are skipped.
        if (!UserPrefs.isAreaSaved(this, 1)) {
            if (importProvinces(this)) {
                UserPrefs.saveArea(this, 1);
            }
        }
        if (!UserPrefs.isAreaSaved(this, 2)) {
            if (importCities(this)) {
                UserPrefs.saveArea(this, 2);
            }
        }
        if (!UserPrefs.isAreaSaved(this, 3)) {
            if (importDistricts(this)) {
                UserPrefs.saveArea(this, 3);
            }
        }
    }

    /**
     * 从assets中读取省份json数据并写入数据库
     */
    public boolean importProvinces(Context context) {
        Gson gson = new Gson();
        try {
            // Gson parses the whole asset into a typed list; the TypeToken subclass supplies the
            // generic List type.
            InputStream inputStream = context.getAssets().open("shengfen.json");// 所有省
            InputStreamReader reader = new InputStreamReader(inputStream);
            Type type = new ShengFenBakListType(this).getType();

            List<ShengFenModel> provinces = gson
                    .fromJson(reader, type);
            reader.close();
            inputStream.close();

            // 省份数据保存
            dbUtils.deleteAll(ShengFenModel.class);
            // deleteAll runs first so a re-import does not duplicate rows. Any exception, whether
            // a missing asset, bad JSON or a database error, returns false, so the caller does not
            // set the flag.
            dbUtils.saveAll(provinces);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Same steps as importProvinces, for the city asset and CitisModel rows.
     */
    public boolean importCities(Context context) {
        Gson gson = new Gson();
        try {
            InputStream inputStream = context.getAssets().open("allcity.json"); // 获取城市数据
            InputStreamReader reader = new InputStreamReader(inputStream);
            Type type = new CitisBakListType(this).getType();

            List<CitisModel> citiModels = gson.fromJson(reader, type); // 转换为城市实体类
            reader.close();
            inputStream.close();

            dbUtils.deleteAll(CitisModel.class);
            dbUtils.saveAll(citiModels);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Same steps as importProvinces, for the district asset and QuXianModel rows.
     */
    public boolean importDistricts(Context context) {
        Gson gson = new Gson();
        try {
            // 区县
            InputStream inputStream = context.getAssets().open("allarea.json");
            InputStreamReader reader = new InputStreamReader(inputStream);
            Type type = new QuXianListTypeToken(this).getType();

            List<QuXianModel> qxModels = gson.fromJson(reader, type);
            reader.close();
            inputStream.close();

            dbUtils.deleteAll(QuXianModel.class);
            dbUtils.saveAll(qxModels);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    @OnClick({R.id.reg_btn, R.id.login_forget, R.id.iv_selector, R.id.login_btn, R.id.btn_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();

                break;

            case R.id.iv_selector:
                // The account picker opens only when saved login info exists; otherwise a toast
                // says there is none.
                String info = UserPrefs.getLoginUserInfo(context);
                if (TextUtils.isEmpty(info)) {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.tip_have_no_user_login_info));
                } else {
                    // 切换账号弹窗
                    accountPickerDialog = new LoginUserDialog(context);
                    accountPickerDialog
                            .setOnUserSelectedListener(new LoginAutoFillCallback(this));
                    accountPickerDialog.show();
                }
                break;
            case R.id.login_btn:
                // The checks run in order: field rules, then network, then the password rule. Each
                // failure returns before any dialog is shown or any request is sent.
                if (!validateLoginInput()) {
                    return;
                }
                if (!FormValidator.isNetworkAvailable(LoginActivitybak.this)) {
                    ToastUtils.showToast(LoginActivitybak.this, getResources().getString(R.string.tip_login_please_check_your_network));
                    return;
                }
                String username = userNameInput.getText().toString();
                String pwd = passwordInput.getText().toString();

                if (FormValidator.validatePassword(this, pwd)) {
                    // 加载loading框
                    String message = getResources().getString(R.string.tip_login_logining);
                    // The loading dialog can't be closed by an outside touch. onResult dismisses
                    // it at the start of every result.
                    loadingDialog = new LoadingDialog(LoginActivitybak.this, getResources().getString(R.string.tip_login_logining));
                    loadingDialog.initView();
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setMessage(message);
                    loadingDialog.show();

                    // 登录
                    loginPresenter.loginSecure(username, pwd);
                    //用来记住密码的
                    pendingPassword = pwd;
                }

                break;
            case R.id.reg_btn:
                Intent intent = new Intent(LoginActivitybak.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.login_forget:
                Intent intent2 = new Intent(LoginActivitybak.this, LostPasswordActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Guarded, so a failure here still lets super.onDestroy run.
            loginPresenter.removeListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private boolean validateLoginInput() {
        // Login goes ahead only when both validateNotEmpty calls and validateMinLength6 return
        // false and validatePhoneLength returns true. The && chain stops at the first check that
        // fails.
        return !FormValidator.validateNotEmpty(userNameInput, getResources().getString(R.string.tip_login_name)) && !FormValidator.validateNotEmpty(passwordInput, getResources().getString(R.string.tip_password)) && FormValidator.validatePhoneLength(userNameInput) && !FormValidator.validateMinLength6(passwordInput, getResources().getString(R.string.tip_password));
    }

    @Override
    public void onResult(String flag, Object obj, boolean result) {
        if (loadingDialog != null)
            loadingDialog.dismiss(); // 取消加载
        // Login and install-info replies are matched by prefix against their URL templates; region
        // replies are matched exactly against ApiUrls constants.
        if (flag
                .startsWith("http://client.example/ws/user.do?action=login2&phone={phone}&password={password}")) {
            if (result) {
                ResponseMsg responseMsg = (ResponseMsg) obj;
                // A null response, a missing payload or a code other than 1000 counts as failure.
                // The server's message is shown when a response exists.
                if ((responseMsg == null) || (responseMsg.getT() == null)
                        || (responseMsg.getCode() != 1000)) {
                    ToastUtils.showToast(this, responseMsg == null ? getResources().getString(R.string.tip_login_failed) : responseMsg.getMsg());

                } else {
                    currentUser = (User) responseMsg.getT();
                    // The password and the application-wide current user are set only when
                    // isactive is nonzero; a disabled account is never put into the application.
                    if (StarApplication.getInstance() != null && currentUser.getIsactive() != 0) {
                        currentUser.setPassword(pendingPassword);
                        StarApplication.getInstance()
                                .setCurrentUser(currentUser);
                    }
                    if (currentUser.getIsactive() == 0) {// 判断用户是否有效
                        ToastUtils.showToast(this, getResources().getString(R.string.tip_account_is_disabled));
                    } else {
                        // Saves the user, the password and an entry in the login list; these later
                        // feed the field prefill and the account picker.
                        UserPrefs.saveUser((User) responseMsg.getT(),
                                LoginActivitybak.this);
                        UserPrefs.savePassword(pendingPassword, this);
                        UserPrefs.addLoginUser(((User) responseMsg.getT()).getUsername(), pendingPassword, context);
                        // 设置 JPush 标签
                        JPushInterface.setTags(context, tagSequence++, buildPushTags());
                        ToastUtils.showToast(context, getResources().getString(R.string.tip_login_success));
                        finish();
                    }
                }
            } else {
                ToastUtils.showToast(this, getResources().getString(R.string.tip_login_failed));
            }
        } else if (flag
                .startsWith("http://client.example/ws/user.do?action=clientInstallInfo&version={version}&where={where}")) {
            if (result) {
                // The first-install flag is cleared only on success, so a failed send leaves it
                // true.
                UserPrefs.setFirstInstall(false, context);
                ToastUtils.showToast(this, getResources().getString(R.string.tip_sucess_sends_the_client_information));
            } else {
                UserPrefs.setFirstInstall(true, context);
                ToastUtils.showToast(this, getResources().getString(R.string.tip_failure_to_send_the_client_informationr));
            }
        } else if (flag.equals(ApiUrls.NEW_CITY_DATA_URL) || flag.equals(ApiUrls.ALL_CITY_DATA_URL)) {
            @SuppressWarnings("unchecked")
            List<CitisModel> cityList = (List<CitisModel>) obj;
            // An empty list leaves the table alone. A non-empty one first deletes the rows with
            // is_system = 1 and then saves the new rows; rows with any other is_system value are
            // kept.
            if (cityList.size() > 0) {
                try {
                    dbUtils.delete(
                            CitisModel.class,
                            WhereBuilder.b("is_system", "=", 1));
                    // 保存后台返回的数据
                    dbUtils.saveAll(cityList);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            // The city level is flagged as saved after any city reply, whether or not rows were
            // written.
            UserPrefs.saveArea(this, 2);
        } else if (flag.equals(ApiUrls.NEW_AREA_DATA_URL)
                || flag.equals(ApiUrls.ALL_AREA_DATA_URL)) {
            @SuppressWarnings("unchecked")
            List<QuXianModel> areaList = (List<QuXianModel>) obj;
            if (areaList.size() > 0) {
                try {
                    dbUtils.delete(
                            QuXianModel.class,
                            WhereBuilder.b("is_system", "=", 1));
                    // 保存后台返回的数据
                    dbUtils.saveAll(areaList);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private Set<String> buildPushTags() {
        // For example, uid 42 gives "uid_42". The string is split on commas, and each piece must
        // pass isValidTag, or a toast appears and null is returned.
        String tag = "uid_" + currentUser.getUid(); // uid打标签
        if (TextUtils.isEmpty(tag)) {
            Toast.makeText(getApplicationContext(), "tag不能为空", Toast.LENGTH_SHORT).show();
            return null;
        }
        String[] sArray = tag.split(",");
        // LinkedHashSet keeps the tags in order and drops duplicates.
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!isValidTag(sTagItme)) {
                Toast.makeText(getApplicationContext(), "tag格式不对", Toast.LENGTH_SHORT).show();
                return null;
            }
            tagSet.add(sTagItme);
        }

        if (tagSet.isEmpty()) {
            Toast.makeText(getApplicationContext(), "tag不能为空", Toast.LENGTH_SHORT).show();
            return null;
        }

        return tagSet;
    }

    public static boolean isValidTag(String tag) {
        // Accepts one or more characters from the CJK range 一-龥, digits, ASCII letters and the
        // symbols _!@#$&*+=.|. "uid_42" passes; "uid 42" fails because of the space.
        String regex = "^[一-龥0-9a-zA-Z_!@#$&*+=.|]+$";
        return Pattern.matches(regex, tag);
    }

}
