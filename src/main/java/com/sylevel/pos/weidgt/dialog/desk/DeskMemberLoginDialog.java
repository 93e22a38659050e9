/*
 * A member lookup dialog fragment where the cashier enters a phone number with the on-screen
 * keypad or by scanning a code. Scanning starts ScanActivity with request code 1001.
 * onActivityResult re-posts the scanned text as an event_member_login EventBus event, which
 * onEvent receives and places into the input field. loginMember checks the input as a mobile
 * number and posts it. On a 200 response, the data is parsed into a MemberInfoModel, handed to the
 * listener, and the dialog closes. EventBus registration follows the view's lifetime: it is
 * registered in onCreateView and unregistered in onDestroyView.
 */
package com.sylevel.pos.weidgt.dialog.desk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.ScanActivity;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.member.MemberInfoModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.LoadingDialog;
import com.sylevel.pos.weidgt.PayInputView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会员登陆弹框
 */
public class DeskMemberLoginDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {


    private ImageView iv_close;
    private EditText et_input_amount;
    private Button btn_login;
    private TextView tv_scan_code;
    /**
     * Keys pressed on this keypad arrive through onInputAmount. Its settlement key is hidden in
     * initView.
     */
    private PayInputView payInputView;

    /**
     * A successful lookup is delivered, and the dialog dismissed, only when this listener is set.
     */
    private OnCallBackListener mListener;
    private LoadingDialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // mDefaultWidth is inherited from BaseDialogFragment and set to 30% of the screen width,
        // for example 576 px on a 1920 px wide screen.
        mDefaultWidth = (int) (ScreenUtils.getScreenWidth() * 0.3);
        View view = inflater.inflate(R.layout.dialog_desk_member_login, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View inflate) {
        iv_close = inflate.findViewById(R.id.iv_close);
        et_input_amount = inflate.findViewById(R.id.et_input_amount);
        btn_login = inflate.findViewById(R.id.btn_login);
        tv_scan_code = inflate.findViewById(R.id.tv_scan_code);
        payInputView = inflate.findViewById(R.id.payInputView);
        payInputView.showSettlement(false);
    }

    private void initListener() {
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);
        btn_login.setOnClickListener(listener);
        tv_scan_code.setOnClickListener(listener);

        payInputView.setOnCallBackListener(new PayInputView.OnCallBackListener() {
            @Override
            public void onInputAmount(String item) {
                Editable editable = et_input_amount.getText();
                // The key "x" removes the last character and does nothing on empty input. "OK"
                // runs the same login as the button. Any other key text is appended, so pressing 1
                // then 3 gives "13".
                if (TextUtils.equals("x", item)) {
                    if (TextUtils.isEmpty(editable.toString())) {
                    } else {
                        editable.delete(editable.toString().length() - 1, editable.toString().length());
                    }
                } else if (TextUtils.equals("OK", item)) {
                    loginMember();
                } else {
                    et_input_amount.append(item);
                }
            }

            @Override
            public void onSubmit() {

            }
        });
    }

    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_login: {
                loginMember();
            }

            break;
            case R.id.iv_close: {
                dismiss();
            }

            break;
            case R.id.tv_scan_code: {
                Intent intent = new Intent(getActivity(), ScanActivity.class);
                // The scan result comes back in onActivityResult under the same request code,
                // 1001.
                startActivityForResult(intent, 1001);
            }
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void loginMember() {
        String memberNum = et_input_amount.getText().toString().trim();
        // Empty input shows a prompt and returns before any request is made.
        if (TextUtils.isEmpty(memberNum)) {
            ToastUtils.showLong("请输入会员号码");
            return;
        }
        // The phone-format check runs on the trimmed number.
        if (!RegexUtils.isMobileSimple(memberNum)) {
            ToastUtils.showLong("手机号格式不正确");
            return;
        }
        // The request body carries only the mobile field, serialized as JSON.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", memberNum);
        OkGo.<String>post("https://api.example/cashier/security/findWebUserIsRegister")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // Created on the first request and reused afterwards. onFinish hides it
                        // after either outcome.
                        if (mLoadingDialog == null) {
                            mLoadingDialog = new LoadingDialog.Builder(getActivity(), R.style.dialog_common)
                                    .create();
                        }
                        if (!mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            // getData() is turned into a string and parsed again as
                            // MemberInfoModel. If that yields null, or no listener is set, the
                            // dialog stays open and shows no message.
                            MemberInfoModel model = FastJsonUtils.getObject(baseResponseModel.getData().toString(), MemberInfoModel.class);
                            if (model != null && mListener != null) {
                                mListener.onCallBack(model);
                                dismiss();
                            }
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Request failures show a generic read-failure string resource. The
                        // server's msg is shown only for non-200 codes in onSuccess.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * Receives every BaseEventModel posted on the default bus, not only this fragment's own scan
     * results. Only the event_member_login flag is handled, and its value is cast to String. The
     * field null check skips the update when the view is not bound.
     */
    @Subscribe
    public void onEvent(BaseEventModel model) {
        if (TextUtils.equals("event_member_login", model.getFlag())) {
            String number = (String) model.getValue();
            if (!TextUtils.isEmpty(number) && et_input_amount != null) {
                et_input_amount.setText(number);
            }

        }
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }

    public interface OnCallBackListener {
        void onCallBack(MemberInfoModel model);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, or that use other request codes, are ignored. An empty
        // scan_code extra shows a rescan prompt instead of posting.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                String result = data.getStringExtra("scan_code");
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showLong("扫码有误，请重新扫码");
                } else {
                    BaseEventModel baseEventModel = new BaseEventModel();
                    baseEventModel.setFlag("event_member_login");
                    baseEventModel.setValue(result);
                    // Because the number goes through the bus instead of straight into the field,
                    // every subscriber to event_member_login receives it, this fragment's onEvent
                    // included.
                    EventBus.getDefault().post(baseEventModel);
                }
            }
        }

    }

}
