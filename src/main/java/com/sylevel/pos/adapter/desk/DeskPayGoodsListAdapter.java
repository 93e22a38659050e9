/*
 * Lists an order's goods on the payment screen with name, quantity, line price, detail text and a
 * refund or gift tag. Unlike the desk adapters, it adds a positive charging sum without checking a
 * source type. Gift rows replace the computed price with a formatted zero, and refund and gift
 * reasons are added to the detail text.
 */
package com.sylevel.pos.adapter.desk;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskChargingModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.StringUtils;

public class DeskPayGoodsListAdapter extends BaseQuickAdapter<OrderDetailModel.OrderInfoGoodsVOListBean, BaseViewHolder> {

    public DeskPayGoodsListAdapter() {
        super(R.layout.item_desk_pay_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailModel.OrderInfoGoodsVOListBean item) {
        //商品名字，数量
        helper.setText(R.id.tv_goods_name, item.getComboGoodsName())
                .setText(R.id.tv_quantity, "x" + item.getComboGoodsNum());

        //商品总价
        double totalAmount = item.getSalePrice();
        // The price is salePrice, plus the charging sum when positive, plus practiceMoney. For
        // example, 20 + 3 + 2 gives 25.
        if (item.getOrderInfoGoodsChargingSum() > 0) {
            totalAmount += item.getOrderInfoGoodsChargingSum();
        }
        totalAmount += item.getPracticeMoney();
        helper.setText(R.id.tv_total_amount, StringUtils.formatAmount(totalAmount));

        StringBuilder viceInfo = new StringBuilder();
        if (!TextUtils.isEmpty(item.getSpecName())) {
            // This section list has no spec-info line, unlike the desk detail adapters. Each later
            // section begins with a line break.
            viceInfo.append("\u89c4\u683c\uff1a" + item.getSpecName());
        }

        if (!TextUtils.isEmpty(item.getPracticeName())) {
            viceInfo.append("\n\u505a\u6cd5\uff1a" + item.getPracticeName());
            if (item.getPracticeMoney() > 0) {
                viceInfo.append("\uffe5" + item.getPracticeMoney());
            }
        }

        if (CollectionUtils.isNotEmpty(item.getOrderInfoGoodsChargingList())) {
            // The names are joined as ",A,B" and the first comma is removed, giving "A,B".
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

        // Both tags are reset before the type check, because the holder is recycled.
        helper.setGone(R.id.tv_refund, false);
        helper.setGone(R.id.tv_gift, false);
        // A refund row keeps its computed price and quantity and adds only its tag and reason.
        if (1 == item.getComboGoodsCasherType()) {
            helper.setGone(R.id.tv_refund, true);

            if (!TextUtils.isEmpty(item.getCustomReasons())) {
                viceInfo.append("\n\u9000\u83dc\u7406\u7531\uff1a" + item.getCustomReasons());
            }

        } else if (2 == item.getComboGoodsCasherType()) {
            helper.setGone(R.id.tv_gift, true);
            // This overwrites the total already set above, so a gift row shows zero whatever its
            // computed price was.
            helper.setText(R.id.tv_total_amount, StringUtils.formatAmount(0.0));

            if (!TextUtils.isEmpty(item.getCustomReasons())) {
                viceInfo.append("\n\u8d60\u83dc\u7406\u7531\uff1a" + item.getCustomReasons());
            }
        }

        // The remark view is hidden unless some detail section or reason was added.
        helper.setGone(R.id.tv_remark, false);
        if (!TextUtils.isEmpty(viceInfo.toString())) {
            helper.setGone(R.id.tv_remark, true);
            helper.setText(R.id.tv_remark, viceInfo.toString());
        }
    }
}
