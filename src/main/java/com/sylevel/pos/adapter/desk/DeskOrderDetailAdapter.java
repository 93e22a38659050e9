/*
 * Binds one ordered goods line of a table order: name, quantity, a computed line price, a
 * multi-line detail text, a tag chosen by comboGoodsCasherType, and a gray background when the row
 * is selected. The detail sections go into one StringBuilder, and the remark view shows only if
 * something was added. For refund and gift rows, binding also writes the refund or gift count back
 * into the model's current quantity.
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

public class DeskOrderDetailAdapter extends BaseQuickAdapter<DeskDetailOrderGoodsModel, BaseViewHolder> {

    public DeskOrderDetailAdapter() {
        super(R.layout.item_order_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskDetailOrderGoodsModel item) {
        helper.setText(R.id.tv_goods_name, item.getComboGoodsName())
                .setText(R.id.tv_quantity, "x" + item.getCurrentNum());

        // The line price is salePrice, plus the charging sum when sourceType is not 2 and the sum
        // is positive, plus practiceMoney. For example, 20 + 3 + 2 gives 25; with sourceType 2 the
        // same item gives 22.
        double totalAmount = item.getSalePrice();
        if (item.getSourceType() != 2) { //sourceType为2时不加加料的钱
            if (item.getOrderInfoGoodsChargingSum() > 0) {
                totalAmount += item.getOrderInfoGoodsChargingSum();
            }
        }
        totalAmount += item.getPracticeMoney();
        helper.setText(R.id.tv_total_amount, StringUtils.formatAmount(totalAmount));

        StringBuilder viceInfo = new StringBuilder();
        // Only this first section has no leading line break. Each later section starts with one,
        // so when the spec name is empty the text begins with a line break.
        if (!TextUtils.isEmpty(item.getSpecName())) {
            viceInfo.append("\u89c4\u683c\uff1a" + item.getSpecName());
        }

        if (!TextUtils.isEmpty(item.getSpecInfo())) {
            viceInfo.append("\n\u4fe1\u606f\uff1a" + item.getSpecInfo());
        }

        if (!TextUtils.isEmpty(item.getPracticeName())) {
            viceInfo.append("\n\u505a\u6cd5\uff1a" + item.getPracticeName());
            // The practice surcharge follows the practice name only when it is positive.
            if (item.getPracticeMoney() > 0) {
                viceInfo.append("\uffe5" + item.getPracticeMoney());
            }
        }

        if (CollectionUtils.isNotEmpty(item.getOrderInfoGoodsChargingList())) {
            // The loop builds ",A,B", and replaceFirst removes the leading comma to give "A,B".
            // The comma is literal even when read as a regex.
            String chargeDetail = "";
            for (DeskChargingModel model: item.getOrderInfoGoodsChargingList()) {
                chargeDetail += "," + model.getChargeName();
            }
            chargeDetail = chargeDetail.replaceFirst(",", "");
            viceInfo.append("\n\u52a0\u6599\uff1a" + chargeDetail);
        }

        if (!TextUtils.isEmpty(item.getRemarkInfo())) {
            viceInfo.append("\n\u5907\u6ce8\uff1a" + item.getRemarkInfo());
        }

        // All three tags are hidden before the type check, so a recycled row shows only the tag
        // for its own type.
        helper.setGone(R.id.tv_refund, false);
        helper.setGone(R.id.tv_gift, false);
        helper.setGone(R.id.tv_quick, false);

        // Type 1 (refund) replaces the quantity with refundNum and stores it as currentNum, so any
        // later reader of currentNum on this model sees the refund count.
        if (1 == item.getComboGoodsCasherType()) {
            helper.setGone(R.id.tv_refund, true);
            helper.setText(R.id.tv_quantity, "x" + item.getRefundNum());
            item.setCurrentNum(item.getRefundNum());

            if (!TextUtils.isEmpty(item.getCustomReasons())) {
                viceInfo.append("\n\u9000\u83dc\u7406\u7531\uff1a" + item.getCustomReasons());
            }
        } else if (2 == item.getComboGoodsCasherType()) {
            helper.setGone(R.id.tv_gift, true);
            helper.setText(R.id.tv_quantity, "x" + item.getGiveNum());
            // Type 2 (gift) likewise overwrites currentNum with giveNum.
            item.setCurrentNum(item.getGiveNum());

            if (!TextUtils.isEmpty(item.getCustomReasons())) {
                viceInfo.append("\n\u8d60\u83dc\u7406\u7531\uff1a" + item.getCustomReasons());
            }
        } else if (3 == item.getComboGoodsCasherType()) {
            // Type 3 only shows its tag; the quantity and the detail text stay as built above.
            helper.setGone(R.id.tv_quick, true);
        }

        // The remark view stays hidden when no detail section was added.
        helper.setGone(R.id.tv_remark, false);
        if (!TextUtils.isEmpty(viceInfo.toString())) {
            helper.setGone(R.id.tv_remark, true);
            helper.setText(R.id.tv_remark, viceInfo.toString());
        }

        //选中项
        if (item.isClick()) {
            // The background is set in both branches, because a recycled row would otherwise keep
            // the previous row's selection colour.
            helper.getConvertView().setBackgroundResource(R.color.color_gray_bg);
        } else {
            helper.getConvertView().setBackgroundResource(R.color.color_white);
        }
    }
}
