/*
 * Collects a required free-text reason for cancelling checkout and passes it to the registered
 * listener's cancelPay. No preset reasons are fetched, and only the close icon and the confirm
 * button react to clicks.
 */
package com.sylevel.pos.weidgt.dialog.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.utils.CustomClickListener;

public class OrderCancelPayDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;
    private Button btn_confirm;
    private EditText et_reason;
    private OnCallBackListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_cancel_pay, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        et_reason = view.findViewById(R.id.et_reason);
    }

    private void initListener() {
        CustomClickListener customClickListener = new CustomClickListener();
        customClickListener.setOnClickListener(this);

        iv_close.setOnClickListener(customClickListener);
        btn_confirm.setOnClickListener(customClickListener);
    }

    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.btn_confirm:
                String reason = et_reason.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and keeps the dialog open for
                // another try.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showLong("请输入取消结账原因");
                    return;
                }
                // The callback runs first, and the dialog then closes whether or not a listener
                // was registered, so the entered text is lost when none is set.
                if (mListener != null) {
                    mListener.cancelPay(reason);
                }
                dismiss();
                break;
        }
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }

    public interface OnCallBackListener {
        /**
         * 取消结账
         */
        void cancelPay(String remark);
    }

}
