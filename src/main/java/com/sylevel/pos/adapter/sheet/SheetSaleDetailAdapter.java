/*
 * Fills one row of a goods sales detail table, binding an item's name, spec, unit, and counts, and
 * its sale, refund and gift quantities and amounts to text views. Amounts pass through
 * StringUtils.formatAmount, while counts are shown with String.valueOf.
 */
package com.sylevel.pos.adapter.sheet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.sheet.SheetGoodsSaleModel;
import com.sylevel.pos.utils.StringUtils;

public class SheetSaleDetailAdapter extends BaseQuickAdapter<SheetGoodsSaleModel.SaleGoodsPageBean.ResultBean, BaseViewHolder> {

    public SheetSaleDetailAdapter() {
        super(R.layout.item_sheet_sale_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, SheetGoodsSaleModel.SaleGoodsPageBean.ResultBean item) {
        // The index column shows the holder's adapter position, so the first data row reads 0, and
        // any header views would shift the numbering up.
        helper.setText(R.id.tv_index, String.valueOf(helper.getAdapterPosition()))
                .setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_attr, item.getSpecName())
                .setText(R.id.tv_unit, item.getUnitName())
                .setText(R.id.tv_sale_count, String.valueOf(item.getSaleCount()))
                .setText(R.id.tv_sale_quantity, String.valueOf(item.getTotalSaleQuantity()))
                .setText(R.id.tv_sale_amount, StringUtils.formatAmount(item.getTotalSaleAmount()))
                .setText(R.id.tv_refund_quantity, String.valueOf(item.getReturnQuantity()))
                .setText(R.id.tv_refund_amount, StringUtils.formatAmount(item.getReturnAmount()))
                .setText(R.id.tv_gift_quantity, String.valueOf(item.getGiveQuantity()))
                .setText(R.id.tv_gift_amount, StringUtils.formatAmount(item.getGiveAmount()));
    }
}
