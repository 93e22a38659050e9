/*
 * Collects a reason for reversing a settled checkout. It offers preset reasons fetched from the
 * server as radio buttons, alongside a free-text box, and reports the chosen id and text through
 * cancelPay. The fetch starts when the view is created and fills the radio group once it succeeds.
 * The checked-change listener copies the selected preset into fields that confirm reads later.
 * Typed text overrides the preset message, and the dialog closes after confirm even when no
 * listener is set.
 */
package com.sylevel.pos.weidgt.dialog.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskReasonModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;

import java.util.List;

public class OrderContraryPayDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;
    private Button btn_confirm;
    private EditText et_reason;
    private RadioGroup rg_reason;
    /**
     * Null until the fetch succeeds, so checks made before the data arrives do not change the
     * stored reason.
     */
    private List<DeskReasonModel> mReasonList;
    /**
     * 0 means no preset is checked; confirm treats this as "text required".
     */
    private int mReasonId;
    private String mReasonStr;
    private OnCallBackListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_contrary_pay, container, false);
        initView(view);
        initListener();

        // The call returns immediately, and the radio buttons appear only when the response
        // arrives.
        getReason();

        return view;
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        et_reason = view.findViewById(R.id.et_reason);
        rg_reason = view.findViewById(R.id.rg_reason);
    }

    private void initListener() {
        CustomClickListener customClickListener = new CustomClickListener();
        customClickListener.setOnClickListener(this);

        iv_close.setOnClickListener(customClickListener);
        btn_confirm.setOnClickListener(customClickListener);
        rg_reason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (CollectionUtils.isNotEmpty(mReasonList)) {
                    // The checked id doubles as the list index because setInfo assigns ids 0 to
                    // n-1 in list order; checking the first button gives i = 0.
                    DeskReasonModel model = mReasonList.get(i);
                    mReasonId = model.getReasonSettingId();
                    mReasonStr = model.getReasonMessage();
                }
            }
        });
    }

    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.btn_confirm:
                String reason = et_reason.getText().toString().trim();
                // Confirm is refused only when no preset is checked and the trimmed text is empty.
                if (mReasonId == 0 && TextUtils.isEmpty(reason)) {
                    ToastUtils.showLong("请选择或填写反结账原因");
                    return;
                }
                // If the text box is empty, the checked preset's message is used; preset 7 with no
                // text reports (7, message), and text alone reports (0, text).
                if (TextUtils.isEmpty(reason)) {
                    reason = mReasonStr;
                }
                // The callback runs before dismissal; with no listener, the dialog still closes
                // and nothing is reported.
                if (mListener != null) {
                    mListener.cancelPay(mReasonId, reason);
                }
                dismiss();
                break;
        }
    }

    /**
     * 获取反结账理由
     */
    private void getReason() {
        // Same endpoint as the void dialog, but type=3 asks for this dialog's reason list; the
        // stored token goes in the Authorization header.
        String nullCheckUrl = "https://api.shop-service.example/cashier/item/goods/findReasonSettingContentList" + "?type=3";
        OkGo.<String>get(nullCheckUrl)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // A code of 200 means data holds the reason array; any other code shows
                        // the server's message and leaves the radio group empty.
                        BaseResponseModel model = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (model.getCode() == 200) { // 成功
                            mReasonList = FastJsonUtils.getObjects(model.getData().toString(), DeskReasonModel.class);
                            setInfo(mReasonList);
                        } else {
                            ToastUtil.showLong(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport failures only show a toast, so confirm then accepts typed text
                        // alone.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void setInfo(List<DeskReasonModel> all) {
        if (CollectionUtils.isNotEmpty(all)) {
            // An empty or null list adds no buttons, so only the free-text path is left.
            for (int i = 0; i < all.size(); i++) {
                DeskReasonModel model = all.get(i);

                // 创建RadioButton
                RadioButton radioButton = new RadioButton(getActivity());
                radioButton.setId(i);
                radioButton.setText(model.getReasonMessage());
                radioButton.setTextColor(getResources().getColor(R.color.color_text));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_2));

                // 添加勾选按钮
                int margin = (int) getResources().getDimension(R.dimen.dp_12);
                Drawable check = getResources().getDrawable(R.drawable.check_rectangle_ring);
                // The bounds must be set explicitly, because setCompoundDrawables, unlike the
                // intrinsic-bounds variant, draws the image at the size given here.
                check.setBounds(0, 0, margin, margin);
                radioButton.setCompoundDrawables(check, null, null, null);
                radioButton.setButtonDrawable(null);
                radioButton.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_8));

                // 创建LayoutParams对象来设置布局参数
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        // Width
                        LinearLayout.LayoutParams.WRAP_CONTENT,

                        // Height
                        (int) getResources().getDimension(R.dimen.dp_22));

                radioButton.setLayoutParams(params);

                // 将RadioButton添加到RadioGroup中
                rg_reason.addView(radioButton, params);
            }
        }
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }

    public interface OnCallBackListener {
        /**
         * 反结账
         */
        void cancelPay(int reasonId, String reason);
    }

}
