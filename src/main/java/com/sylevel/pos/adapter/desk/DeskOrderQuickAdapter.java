/*
 * Builds a sectioned list: header rows show a category name with a selected or unselected icon,
 * and item rows show one goods line taken from the section wrapper. An item row's price and detail
 * text are built like the order-detail rows, but the quantity comes from comboGoodsNum. Only
 * refund and gift get tags, no reasons are added, and the model is never written to. Selection is
 * shown with the same pair of icons in headers and items.
 */
package com.sylevel.pos.adapter.desk;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskChargingModel;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsModel;
import com.sylevel.pos.model.desk.DeskQuickSectionModel;
import com.sylevel.pos.utils.StringUtils;

public class DeskOrderQuickAdapter extends BaseSectionQuickAdapter<DeskQuickSectionModel, BaseViewHolder> {

    public DeskOrderQuickAdapter() {
        // The first layout is used for item rows and the second for header rows. A null data list
        // means the adapter starts with no rows.
        super(R.layout.item_order_quick, R.layout.item_order_quick_head, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DeskQuickSectionModel item) {
        helper.setText(R.id.tv_category_name,item.getClassName());
        // The header icon follows the wrapper's click flag, while an item row's icon follows its
        // goods model's flag.
        if (item.isClick()) {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_27);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_26);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskQuickSectionModel item) {
        // convert runs only for non-header rows, whose wrapper must carry a goods model for the
        // calls below.
        DeskDetailOrderGoodsModel goods = item.getGoodsModel();
        //商品名称
        helper.setText(R.id.tv_goods_name, goods.getComboGoodsName())
                .setText(R.id.tv_quantity, "x" + goods.getComboGoodsNum());

        //商品总价
        double totalAmount = goods.getSalePrice();
        // The price is salePrice, plus a positive charging sum unless sourceType is 2, plus
        // practiceMoney. For example, 15 + 4 + 1 gives 20, or 16 when sourceType is 2.
        if (goods.getSourceType() != 2) { //sourceType为2时不加加料的钱
            if (goods.getOrderInfoGoodsChargingSum() > 0) {
                totalAmount += goods.getOrderInfoGoodsChargingSum();
            }
        }
        totalAmount += goods.getPracticeMoney();
        helper.setText(R.id.tv_total_amount, StringUtils.formatAmount(totalAmount));

        StringBuilder viceInfo = new StringBuilder();
        if (!TextUtils.isEmpty(goods.getSpecName())) {
            // Later sections each begin with a line break, so an empty spec name leaves the text
            // starting with one.
            viceInfo.append("\u89c4\u683c\uff1a" + goods.getSpecName());
        }

        if (!TextUtils.isEmpty(goods.getSpecInfo())) {
            viceInfo.append("\n\u4fe1\u606f\uff1a" + goods.getSpecInfo());
        }

        if (!TextUtils.isEmpty(goods.getPracticeName())) {
            viceInfo.append("\n\u505a\u6cd5\uff1a" + goods.getPracticeName());
            if (goods.getPracticeMoney() > 0) {
                viceInfo.append("\uffe5" + goods.getPracticeMoney());
            }
        }

        if (CollectionUtils.isNotEmpty(goods.getOrderInfoGoodsChargingList())) {
            // The names are joined as ",A,B", and the leading comma is then removed, giving "A,B".
            String chargeDetail = "";
            for (DeskChargingModel model: goods.getOrderInfoGoodsChargingList()) {
                chargeDetail += "," + model.getChargeName();
            }
            chargeDetail = chargeDetail.replaceFirst(",", "");
            viceInfo.append("\n\u52a0\u6599\uff1a" + chargeDetail);
        }

        if (!TextUtils.isEmpty(goods.getRemarkInfo())) {
            viceInfo.append("\n\u5907\u6ce8\uff1a" + goods.getRemarkInfo());
        }

        // Both tags are hidden first. Types 1 and 2 replace the quantity with refundNum or
        // giveNum, and any other type keeps comboGoodsNum.
        helper.setGone(R.id.tv_refund, false);
        helper.setGone(R.id.tv_gift, false);
        if (1 == goods.getComboGoodsCasherType()) {
            helper.setGone(R.id.tv_refund, true);
            helper.setText(R.id.tv_quantity, "x" + goods.getRefundNum());
        } else if (2 == goods.getComboGoodsCasherType()) {
            helper.setGone(R.id.tv_gift, true);
            helper.setText(R.id.tv_quantity, "x" + goods.getGiveNum());
        }

        // The remark view is shown only when at least one detail section was added.
        helper.setGone(R.id.tv_remark, false);
        if (!TextUtils.isEmpty(viceInfo.toString())) {
            helper.setGone(R.id.tv_remark, true);
            helper.setText(R.id.tv_remark, viceInfo.toString());
        }

        //选中
        if (goods.isClick()) {
            // icon_27 marks a selected goods row and icon_26 an unselected one, the same pair used
            // by the header.
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_27);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_26);
        }
    }
}
