/*
 * Lets the cashier return part of an ordered dish with a reason and reports the quantity and
 * reason to OnCallBackListener. setData and the listener must be set before the view is built;
 * initView seeds the selector from the dish, and onCreateView starts a server request whose
 * reasons setInfo turns into radio buttons. Unlike the gift dialog, reasons only come from the
 * network and are not stored, so after a failed request the group stays empty and only typed text
 * can satisfy confirm.
 */
package com.sylevel.pos.weidgt.dialog.desk;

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
import android.widget.TextView;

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
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsModel;
import com.sylevel.pos.model.desk.DeskReasonModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.QuantitySelectView;

import java.util.List;

/**
 * 已点菜品
 */
public class DeskOrderRefundDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {
    private ImageView iv_close;
    private TextView tv_quantity;
    private QuantitySelectView qs_view;
    private RadioGroup rg_reason;
    private Button btn_confirm;
    private EditText et_reason;
    private DeskDetailOrderGoodsModel mDataModel;
    private OnCallBackListener mListener;
    /**
     * Refund reasons from a successful request; null until the reply arrives.
     */
    private List<DeskReasonModel> mRefundList;
    /**
     * Remains 0 unless a reason button is checked.
     */
    private int mReasonId;
    private String mReasonStr;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_desk_order_redund, container, false);
        initView(inflate);
        initListener();
        // Reasons arrive asynchronously, so the group is empty until the reply comes.
        getRefundReason();
        return inflate;
    }

    private void initView(View inflate) {
        iv_close = inflate.findViewById(R.id.iv_close);
        tv_quantity = inflate.findViewById(R.id.tv_quantity);
        qs_view = inflate.findViewById(R.id.qs_view);
        rg_reason = inflate.findViewById(R.id.rg_reason);
        et_reason = inflate.findViewById(R.id.et_reason);
        btn_confirm = inflate.findViewById(R.id.btn_confirm);

        if (mDataModel != null) {
            // The count that can still be returned. Example: a combo count of 5 with 2 already
            // refunded gives 3; the label shows 3 remaining, and the selector starts at 3 and is
            // capped at 3.
            int num = mDataModel.getComboGoodsNum() - mDataModel.getRefundNum();
            tv_quantity.setText("剩余：" + num);
            qs_view.setCurrentNum(num);
            qs_view.setMaxNum(num);
        }
    }

    private void initListener() {
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);
        btn_confirm.setOnClickListener(listener);
        rg_reason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ignored before the reasons load; after that, the checked index picks the entry
                // from mRefundList.
                if (CollectionUtils.isNotEmpty(mRefundList)) {
                    DeskReasonModel model = mRefundList.get(checkedId);
                    mReasonId = model.getId();
                    mReasonStr = model.getReasonMessage();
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
            case R.id.btn_confirm:
                String reason = et_reason.getText().toString().trim();
                // Either a checked reason or non-blank typed text passes; with both missing a
                // toast appears and the dialog stays open.
                if (mReasonId == 0 && TextUtils.isEmpty(reason)) {
                    ToastUtils.showLong("请选择退菜理由");
                    return;
                }
                if (mListener != null) {
                    dismiss();
                    // num is at most the remaining count set in initView.
                    int currentNum = qs_view.getCurrentNum();
                    // mReasonStr is null here when only text was typed; reason is the trimmed text
                    // and may be empty.
                    mListener.onCallBack(mReasonId, mReasonStr, currentNum, reason);
                }
                break;
        }
    }

    private void getRefundReason() {
        // Same endpoint and token header as the gift reasons but with its own type query; the
        // request is tagged with this dialog.
        OkGo.<String>get("https://pos-api.example/cashier/item/goods/findReasonSettingContentList" + "?type=8")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // On code 200 the data is parsed and shown at once, with no local save.
                        if (responseModel.getCode() == 200) {
                            mRefundList = FastJsonUtils.getObjects(responseModel.getData().toString(), DeskReasonModel.class);

                            setInfo(mRefundList);
                        } else {
                            // A non-200 reply shows the server's message and adds no buttons.
                            ToastUtil.showLong(responseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport failure shows a generic read-failure toast and leaves only
                        // free text available.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Built like the gift dialog's buttons, but with sp_3 text, a dp_14 mark and dp_24 rows; a
     * null or empty list adds nothing.
     */
    private void setInfo(List<DeskReasonModel> mList) {
        if (CollectionUtils.isNotEmpty(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                DeskReasonModel entity = mList.get(i);
                RadioButton radioButton = new RadioButton(getActivity());
                // id 即列表下标，选中回调据此取理由
                radioButton.setId(i);
                radioButton.setText(entity.getReasonMessage());
                radioButton.setTextColor(getResources().getColor(R.color.color_text));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_3));
                int Size = (int) getResources().getDimension(R.dimen.dp_14);
                Drawable drawable = getResources().getDrawable(R.drawable.check_rectangle_ring);
                drawable.setBounds(0, 0, Size, Size);
                radioButton.setCompoundDrawables(drawable, null, null, null);
                // Removing the stock button drawable leaves the left compound drawable as the only
                // mark of the checked state.
                radioButton.setButtonDrawable(null);
                radioButton.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_8));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dp_24));
                radioButton.setLayoutParams(params);
                rg_reason.addView(radioButton, params);
            }
        }
    }

    /**
     * Read once in initView, so set it before the dialog is shown.
     */
    public void setData(DeskDetailOrderGoodsModel model) {
        this.mDataModel = model;
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }


    public interface OnCallBackListener {
        /**
         * num is the chosen count; mReasonStr is null when only text was typed.
         */
        void onCallBack(int mReasonId, String mReasonStr, int num, String reasonString);
    }
}
