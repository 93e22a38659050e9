/*
 * Lets the signed-in cashier change their password and then forces a fresh login. Tapping the
 * modify button reads and trims both inputs and rejects either one if it is empty. It then sends
 * the MD5 hex of the old password, plus the MD5 hex of the new password twice, in a JSON PUT
 * carrying the stored token. A body code of 200 clears the default preferences and restarts at the
 * login screen in a new task, and any other code shows the server's message. The back button hands
 * control to the parent MineFragment to close this panel.
 */
package com.sylevel.pos.fragment.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.LoginActivity;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 修改密码
 */

public class ModifyPasswordFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.btn_modify)
    Button mBtnModify;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_password;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both views use the base class's shared listener, and this class handles the resulting
        // clicks by view id in onClickListener.
        mIvBack.setOnClickListener(mCustomClickListener);
        mBtnModify.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View view) {
        super.onClickListener(view);
        switch (view.getId()) {
            case R.id.iv_back:
                ((MineFragment) getParentFragment()).closeModifyFragment();
                break;
            case R.id.btn_modify:
                //修改密码
                String oldPassword = mEtOldPassword.getText().toString().trim();
                String newPassword = mEtNewPassword.getText().toString().trim();
                if (TextUtils.isEmpty(oldPassword)){
                    ToastUtils.showLong("请输入当前登录密码");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showLong("请输入新密码");
                    return;
                }
                // Only emptiness is checked on the client; whether the old password is correct,
                // and any strength rules, are left to the server's response.
                modifyPassword(oldPassword, newPassword);
                break;
            default:
                break;
        }
    }

    /**
     * 修改密码
     * @param oldPassword
     * @param newPassword
     */
    private void modifyPassword(String oldPassword, String newPassword) {
        Map<String, String> map = new HashMap<>();
        // Passwords are never sent as typed: each becomes a 32-character lowercase MD5 hex string,
        // and the confirmation field simply repeats the new password's digest.
        map.put("oldPassword", digest(oldPassword));
        map.put("newPassword", digest(newPassword));
        map.put("confirmNewPassword", digest(newPassword));
        // tag(this) groups the request under this fragment so it can be cancelled by tag, and the
        // token goes in the Authorization header.
        OkGo.<String>put("https://pos.example/cashier/security/modifyPassword")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // Success is judged by the code field in the JSON body, not by the HTTP
                        // status, which OkGo has already accepted by reaching onSuccess.
                        if(baseResponseModel.getCode() == 200) {
                            ToastUtils.showLong("密码修改成功");
                            logoutSuc();
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong("修改失败");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 注销
     */
    private void logoutSuc() {
        // Wipes the whole default SharedPreferences file, not just a login entry, so every value
        // kept there is lost with the old session.
        SPUtils.getInstance().clear();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK combined with CLEAR_TASK discards the current back stack, so pressing back from
        // the login screen cannot return into the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Returns the lowercase hex MD5 of the text's bytes, or an empty string if MD5 is unavailable;
     * getBytes uses the platform default charset, so non-ASCII input depends on it.
     */
    public String digest(String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(password.getBytes());
            int length = b.length;
            String result = "";
            for (int i = 0; i < length; i++) {
                // Masking with 0xFF turns a signed byte into 0–255 before formatting; for example,
                // byte -1 becomes 255 and gives "ff" instead of a sign-extended value.
                String tmp = Integer.toHexString(b[i] & 0xFF);
                // Integer.toHexString drops leading zeros, so a byte of 10 gives "a", which is
                // padded here to "0a" to keep every byte at two characters.
                if (tmp.length() == 1) {
                    tmp = "0" + tmp;
                }
                result += tmp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
