/*
 * Binds each table model to a card in a draggable list, picking the header colour, the status
 * labels and the open or lock controls from the table status and the order status. convert first
 * puts every view that a branch may toggle back to a default, because a recycled holder keeps
 * whatever the previous item set. A branch on tableStatus (3, 4, 5, 2, or any other value) then
 * shows only the views for that case. The same child view ids get click listeners on every bind,
 * so the host tells taps apart through the adapter's child click callback.
 */
package com.sylevel.pos.adapter.desk;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.utils.StringUtils;

public class DeskListAdapter extends BaseItemDraggableAdapter<DeskListModel, BaseViewHolder> {

    public DeskListAdapter() {
        // The data list passed here is null, so the list has no rows until items are supplied
        // through the adapter's data methods.
        super(R.layout.item_desk_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskListModel item) {
        // The quantity reads as actual guests over capacity; for example, 3 actual and 6 capacity
        // gives "3/6".
        helper.setText(R.id.tv_desk_name, item.getTableName())
                .setText(R.id.tv_quantity, item.getTableActualNumPeople() + "/" + item.getTableNumPeople())
                .setText(R.id.tv_amount, StringUtils.formatAmount(item.getTotalPrice()));

        int tableStatus = item.getTableStatus();
        //头部header
        LinearLayout rlTitle = helper.getView(R.id.rl_title);
        //开桌图标
        LinearLayout openDeskIcon = helper.getView(R.id.ll_open_desk);
        //订单info
        ConstraintLayout clInfo = helper.getView(R.id.cl_info);
        TextView tvNoOrder = helper.getView(R.id.tv_no_order),
                tvWaitPay = helper.getView(R.id.tv_wait_pay),
                tvPay = helper.getView(R.id.tv_pay),
                tvNoPay = helper.getView(R.id.tv_no_pay),
                tvPayPart = helper.getView(R.id.tv_pay_part),
                tvWaitPayDone = helper.getView(R.id.tv_wait_pay_done),
                tvReserveInfo = helper.getView(R.id.tv_reserve_info);
        //重置
        openDeskIcon.setVisibility(View.VISIBLE);
        // setGone(id, true) makes a view VISIBLE and setGone(id, false) makes it GONE. Without
        // this reset, a recycled card would keep labels from the table bound before it.
        clInfo.setVisibility(View.GONE);
        tvNoOrder.setVisibility(View.GONE);
        tvWaitPay.setVisibility(View.GONE);
        tvPay.setVisibility(View.GONE);
        tvNoPay.setVisibility(View.GONE);
        tvPayPart.setVisibility(View.GONE);
        tvWaitPayDone.setVisibility(View.GONE);
        tvReserveInfo.setVisibility(View.GONE);
        helper.setGone(R.id.tv_open_desk, false);
        helper.setGone(R.id.iv_open_desk, false);
        helper.setGone(R.id.tv_quantity, true);
        helper.setGone(R.id.tv_reserveTip, false);
        helper.setGone(R.id.tv_lock_desk, false);
        helper.setGone(R.id.tv_orderIssue, false);
        helper.setGone(R.id.tv_issue, false);
        helper.setGone(R.id.tv_orderIssue, false);
        helper.setGone(R.id.tv_reserve_info, false);
        helper.setGone(R.id.tv_overtimeTip, false);

        // The default header is gray. Statuses 3, 4, 5 and 2 replace it, and any other status
        // keeps it.
        rlTitle.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_desk_list_gray_half_top));

        // The mask depends only on the item's click flag, whatever the table status.
        helper.setGone(R.id.fl_mask, item.isClickItem());

