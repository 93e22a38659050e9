/*
 * Binds a handover history entry to a row, showing its handover time and the name of the user who
 * did the handover.
 */
package com.sylevel.pos.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.shop.ShopConnectHistoryModel;

public class ShopConnectHistoryAdapter extends BaseQuickAdapter<ShopConnectHistoryModel, BaseViewHolder> {

    public ShopConnectHistoryAdapter() {
        super(R.layout.item_shop_connect_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopConnectHistoryModel item) {
        helper.setText(R.id.tv_date, item.getHandoverTime())
                .setText(R.id.tv_personal, item.getHandoverUserName());
    }
}
