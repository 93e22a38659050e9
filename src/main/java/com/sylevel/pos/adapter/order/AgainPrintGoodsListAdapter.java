/*
 * Lists an order's dishes for reprinting, each with its name and a checkbox whose checked and
 * enabled states both come from the model.
 */
package com.sylevel.pos.adapter.order;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.order.OrderDetailModel;

/**
 * 商品列表
 */
public class AgainPrintGoodsListAdapter extends BaseQuickAdapter<OrderDetailModel.OrderInfoGoodsVOListBean, BaseViewHolder> {
    public AgainPrintGoodsListAdapter() {
        super(R.layout.item_again_print_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailModel.OrderInfoGoodsVOListBean item) {
        helper.setText(R.id.tv_goods_name, item.getComboGoodsName());

        CheckBox cbGoods = helper.getView(R.id.cb_goods);

        // No listener is attached here, so the checkbox only mirrors isClick and isClickEnable,
        // and any change has to be made in the model and the row rebound.
        cbGoods.setChecked(item.isClick());
        cbGoods.setEnabled(item.isClickEnable());
    }
}
