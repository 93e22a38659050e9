/*
 * Binds an order's dish rows, showing name, quantity, unit price, total, discount note, a
 * multi-line remark, gift and refund markers and a nested list of add-ons. The unit price is the
 * sale price plus one extra that depends on sourceType, plus practice money. The total is unit
 * price times quantity, and gifted dishes blank both price columns afterwards. Every optional view
 * is hidden or reset first on each bind and then shown only when the item needs it, so recycled
 * rows carry nothing over. Each add-on list gets its own OrderChargingAdapter built from the row's
 * dish.
 */
package com.sylevel.pos.adapter.order;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.StringUtils;

public class OrderGoodsListAdapter extends BaseQuickAdapter<OrderDetailModel.OrderInfoGoodsVOListBean, BaseViewHolder> {

    /**
     * Stays 0 when the no-argument constructor is used, which keeps the capacity column hidden.
     */
    private int orderType;

    public OrderGoodsListAdapter(int orderType) {
        super(R.layout.item_order_goods);
        this.orderType = orderType;
    }

    public OrderGoodsListAdapter() {
        super(R.layout.item_order_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailModel.OrderInfoGoodsVOListBean item) {
        TextView tvGift = helper.getView(R.id.tv_gift);
        // The gift tag is hidden by default and shown again only for casher type 2 further down.
        tvGift.setVisibility(View.GONE);
        //订单类型为4时显示容量
        TextView tvTotalCapacity = helper.getView(R.id.tv_totalCapacity);
        tvTotalCapacity.setVisibility(orderType == 4 ? View.VISIBLE : View.GONE);
        tvTotalCapacity.setText(item.getTotalCapacity() + "");
        helper.setText(R.id.tv_goods_name, item.getComboGoodsName())
                .setText(R.id.tv_quantity, String.valueOf(item.getComboGoodsNum()))
                .setText(R.id.tv_single_price, StringUtils.formatAmount(item.getSalePrice()));

        //单价：原价 + 上浮的价格（来源类型2）或加料的钱 + 做法的钱
        double unitPrice = (item.getSourceType() == 2) ?
                (item.getIncreasePriceTotal() > 0 ? item.getSalePrice() + item.getIncreasePriceTotal() : item.getSalePrice())
                : (item.getOrderInfoGoodsChargingSum() > 0 ? item.getSalePrice() + item.getOrderInfoGoodsChargingSum() : item.getSalePrice());

        Log.e("xx", "totalAmount:" + unitPrice);
        Log.e("xx", "item.getOrderInfoGoodsChargingSum():" + item.getOrderInfoGoodsChargingSum());
        Log.e("xx", "item.getPracticeMoney():" + item.getPracticeMoney());

        // Practice money is added for both source types. For example, sourceType 1 with sale price
        // 10, add-on sum 3 and practice 1 gives 14, and with quantity 2 the total is 28. A
        // non-positive extra is ignored, so the price stays 10 plus practice.
        unitPrice = unitPrice + item.getPracticeMoney();
        // This overwrites the plain sale price written into the same view just above.
        helper.setText(R.id.tv_single_price, StringUtils.formatAmount(unitPrice));
        helper.setText(R.id.tv_total_amount, StringUtils.formatAmount(unitPrice * item.getComboGoodsNum()));


        TextView tvDiscountDetail = helper.getView(R.id.tv_discount_detail);
        // Hidden first so that rows without a discount type of 1 or 2 show no discount note.
        tvDiscountDetail.setVisibility(View.GONE);

        //折扣1-是菜品折扣；2-折让金额
        if (1 == item.getDiscountType()) {
            tvDiscountDetail.setVisibility(View.VISIBLE);
            tvDiscountDetail.setText("折扣" + StringUtils.formatDiscount(item.getDiscountRate()) + "折");
        } else if (2 == item.getDiscountType()) {
            tvDiscountDetail.setVisibility(View.VISIBLE);
            // The discount amount is concatenated raw, without formatAmount.
            tvDiscountDetail.setText("折让" + item.getDiscountAmount() + "元");
        }


        //做法，备注 退菜原因 赠菜理由
        StringBuilder remarkBuilder = new StringBuilder();
        // The spec part has no leading newline, and each later part starts with one, so the parts
        // stack as separate lines.
        if (!TextUtils.isEmpty(item.getSpecName())) {
            remarkBuilder.append("规格：" + item.getSpecName());
        }

        if (!TextUtils.isEmpty(item.getPracticeName())) {
            remarkBuilder.append("\n做法：" + item.getPracticeName());
        }

        if (item.getPracticeMoney() > 0) {
            // The practice price is appended to the same line as the practice name, even when the
            // name is empty.
            remarkBuilder.append("￥" + item.getPracticeMoney());
        }

        if (!TextUtils.isEmpty(item.getRemarkInfo())) {
            remarkBuilder.append("\n备注：" + item.getRemarkInfo());
        }

        if (1 == item.getComboGoodsCasherType()) {//退菜理由
            if (!TextUtils.isEmpty(item.getCustomReasons())) {
                remarkBuilder.append("\n退菜理由：" + item.getCustomReasons());
            }
        } else if (2 == item.getComboGoodsCasherType()) {//赠菜理由
            tvGift.setVisibility(View.VISIBLE);
            // This runs after the prices were set above, so it blanks them for gifted dishes.
            helper.setText(R.id.tv_single_price, "");
            helper.setText(R.id.tv_total_amount, "");
            if (!TextUtils.isEmpty(item.getCustomReasons())) {
                remarkBuilder.append("\n赠菜理由：" + item.getCustomReasons());
            }
        }

        // setGone takes a visibility flag, so false hides the view here and true shows it below.
        helper.setGone(R.id.tv_remark, false);
        if (!TextUtils.isEmpty(remarkBuilder.toString())) {
            helper.setGone(R.id.tv_remark, true);
            helper.setText(R.id.tv_remark, remarkBuilder.toString());
        }

        helper.setGone(R.id.iv_refund, false);
        // The refund icon shows only when isFullRefund is 2 or 3.
        if (item.getIsFullRefund() == 2 || item.getIsFullRefund() == 3) {
            helper.setGone(R.id.iv_refund, true);
        }

        //加料
        RecyclerView rvCharging = helper.getView(R.id.rv_charging);
        // A new layout manager and adapter are created on every bind, and the adapter gets this
        // row's dish so add-on rows can use its count and gift type.
        if (CollectionUtils.isNotEmpty(item.getOrderInfoGoodsChargingList())) {
            rvCharging.setVisibility(View.VISIBLE);
            rvCharging.setLayoutManager(new LinearLayoutManager(mContext));
            OrderChargingAdapter adapter = new OrderChargingAdapter(item);
            rvCharging.setAdapter(adapter);
            adapter.setNewData(item.getOrderInfoGoodsChargingList());
        } else {
            rvCharging.setVisibility(View.GONE);
        }
    }
}
