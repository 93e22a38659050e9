/*
 * Renders one row per ordered goods item on the refund screen and lets the user pick how many
 * units of each to return. For each row, convert builds an attribute line, derives a unit price
 * from the sale price plus any add-on and practice charges, and writes the resulting line total
 * back into the item. The quantity selector's callback repeats that price sum for the new count
 * and stores the count and total on the item. It then notifies the outer listener for checked
 * rows. The order model must be supplied through setmOrderDetailModel before any quantity change,
 * because the callback reads it.
 */
package com.sylevel.pos.adapter.order;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskChargingModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.weidgt.QuantitySelectView;

public class OrderRefundGoodsListAdapter extends BaseQuickAdapter<OrderDetailModel.OrderInfoGoodsVOListBean, BaseViewHolder> {
    /**
     * Outer listener told that a checked row's total changed; it may be left null, and is then
     * skipped.
     */
    private IQuantityChangeListener mListener;
    /**
     * Order the rows belong to; only its order type and reserve state are read, inside the
     * quantity callback.
     */
    private OrderDetailModel mOrderDetailModel;

    public void setmOrderDetailModel(OrderDetailModel orderDetailModel) {
        this.mOrderDetailModel = orderDetailModel;
    }

    public OrderRefundGoodsListAdapter() {
        super(R.layout.item_refund_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailModel.OrderInfoGoodsVOListBean item) {
        helper.setText(R.id.tv_goods_name, item.getComboGoodsName());
        StringBuilder stringBuilder = new StringBuilder();
        // The spec name falls back to "-", so the attribute text always starts with something; the
        // practice and add-on lines are appended after it.
        stringBuilder.append(TextUtils.isEmpty(item.getSpecName()) ? "-" : item.getSpecName());
        if (!TextUtils.isEmpty(item.getPracticeName())) {
            stringBuilder.append("\n做法：" + item.getPracticeName());
            if (item.getPracticeMoney() > 0.0) {
                stringBuilder.append("￥" + item.getPracticeMoney());
            }
        }

        if (CollectionUtils.isNotEmpty(item.getOrderInfoGoodsChargingList())) {
            String chargeStr = "";
            for (DeskChargingModel detail : item.getOrderInfoGoodsChargingList()) {
                // Every name gets a leading comma, and replaceFirst strips only the first one:
                // names A and B give ",A,B" and then "A,B".
                chargeStr += "," + detail.getChargeName();
            }
            stringBuilder.append("\n加料：" + chargeStr.replaceFirst(",", ""));
        }
        helper.setText(R.id.tv_attr, stringBuilder.toString());
        double currentGoodsPrice = item.getSalePrice();//当前商品单价（原价）
        // Unit price is sale price, plus the add-on sum only when positive, plus practice money.
        // For example, 10 + 2 + 1 = 13, and with a current count of 3 the total is 39.
        if (item.getOrderInfoGoodsChargingSum() > 0.0) {
            currentGoodsPrice += item.getOrderInfoGoodsChargingSum();//加料直接加到原价上
        }
        currentGoodsPrice += item.getPracticeMoney();//做法价格直接加到原价上
        helper.setText(R.id.tv_single_price, StringUtils.formatAmount(currentGoodsPrice));
        double totalAmount = currentGoodsPrice * item.getCurrentNum();
        // The total is stored on the item as well as shown, so code that reads the items later
        // sees the same figure as the row.
        item.setTotalAmount(totalAmount);
        helper.setText(R.id.tv_total_amount, StringUtils.formatAmount(totalAmount));
        CheckBox cbGoods = helper.getView(R.id.cb_goods);
        cbGoods.setChecked(item.isClick());
        if (NetWorkUtils.isOfflineMode()) {
            cbGoods.setAlpha(0.4f);
        }
        // The refundable maximum is the ordered count minus the count still remaining; with 5
        // ordered and 2 remaining, at most 3 can be chosen.
        int returnNum = item.getComboGoodsNum() - item.getComboGoodsRemainingNum();
        QuantitySelectView qsView = helper.getView(R.id.qs_view);
        qsView.setCurrentNum(item.getCurrentNum());
        qsView.setMaxNum(returnNum);
        if (NetWorkUtils.isOfflineMode()) {
            qsView.setQuantityEnable(false);
        }
        qsView.setOnQuantityChangeListener(new QuantitySelectView.IQuantityChangeListener() {
            @Override
            public void onQuantityChange(int newCount) {
                // For this order type and reserve state the callback returns at once, so the
                // item's count and total stay at their previous values.
                if (mOrderDetailModel.getOrderType() == 5 && mOrderDetailModel.getReserveState() == 1) {//订单类型为5且预订状态为1时不处理数量变化
                    return;
                }
                double currentGoodsPrice = item.getSalePrice();//当前商品单价（原价）
                if (item.getOrderInfoGoodsChargingSum() > 0.0) {
                    currentGoodsPrice += item.getOrderInfoGoodsChargingSum();//加料直接加到原价上
                }
                currentGoodsPrice += item.getPracticeMoney();//做法价格直接加到原价上
                // Unlike the total in convert, this product passes through
                // StringUtils.double2Point and is parsed back to a double before it is stored.
                double totalAmount = Double.parseDouble(StringUtils.double2Point(currentGoodsPrice * newCount));
                item.setCurrentNum(newCount);
                item.setTotalAmount(totalAmount);
                helper.setText(R.id.tv_total_amount, StringUtils.formatAmount(totalAmount));
                // Unchecked rows update silently, so the outer listener only reacts to rows that
                // take part in the refund.
                if (item.isClick() && mListener != null) {
                    mListener.onQuantityChange();
                }
            }
        });
    }

    public interface IQuantityChangeListener {
        void onQuantityChange();
    }

    public void setOnQuantityChangeListener(IQuantityChangeListener listener) {
        mListener = listener;
    }

}
