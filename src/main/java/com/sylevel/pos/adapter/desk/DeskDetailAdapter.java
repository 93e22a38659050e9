/*
 * Binds one ordered goods line to an order-detail row. It shows the name, the quantity, a total
 * built from price, add-ons and cooking method, and a multi-line remark. The cashier type swaps
 * the quantity for the refund or gift count and shows the matching tag. The remark view is hidden
 * when no remark text is built.
 */
package com.sylevel.pos.adapter.desk;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskChargingModel;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsModel;
import com.sylevel.pos.utils.StringUtils;

public class DeskDetailAdapter extends BaseQuickAdapter<DeskDetailOrderGoodsModel, BaseViewHolder> {

    public DeskDetailAdapter() {
        super(R.layout.item_order_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskDetailOrderGoodsModel item) {
        helper.setText(R.id.tv_goods_name, item.getComboGoodsName())
                .setText(R.id.tv_quantity, "x" + item.getComboGoodsNum());
        //商品金额（加料）+做法金额
        double totalAmount = item.getSalePrice();
        // Example: sale price 20, add-on sum 3 and method money 2 give 25. With source type 2 the
        // add-on sum is skipped, so the total is 22.
        if ((item.getSourceType() != 2) && (item.getOrderInfoGoodsChargingSum() > 0)) {
            //SourceType==2 时不再加上加料金额
            totalAmount += item.getOrderInfoGoodsChargingSum();
        }
        totalAmount += item.getPracticeMoney();
        helper.setText(R.id.tv_total_amount, StringUtils.formatAmount(totalAmount));

        // Segments after the first start with a newline. If the spec name is empty, the remark
        // therefore starts with a line break.
        StringBuilder remarkStr = new StringBuilder();
        //规格
        if (!TextUtils.isEmpty(item.getSpecName())) {
            remarkStr.append("规格：" + item.getSpecName());
        }
        //信息
        if (!TextUtils.isEmpty(item.getSpecInfo())) {
            remarkStr.append("\n信息：" + item.getSpecInfo());
        }
        //做法
        if (!TextUtils.isEmpty(item.getPracticeName())) {
            remarkStr.append("\n做法：" + item.getPracticeName());
            if (item.getPracticeMoney() > 0) {
                remarkStr.append("￥" + item.getPracticeMoney());
            }
        }
        //加料
        if (CollectionUtils.isNotEmpty(item.getOrderInfoGoodsChargingList())) {
            // Each add-on name is prefixed with a comma and the first comma is dropped afterwards,
            // so ["a","b"] becomes ",a,b" and then "a,b".
            String practiceNames = "";
            for (DeskChargingModel chargingBean : item.getOrderInfoGoodsChargingList()) {
                practiceNames += "," + chargingBean.getChargeName();
            }
            remarkStr.append("\n加料：" + practiceNames.replaceFirst(",", ""));
        }
        //备注
        if (!TextUtils.isEmpty(item.getRemarkInfo())) {
            remarkStr.append("\n备注：" + item.getRemarkInfo());
        }

        // All three tags are hidden first because the holder may be recycled from a row of another
        // type.
        helper.setGone(R.id.tv_refund, false);
        helper.setGone(R.id.tv_gift, false);
        helper.setGone(R.id.tv_quick, false);
        //赠送退菜提示: 1退菜2赠送 3即起（已过出餐）
        if (1 == item.getComboGoodsCasherType()) {
            helper.setGone(R.id.tv_refund, true);
            // This overwrites the quantity set above, so refund rows show the refunded count and
            // not the ordered count.
            helper.setText(R.id.tv_quantity, "x" + item.getRefundNum());
            if (!TextUtils.isEmpty(item.getCustomReasons())) {
                remarkStr.append("\n退菜理由：" + item.getCustomReasons());
            }
        } else if (2 == item.getComboGoodsCasherType()) {
            helper.setGone(R.id.tv_gift, true);
            helper.setText(R.id.tv_quantity, "x" + item.getGiveNum());
            if (!TextUtils.isEmpty(item.getCustomReasons())) {
                remarkStr.append("\n赠菜理由：" + item.getCustomReasons());
            }
        } else if (3 == item.getComboGoodsCasherType()) { //即起
            helper.setGone(R.id.tv_quick, true);
        }

        // The remark is hidden unless at least one segment was added.
        helper.setGone(R.id.tv_remark, false);
        if (!TextUtils.isEmpty(remarkStr.toString())) {
            helper.setGone(R.id.tv_remark, true);
            helper.setText(R.id.tv_remark, remarkStr.toString());
        }

    }
}
