/*
 * Renders one spec group of the attribute dialog as a row of selectable chips inside a FlowLayout,
 * one chip per spec value. A tap on a chip clears every selection in the group and restyles the
 * chips in place. It then selects the tapped chip and reports the row position through the
 * adapter's item click listener, so the host can recompute the chosen specs. Sold-out values are
 * drawn as disabled and ignore taps. Groups whose status is not 1 show an empty name and no chips.
 */
package com.sylevel.pos.adapter.desk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskAttrModel;
import com.sylevel.pos.weidgt.FlowLayout;

public class DeskDialogAttrAdapter extends BaseQuickAdapter<DeskAttrModel.ItemSpecVOsBean, BaseViewHolder> {

    public DeskDialogAttrAdapter() {
        super(R.layout.item_desk_dialog_attr);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskAttrModel.ItemSpecVOsBean item) {
        // Chips are added by hand on each bind. Without removeAllViews a recycled holder would
        // keep the chips of the group it showed before.
        FlowLayout flow_layout = (FlowLayout) helper.getView(R.id.flow_layout);
        // 清除上次绑定时添加的子View
        flow_layout.removeAllViews();
        String specAttrName = "";
        if (item.getStatus() == 1) {
            specAttrName = item.getSpecName();
            if (CollectionUtils.isNotEmpty(item.getItemSpecRelList())) {
                for (DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean specRelListBean : item.getItemSpecRelList()) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_flow_text,null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Margins are in pixels: 10 above and below, 20 to the right, for spacing
                    // between wrapped chips.
                    params.setMargins(0,10,20,10);
                    TextView tv_flow = view.findViewById(R.id.tv_flow);
                    tv_flow.setText(specRelListBean.getSpecAttribute());
                    if (2 == specRelListBean.getSalesSellingStatus()) { //0-未售 1-在售 2-沽清 多规格禁用沽清
                        view.setBackgroundResource(R.drawable.rectangle_disable_2);
                        tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_disable));
                    } else {
                        if (specRelListBean.isSelect()) { //点击
                            view.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                            tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        } else {
                            view.setBackgroundResource(R.drawable.rectangle_gray_2);
                            tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_gray_67677A));
                        }

                    }

                    // The listener captures this chip's model and view, so the tap updates them
                    // directly without rebinding the row.
                    tv_flow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (2 == specRelListBean.getSalesSellingStatus()) {
                                return;
                            }
                            // Only selections inside this group are cleared, which makes each
                            // group single-choice while other groups keep their picks.
                            for (DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean temp : item.getItemSpecRelList()) { //单选，其他规格设置false
                                temp.setSelect(false);
                            }

                            for (int i = 0; i < flow_layout.getChildCount(); i++) {
                                View childView = flow_layout.getChildAt(i);
                                TextView tv_flow_temp = childView.findViewById(R.id.tv_flow);
                                // Sold-out chips are recognised only by their text colour. Any
                                // chip drawn with color_disable keeps its disabled look here.
                                if (tv_flow_temp.getCurrentTextColor() != mContext.getResources().getColor(R.color.color_disable)) { //非禁用
                                    childView.setBackgroundResource(R.drawable.rectangle_gray_2);
                                    tv_flow_temp.setTextColor(mContext.getResources().getColor(R.color.color_gray_67677A));
                                }
                            }

                            // Selection is set after the reset loop, otherwise the loop would turn
                            // this chip grey again.
                            specRelListBean.setSelect(true);
                            view.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                            tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            //通知数据刷新
                            getOnItemClickListener().onItemClick(DeskDialogAttrAdapter.this, flow_layout, helper.getAdapterPosition());
                        }
                    });

                    flow_layout.addView(view, params);

                }
            }
        }

        // The name stays empty when the group status is not 1.
        helper.setText(R.id.tv_attr_name, specAttrName);
    }

}
