/*
 * Binds order consumption records into a four-column table row showing order code, total
 * consumption, order time and customer price. Both amounts go through StringUtils.formatAmount.
 * The row at adapter position 0 gets rounded top-corner backgrounds so the table has a rounded top
 * edge, and every other row has its backgrounds cleared.
 */
package com.sylevel.pos.adapter.notify;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.notify.NotifyDetailModel;
import com.sylevel.pos.utils.StringUtils;

public class OrderConsumeDetailAdapter extends BaseQuickAdapter<NotifyDetailModel.OrderBean, BaseViewHolder> {
    public OrderConsumeDetailAdapter() {
        super(R.layout.item_notify_consume_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyDetailModel.OrderBean item) {

        TextView tvContent1 = helper.getView(R.id.tv_content_1);
        TextView tvContent2 = helper.getView(R.id.tv_content_2);
        TextView tvContent3 = helper.getView(R.id.tv_content_3);
        TextView tvContent4 = helper.getView(R.id.tv_content_4);

        tvContent1.setText(item.getOrderCode());
        tvContent2.setText(StringUtils.formatAmount(item.getTotalConsume()));
        tvContent3.setText(item.getOrderTime());
        tvContent4.setText(StringUtils.formatAmount(item.getCustomerPrice()));

        // Only position 0 gets the corner shapes. The first column uses the top-left drawable and
        // the other three columns all use the top-right one.
        if (helper.getAdapterPosition() == 0) {
            tvContent1.setBackgroundResource(R.drawable.shape_order_detail_top_left);
            tvContent2.setBackgroundResource(R.drawable.shape_order_detail_top_right);
            tvContent3.setBackgroundResource(R.drawable.shape_order_detail_top_right);
            tvContent4.setBackgroundResource(R.drawable.shape_order_detail_top_right);
        } else {
            // A recycled first row goes back to the row's own plain background.
            tvContent1.setBackground(null);
            tvContent2.setBackground(null);
            tvContent3.setBackground(null);
            tvContent4.setBackground(null);
        }
    }
}
