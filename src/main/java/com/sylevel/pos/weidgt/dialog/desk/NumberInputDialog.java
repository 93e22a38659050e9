/*
 * Asks for a whole-number quantity, typed into et_input_amount or entered through an on-screen
 * PayInputView keypad, and hands the parsed int to OnCallBackListener. onCreateView fixes the
 * dialog width, builds the views and wires the close, confirm and keypad events. The confirm
 * button and the keypad's OK key both route through submit, which validates the text, dismisses
 * the dialog and then calls back.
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

public class NumberInputDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;
    private PayInputView payInputView;
    private Button btn_login;
    private EditText et_input_amount;

    private OnCallBackListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mDefaultWidth is inherited from BaseDialogFragment and is set before the layout is
        // inflated, here to 30% of the screen width, e.g. 576 pixels on a 1920-pixel-wide screen.
        mDefaultWidth = (int) (ScreenUtils.getScreenWidth() * 0.3);
        View view = inflater.inflate(R.layout.dialog_number_input, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View inflate) {
        iv_close = inflate.findViewById(R.id.iv_close);
        et_input_amount = inflate.findViewById(R.id.et_input_amount);
        btn_login = inflate.findViewById(R.id.btn_login);
        payInputView = inflate.findViewById(R.id.payInputView);

        payInputView.showSettlement(false);
    }


    private void initListener() {
        CustomClickListener clickListener = new CustomClickListener();
        clickListener.setOnClickListener(this);
        iv_close.setOnClickListener(clickListener);
        btn_login.setOnClickListener(clickListener);

        payInputView.setOnCallBackListener(new PayInputView.OnCallBackListener() {
            @Override
            public void onSubmit() {

            }

            @Override
            public void onInputAmount(String amount) {
                Editable editable = et_input_amount.getText();
                if (TextUtils.equals("x", amount)) {
                    if (!TextUtils.isEmpty(editable.toString())) {
                        editable.delete(editable.toString().length() - 1, editable.toString().length());
                    }
                } else if (TextUtils.equals("OK", amount)) {
                    submit();
                } else {
                    et_input_amount.append(amount);
                }
            }
        });
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.btn_login:
                submit();
                break;
        }
    }


    /**
     * An empty entry shows the quantity toast. With no listener set, a non-empty entry is ignored
     * and the dialog stays open.
     */
    public void submit() {
        String amount = et_input_amount.getText().toString().trim();

        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShort("请输入数量");
        } else if (mListener != null) {
            int count;
            try {
                // Text that is not a plain int, such as "1.5" or "3000000000" (beyond int range),
                // shows the same toast and keeps the dialog open. A leading minus sign parses, so
                // negative counts reach the listener.
                count = Integer.parseInt(amount);
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请输入数量");
                return;
            }
            dismiss();
            mListener.onCallBack(count);
        }
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }

    public interface OnCallBackListener {
        void onCallBack(int amount);
    }
}
