/*
 * Binds one historical close-account record to a row, showing the creator's name and the creation
 * time; nothing is formatted or checked for empty values.
 */
package com.sylevel.pos.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.shop.ShopCloseAccountHistoryModel;

public class ShopHistoryAccountListAdapter extends BaseQuickAdapter<ShopCloseAccountHistoryModel, BaseViewHolder> {

    public ShopHistoryAccountListAdapter() {
        super(R.layout.item_shop_history_account_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCloseAccountHistoryModel item) {
        helper.setText(R.id.tv_name,item.getCreateName())
                .setText(R.id.tv_time,item.getCreateTime());
    }
}
