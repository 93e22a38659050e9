/*
 * Shows a titled dialog of four selectable reason chips and, when confirm is pressed, reports the
 * picked state code and title through OnCallBackListener. The caller sets the discount type, an
 * optional preselected state and the listener before the view is created. onCreateView then builds
 * the chip models in initView, renders them in initOrderSouce and wires the close and confirm
 * buttons. mOrderSouce and mSourceStr hold the current selection and are shared by the chip click
 * handlers and the confirm handler.
 */
package com.sylevel.pos.weidgt.dialog.desk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.model.order.OrderStateTitleModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.weidgt.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscountReasonDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;

    private TextView tv_title;

    private Button btn_confirm;

    private FlowLayout flow_source;

    private OnCallBackListener mListener;

    private List<OrderStateTitleModel> mSourceList;

    /**
     * Selected state code. -1 matches none of the chip states 1 to 4, so no chip starts
     * highlighted unless setOrderSouce supplied a code before the view was built.
     */
    private int mOrderSouce = -1;

    /**
     * 1 and 2 each select a title text in initView. Any other value, including the default 0,
     * leaves the title as the layout defines it.
     */
    private int mDiscountType = 0;

    private String mSourceStr = "todotodotodo";

    public DiscountReasonDialog() {
    }

    public DiscountReasonDialog(int discountType) {
        this.mDiscountType = discountType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_discount_reason, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View inflate) {
        iv_close = inflate.findViewById(R.id.iv_close);
        tv_title = inflate.findViewById(R.id.tv_title);
        btn_confirm = inflate.findViewById(R.id.btn_confirm);
        flow_source = inflate.findViewById(R.id.flow_source);

        // The same four chips, with states 1 to 4 in this order, are built whatever mDiscountType
        // is; only the title depends on it.
        mSourceList = new ArrayList<>();
        OrderStateTitleModel model_1 = new OrderStateTitleModel();
        OrderStateTitleModel model_2 = new OrderStateTitleModel();
        OrderStateTitleModel model_3 = new OrderStateTitleModel();
        OrderStateTitleModel model_4 = new OrderStateTitleModel();
        if (mDiscountType == 1) {
            tv_title.setText("折扣理由");
        } else if (mDiscountType == 2) {
            tv_title.setText("让价理由");
        }
        model_1.setTitle("整单折扣");
        model_1.setState(1);
        model_2.setTitle("单品折扣");
        model_2.setState(2);
        model_3.setTitle("整单折让");
        model_3.setState(3);
        model_4.setTitle("单品折让");
        model_4.setState(4);
        mSourceList.add(model_1);
        mSourceList.add(model_2);
        mSourceList.add(model_3);
        mSourceList.add(model_4);

        initOrderSouce();
    }

    private void initListener() {
        CustomClickListener clickListener = new CustomClickListener();
        clickListener.setOnClickListener(this);
        iv_close.setOnClickListener(clickListener);
        btn_confirm.setOnClickListener(clickListener);
    }


    private void initOrderSouce() {
        // Clearing first stops chips from doubling if this runs again on the same layout.
        flow_source.removeAllViews();
        for (OrderStateTitleModel orderStateTitleModel : mSourceList) {
            // The chip is inflated without a parent, so its layout params come only from the
            // layoutParams passed to addView; setMargins takes raw pixels, not dp.
            View inflateFlow = getLayoutInflater().inflate(R.layout.view_flow_text, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(15, 10, 15, 10);
            TextView tv_flow = inflateFlow.findViewById(R.id.tv_flow);
            tv_flow.setText(orderStateTitleModel.getTitle());

            // Highlights the chip whose state equals the preset code. For example,
            // setOrderSouce(3) marks the third chip and copies its title into mSourceStr, so
            // confirming without a tap still reports 3 and that title.
            if (orderStateTitleModel.getState() == mOrderSouce) {
                mOrderSouce = orderStateTitleModel.getState();
                mSourceStr = orderStateTitleModel.getTitle();
                orderStateTitleModel.setClick(true);
                inflateFlow.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_white));
            }

            tv_flow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is exclusive: every model flag is cleared and every chip in
                    // flow_source is repainted gray before the tapped chip is highlighted.
                    for (OrderStateTitleModel orderStateTitleModel : mSourceList) {
                        orderStateTitleModel.setClick(false);
                    }

                    for (int i = 0; i < flow_source.getChildCount(); i++) {
                        View childView = flow_source.getChildAt(i);
                        TextView child_tv_flow = childView.findViewById(R.id.tv_flow);
                        childView.setBackgroundResource(R.drawable.rectangle_gray_2);
                        child_tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_gray_67677A));
                    }

                    orderStateTitleModel.setClick(true);
                    mOrderSouce = orderStateTitleModel.getState();
                    mSourceStr = orderStateTitleModel.getTitle();
                    inflateFlow.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                    tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                }
            });

            flow_source.addView(inflateFlow, layoutParams);
        }
    }


    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            // Confirm does nothing while no listener is set. Otherwise the dialog is dismissed
            // before the callback receives the current code and title, and a code of -1 means no
            // chip was chosen.
            case R.id.btn_confirm:
                if (mListener != null) {
                    dismiss();
                    mListener.onCallBack(mOrderSouce, mSourceStr);
                }
                break;
        }
    }


    /**
     * Takes effect only if called before the view is created, because initOrderSouce reads it once
     * to highlight the preset chip.
     */
    public void setOrderSouce(int orderSouce) {
        this.mOrderSouce = orderSouce;
    }

    public void setDiscountType(int discountType) {
        this.mDiscountType = discountType;
    }


    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }

    public interface OnCallBackListener {
        void onCallBack(int orderSouce, String sourceStr);
    }
}
