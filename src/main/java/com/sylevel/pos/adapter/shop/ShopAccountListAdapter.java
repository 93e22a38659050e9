/*
 * Shows one close-account record per row: the shop name, the handover time, and a time range from
 * creation to handover. A status column shows either a red pending label or the handover user's
 * name.
 */
package com.sylevel.pos.adapter.shop;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.shop.ShopCloseAccountListModel;

public class ShopAccountListAdapter extends BaseQuickAdapter<ShopCloseAccountListModel.ListBean, BaseViewHolder> {

    public ShopAccountListAdapter() {
        super(R.layout.item_shop_account_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCloseAccountListModel.ListBean item) {
        // An empty or null handover time becomes an empty string, so the range reads "createTime~"
        // instead of ending in "null".
        String time = TextUtils.isEmpty(item.getHandoverTime())?"":item.getHandoverTime();
        helper.setText(R.id.tv_name,item.getShopName())
            .setText(R.id.tv_time,time)
            .setText(R.id.tv_time_range,item.getCreateTime()+"~"+time);
        // Status 1 gets the fixed pending text in red. Any other status shows the handover user
        // name in the normal text color, so both branches set color as well as text.
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_state, "尚未交接完成");
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.color_red));
        } else {
            helper.setText(R.id.tv_state, item.getHandoverUserName());
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.color_text));
        }
    }
}