        // Status 3 uses a blue header, hides the open icon and shows the order block with the pay
        // label. orderStatus 1, 2 or 3 adds one more label, and any other order status leaves only
        // the pay label.
        if (3 == tableStatus) {
            rlTitle.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_bule_3_half_top));
            openDeskIcon.setVisibility(View.GONE);
            clInfo.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
            if (item.getOrderStatus() == 1) {
                tvNoPay.setVisibility(View.VISIBLE);
            } else if (item.getOrderStatus() == 2) { //部分支付
                tvPayPart.setVisibility(View.VISIBLE);
            } else if (item.getOrderStatus() == 3) { //未支付
                tvWaitPay.setVisibility(View.VISIBLE);
            }
        } else if (4 == tableStatus) { //已预定
            rlTitle.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_green_3_half_top));
            // reserveState 5 swaps the quantity for the overtime tip.
            if (item.getReserveState() == 5) {//订单超时
                helper.setGone(R.id.tv_overtimeTip, true);
                helper.setGone(R.id.tv_reserveTip, false);
                helper.setGone(R.id.tv_quantity, false);
            }
            helper.setGone(R.id.tv_issue, true);
            //预定的电话号码后4位
            tvReserveInfo.setVisibility(View.VISIBLE);
            // A phone longer than four characters is cut to its last four, so "5551234" becomes
            // "1234". Four characters or fewer are shown whole, and null shows only the prefix.
            String reservePhone = item.getPhone();
            if (!TextUtils.isEmpty(reservePhone) && reservePhone.length() > 4) {
                reservePhone = reservePhone.substring(reservePhone.length() - 4, reservePhone.length());
            }
            tvReserveInfo.setText("\u9884\u5b9a" + (reservePhone == null ? "" : reservePhone));
        } else if (5 == tableStatus) {
            // Status 5 uses a blue header but, unlike 3 and 2, leaves the open-desk container
            // visible and hides only its icon.
            helper.setGone(R.id.tv_orderIssue, true);
            rlTitle.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_bule_3_half_top));
            helper.setGone(R.id.iv_open_desk, false);

            // A nonzero reserveId means there is a reservation: the reserve tip replaces the
            // quantity, and the phone is cut to its last four characters as in status 4. An empty
            // phone shows only the prefix.
            if (item.getReserveId()!=0){ //如果有预定单  预定的电话号码后4位
                tvReserveInfo.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tv_reserveTip, true);
                helper.setGone(R.id.tv_quantity, false);
                String reservePhone = item.getPhone();
                if (!TextUtils.isEmpty(reservePhone)) {
                    if (reservePhone.length() > 4) {
                        reservePhone = reservePhone.substring(reservePhone.length() - 4, reservePhone.length());
                    }
                    tvReserveInfo.setText("\u9884\u5b9a" + reservePhone);
                } else {
                    tvReserveInfo.setText("\u9884\u5b9a");
                }
            }else {
                // Without a reservation, the tip, the quantity and the reserve info are set back
                // to their reset defaults.
                helper.setGone(R.id.tv_reserveTip, false);
                helper.setGone(R.id.tv_quantity, true);
                tvReserveInfo.setVisibility(View.GONE);
            }
        } else if (2 == tableStatus) {
            // Status 2 uses a purple header. orderStatus 2 shows two labels together, and 1 and 3
            // show one label each.
            rlTitle.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_purple_3_half_top));
            openDeskIcon.setVisibility(View.GONE);
            clInfo.setVisibility(View.VISIBLE);
            if (item.getOrderStatus() == 1) {
                tvWaitPayDone.setVisibility(View.VISIBLE);
            } else if (item.getOrderStatus() == 2) { //部分支付
                tvNoOrder.setVisibility(View.VISIBLE);
                tvPayPart.setVisibility(View.VISIBLE);
            } else if (item.getOrderStatus() == 3) { //未支付
                tvWaitPay.setVisibility(View.VISIBLE);
            }
        }else {
            //绑定锁台按钮
            if (item.isClickOpenDeskIcon()) {
                // For any other status, the click flag chooses between the single open icon (flag
                // false) and the open text with the lock button (flag true).
                helper.setGone(R.id.iv_open_desk, false);
                helper.setGone(R.id.tv_open_desk, true);
                helper.setGone(R.id.tv_lock_desk, true);
            }else {
                helper.setGone(R.id.iv_open_desk, true);
                helper.setGone(R.id.tv_open_desk, false);
                helper.setGone(R.id.tv_lock_desk, false);
            }
        }
        //锁台\开台
        helper.addOnClickListener(R.id.tv_lock_desk);
        // Registration runs on every bind, even for views that are GONE at the moment; a GONE view
        // receives no touches, so it cannot fire.
        helper.addOnClickListener(R.id.iv_open_desk);
        helper.addOnClickListener(R.id.tv_open_desk);
        helper.addOnClickListener(R.id.fl_content);
        helper.addOnClickListener(R.id.tv_issue);
        helper.addOnClickListener(R.id.tv_orderIssue);
        helper.addOnClickListener(R.id.tv_reserve_info);

    }
}
