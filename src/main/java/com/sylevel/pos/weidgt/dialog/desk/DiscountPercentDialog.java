/*
 * Reads a discount typed on the PayInputView keypad in tenths, e.g. 8.5, and passes it to the
 * registered OnCallBackListener as a fraction, here 0.85. It shares the dialog_discount_percent
 * layout at 30% of screen width, leaving that layout's title and hint as they are. Keypad presses
 * go into et_input_amount, and the confirm button checks and converts that text.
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

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.weidgt.PayInputView;

/**
 * 输入折扣
 */
public class DiscountPercentDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private EditText et_input_amount;
    private Button btn_confirm;
    private ImageView iv_close;

    private PayInputView payInputView;

    private OnCallBackListener mListener;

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
        et_input_amount = inflate.findViewById(R.id.et_input_amount);
        btn_confirm = inflate.findViewById(R.id.btn_confirm);

        payInputView = inflate.findViewById(R.id.payInputView);
        payInputView.showSettlement(false);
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
                // The "x" key clears the whole entry; any other key value is appended to the text.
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

                String strDiscount = et_input_amount.getText().toString().trim();
                // Empty or whitespace-only input shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(strDiscount)) {
                    ToastUtils.showShort("请输入折扣");
                    return;
                }
                double discount;
                try {
                    // Text that Double.parseDouble rejects, such as "8..5", is refused with a
                    // toast.
                    discount = Double.parseDouble(strDiscount);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入正确折扣");
                    return;
                }
                // The bound is exclusive: 9.99 passes, while 10 and anything above it are refused
                // with the same toast.
                if (discount >= 10) {
                    ToastUtils.showShort("请输入正确折扣");
                    return;
                }

                if (mListener != null) {
                    dismiss();
                    // Dividing by ten gives the rate form used for discounts, e.g. 8.5 becomes
                    // 0.85. The dialog is dismissed first, and with no listener nothing happens
                    // and the dialog stays open.
                    mListener.onCallBack(discount / 10);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }

    public interface OnCallBackListener {

        void onCallBack(double discount);
    }

}
