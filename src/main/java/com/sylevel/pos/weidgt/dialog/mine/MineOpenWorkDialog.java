/*
 * Collects an amount as text, showing the user name from Constant.USER_NAME and the current time,
 * and passes the trimmed entry to OnCallBackListener on confirm. An amount set through
 * setAmountStr before the view is created pre-fills the field. The clear icon empties the field,
 * and the close icon dismisses the dialog without calling back.
 */
package com.sylevel.pos.weidgt.dialog.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.utils.CustomClickListener;

public class MineOpenWorkDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private TextView tv_time, tv_name;
    private ImageView iv_close, iv_clear;
    private Button btn_confirm;
    private EditText et_amount;

    private OnCallBackListener mListener;

    /**
     * Read once in initView. Only a positive value is copied into the field, so 0 or a negative
     * value leaves it empty.
     */
    private double mAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mine_open_work, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View inflate) {
        iv_close = inflate.findViewById(R.id.iv_close);
        btn_confirm = inflate.findViewById(R.id.btn_confirm);
        tv_time = inflate.findViewById(R.id.tv_time);
        tv_name = inflate.findViewById(R.id.tv_name);
        iv_clear = inflate.findViewById(R.id.iv_clear);
        et_amount = inflate.findViewById(R.id.et_amount);

        tv_name.setText(Constant.USER_NAME);
        tv_time.setText(TimeUtils.getNowString());
        if (mAmount > 0) {
            // String.valueOf on a double keeps a decimal part or uses exponent form, e.g. 100
            // shows as "100.0" and 1e7 as "1.0E7".
            et_amount.setText(String.valueOf(mAmount));
        }
    }


    private void initListener() {
        CustomClickListener clickListener = new CustomClickListener();
        clickListener.setOnClickListener(this);
        iv_close.setOnClickListener(clickListener);
        iv_clear.setOnClickListener(clickListener);
        btn_confirm.setOnClickListener(clickListener);
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.iv_clear:
                et_amount.getText().clear();
                break;

            // The amount is passed on as the trimmed string without numeric parsing, so any
            // non-empty text is accepted. If no listener is set, confirm does nothing after the
            // empty check.
            case R.id.btn_confirm:
                String amount = et_amount.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showLong("请输入金额");
                } else if (mListener != null) {
                    dismiss();
                    mListener.onCallBack(amount);
                }
                break;
        }
    }

    public void setAmountStr(double amount) {
        this.mAmount = amount;
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }

    public interface OnCallBackListener {
        void onCallBack(String amount);
    }

}
