/*
 * Collects a free-text remark and whether it applies to one dish or the whole order, then returns
 * both through OnCallBackListener. setRemarkInfo, called before display, pre-fills the text box.
 * Tapping either scope label highlights it, clears the other and sets mType, which starts at 1.
 * Confirm closes the dialog and passes mType with the trimmed text without checking it, so an
 * empty remark is sent as an empty string.
 */
package com.sylevel.pos.weidgt.dialog.desk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.utils.CustomClickListener;

/**
 * 备注
 */
public class DeskOrderRemarkDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {
    private ImageView iv_close;
    private TextView tv_remark_single;
    private TextView tv_remark_all;
    private EditText et_remark;
    private Button btn_confirm;
    private OnCallBackListener mListener;
    private int mType = 1;  // 1:单菜 2:整单
    /**
     * Text placed in the box when the view is created; setting it later does not update a dialog
     * already shown.
     */
    private String mRemarkInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_desk_order_remark, container, false);
        initView(inflate);
        initListener();
        return inflate;
    }

    private void initView(@NonNull View inflate) {
        iv_close = inflate.findViewById(R.id.iv_close);
        tv_remark_single = inflate.findViewById(R.id.tv_remark_single);
        tv_remark_all = inflate.findViewById(R.id.tv_remark_all);
        et_remark = inflate.findViewById(R.id.et_remark);
        btn_confirm = inflate.findViewById(R.id.btn_confirm);

        // A null remark leaves the box empty.
        et_remark.setText(mRemarkInfo);
    }

    private void initListener() {
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);
        tv_remark_single.setOnClickListener(listener);
        tv_remark_all.setOnClickListener(listener);
        btn_confirm.setOnClickListener(listener);
    }

    @Override
    public void onClickListener(@NonNull View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_remark_single:
                tv_remark_single.setBackgroundResource(R.drawable.rectangle_white_12);
                // Background resource 0 removes the background, so only the tapped label keeps the
                // highlight.
                tv_remark_all.setBackgroundResource(0);
                mType = 1;
                break;
            case R.id.tv_remark_all:
                tv_remark_all.setBackgroundResource(R.drawable.rectangle_white_12);
                tv_remark_single.setBackgroundResource(0);
                mType = 2;
                break;
            case R.id.btn_confirm:
                // Blank input becomes an empty string after trim and is still sent.
                String remark = et_remark.getText().toString().trim();
                // Without a listener the tap does nothing and the dialog stays open.
                if (mListener != null) {
                    dismiss();
                    mListener.onCallBack(mType, remark);
                }
                break;

        }
    }

    /**
     * Call before show; the value is used once in initView.
     */
    public void setRemarkInfo(String remarkInfo) {
        this.mRemarkInfo = remarkInfo;
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }


    public interface OnCallBackListener {
        void onCallBack(int mType, String remark);
    }
}
