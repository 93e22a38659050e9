/*
 * Binds order list rows with table name, serial number, amount, order time, one status tag and an
 * optional reservation tag, and highlights the last row the user touched. Each bind hides all
 * seven tags and then shows the one matching orderStatus. Waiting, voided, skipped and blended
 * orders show totalPrice, and completed and refunded orders show payPrice. Any other status leaves
 * the amount empty and shows no status tag. Highlighting is kept in each model's click flag plus
 * mClickPosition. On touch release, the previous row's flag is cleared, this row's flag is set,
 * and both rows are refreshed so their backgrounds update.
 */
package com.sylevel.pos.adapter.order;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.order.OrderListModel;
import com.sylevel.pos.utils.StringUtils;

public class OrderListAdapter extends BaseQuickAdapter<OrderListModel, BaseViewHolder> {

    //点击的位置
    private int mClickPosition = -1;

    public OrderListAdapter() {
        super(R.layout.item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListModel item) {
        setClickBg(helper, item);

        helper.setText(R.id.tv_desk_name, "桌台：" + item.getTableName());

        String orderCode = "流水号" + item.getOrderNo();//流水号
        String amount = "";//金额
        String orderTime = item.getOrderTime();//下单时间

        // Every tag is hidden first, so a recycled row shows at most one status tag.
        helper.setGone(R.id.tv_wait_pay, false);//待付款
        helper.setGone(R.id.tv_pay_done, false);//已完成
        helper.setGone(R.id.tv_refund, false);//已退款
        helper.setGone(R.id.tv_abandon, false);//已作废
        helper.setGone(R.id.tv_jump, false);//已跳过
        helper.setGone(R.id.tv_wine, false);//已勾兑
        helper.setGone(R.id.tv_reserve, false);//已预定

        // Statuses 1, 8 and 14 all count as waiting for payment and show the order total.
        if (1 == item.getOrderStatus() || 8 == item.getOrderStatus() || 14 == item.getOrderStatus()) {//待付款
            amount = StringUtils.formatAmount(item.getTotalPrice());
            helper.setGone(R.id.tv_wait_pay, true);
        } else if (7 == item.getOrderStatus()) {//已作废
            amount = StringUtils.formatAmount(item.getTotalPrice());
            helper.setGone(R.id.tv_abandon, true);
        } else if (3 == item.getOrderStatus()) {//已完成
            amount = StringUtils.formatAmount(item.getPayPrice());
            helper.setGone(R.id.tv_pay_done, true);
        } else if (6 == item.getOrderStatus() || 12 == item.getOrderStatus()) {//已退款
            amount = StringUtils.formatAmount(item.getPayPrice());
            helper.setGone(R.id.tv_refund, true);
        } else if (13 == item.getOrderStatus()) {//已跳过
            amount = StringUtils.formatAmount(item.getTotalPrice());
            helper.setGone(R.id.tv_jump, true);
        } else if (15 == item.getOrderStatus()) {//已勾兑
            amount = StringUtils.formatAmount(item.getTotalPrice());
            helper.setGone(R.id.tv_wine, true);
        }

        //已预定：0不是预定订单
        int reserveState = item.getReserveState();
        // The reservation tag depends only on reserveState, so it can appear alongside any status
        // tag.
        helper.setGone(R.id.tv_reserve, reserveState != 0);//已预定

        helper.setText(R.id.tv_order_code, orderCode).setText(R.id.tv_amount, amount).setText(R.id.tv_date, orderTime);
    }

    /**
     * 点击高亮
     */
    private void setClickBg(BaseViewHolder helper, final OrderListModel item) {
        try {
            // White is set before the check, so a recycled row loses a stale gray highlight.
            helper.getConvertView().setBackgroundResource(R.color.color_white);

            if (item.isClick()) {//跟模型绑定时要用
                helper.getConvertView().setBackgroundResource(R.color.color_gray_bg);
            }

            helper.getConvertView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // The highlight moves only on ACTION_UP, and returning false leaves the event
                    // to scrolling and click handling.
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        // The bounds check skips clearing when the stored position no longer
                        // exists after the data shrank.
                        if (mClickPosition >= 0 && mClickPosition < getData().size()) {
                            getData().get(mClickPosition).setClick(false);
                            notifyItemChanged(mClickPosition);
                        }

                        item.setClick(true);
                        // The position is read from the holder at touch time, so it matches the
                        // row's current place in the list.
                        mClickPosition = helper.getAdapterPosition();
                        notifyItemChanged(mClickPosition);
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
