/*
 * Renders category chips. A clicked chip gets white text on a blue background, and any other chip
 * gets gray text on a white outlined background. Both branches set both the colour and the
 * background, so a recycled chip never keeps the previous selection's look.
 */
package com.sylevel.pos.adapter.desk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskCategoryModel;

public class DeskOrderCategoryListAdapter extends BaseQuickAdapter<DeskCategoryModel.ChildrenBean, BaseViewHolder> {

    public DeskOrderCategoryListAdapter() {
        super(R.layout.item_desk_order_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskCategoryModel.ChildrenBean item) {
        helper.setText(R.id.tv_name, item.getClassName());
        if (item.isClick()) {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_white));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.rectangle_blue_13);
        } else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_gray_67677A));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.rectangle_white_13_stroke_gray);
        }
    }
}
