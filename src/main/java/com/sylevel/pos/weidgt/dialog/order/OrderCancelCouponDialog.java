/*
 * Shows a dialog where the user picks a revoke reason fetched from the server or types one, then
 * hands the reason id and text to the registered listener. The view is built first, then the
 * listeners, and then the reason request runs. Its result adds one radio button per reason. Each
 * button's id equals its index in mCancelList, which lets the group's change handler look up the
 * chosen reason directly.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

/**
 * 描述：选择或填写撤销理由
 */
public class OrderCancelCouponDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;
    private RadioGroup rg_reason;
    private Button btn_confirm;
    /**
     * Message of the last picked reason, used when the text box is left empty.
     */
    private String mReasonStr;
    /**
     * Stays zero until a reason is picked. Confirm treats zero with no typed text as nothing
     * chosen.
     */
    private int mReasonId;

    private OnCallBackListener mListener;
    private EditText et_reason;
    /**
     * Server reasons in display order; index i matches the radio button whose id is i.
     */
    private List<DeskReasonModel> mCancelList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_cancel_coupon, container, false);
        initView(view);
        initListener();
        getCancelReason();
        return view;
    }

    //初始化
    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        rg_reason = view.findViewById(R.id.rg_reason);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        et_reason = view.findViewById(R.id.et_reason);
    }

    private void initListener() {
        CustomClickListener customClickListener = new CustomClickListener();
        customClickListener.setOnClickListener(this);

        iv_close.setOnClickListener(customClickListener);
        btn_confirm.setOnClickListener(customClickListener);

        rg_reason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Checked ids are list indices, as assigned in setInfo. Before the list loads,
                // nothing is looked up and the id stays zero.
                if(CollectionUtils.isNotEmpty(mCancelList)){
                    DeskReasonModel temp = mCancelList.get(i);
                    mReasonId = temp.getReasonSettingId();
                    mReasonStr = temp.getReasonMessage();
                }
            }
        });
    }


    @Override
    public void onClickListener(@NonNull View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                //取消
                dismiss();
                break;
            case R.id.btn_confirm:
                //确定
                String reason = et_reason.getText().toString().trim();
                // Either a picked reason or typed text is required.
                if (mReasonId == 0 && TextUtils.isEmpty(reason)) {
                    ToastUtils.showLong("请选择或填写撤销理由");
                    return;
                }
                // Typed text takes priority over the picked message, but the picked id (or 0) is
                // still reported with it.
                if (TextUtils.isEmpty(reason)) {
                    reason = mReasonStr;
                }
                // With no listener registered, confirm does nothing and the dialog stays open.
                if (mListener != null) {
                    // Dismisses first, so the callback runs with the dialog already closing.
                    dismiss();
                    mListener.onCallBack(mReasonId, reason);
                }
                break;
        }
    }


    private void getCancelReason() {
        // Requests the reason list of type 10 with the stored token.
        String url = "https://api.cashier.example/cashier/item/goods/findReasonSettingContentList" + "?type=" + 10;
        OkGo.<String>get(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            // Keeps the list so radio ids can be mapped back to reasons, then
                            // builds the buttons from it.
                            mCancelList = FastJsonUtils.getObjects(baseResponseModel.getData().toString(), DeskReasonModel.class);
                            setInfo(mCancelList);
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    private void setInfo(List<DeskReasonModel> reasonList) {
        if (CollectionUtils.isNotEmpty(reasonList)) {
            for (int i = 0; i < reasonList.size(); i++) {
                DeskReasonModel temp = reasonList.get(i);
                RadioButton radioButton = new RadioButton(getActivity());
                // The id is the list index, matching the lookup in the change listener.
                radioButton.setId(i);
                radioButton.setText(temp.getReasonMessage());
                radioButton.setTextColor(getResources().getColor(R.color.color_text));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_2));
                int size = (int) getResources().getDimension(R.dimen.dp_12);
                // Replaces the default radio circle with a dp_12-square drawable shown left of the
                // text, spaced dp_8 from it.
                Drawable drawable = getResources().getDrawable(R.drawable.check_rectangle_ring);
                drawable.setBounds(0, 0, size, size);
                radioButton.setCompoundDrawables(drawable, null, null, null);
                radioButton.setButtonDrawable(null);
                radioButton.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_8));
                // Each row is as wide as its content and dp_22 tall.
                LinearLayout.LayoutParams radioLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dp_22));
                radioButton.setLayoutParams(radioLp);
                rg_reason.addView(radioButton, radioLp);
            }
        }
    }


    //取消返回
    public interface OnCallBackListener {
        void onCallBack(int reasonId, String reasonStr);
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }
}
