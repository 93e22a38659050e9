/*
 * Lists dishes in the cancel-dish view, with each row showing the dish name and a quantity
 * selector preset to that dish's ordered count.
 */
package com.sylevel.pos.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.weidgt.QuantitySelectView;

/**
 * 退菜列表
 */
public class OrderCancelGoodsListAdapter extends BaseQuickAdapter<OrderDetailModel.OrderInfoGoodsVOListBean, BaseViewHolder> {
    public OrderCancelGoodsListAdapter() {
        super(R.layout.item_order_cancel_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailModel.OrderInfoGoodsVOListBean item) {
        helper.setText(R.id.tv_goods_name, item.getComboGoodsName());

        QuantitySelectView qsView = helper.getView(R.id.qs_view);
        // Current, maximum and minimum are all set to the ordered count, so the selector starts
        // pinned at the full quantity of the dish.
        qsView.setCurrentNum(item.getComboGoodsNum());
        qsView.setMaxNum(item.getComboGoodsNum());
        qsView.setMinNum(item.getComboGoodsNum());
    }
}
