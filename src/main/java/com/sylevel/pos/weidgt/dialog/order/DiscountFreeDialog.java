/*
 * A dialog fragment, 30% of the screen wide and as tall as its content, that collects a typed
 * reason. The close and confirm buttons share one CustomClickListener whose callback is this
 * class, so onClickListener switches on the view id. Confirm checks the trimmed text; an empty
 * reason shows a toast and keeps the dialog open. The close button dismisses without calling the
 * listener.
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

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.utils.CustomClickListener;

/**
 * Asks for the reason of a free-of-charge order and reports it on confirm. The reason is typed,
 * so the reason id passed back is always 0 (no preset reason).
 */
public class DiscountFreeDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;
    private EditText et_reason;
    private Button btn_confirm;
    private OnCallBackListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Example: a 1920 px wide screen gives a width of 576; the cast truncates any fraction.
        mDefaultWidth = (int) (ScreenUtils.getScreenWidth() * 0.3);
        // WRAP_CONTENT lets the height follow the layout's content.
        mDefaultHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        View view = inflater.inflate(R.layout.dialog_discount_free, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        et_reason = view.findViewById(R.id.et_reason);
        btn_confirm = view.findViewById(R.id.btn_confirm);
    }

    private void initListener() {
        CustomClickListener clickListener = new CustomClickListener();
        clickListener.setOnClickListener(this);
        iv_close.setOnClickListener(clickListener);
        btn_confirm.setOnClickListener(clickListener);
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Trimming makes a reason of only blanks count as empty, so it is refused.
                String reason = et_reason.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showLong("请输入原因");
                    return;
                }
                // The dialog is dismissed before the listener runs, so the listener acts with the
                // dialog already closing.
                dismiss();
                if (mListener != null) {
                    // 0 goes in the reasonId slot because the reason is free text and matches no
                    // preset.
                    mListener.onCallBack(0, reason);
                }
                break;
        }
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }

    public interface OnCallBackListener {
        void onCallBack(int reasonId, String reason);
    }
}
