/*
 * Shows a single-choice picker of order sources as chips in a flow layout and reports the chosen
 * source code and its label when confirmed. The caller may preset the code with setOrderSouce and
 * registers a callback. onCreateView then builds the fixed three-entry list, renders the chips and
 * highlights the preset one. Chip taps update mOrderSouce and mSourceStr, and the confirm button
 * passes those two values to the callback.
 */
package com.sylevel.pos.weidgt.dialog.sheet;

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

public class OrderSourceDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;
    private FlowLayout flow_source;
    private Button btn_confirm;
    private OnCallBackListener mListener;
    /**
     * Selected source code. -1 matches the first entry built in initView, so with no preset that
     * entry is highlighted.
     */
    private int mOrderSouce = -1;
    private List<OrderStateTitleModel> mSourceList;
    /**
     * Label returned with the code. It is only replaced when a chip matches or is tapped, so a
     * preset code that matches no entry leaves this default.
     */
    private String mSourceStr = "全部";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_source, container, false);
        initView(view);
        initListener();
        return view;
    }


    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        flow_source = view.findViewById(R.id.flow_source);
        // The list is fixed: codes -1, 2 and 1 in display order, each paired with its label. The
        // callback receives the code, not the position.
        mSourceList = new ArrayList<>();
        OrderStateTitleModel model = new OrderStateTitleModel();
        OrderStateTitleModel model1 = new OrderStateTitleModel();
        OrderStateTitleModel model2 = new OrderStateTitleModel();
        model.setTitle("全部");
        model.setState(-1);
        model1.setTitle("收银机端");
        model1.setState(2);
        model2.setTitle("小程序端");
        model2.setState(1);
        mSourceList.add(model);
        mSourceList.add(model1);
        mSourceList.add(model2);
        initOrderSouce();
    }

    private void initListener() {
        CustomClickListener customClickListener = new CustomClickListener();
        customClickListener.setOnClickListener(this);
        iv_close.setOnClickListener(customClickListener);
        btn_confirm.setOnClickListener(customClickListener);
    }

    /**
     * Runs once from initView, so setOrderSouce must be called before the view is created. A later
     * call changes only what confirm returns, not which chip is highlighted.
     */
    private void initOrderSouce() {
        flow_source.removeAllViews();
        for (int i = 0; i < mSourceList.size(); i++) {
            final OrderStateTitleModel model = mSourceList.get(i);
            final View inflateFlow = getLayoutInflater().inflate(R.layout.view_flow_text, null);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lParams.setMargins(15, 10, 15, 10);
            final TextView tv_flow = inflateFlow.findViewById(R.id.tv_flow);
            tv_flow.setText(model.getTitle());
            // Only the matching chip is restyled here; the rest keep the colours from the inflated
            // layout.
            if (model.getState() == mOrderSouce) {
                mOrderSouce = model.getState();
                mSourceStr = model.getTitle();
                model.setClick(true);
                inflateFlow.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_white));
            }
            tv_flow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears every flag and greys every chip before marking this one, so exactly
                    // one source stays selected after a tap.
                    for (OrderStateTitleModel sourceModel : mSourceList) {
                        sourceModel.setClick(false);
                    }
                    for (int j = 0; j < flow_source.getChildCount(); j++) {
                        final View view3 = flow_source.getChildAt(j);
                        TextView childText = view3.findViewById(R.id.tv_flow);
                        view3.setBackgroundResource(R.drawable.rectangle_gray_2);
                        childText.setTextColor(getActivity().getResources().getColor(R.color.color_gray_67677A));
                    }
                    model.setClick(true);
                    mOrderSouce = model.getState();
                    mSourceStr = model.getTitle();
                    inflateFlow.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                    tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                }
            });
            flow_source.addView(inflateFlow, lParams);
        }
    }

    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                // With no listener set, confirm neither dismisses the dialog nor reports anything.
                if (null != mListener) {
                    dismiss();
                    mListener.onCallBack(mOrderSouce, mSourceStr);
                }
                break;
        }
    }

    public interface OnCallBackListener{
        void onCallBack(int souce,String sourceStr);
    }

    /**
     * Stores the code to preselect; see initOrderSouce for when it takes effect.
     */
    public void setOrderSouce(int orderSouce){
        mOrderSouce = orderSouce;
    }

    public void setOnCallBackListener(OnCallBackListener listener){
        mListener = listener;
    }
}
