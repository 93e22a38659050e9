/*
 * Login screen: it prefills the account, starts a version check when a network is available, and
 * signs the cashier in when the login button is tapped. A tap validates and hashes the input, then
 * goes to login when the network is up or to loginOffline when it is not. Both routes end in
 * loginSuc, which writes the token and account to static Constant fields, two SharedPreferences
 * files and the OkGo common headers, then opens MainActivity. The SP_LOGIN_INFO account key is
 * shared state: initView and loginOffline read it and loginSuc overwrites it, so reads must come
 * before loginSuc runs.
 */
package com.sylevel.pos.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseActivity;
import com.sylevel.pos.db.bean.User;
import com.sylevel.pos.db.greendao.gen.UserDao;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.base.MyApplication;
import com.sylevel.pos.global.ConatantApi;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.global.ConstantKey;
import com.sylevel.pos.global.ConstantSP;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.VersionModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.AppCheckUpdateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Launcher screen: signs the cashier in online, or against the users stored locally when there is
 * no network, keeps the session where the rest of the app reads it, then opens MainActivity.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Bound in initView, which also prefills the account field; the button is wired in
     * initListener.
     */
    private EditText mEtAccount;
    private EditText mEtPassword;
    private Button mBtnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        mEtAccount = findViewById(R.id.et_account);
        mEtPassword = findViewById(R.id.et_password);
        mBtnLogin = findViewById(R.id.btn_login);
        // Shows the account saved by the last successful loginSuc, so a returning cashier only
        // types the password.
        mEtAccount.setText(SPUtils.getInstance(ConstantSP.SP_LOGIN_INFO).getString(ConstantKey.USER_ACCOUNT));
        // The update check is skipped entirely without a network; it never blocks login, because
        // its callbacks only show a dialog.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            checkVersion();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnLogin.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        if (v.getId() == R.id.btn_login) {
            // Both values are trimmed, so surrounding spaces never reach the hash, and a password
            // of spaces alone counts as empty.
            String account = mEtAccount.getText().toString().trim();
            String password = mEtPassword.getText().toString().trim();
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                ToastUtils.showLong("请输入账号和密码");
                return;
            }
            // Both routes check the password as the server keeps it: MD5, lower case.
            String passwordMd5 = EncryptUtils.encryptMD5ToString(password).toLowerCase();
            // Connectivity is checked at tap time, not at startup, so the route follows the
            // network state at the moment of login.
            if (NetWorkUtils.isNetworkAvailable(this)) {
                login(account, passwordMd5);
            } else {
                loginOffline(account, passwordMd5);
            }
        }
    }

    /**
     * Posts {"username":..., "password":<md5>} as a JSON body; tag(this) ties the request to this
     * activity so OkGo can cancel it by tag.
     */
    private void login(final String account, final String passwordMd5) {
        Map<String, String> map = new HashMap<>();
        map.put("username", account);
        map.put("password", passwordMd5);
        OkGo.<String>post(ConatantApi.URL_LOGIN)
                .tag(this)
                .upJson(FastJsonUtils.getJsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The data object is parsed twice: once into User, and once as a Map to
                        // pull "token", which User has no field for.
                        BaseResponseModel model = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (model.getCode() == 200) {
                            User user = FastJsonUtils.getObject(model.getData().toString(), User.class);
                            String token = FastJsonUtils.getObject(model.getData().toString(), Map.class).get("token").toString();
                            // The hash is put on the user before loginSuc stores it, so the row
                            // can later pass the comparison in loginOffline.
                            user.setPassword(passwordMd5);
                            loginSuc(account, token, user, false);
                        } else {
                            // Any code other than 200 leaves the user on this screen with the
                            // server's message.
                            ToastUtil.showLong(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport or HTTP failures show one generic message; loginOffline is not
                        // tried as a fallback.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after onSuccess or onError, so the loading view opened in onStart
                        // is closed on both paths.
                        hideLoading();
                    }
                });
    }

    /**
     * Without a network only a user that the offline download stored can sign in, with the
     * password that it stored.
     */
    private void loginOffline(String account, String passwordMd5) {
        UserDao userDao = MyApplication.getInstance().getDaoSession().getUserDao();
        // Only rows stored by an earlier online login or an offline download can match; the first
        // match is the one checked.
        List<User> users = userDao.queryBuilder().where(UserDao.Properties.Username.eq(account)).build().list();
        if (users.isEmpty()) {
            ToastUtils.showLong("本地无此用户，请先在线登录");
            return;
        }
        if (!passwordMd5.equals(users.get(0).getPassword())) {
            ToastUtils.showLong("密码错误");
            return;
        }
        // The stored token belongs to whoever signed in last; only that same account may reuse it.
        String lastAccount = SPUtils.getInstance(ConstantSP.SP_LOGIN_INFO).getString(ConstantKey.USER_ACCOUNT);
        // lastAccount must be read here, because loginSuc overwrites the key with the current
        // account. A different account signs in with an empty token.
        String token = account.equals(lastAccount)
                ? SPUtils.getInstance(ConstantSP.SP_USER_INFO).getString(ConstantKey.NETWORK.AUTHORIZATION) : "";
        loginSuc(account, token, users.get(0), true);
    }

    /**
     * offline marks a user that came from the local table, so it is not written back.
     */
    private void loginSuc(String account, String token, User user, boolean offline) {
        // The static fields serve readers in this process, and the preferences below keep the same
        // values across restarts.
        Constant.TOKEN = token;
        Constant.USER_NAME = user.getName();
        SPUtils.getInstance(ConstantSP.SP_USER_INFO).put(ConstantKey.NETWORK.AUTHORIZATION, token);
        SPUtils.getInstance(ConstantSP.SP_USER_INFO).put("user_name", user.getName());
        SPUtils.getInstance(ConstantSP.SP_LOGIN_INFO).put(ConstantKey.USER_ACCOUNT, account);
        // Saving the flag lets later screens tell an offline session from an online one.
        SPUtils.getInstance(ConstantSP.SP_LOGIN_INFO).put(ConstantKey.USER_OFFLINE, offline);
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantKey.NETWORK.AUTHORIZATION, token);
        // Every later OkGo request carries the token in this header, including an empty one after
        // an offline login by another account.
        OkGo.getInstance().addCommonHeaders(headers);
        if (!offline) {
            UserDao userDao = MyApplication.getInstance().getDaoSession().getUserDao();
            // Looks up an existing row by username so that its local key can be reused.
            List<User> stored = userDao.queryBuilder().where(UserDao.Properties.Username.eq(account)).build().list();
            // The local row keeps its key, so a user that is already stored is replaced, not added twice.
            if (!stored.isEmpty()) {
                user.setBId(stored.get(0).getBId());
            }
            // With bId still null, insertOrReplace inserts a new row and the database assigns the
            // key.
            userDao.insertOrReplace(user);
        }
        // DeskDBService receives the user before MainActivity opens, so the next screen can read
        // it at once.
        DeskDBService.getInstance().setCurrentUser(user);
        toPage(MainActivity.class);
        // Finishing removes login from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    /**
     * Fetches the latest version info and shows the update dialog when its name differs from the
     * installed one.
     */
    private void checkVersion() {
        OkGo.<String>get(ConatantApi.URL_GET_CHECK_VERSION)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel model = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // A non-200 code or empty data ends the check silently.
                        if (model.getCode() != 200 || model.getData() == null) {
                            return;
                        }
                        VersionModel versionModel = FastJsonUtils.getObject(model.getData().toString(), VersionModel.class);
                        // Any difference counts, not only a newer version: for example, a server
                        // name of 1.0.2 against an installed 1.0.3 still shows the dialog.
                        if (versionModel != null && !TextUtils.equals(versionModel.getVersionName(), AppUtils.getAppVersionName())) {
                            final AppCheckUpdateDialog dialog = new AppCheckUpdateDialog().setVersionModel(versionModel);
                            dialog.setCallBackListener(new AppCheckUpdateDialog.CheckUpdateCallBackListener() {
                                @Override
                                public void onConfirmListener() {
                                    // The reply names no package to fetch, so confirming only closes the dialog.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancelListener() {
                                }
                            });
                            // The dialog is added under a fixed tag in this activity's fragment
                            // manager.
                            dialog.show(getSupportFragmentManager(), "AppCheckUpdateDialog");
                        }
                    }

                    // Failures are ignored, so the check never affects the login flow.
                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }
}
