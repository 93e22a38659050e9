/*
 * Shows a goods name and a set of tappable labels built from a DeskCookingModel list, with a title
 * that depends on the type, and reports the chosen label's id and name on confirm. The setters
 * must run before the view is created, because initView reads the name, type and list only once.
 * Tapping a label clears the selected flag on every model and resets every label's look, then
 * marks only the tapped one, so mCookingId and mCookingName hold at most one choice.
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

import com.blankj.utilcode.util.CollectionUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.model.desk.DeskCookingModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.weidgt.FlowLayout;

import java.util.List;

/**
 * 加料、做法选择
 */
public class DeskGoodsCookDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;
    private TextView tv_name, tv_cook_title;
    private Button btn_confirm;
    private FlowLayout flow_layout;

    /**
     * Type 1 sets the title to the add-on wording and type 2 to the practice wording; other values
     * keep the layout's default title.
     */
    private int mType;
    /**
     * Stays 0, and mCookingName stays null, until a label is tapped; confirming without a tap
     * passes those values.
     */
    private int mCookingId;
    private String mName, mCookingName;
    private OnCallBackListener mListener;
    private List<DeskCookingModel> mCookList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_desk_goods_cook, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View inflate) {
        tv_name = inflate.findViewById(R.id.tv_name);
        tv_cook_title = inflate.findViewById(R.id.tv_cook_title);
        iv_close = inflate.findViewById(R.id.iv_close);
        btn_confirm = inflate.findViewById(R.id.btn_confirm);
        flow_layout = inflate.findViewById(R.id.flow_layout);
        tv_name.setText(mName);

        if (1 == mType) {
            tv_cook_title.setText("加料");
        } else if (2 == mType) {
            tv_cook_title.setText("做法");
        }
        initLabel();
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
                // Without a registered listener, confirm does not close the dialog.
                if (null != mListener) {
                    dismiss();
                    mListener.onSelectCook(mCookingId, mCookingName);
                }
                break;
            default:
                break;
        }
    }

    private void initLabel() {
        // A null or empty list adds no labels.
        if (CollectionUtils.isNotEmpty(mCookList)) {
            for (DeskCookingModel model : mCookList) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_flow_text, null);
                LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are given in raw pixels, 15 left and right and 10 top and bottom, with
                // no density scaling.
                tagParams.setMargins(15, 10, 15, 10);

                TextView tv_flow = view.findViewById(R.id.tv_flow);
                tv_flow.setText(model.getProcessingInfoName());
                tv_flow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Clears the select flag on every model so the list records a single
                        // selection; setData stores the caller's list object, so these flags
                        // remain visible to the caller after the dialog closes.
                        for (DeskCookingModel cookingModel : mCookList) {
                            cookingModel.setSelect(false);
                        }

                        // Every child of the flow layout is assumed to be an inflated label that
                        // contains tv_flow.
                        for (int i = 0; i < flow_layout.getChildCount(); i++) {
                            View childAt = flow_layout.getChildAt(i);
                            childAt.setBackgroundResource(R.drawable.rectangle_gray_2);
                            TextView tv = childAt.findViewById(R.id.tv_flow);
                            tv.setTextColor(getActivity().getResources().getColor(R.color.color_gray_text));
                        }

                        model.setSelect(true);
                        mCookingId = model.getProcessingInfoId();
                        mCookingName = model.getProcessingInfoName();
                        // The captured view and tv_flow belong to the tapped label, so only that
                        // label is restyled as selected.
                        view.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                        tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    }
                });
                flow_layout.addView(view, tagParams);
            }
        }
    }

    public void setType(int type) {
        mType = type;
    }

    public void setGoodsName(String name) {
        mName = name;
    }

    public void setData(List<DeskCookingModel> clickAttrModel) {
        mCookList = clickAttrModel;
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }

    public interface OnCallBackListener {
        void onSelectCook(int cookingId, String cookingName);
    }
}
