/*
 * Collects a discount amount typed on the PayInputView keypad and passes it as a double to the
 * registered OnCallBackListener. The dialog reuses the dialog_discount_percent layout at 30% of
 * screen width, hides its hint line and shows mTitle as the heading. Keypad presses are written
 * into et_input_amount, and the confirm button checks and parses that text.
 */
package com.sylevel.pos.weidgt.dialog.desk;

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

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.weidgt.PayInputView;

/**
 * 输入折让金额
 */
public class DiscountAmountDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private TextView tv_title, tv_hint;
    private EditText et_input_amount;
    private Button btn_confirm;
    private ImageView iv_close;

    private PayInputView payInputView;

    private OnCallBackListener mListener;
    /**
     * Read only in initView, so setTitle must be called before the view is created for a new title
     * to show.
     */
    private String mTitle = "自定义打折";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDefaultWidth = (int) (ScreenUtils.getScreenWidth() * 0.3);
        View inflate = inflater.inflate(R.layout.dialog_discount_percent, container, false);
        initView(inflate);
        initListener();
        return inflate;
    }

    private void initView(View inflate) {
        iv_close = inflate.findViewById(R.id.iv_close);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_hint = inflate.findViewById(R.id.tv_hint);
        et_input_amount = inflate.findViewById(R.id.et_input_amount);
        btn_confirm = inflate.findViewById(R.id.btn_confirm);

        payInputView = inflate.findViewById(R.id.payInputView);
        payInputView.showSettlement(false);

        tv_hint.setVisibility(View.GONE);
        tv_title.setText(mTitle);
    }

    private void initListener() {
        CustomClickListener click = new CustomClickListener();
        click.setOnClickListener(this);
        iv_close.setOnClickListener(click);
        btn_confirm.setOnClickListener(click);

        payInputView.setOnCallBackListener(new PayInputView.OnCallBackListener() {
            @Override
            public void onSubmit() {

            }

            @Override
            public void onInputAmount(String value) {
                Editable editText = et_input_amount.getText();
                // The "x" key clears the whole field rather than one character; any other key
                // value is appended as is, so "1", "2", "." give "12.", which still parses as
                // 12.0.
                if (TextUtils.equals("x", value)) {
                    editText.clear();
                } else {
                    et_input_amount.append(value);
                }
            }
        });
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:

                String discountAmount = et_input_amount.getText().toString().trim();
                // Empty or whitespace-only input shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(discountAmount)) {
                    ToastUtils.showShort("请输入折让金额");
                    return;
                }
                double amount;
                try {
                    // Text that Double.parseDouble rejects, such as "1..2", gets the same prompt
                    // and keeps the dialog open.
                    amount = Double.parseDouble(discountAmount);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入折让金额");
                    return;
                }

                // With no listener registered, the confirm tap does nothing and the dialog stays
                // open; otherwise the dialog is dismissed before the amount is delivered.
                if (mListener != null) {
                    dismiss();
                    mListener.onCallBack(amount);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }

    public interface OnCallBackListener {

        void onCallBack(double discountAmount);
    }

}
