/*
 * Binds each stock goods entry to a row with its name, remaining stock, formatted sale price and a
 * spec label, and exposes a delete button.
 */
package com.sylevel.pos.adapter.stock;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.stock.StockGoodsInfoModel;
import com.sylevel.pos.utils.StringUtils;

public class StockOperationListAdapter extends BaseQuickAdapter<StockGoodsInfoModel,BaseViewHolder> {

    public StockOperationListAdapter() {
        super(R.layout.item_stock_operation_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockGoodsInfoModel item) {
        helper.setText(R.id.tv_name,item.getGoodsComboName())
                .setText(R.id.tv_stock, String.valueOf(item.getRemainingSelling()))
                .setText(R.id.tv_single_price, StringUtils.formatAmount(item.getSalePrice()))
                .setText(R.id.tv_attr,"规格"+item.getSpecName());

        // Registers the delete icon as a child view, so its taps go to the adapter's item child
        // click listener with this row's position instead of the row click listener.
        helper.addOnClickListener(R.id.iv_del);
    }
}
