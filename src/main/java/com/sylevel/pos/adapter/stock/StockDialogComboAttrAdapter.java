/*
 * Renders each combo group as a row with its name, its optional count shown as a stock label, and
 * a flow of tappable chips for the goods in the group. The operation type decides whether sales
 * status 2 or sales status 1 disables a chip. Each enabled chip toggles on its own, so several
 * goods in one group may be selected at once. The selection lives in each bean's click flag, so a
 * later rebind redraws the same choices, and no listener is notified of taps.
 */
package com.sylevel.pos.adapter.stock;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskAttrComboModel;
import com.sylevel.pos.weidgt.FlowLayout;

public class StockDialogComboAttrAdapter extends BaseQuickAdapter<DeskAttrComboModel,BaseViewHolder> {

    //为2时以销售状态2为不可选，否则以销售状态1为不可选
    private int mOperationType;

    public StockDialogComboAttrAdapter(int operationType) {
        super(R.layout.item_desk_dialog_combo_attr);
        mOperationType = operationType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeskAttrComboModel item) {
        //清空布局
        FlowLayout view = helper.getView(R.id.flow_layout);
        // Clears chips left from a recycled row before adding this group's chips.
        view.removeAllViews();
        helper.setText(R.id.tv_attr_name,item.getGroupName());
        // Shows the group's optional number, not the goods' own stock; a group with an empty goods
        // list still shows its name and this label, with no chips.
        helper.setText(R.id.tv_attr_stock,"(库存："+item.getOptionalNum()+")");

        if(CollectionUtils.isNotEmpty(item.getItemComboGoodsRelVOList())){

            for(final DeskAttrComboModel.ItemComboGoodsRelVOListBean bean:item.getItemComboGoodsRelVOList()){
                // Inflated without a parent; the wrap-content params with right and vertical
                // margins are applied when the chip is added to the flow.
                final View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_flow_combo_text, null);
                LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,10,20,10);
                final TextView tv_flow = inflate.findViewById(R.id.tv_flow);
                tv_flow.setText(bean.getGoodsComboName());
                // A disabled chip is styled as disabled regardless of its click flag, so a
                // previously toggled bean that becomes unavailable looks unselectable.
                if(mOperationType==2){
                    if(2==bean.getSalesSellingStatus()){
                        tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_disable));
                        inflate.setBackgroundResource(R.drawable.rectangle_disable_2);
                    }else {
                        if(bean.isClick()){
                            tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            inflate.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                        }else {
                            tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
                            inflate.setBackgroundResource(R.drawable.rectangle_gray_2);
                        }
                    }
                }else {
                    if(1==bean.getSalesSellingStatus()){
                        tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_disable));
                        inflate.setBackgroundResource(R.drawable.rectangle_disable_2);
                    }else {
                        if(bean.isClick()){
                            tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            inflate.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                        }else {
                            tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
                            inflate.setBackgroundResource(R.drawable.rectangle_gray_2);
                        }
                    }
                }


                tv_flow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean status= mOperationType==2 ? 2==bean.getSalesSellingStatus():1==bean.getSalesSellingStatus();
                        if(!status){
                            // Flips only this bean; the other chips in the group are left as they
                            // are, and this chip is restyled directly instead of rebinding the
                            // row.
                            boolean click = !bean.isClick();
                            bean.setClick(click);
                            if(click){
                                tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_white));
                                inflate.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                            }else {
                                tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
                                inflate.setBackgroundResource(R.drawable.rectangle_gray_2);
                            }
                        }
                    }
                });
                view.addView(inflate,layoutParams);
            }
        }

    }
}
