/*
 * Binds the add-on charges of one order dish, with each row labelled as an add-on. Quantity, unit
 * price and total come from the parent dish passed to the constructor. For gifted dishes, which
 * have casher type 2, both price columns are blanked.
 */
package com.sylevel.pos.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskChargingModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.StringUtils;

public class OrderChargingAdapter extends BaseQuickAdapter<DeskChargingModel, BaseViewHolder> {
    /**
     * The parent dish. Its count is used as every add-on row's quantity and multiplier.
     */
    private OrderDetailModel.OrderInfoGoodsVOListBean mGoodsModel;

    public OrderChargingAdapter(OrderDetailModel.OrderInfoGoodsVOListBean goodsModel) {
        super(R.layout.item_order_charging);
        this.mGoodsModel = goodsModel;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskChargingModel item) {
        helper.setText(R.id.tv_goods_name, "加料：" + item.getChargeName());

        // With a null parent, only the add-on name is filled in and the quantity and price views
        // are left as they are.
        if (mGoodsModel != null) {
            helper.setText(R.id.tv_quantity, String.valueOf(mGoodsModel.getComboGoodsNum()));

            if (2 == mGoodsModel.getComboGoodsCasherType()) {//赠菜不显示价格
                helper.setText(R.id.tv_single_price, "");
                helper.setText(R.id.tv_total_amount, "");
            } else {
                helper.setText(R.id.tv_single_price, StringUtils.formatAmount(item.getChargeMoney()));
                // The total is the add-on price times the parent dish count, so a charge of 3 on a
                // dish ordered twice shows 6.
                helper.setText(R.id.tv_total_amount, StringUtils.formatAmount(item.getChargeMoney() * mGoodsModel.getComboGoodsNum()));
            }
        }
    }

}
